// Stand-in for the host application: a status that API callers create, with a message pattern
// of their own instead of a bundle text.
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.OperationStatus;

public class APIOperationStatus extends OperationStatus {
    /** The code of every entry made from a message pattern. */
    public static final String CODE = "API";

    private final String m_pattern;

    /** An empty status, to collect entries in. */
    public APIOperationStatus() {
        super(null, OK, null, false);
        m_pattern = null;
    }

    /** One entry: severity as in IStatus, message pattern with {0}, {1}... for the parameters. */
    public APIOperationStatus(int severity, String pattern, Object... params) {
        super(CODE, severity, params, true);
        m_pattern = pattern;
    }

    @Override
    protected String getMessagePattern() {
        return m_pattern;
    }
}
