// Stand-in for the host application: the job that runs the generators of some projects.
package lorlara.tresos.launcher2.generator.actions;

import lorlara.tresos.launcher2.generator.ECUCGeneratorProject;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class BuildWorkerJob implements IRunnableWithProgress {
    private final String m_mode;
    private final String m_title;
    private final ConfigurationProject[] m_projects;
    private final Map<String, String> m_options;

    public BuildWorkerJob(String mode, String title, ConfigurationProject[] projects, Map<String, String> options) {
        m_mode = mode;
        m_title = title;
        m_projects = projects;
        m_options = options;
    }

    /** Builds each project; a status that is not absolutely OK is handed on with the failure. */
    public void run(IProgressMonitor monitor) throws InvocationTargetException {
        OperationStatus status = OperationStatus.getOkStatus();
        for (ConfigurationProject project : m_projects) {
            ECUCGeneratorProject.runGenerators(m_mode, project, m_options, monitor, false, status);
        }
        if (!status.isAbsolutelyOk()) {
            throw new InvocationTargetException(new InvalidOperationException(status));
        }
    }

    @Override
    public String toString() {
        return m_title;
    }
}
