/*
 * Handles a command that opens the importer/exporter dialog for the selected configuration
 * project. Each instance registers a listener with TresosContentRegistry at construction, and the
 * listener stores the selection provider of the latest structured selection change in m_provider.
 * execute loads the project's template and hands both the template and that stored provider to
 * ImporterExporterDialog. Enablement only requires a loaded, selected project.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.importexport.dialogs.ImporterExporterDialog;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Handler for open importer\exporter dialog wizard.
 * 
 */
public class ImporterExporterCommand extends AbstractProjectCommandHandler {
    public static final String COMMAND_ID = "lorlara.tresos.launcher2.api.plugin.ImporterExporterCommand"; //$NON-NLS-1$

    /** saves selection provider of the navigator viewer */
    private ISelectionProvider m_provider = null;

    /**
     * default constructor
     */
    public ImporterExporterCommand() {
        // Because the listener is registered here, m_provider stays null until the first
        // structured selection change after this handler is created.
        TresosContentRegistry.INSTANCE
                .addSelectionChangedListener(new ProjectSelectionChangeListener());
    }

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
        try {
            // configuration project
            ConfigurationProject project = NavigatorUtils.getSelectedProject();
            // Without a provider from the listener the dialog cannot be given one, so the command
            // does nothing.
            if (project == null || m_provider == null)
                return null;
            OperationStatus status = OperationStatus.getOkStatus();
            ConfigurationProjectTemplate projectTemplate = project
                    .getTemplate(status);
            // A non-ok status aborts through the exception, which is caught below and logged; an
            // ok status with warnings is only logged and the dialog still opens.
            if (!status.isOk())
                throw new InvalidOperationException(status);
            if (!status.isAbsolutelyOk())
                ErrorLog.INSTANCE.log(status);

            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getShell();
            if (shell == null)
                return null;
            ImporterExporterDialog dialog = new ImporterExporterDialog(shell,
                    m_provider, projectTemplate);
            // create builds the dialog's shell and controls before open displays it.
            dialog.create();
            dialog.open();
        } catch (InvalidOperationException ex) {
            // Logging here keeps a template failure from reaching the caller, and execute still
            // returns null.
            ErrorLog.INSTANCE.log(ex);
        }

        return null;
    }

    /**
     * listener class for changes of the project navigator selection.
     * 
     */
    private class ProjectSelectionChangeListener implements
            ISelectionChangedListener {

        /**
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
            // Other selection kinds leave the previously stored provider in place.
            if (!(event.getSelection() instanceof IStructuredSelection))
                return;
            m_provider = event.getSelectionProvider();
        }
    }
}
