// Stand-in for the host application: what the navigator has selected.
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NavigatorUtils {
    /** @return the project first selected in the navigator, null when none is */
    public static ConfigurationProject getSelectedProject() {
        ISelection selection = TresosContentRegistry.INSTANCE.getSelection();
        Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
        return first instanceof ConfigurationProject ? (ConfigurationProject) first : null;
    }
}
