// Stand-in for the host application: a dialog showing a message and each entry of a status.
package lorlara.tresos.lib2.ui.statusresultwidget;

import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class OperationStatusDialog {
    public static void openError(Shell shell, String title, String message, String name, OperationStatus status) {
        open(MessageDialog.ERROR, shell, title, message, name, status);
    }

    public static void openWarning(Shell shell, String title, String message, String name, OperationStatus status) {
        open(MessageDialog.WARNING, shell, title, message, name, status);
    }

    private static void open(int kind, Shell shell, String title, String message, String name, OperationStatus status) {
        StringBuilder text = new StringBuilder(message).append("\n\n").append(name).append(':');
        for (OperationStatus entry : status.getEntries()) {
            text.append('\n').append(entry);
        }
        MessageDialog.open(kind, shell, title, text.toString(), SWT.NONE);
    }
}
