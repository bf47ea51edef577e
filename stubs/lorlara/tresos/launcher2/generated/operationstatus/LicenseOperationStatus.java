// Stand-in for the host application: its generated licence statuses.
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

public class LicenseOperationStatus extends OperationStatus {
	static {
		ResourceHandler.registerResourceBundle("LicenseOperationStatus", "lorlara.tresos.launcher2.generated.resources.OperationStatus", LicenseOperationStatus.class.getClassLoader());
	}

	public final static String CODE_NOT_LICENSED = OperationStatusRegistry.register(LicenseOperationStatus.class, "NOT_LICENSED", "12101", 4);
	public final static String CODE_NO_LICENSE_FOR_MODULE = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE_FOR_MODULE", "12102", 4);

	protected LicenseOperationStatus(String code, int severity, Object[] params, boolean customized) {
		super(code, severity, params, customized);
	}

	public String getResourceBundleName() {
		return "LicenseOperationStatus";
	}

	public static final LicenseOperationStatus NOT_LICENSED(String feature) {
		return new LicenseOperationStatus(CODE_NOT_LICENSED, 4, new Object[]{feature}, false);
	}
	public static final LicenseOperationStatus NO_LICENSE_FOR_MODULE(String module) {
		return new LicenseOperationStatus(CODE_NO_LICENSE_FOR_MODULE, 4, new Object[]{module}, false);
	}
}
