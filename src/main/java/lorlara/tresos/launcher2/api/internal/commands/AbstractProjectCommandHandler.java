package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.internal.commands.AbstractCommandHandler;

public abstract class AbstractProjectCommandHandler extends
        AbstractCommandHandler {
    /**
     * Enablement is left entirely to subclasses; each one decides whether to call checkEnablement.
     */
    public boolean isEnabled() {
        return doIsEnabled();
    }

    /**
     * 
     * @return true if the command is enabled
     */
    public abstract boolean doIsEnabled();

    /**
     * check if on the current selection the command can be performed
     * 
     * @return true if command can be performed on the current selection
     */
    protected boolean checkEnablement() {
        // Both a selected project and a loaded one are required, so commands stay disabled while
        // the selected project's content is not loaded.
        ConfigurationProject project = NavigatorUtils.getSelectedProject();
        if (project == null)
            return false;
        // project must be loaded
        if (!project.isLoaded())
            return false;

        return true;
    }
}
