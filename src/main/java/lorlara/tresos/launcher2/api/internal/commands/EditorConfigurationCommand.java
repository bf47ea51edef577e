/*
 * Handles a command that opens configuration editors for module configurations of the selected
 * project that match a module type or module id parameter. checkParameters collects the matching
 * configurations and maps every editor id they offer to its configuration, and doIsEnabled enables
 * the command only when that map has entries. execute opens the editor directly when the map holds
 * a single entry, and otherwise lets the user choose from a selection dialog.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class EditorConfigurationCommand extends AbstractProjectCommandHandler {
    public static final String COMMAND_ID = "lorlara.tresos.launcher2.api.plugin.EditConfigurationCommand"; //$NON-NLS-1$

    private static final String PARAM_MODULE_TYPE = "moduleType"; //$NON-NLS-1$
    private static final String PARAM_MODULE_ID = "moduleId"; //$NON-NLS-1$

    /**
     * @see lorlara.tresos.launcher2.api.internal.commands.AbstractProjectCommandHandler#doIsEnabled()
     */
    public boolean doIsEnabled() {
        if (!checkEnablement())
            return false;

        // Null means no parameter or no selected project, and empty means nothing matched; both
        // leave the command disabled.
        Map<String, ModuleConfiguration> configs = checkParameters();
        if (configs == null || configs.isEmpty())
            return false;
        return true;
    }

    /**
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) {
        setExecutionEvent(event);

        Map<String, ModuleConfiguration> configs = checkParameters();
        if (configs == null || configs.isEmpty())
            return null;

        if (configs.size() == 1) {
            // With exactly one entry, its only key is the editor id to open.
            String editorId = configs.keySet().toArray(new String[0])[0];
            ModuleConfiguration config = configs.get(editorId);
            OperationStatus status = OperationStatus.getOkStatus();
            // openEditor reports problems through status; a non-ok result is logged and nothing
            // else happens.
            ConfigEditorManager.INSTANCE.openEditor(config, editorId, status);
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
                return null;
            }
        } else {
            Shell parentShell = PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell();
            // The selection dialog gets its own resizable child shell of the active window, sized
            // 500 x 450 before opening and disposed once the dialog has closed.
            Shell shell = new Shell(parentShell,
                    SWT.BORDER | SWT.MAX | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);

            shell.setSize(500, 450);
            SelectEditorDialog dialog = new SelectEditorDialog(shell);
            dialog.initData(configs);
            // Blocking makes open return only after the dialog closes, so the shell is not
            // disposed while the dialog is still in use.
            dialog.setBlockOnOpen(true);
            dialog.open();
            shell.dispose();
        }

        return null;
    }

    /**
     * check if the parameter configures a module configuration
     * 
     * @return Map of editor ids and configurations; null if no parameter is
     *         given or no project is selected, empty if the parameters do not
     *         identify a module configuration
     */
    private Map<String, ModuleConfiguration> checkParameters() {
        String moduleType = getParameter(PARAM_MODULE_TYPE);
        String moduleId = getParameter(PARAM_MODULE_ID);
        // Both parameters missing yields null rather than an empty map, so callers treat it the
        // same as no selected project.
        if (moduleType == null && moduleId == null)
            return null;

        List<ModuleConfiguration> configurations = new ArrayList<ModuleConfiguration>();
        ConfigurationProject project = NavigatorUtils.getSelectedProject();
        if (project == null)
            return null;
        for (ModuleConfiguration config : project.getModuleConfigurations()) {
            // An id match is checked first, and the else-if adds a configuration that matches both
            // id and type only once. Example: with moduleType set and moduleId null, every
            // configuration whose module has that type is collected.
            if (moduleId != null && moduleId.equals(config.getModule().getId())) {
                configurations.add(config);
            } else if (moduleType != null
                    && moduleType.equals(config.getModule().getType())) {
                configurations.add(config);
            }
        }

        Map<String, ModuleConfiguration> allEditors = new HashMap<String, ModuleConfiguration>();
        for (ModuleConfiguration config : configurations) {
            String[] editorIds = ConfigEditorManager.INSTANCE
                    .getEditorIds(config);
            for (String id : editorIds)
                allEditors.put(id, config);
        }

        return allEditors;
    }

}
