// Stand-in for the host application's operation status: an entry (code, severity, parameters)
// that also holds the entries added to it.
package lorlara.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OperationStatus {
    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 4;

    private static final List<IOperationStatusFormatter> s_formatters = new ArrayList<IOperationStatusFormatter>();

    private final String m_code;
    private final int m_severity;
    private final Object[] m_params;
    private final List<OperationStatus> m_children = new ArrayList<OperationStatus>();
    private Throwable m_exception;

    public OperationStatus(String code, int severity, Object[] params, boolean customized) {
        m_code = code;
        m_severity = severity;
        m_params = params == null ? new Object[0] : params;
    }

    /** The stand-in keeps no creation time. */
    public OperationStatus(String code, int severity, Object[] params, boolean customized, Date creationTime) {
        this(code, severity, params, customized);
    }

    /** @return an empty status, to collect entries in */
    public static OperationStatus getOkStatus() {
        return new OperationStatus(null, OK, null, false);
    }

    /** Formatters are asked in registration order; the first that can format a parameter does. */
    public static void registerOperationStatusFormatter(IOperationStatusFormatter formatter) {
        s_formatters.add(formatter);
    }

    public void addStatus(OperationStatus status) {
        m_children.add(status);
    }

    public void addStatus(OperationStatus status, Throwable exception) {
        status.m_exception = exception;
        m_children.add(status);
    }

    /** @return this status, when it is an entry of its own, and every entry added below it */
    public List<OperationStatus> getEntries() {
        List<OperationStatus> entries = new ArrayList<OperationStatus>();
        if (m_code != null) {
            entries.add(this);
        }
        for (OperationStatus child : m_children) {
            entries.addAll(child.getEntries());
        }
        return entries;
    }

    public List<OperationStatus> getErrors() {
        List<OperationStatus> errors = new ArrayList<OperationStatus>();
        for (OperationStatus entry : getEntries()) {
            if (entry.m_severity == ERROR) {
                errors.add(entry);
            }
        }
        return errors;
    }

    public boolean isOk() {
        return getErrors().isEmpty();
    }

    public boolean isAbsolutelyOk() {
        for (OperationStatus entry : getEntries()) {
            if (entry.m_severity > OK) {
                return false;
            }
        }
        return true;
    }

    public String getCode() {
        return m_code;
    }

    public int getSeverity() {
        return m_severity;
    }

    public Throwable getException() {
        return m_exception;
    }

    /** @return the name under which the bundle with this status's texts is registered */
    public String getResourceBundleName() {
        return null;
    }

    /** @return the text for this status's code, read from its bundle */
    protected String getMessagePattern() {
        return ResourceHandler.getResourceBundle(getResourceBundleName(), Locale.getDefault()).getString(m_code);
    }

    /** @return the text for this status's code, filled with its formatted parameters */
    public String getMessage() {
        Object[] args = new Object[m_params.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(m_params[i]);
            for (IOperationStatusFormatter formatter : s_formatters) {
                if (formatter.canFormatParameter(m_params[i])) {
                    args[i] = formatter.formatParameter(m_params[i], true, false);
                    break;
                }
            }
        }
        return MessageFormat.format(getMessagePattern(), args);
    }

    @Override
    public String toString() {
        String severity = m_severity == ERROR ? "ERROR" : m_severity == WARNING ? "WARNING" : m_severity == INFO ? "INFO" : "OK";
        return severity + ": " + getMessage();
    }
}
