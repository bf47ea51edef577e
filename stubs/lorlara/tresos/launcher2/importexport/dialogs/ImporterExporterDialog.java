// Stand-in for the host application: the importer/exporter dialog. Importers and exporters are
// the host's own; this one names the project and the navigator's selection.
package lorlara.tresos.launcher2.importexport.dialogs;

import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ImporterExporterDialog extends Dialog {
    private final ISelectionProvider m_selectionProvider;
    private final ConfigurationProjectTemplate m_template;

    public ImporterExporterDialog(Shell parentShell, ISelectionProvider selectionProvider, ConfigurationProjectTemplate template) {
        super(parentShell);
        m_selectionProvider = selectionProvider;
        m_template = template;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Import/Export");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Project: " + m_template.getProjectName() + "\nSelection: "
                + m_selectionProvider.getSelection());
        return area;
    }
}
