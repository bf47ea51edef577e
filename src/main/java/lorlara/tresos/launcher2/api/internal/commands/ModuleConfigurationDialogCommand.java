/*
 * Handles a command that lets the user change which modules the selected configuration project
 * uses. execute loads the project's template and shows ModuleConfigurationDialog on it. When OK is
 * pressed, it applies the template to the project through project.update inside a synchronous
 * writer job. Results come back in two statuses, fatalStatus for failures and logStatus for
 * non-fatal messages from the update, and these decide whether a missing-license message, an error
 * dialog or a warning dialog is shown.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.gui.dialogs.ModuleConfigurationDialog;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ModuleConfigurationDialogCommand extends
        AbstractProjectCommandHandler {
    public static final String COMMAND_ID = "lorlara.tresos.launcher2.api.plugin.ModuleConfigurationDialogCommand"; //$NON-NLS-1$

    /**
     * @see lorlara.tresos.launcher2.api.internal.commands.AbstractProjectCommandHandler#doIsEnabled()
     */
    public boolean doIsEnabled() {
        return checkEnablement();
    }

    /**
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) {
        final ConfigurationProject project = NavigatorUtils
                .getSelectedProject();
        if (project == null) {
            return null;
        }

        OperationStatus s = OperationStatus.getOkStatus();
        final ConfigurationProjectTemplate template = project.getTemplate(s);
        // Any template status short of absolutely ok is logged; only a non-ok status stops the
        // command before the dialog opens.
        if (!s.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(s);
            if (!s.isOk()) {
                return null;
            }
        }

        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getShell();
        if (shell == null) {
            return null;
        }

        ModuleConfigurationDialog dialog = new ModuleConfigurationDialog(shell,
                template);
        dialog.create();
        // Cancelling leaves the project unchanged and skips everything below.
        boolean okPressed = (dialog.open() == Dialog.OK);

        if (okPressed) {
            // Both statuses are final so the anonymous runnable can fill them while it runs in the
            // writer job.
            final OperationStatus fatalStatus = OperationStatus.getOkStatus();
            final OperationStatus logStatus = OperationStatus.getOkStatus();

            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException {
                    try {
                        project.update(template, monitor, logStatus);
                    } catch (InvalidOperationException ex) {
                        // An InvalidOperationException from the update becomes an entry in
                        // fatalStatus instead of escaping the runnable.
                        fatalStatus.addStatus(ex.getStatus());
                    }
                }
            };
            // fatalStatus is also passed to scheduleSyncWriter, so whatever it records there is
            // checked together with update failures below.
            WorkerThread.scheduleSyncWriter("Changing modules...", runnable, //$NON-NLS-1$
                    fatalStatus);

            boolean openedError = false;
            for (OperationStatus s2 : logStatus.getErrors()) {
                // The missing-license message opens once for each logged error with the no-license
                // code, because the loop does not stop at the first match; UI.run carries the
                // dialog call.
                if (s2.getCode().equals(
                        LicenseOperationStatus.CODE_NO_LICENSE_FOR_MODULE)) {
                    UI.run(new IR() {
                        public void r() throws Exception {
                            MessageDialog.openError(UI.getShell(),
                                    Launcher2NLS.TITLE_MISSING_MODULE_LICENSE(),
                                    Launcher2NLS.MSG_MODULES_MISSING_LICENSE());
                        }
                    });
                    openedError = true;
                }
            }

            // A shown license message suppresses both result dialogs; otherwise a failure takes
            // precedence over warnings. Example: an ok fatalStatus with a warning in logStatus
            // leads to the warning dialog.
            if (!openedError && !fatalStatus.isOk()) {
                ErrorLog.INSTANCE.log(fatalStatus);
                OperationStatusDialog.openError(
                        UI.getShell(),
                        Launcher2NLS.TITLE_MODULE_CONFIGURATIONS(),
                        Launcher2NLS.MSG_MODULE_WIZARD_RESULT(project
                                .getName()), project.getName(), fatalStatus);
            } else if (!openedError && !logStatus.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(logStatus);
                OperationStatusDialog.openWarning(
                        UI.getShell(),
                        Launcher2NLS.TITLE_MODULE_CONFIGURATIONS(),
                        Launcher2NLS.MSG_MODULE_WIZARD_RESULT(project
                                .getName()), project.getName(), logStatus);
            }
        }

        return null;
    }
}
