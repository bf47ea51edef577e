// Stand-in for the host application's job scheduler: runs each job to its end on the calling
// thread.
package lorlara.tresos.lib2.job;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WorkerThread {
    public static void scheduleSyncWriter(IRunnableWithProgress job, OperationStatus status) {
        scheduleSyncWriter(job.toString(), job, status);
    }

    /** Runs the job; its failures go into status, with the status it was refused with. */
    public static void scheduleSyncWriter(String title, IRunnableWithProgress job, OperationStatus status) {
        try {
            job.run(new NullProgressMonitor());
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            if (cause instanceof InvalidOperationException) {
                status.addStatus(((InvalidOperationException) cause).getStatus());
            } else {
                status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "{0} failed: {1}", title, cause), cause);
            }
        }
    }
}
