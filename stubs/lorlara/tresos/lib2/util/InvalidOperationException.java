// Stand-in for the host application: an operation that was refused, with the status saying why.
package lorlara.tresos.lib2.util;

public class InvalidOperationException extends Exception {
    private final OperationStatus m_status;

    public InvalidOperationException(OperationStatus status) {
        super(status.getErrors().isEmpty() ? null : status.getErrors().get(0).getMessage());
        m_status = status;
    }

    public OperationStatus getStatus() {
        return m_status;
    }
}
