// Stand-in for the host application's workbench: the running workbench exists only inside the
// host, so here it is one window, a shell on the display the example creates.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class PlatformUI {
    private static IWorkbench s_workbench;

    private PlatformUI() {
    }

    /** @return the workbench, null before one was created */
    public static IWorkbench getWorkbench() {
        return s_workbench;
    }

    /** Creates the workbench and its window on the display. */
    public static IWorkbench createWorkbench(Display display) {
        Shell window = new Shell(display);
        window.setText("Workbench");
        s_workbench = () -> () -> window;
        return s_workbench;
    }
}
