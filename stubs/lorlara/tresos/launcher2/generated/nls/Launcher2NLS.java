// Stand-in for the host application: its generated messages.
package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

public class Launcher2NLS extends NLS {
	private static final String RESOURCE_BUNDLE = "Launcher2NLS";

	static {
		ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE, "lorlara.tresos.launcher2.generated.resources.Launcher2NLS", Launcher2NLS.class.getClassLoader());
	}

	public static final String TITLE_BUILDING_CONFIGURATIONS(String mode) {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "TITLE_BUILDING_CONFIGURATIONS", new Object[]{mode});
	}

	public static final String TITLE_GENERATING_CONFIGURATIONS() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "TITLE_GENERATING_CONFIGURATIONS", new Object[0]);
	}

	public static final String TITLE_MISSING_MODULE_LICENSE() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "TITLE_MISSING_MODULE_LICENSE", new Object[0]);
	}

	public static final String MSG_MODULES_MISSING_LICENSE() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "MSG_MODULES_MISSING_LICENSE", new Object[0]);
	}

	public static final String TITLE_MODULE_CONFIGURATIONS() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS", new Object[0]);
	}

	public static final String MSG_MODULE_WIZARD_RESULT(String projectName) {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2NLS.class.getClassLoader(), "MSG_MODULE_WIZARD_RESULT", new Object[]{projectName});
	}
}
