// Stand-in for the host application: project locks. A project marked locked in the workspace
// file stays locked.
package lorlara.tresos.launcher2.project.locking;

import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;

public class LockManager {
    /** @return true while the named project stays locked */
    public static boolean tryUnlock(String projectName) {
        for (ConfigurationProject project : ProjectManager.getConfigurationProjects()) {
            if (project.getName().equals(projectName)) {
                return project.isLocked();
            }
        }
        return false;
    }
}
