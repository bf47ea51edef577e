// Stand-in for the host application's licence check. No licence server can be had here, so it
// always refuses.
package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

public class LicProtUtils {
    /** @return false, with the refusal in status */
    public static boolean isLicensed(Feature feature, OperationStatus status) {
        status.addStatus(LicenseOperationStatus.NOT_LICENSED(feature.name()));
        return false;
    }
}
