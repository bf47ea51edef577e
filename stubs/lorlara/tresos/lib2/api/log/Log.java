// Stand-in for the host application: the console streams.
package lorlara.tresos.lib2.api.log;

import java.io.OutputStream;

public class Log {
    public static OutputStream getConsoleErrorStream() {
        return System.err;
    }

    public static OutputStream getConsoleOutputStream() {
        return System.out;
    }
}
