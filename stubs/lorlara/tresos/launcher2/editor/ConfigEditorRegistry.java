// Stand-in for the host application: one editor registration, an <editor> element of the
// workspace file.
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.module.ModuleRegistry;

import java.util.Arrays;

import org.eclipse.core.runtime.IConfigurationElement;

public class ConfigEditorRegistry {
    private final IConfigurationElement m_element;

    private ConfigEditorRegistry(IConfigurationElement element) {
        m_element = element;
    }

    /** @return the editor registrations in order */
    public static ConfigEditorRegistry[] getEditorRegistrations() {
        return Arrays.stream(ModuleRegistry.getElements("editor")).map(ConfigEditorRegistry::new).toArray(ConfigEditorRegistry[]::new);
    }

    /** @return the registration with the id, null when none has it */
    public static ConfigEditorRegistry getEditorRegistration(String id) {
        for (ConfigEditorRegistry registration : getEditorRegistrations()) {
            if (registration.getId().equals(id)) {
                return registration;
            }
        }
        return null;
    }

    public String getId() {
        return m_element.getAttribute("id");
    }

    public String getLabel() {
        return m_element.getAttribute("label");
    }

    /** @return the id of the module whose configurations it edits, null for any */
    public String getModule() {
        return m_element.getAttribute("module");
    }

    /** @return the type of the modules whose configurations it edits, null for any */
    public String getType() {
        return m_element.getAttribute("type");
    }
}
