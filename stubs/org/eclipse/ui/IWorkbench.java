// Stand-in for the host application's workbench.
package org.eclipse.ui;

public interface IWorkbench {
    IWorkbenchWindow getActiveWorkbenchWindow();
}
