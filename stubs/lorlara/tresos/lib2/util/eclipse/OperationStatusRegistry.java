// Stand-in for the host application: records the severity registered for each status code.
package lorlara.tresos.lib2.util.eclipse;

import java.util.HashMap;
import java.util.Map;

public class OperationStatusRegistry {
    private static final Map<String, Integer> s_severities = new HashMap<String, Integer>();

    /** @return the code, to be kept in the status class's constant */
    public static synchronized String register(Class<?> statusClass, String name, String code, int severity) {
        s_severities.put(statusClass.getName() + "#" + code, severity);
        return code;
    }

    public static synchronized int getSeverity(Class<?> statusClass, String code) {
        return s_severities.get(statusClass.getName() + "#" + code);
    }
}
