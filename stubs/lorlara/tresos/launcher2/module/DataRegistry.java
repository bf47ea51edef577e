// Stand-in for the host application: a module's data registration, a <data> element of the
// workspace file.
package lorlara.tresos.launcher2.module;

import java.util.Arrays;

import org.eclipse.core.runtime.IConfigurationElement;

public class DataRegistry {
    private final IConfigurationElement m_element;

    private DataRegistry(IConfigurationElement element) {
        m_element = element;
    }

    /** @return the module's data registrations in order, null when there are none */
    public static DataRegistry[] getDataRegistrations(String moduleId) {
        DataRegistry[] registrations = Arrays.stream(ModuleRegistry.getElements("data"))
                .filter(element -> moduleId.equals(element.getAttribute("module")))
                .map(DataRegistry::new).toArray(DataRegistry[]::new);
        return registrations.length == 0 ? null : registrations;
    }

    public Path[] getSchemaNodes() {
        return Arrays.stream(m_element.getChildren("schemaNode")).map(Path::new).toArray(Path[]::new);
    }

    /** The path of one schema node. */
    public static class Path {
        private final String m_path;

        private Path(IConfigurationElement element) {
            m_path = element.getAttribute("path");
        }

        public String getPath() {
            return m_path;
        }
    }
}
