package lorlara.tresos.launcher2.api.project;

import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Exception which has errors from all methods in project. Use the hideing
 * operation status class to get more information. This class is derived from
 * {@link APIException} so you can use the exception to log the error.
 */
public class ProjectException extends APIException {

    /**
     * Create exception
     *
     * @param cause exception from correct source
     */
    public ProjectException(Throwable cause) {
        // Wraps a lower-level exception as the cause.
        super(cause);
    }

    /**
     * Create exception
     *
     * @param message message to be shown (directly from Java runtime)
     */
    public ProjectException(String message) {
        super(message);
    }

    /**
     * Create exception with status.
     *
     * @param status operation status with error
     */
    public ProjectException(OperationStatus status) {
        // Used when an operation status reports failure, as in
        // ModuleConfiguration.getGenerationPath. The status carries the detailed errors.
        super(status);
    }
}
