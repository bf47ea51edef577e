// Stand-in for the host application: prints the entries of a status, one line each.
package lorlara.tresos.lib2.util;

import java.io.PrintStream;

public class OperationStatusPrinter {
    /** Prints each entry whose severity is in the mask: errors to err, the others to out. */
    public static void printErrors(OperationStatus status, int severityMask, PrintStream err, PrintStream out) {
        for (OperationStatus entry : status.getEntries()) {
            if ((entry.getSeverity() & severityMask) != 0) {
                (entry.getSeverity() == OperationStatus.ERROR ? err : out).println(entry);
            }
        }
        err.flush();
        out.flush();
    }
}
