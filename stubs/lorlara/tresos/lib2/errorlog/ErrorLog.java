// Stand-in for the host application's error log: prints each entry to the error stream.
package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.util.OperationStatus;

public class ErrorLog {
    public static final ErrorLog INSTANCE = new ErrorLog();

    public void log(OperationStatus status) {
        for (OperationStatus entry : status.getEntries()) {
            System.err.println("[error log] " + entry);
            if (entry.getException() != null) {
                entry.getException().printStackTrace();
            }
        }
    }

    public void log(Throwable exception) {
        System.err.println("[error log] " + exception);
        exception.printStackTrace();
    }
}
