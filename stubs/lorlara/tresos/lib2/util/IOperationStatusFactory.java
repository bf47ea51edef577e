// Stand-in for the host application: creates the statuses of one generated status class.
package lorlara.tresos.lib2.util;

import java.util.Date;

public interface IOperationStatusFactory<T extends OperationStatus> {
    T newStatus(String code, Object[] params);

    T newStatus(String code, Object[] params, Date creationTime);

    Class<T> getOperationStatusClass();
}
