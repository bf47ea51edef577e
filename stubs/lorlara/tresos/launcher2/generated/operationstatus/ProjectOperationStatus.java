// Stand-in for the host application: its generated project statuses.
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

public class ProjectOperationStatus extends OperationStatus {
	static {
		ResourceHandler.registerResourceBundle("ProjectOperationStatus", "lorlara.tresos.launcher2.generated.resources.OperationStatus", ProjectOperationStatus.class.getClassLoader());
	}

	public final static String CODE_TRANSFORMER_FAILED_LOAD = OperationStatusRegistry.register(ProjectOperationStatus.class, "TRANSFORMER_FAILED_LOAD", "12201", 4);

	protected ProjectOperationStatus(String code, int severity, Object[] params, boolean customized) {
		super(code, severity, params, customized);
	}

	public String getResourceBundleName() {
		return "ProjectOperationStatus";
	}

	public static final ProjectOperationStatus TRANSFORMER_FAILED_LOAD(String extensionId, String plugInId) {
		return new ProjectOperationStatus(CODE_TRANSFORMER_FAILED_LOAD, 4, new Object[]{extensionId, plugInId}, false);
	}
}
