// Stand-in for the host application: the projects of the workspace file.
package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;

public class ProjectManager {
    /** The host's extension point of projects. */
    public static final String EXTENSION_POINT = "lorlara.tresos.launcher2.projects";

    private static final Map<IExtensionRegistry, List<ConfigurationProject>> s_projects = new WeakHashMap<IExtensionRegistry, List<ConfigurationProject>>();
    private static boolean s_initialized;

    /** @return the projects of the running registry, built once */
    public static synchronized List<ConfigurationProject> getConfigurationProjects() {
        return s_projects.computeIfAbsent(RegistryFactory.getRegistry(), registry -> {
            List<ConfigurationProject> projects = new ArrayList<ConfigurationProject>();
            for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
                projects.add(new ConfigurationProject(element));
            }
            return projects;
        });
    }

    public static boolean isInitialized() {
        return s_initialized;
    }

    /** Initialises the manager for the named projects; an unknown name is an error. */
    public static void init(String[] names, IProgressMonitor monitor, OperationStatus status) {
        for (String name : names) {
            if (getConfigurationProjects().stream().noneMatch(project -> project.getName().equals(name))) {
                status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "No project is named {0}", name));
            }
        }
        s_initialized = status.isOk();
    }

    public static ConfigurationProject openProject(ConfigurationProject project, IProgressMonitor monitor, OperationStatus status) {
        project.m_open = true;
        return project;
    }

    public static ConfigurationProject loadProject(ConfigurationProject project, IProgressMonitor monitor, OperationStatus status) {
        project.m_loaded = true;
        return project;
    }
}
