// Stand-in for the host application: one module registration, a <module> element of the
// workspace file.
package lorlara.tresos.launcher2.module;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.swt.graphics.Image;

public class ModuleRegistry {
    /** The host's extension point of modules, their data and their editors. */
    public static final String EXTENSION_POINT = "lorlara.tresos.launcher2.modules";

    private static final Map<IExtensionRegistry, Map<String, ModuleRegistry>> s_modules = new WeakHashMap<IExtensionRegistry, Map<String, ModuleRegistry>>();

    private final IConfigurationElement m_element;

    private ModuleRegistry(IConfigurationElement element) {
        m_element = element;
    }

    /** @return the modules of the running registry, by id, in registration order */
    public static synchronized Map<String, ModuleRegistry> getRegistrations() {
        return s_modules.computeIfAbsent(RegistryFactory.getRegistry(), registry -> {
            Map<String, ModuleRegistry> modules = new LinkedHashMap<String, ModuleRegistry>();
            for (IConfigurationElement element : getElements("module")) {
                modules.put(element.getAttribute("id"), new ModuleRegistry(element));
            }
            return modules;
        });
    }

    /** @return the elements of the module point with that name, in registration order */
    public static IConfigurationElement[] getElements(String name) {
        return Arrays.stream(RegistryFactory.getRegistry().getConfigurationElementsFor(EXTENSION_POINT))
                .filter(element -> name.equals(element.getName())).toArray(IConfigurationElement[]::new);
    }

    /** @return the items of a comma list; none for a missing one */
    public static Set<String> split(String list) {
        return list == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(Arrays.asList(list.trim().split("\\s*,\\s*")));
    }

    /** A configuration refers to its module through the registration itself. */
    public ModuleRegistry getModule() {
        return this;
    }

    public String getId() {
        return m_element.getAttribute("id");
    }

    public String getLabel() {
        return m_element.getAttribute("label");
    }

    /** @return null: a module registration of the workspace file has no icon */
    public Image getIcon() {
        return null;
    }

    public String getType() {
        return m_element.getAttribute("type");
    }

    public String getCategory() {
        return m_element.getAttribute("category");
    }

    public String getLayer() {
        return m_element.getAttribute("layer");
    }

    public String getComponent() {
        return m_element.getAttribute("component");
    }

    public String getCopyright() {
        return m_element.getAttribute("copyright");
    }

    public String getDescription() {
        return m_element.getAttribute("description");
    }

    public ModuleVersion getSoftwareVersion() {
        return new ModuleVersion(m_element.getAttribute("swVersion"));
    }

    public ModuleVersion getSpecVersion() {
        return new ModuleVersion(m_element.getAttribute("specVersion"));
    }

    public ModuleVersion getReleaseVersion() {
        return new ModuleVersion(m_element.getAttribute("relVersion"));
    }

    public boolean isMandatory() {
        return Boolean.parseBoolean(m_element.getAttribute("mandatory"));
    }

    public boolean isMultipleAllowed() {
        return Boolean.parseBoolean(m_element.getAttribute("multiple"));
    }

    public Set<String> getClusters() {
        return split(m_element.getAttribute("clusters"));
    }

    /** @return the generator modes the module supports */
    public Set<String> getModes() {
        return split(m_element.getAttribute("modes"));
    }

    /** @return the licence feature the module needs, null for none */
    public String getLicense() {
        return m_element.getAttribute("license");
    }

    public EcuType[] getEcuTypes() {
        return Arrays.stream(m_element.getChildren("ecuType"))
                .map(child -> new EcuType(child.getAttribute("target"), child.getAttribute("derivate")))
                .toArray(EcuType[]::new);
    }

    /** An ECU type: a target, and optionally a derivate of it. */
    public static class EcuType {
        private final String m_target;
        private final String m_derivate;

        /** @param ecuType "target" or "target.derivate" */
        public EcuType(String ecuType) {
            this(ecuType.split("\\.", 2)[0], ecuType.contains(".") ? ecuType.split("\\.", 2)[1] : null);
        }

        public EcuType(String target, String derivate) {
            m_target = target;
            m_derivate = derivate;
        }

        public String getTarget() {
            return m_target;
        }

        public String getDerivate() {
            return m_derivate;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof EcuType && Objects.equals(m_target, ((EcuType) other).m_target)
                    && Objects.equals(m_derivate, ((EcuType) other).m_derivate);
        }

        @Override
        public int hashCode() {
            return Objects.hash(m_target, m_derivate);
        }

        @Override
        public String toString() {
            return m_derivate == null ? m_target : m_target + "." + m_derivate;
        }
    }
}
