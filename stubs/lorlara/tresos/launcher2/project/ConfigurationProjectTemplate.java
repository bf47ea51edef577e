// Stand-in for the host application: what a project is to consist of, the ids of its modules.
package lorlara.tresos.launcher2.project;

import java.util.Set;

public class ConfigurationProjectTemplate {
    private final String m_projectName;
    private final Set<String> m_moduleIds;

    public ConfigurationProjectTemplate(String projectName, Set<String> moduleIds) {
        m_projectName = projectName;
        m_moduleIds = moduleIds;
    }

    public String getProjectName() {
        return m_projectName;
    }

    /** @return the module ids, to be changed in place */
    public Set<String> getModuleIds() {
        return m_moduleIds;
    }
}
