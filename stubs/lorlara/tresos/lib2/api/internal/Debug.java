// Stand-in for the host application: debug output.
package lorlara.tresos.lib2.api.internal;

import lorlara.tresos.lib2.util.OperationStatus;

public class Debug {
    /** Prints a status that is not OK to the error stream. */
    public static void error(OperationStatus status) {
        if (!status.isOk()) {
            for (OperationStatus entry : status.getEntries()) {
                System.err.println(entry);
            }
        }
    }
}
