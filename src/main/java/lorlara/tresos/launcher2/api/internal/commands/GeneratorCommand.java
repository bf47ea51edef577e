/*
 * Handles a command that builds the selected configuration project in a generation mode taken from
 * the mode parameter, falling back to the default mode when none is given. checkParameters returns
 * the mode only when a project is selected and CodeGeneratorRegistry supports that mode for it, so
 * the same check both enables the command and guards execute. execute then schedules a
 * BuildWorkerJob for the single selected project as a synchronous writer job.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;

public class GeneratorCommand extends AbstractProjectCommandHandler {
    public static final String COMMAND_ID = "lorlara.tresos.launcher2.api.plugin.GeneratorCommand"; //$NON-NLS-1$

    private static final String PARAM_MODE = "mode"; //$NON-NLS-1$
    private static final String DEFAULT_MODE = "generate"; //$NON-NLS-1$

    /**
     * @see lorlara.tresos.launcher2.api.internal.commands.AbstractProjectCommandHandler#doIsEnabled()
     */
    public boolean doIsEnabled() {
        if (!checkEnablement())
            return false;

        String mode = checkParameters();
        if (mode == null)
            return false;

        return true;
    }

    /**
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) {
        setExecutionEvent(event);

        String mode = checkParameters();
        if (mode == null)
            return null;

        // When tryUnlock returns true for the selected project's name, the command stops here
        // without scheduling a build.
        if (LockManager.tryUnlock(NavigatorUtils.getSelectedProject().getName()))
            return null;

        // No extra arguments are passed to the build job.
        Map<String, String> args = null;
        BuildWorkerJob job = new BuildWorkerJob(mode,
                Launcher2NLS.TITLE_GENERATING_CONFIGURATIONS(),
                new ConfigurationProject[] { NavigatorUtils.getSelectedProject() },
                args);

        OperationStatus status = OperationStatus.getOkStatus();
        // The job's problems arrive in status; anything short of absolutely ok, warnings included,
        // is logged.
        WorkerThread.scheduleSyncWriter(job, status);
        if (!status.isAbsolutelyOk())
            ErrorLog.INSTANCE.log(status);

        return null;
    }

    /**
     * Check the parameters. If no parameter is given use the default mode.
     * 
     * @return parameter for this command or null if no project is selected or
     *         the mode is not supported
     */
    private String checkParameters() {
        ConfigurationProject project = NavigatorUtils.getSelectedProject();
        if (project == null)
            return null;

        String mode = getParameter(PARAM_MODE);
        if (mode == null)
            mode = DEFAULT_MODE;
        // Example: with no mode parameter the check runs for "generate", and null is returned if
        // the project does not support that mode.
        return CodeGeneratorRegistry.INSTANCE.isModeSupported(mode, project) ? mode
                : null;
    }

}
