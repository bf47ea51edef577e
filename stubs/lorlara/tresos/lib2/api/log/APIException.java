// Stand-in for the host application: the unchecked exception of the public API.
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.OperationStatus;

public class APIException extends RuntimeException {
    private OperationStatus m_status;

    public APIException(Throwable cause) {
        super(cause);
    }

    public APIException(String message) {
        super(message);
    }

    public APIException(OperationStatus status) {
        super(status.getErrors().isEmpty() ? null : status.getErrors().get(0).getMessage());
        m_status = status;
    }

    public OperationStatus getStatus() {
        return m_status;
    }
}
