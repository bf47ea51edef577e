/*
 * Defines status objects for Launcher2API failures. The static initializer registers a resource
 * bundle, and four codes are registered with OperationStatusRegistry under their names, numbers
 * and severity 4. Named static methods build a status for each code with its message arguments.
 * The nested factory builds instances for any code by asking the registry for its severity, while
 * the named methods pass 4 directly, and every status created here is marked not customized.
 */
package lorlara.tresos.launcher2.api.internal.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * OperationStatus implementation for Launcher2API.
 */
public class Launcher2APIOperationStatus extends OperationStatus {
	/**
	 * Each code number registered below shares the leading digits of this prefix, and only the
	 * last digit differs.
	 */
	public final static String CODEPREFIX= "26300";

	static {
		// Static initializers run in textual order, so this registration precedes the code
		// registrations below; its key must match getResourceBundleName.
		ResourceHandler.registerResourceBundle("Launcher2APIOperationStatus", "lorlara.tresos.launcher2.api.internal.generated.resources.OperationStatus", Launcher2APIOperationStatus.class.getClassLoader());
	}

	/**
	 * Each constant keeps the value that register returns for its name, number and severity, and
	 * the static methods below pass these constants as the status code.
	 */
	public final static String CODE_TRANSFORM_FAILED = OperationStatusRegistry.register(Launcher2APIOperationStatus.class, "TRANSFORM_FAILED", "26301", 4);
	public final static String CODE_NO_FITTING_TRANSFORMER = OperationStatusRegistry.register(Launcher2APIOperationStatus.class, "NO_FITTING_TRANSFORMER", "26302", 4);
	public final static String CODE_TRANSFORMER_RECUSION = OperationStatusRegistry.register(Launcher2APIOperationStatus.class, "TRANSFORMER_RECUSION", "26303", 4);
	public final static String CODE_PROJECT_CLOSED = OperationStatusRegistry.register(Launcher2APIOperationStatus.class, "PROJECT_CLOSED", "26304", 4);

	public static class Launcher2APIOperationStatusFactory implements IOperationStatusFactory<Launcher2APIOperationStatus> {
		public Launcher2APIOperationStatus newStatus(String code, Object[] params) {
			// Severity comes from the registry lookup for the given code, so it follows whatever
			// the code was registered with instead of a fixed value.
			return new Launcher2APIOperationStatus(code, OperationStatusRegistry.getSeverity(Launcher2APIOperationStatus.class, code), params, false);
		}
		public Launcher2APIOperationStatus newStatus(String code, Object[] params, Date creationTime) {
			return new Launcher2APIOperationStatus(code, OperationStatusRegistry.getSeverity(Launcher2APIOperationStatus.class, code), params, false, creationTime);
		}
		public Class<Launcher2APIOperationStatus> getOperationStatusClass() {
			return Launcher2APIOperationStatus.class;
		}
	}

	/**
	 * Protected constructor
	 */
	protected Launcher2APIOperationStatus(String code, int severity, Object[] params, boolean customized) {
		super(code, severity, params, customized);
	}
	/**
	 * Constructs a new status entry.
	 */
	public Launcher2APIOperationStatus(String code, int severity, Object[] params, boolean customized, Date creationTime) {
		super(code, severity, params, customized, creationTime);
	}
	
	/**
	 * Returns the key registered in the static initializer; the two strings must stay identical.
	 */
	public String getResourceBundleName() {
		return "Launcher2APIOperationStatus";
	}

	public static final Launcher2APIOperationStatus TRANSFORM_FAILED(String cfg, String msg) {
		// Severity 4 is written out here and matches the value registered for
		// CODE_TRANSFORM_FAILED. Changing one without the other makes this method and the nested
		// factory disagree.
		return new Launcher2APIOperationStatus(CODE_TRANSFORM_FAILED, 4, new Object[]{cfg, msg}, false);
	}
	public static final Launcher2APIOperationStatus NO_FITTING_TRANSFORMER(String configuration, String transformation) {
		return new Launcher2APIOperationStatus(CODE_NO_FITTING_TRANSFORMER, 4, new Object[]{configuration, transformation}, false);
	}
	public static final Launcher2APIOperationStatus TRANSFORMER_RECUSION(String configuration, String id) {
		return new Launcher2APIOperationStatus(CODE_TRANSFORMER_RECUSION, 4, new Object[]{configuration, id}, false);
	}
	public static final Launcher2APIOperationStatus PROJECT_CLOSED(String projectName) {
		return new Launcher2APIOperationStatus(CODE_PROJECT_CLOSED, 4, new Object[]{projectName}, false);
	}
}
