// Stand-in for the host application: the dialog choosing the modules of a project, one check
// box per registered module.
package lorlara.tresos.launcher2.gui.dialogs;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ModuleConfigurationDialog extends Dialog {
    private final ConfigurationProjectTemplate m_template;
    private final Map<String, Button> m_boxes = new LinkedHashMap<String, Button>();

    public ModuleConfigurationDialog(Shell parentShell, ConfigurationProjectTemplate template) {
        super(parentShell);
        m_template = template;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Module configurations: " + m_template.getProjectName());
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        area.setLayout(new GridLayout(1, false));
        for (ModuleRegistry module : ModuleRegistry.getRegistrations().values()) {
            Button box = new Button(area, SWT.CHECK);
            box.setText(module.getLabel());
            box.setSelection(m_template.getModuleIds().contains(module.getId()));
            m_boxes.put(module.getId(), box);
        }
        return area;
    }

    /** Writes the modules checked into the template. */
    @Override
    protected void okPressed() {
        for (Map.Entry<String, Button> box : m_boxes.entrySet()) {
            if (box.getValue().getSelection()) {
                m_template.getModuleIds().add(box.getKey());
            } else {
                m_template.getModuleIds().remove(box.getKey());
            }
        }
        super.okPressed();
    }
}
