// Stand-in for the host application: opens editors on module configurations. An editor here is
// a window listing the configuration's data nodes.
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;

public class ConfigEditorManager {
    public static final ConfigEditorManager INSTANCE = new ConfigEditorManager();

    /** @return the ids of the editors registered for the configuration's module or its type */
    public String[] getEditorIds(ModuleConfiguration config) {
        List<String> ids = new ArrayList<String>();
        for (ConfigEditorRegistry registration : ConfigEditorRegistry.getEditorRegistrations()) {
            if (config.getModule().getId().equals(registration.getModule())
                    || (registration.getType() != null && registration.getType().equals(config.getModule().getType()))) {
                ids.add(registration.getId());
            }
        }
        return ids.toArray(new String[0]);
    }

    /** Opens the editor's window on the configuration; an unknown editor is an error. */
    public void openEditor(ModuleConfiguration config, String editorId, OperationStatus status) {
        ConfigEditorRegistry registration = ConfigEditorRegistry.getEditorRegistration(editorId);
        if (registration == null) {
            status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "No editor has the id {0}", editorId));
            return;
        }
        Shell editor = new Shell(UI.getDisplay());
        editor.setText(registration.getLabel() + ": " + config.getName());
        editor.setLayout(new FillLayout());
        org.eclipse.swt.widgets.List nodes = new org.eclipse.swt.widgets.List(editor, SWT.V_SCROLL);
        nodes.setItems(config.describeNodes().toArray(new String[0]));
        editor.setSize(400, 300);
        editor.open();
    }
}
