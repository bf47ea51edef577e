// Stand-in for the host application's UI helper.
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class UI {
    /** @return the host's display, or null in command-line mode, where none was created */
    public static Display getDisplay() {
        return PlatformUI.getWorkbench() == null ? null
                : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay();
    }

    /** @return the active shell, else the workbench window's */
    public static Shell getShell() {
        Shell active = getDisplay().getActiveShell();
        return active != null ? active : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    /** Runs the work on the display thread; a failure goes to the error log. */
    public static void run(IR work) {
        getDisplay().syncExec(() -> {
            try {
                work.r();
            } catch (Exception e) {
                ErrorLog.INSTANCE.log(e);
            }
        });
    }
}
