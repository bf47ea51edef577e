// Stand-in for the host application's workbench window.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {
    Shell getShell();
}
