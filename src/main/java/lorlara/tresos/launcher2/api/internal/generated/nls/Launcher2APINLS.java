/*
 * Provides static accessors for the Launcher2API message texts. A static initializer registers the
 * resource bundle under the key RESOURCE_BUNDLE. Every message then has a pair of methods that
 * pass that key, this class's class loader, the message identifier and an argument array to the
 * inherited getLocalizedMessage or getMessage. Messages without placeholders pass an empty array,
 * and parameterized ones pass their arguments in declaration order. The two DUMMY overloads never
 * touch the bundle and only render their arguments as text.
 */
package lorlara.tresos.launcher2.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Lookup wrapper of resource handler for Launcher2API.
 */
public class Launcher2APINLS extends NLS {
	// Reference to the resource bundle
	private static final String RESOURCE_BUNDLE = "Launcher2APINLS";
	
	// Identifier of ressource OPEN
	public static final String ID_OPEN = "OPEN";
	// Identifier of ressource EDITORS_AVAILABLE
	public static final String ID_EDITORS_AVAILABLE = "EDITORS_AVAILABLE";
	// Identifier of ressource TITLE_SELECT_EDITOR
	public static final String ID_TITLE_SELECT_EDITOR = "TITLE_SELECT_EDITOR";
	// Identifier of ressource TITLE_COMMAND_ERROR
	public static final String ID_TITLE_COMMAND_ERROR = "TITLE_COMMAND_ERROR";
	// Identifier of ressource COLUMN_TITLE_EDITOR_LABEL
	public static final String ID_COLUMN_TITLE_EDITOR_LABEL = "COLUMN_TITLE_EDITOR_LABEL";
	// Identifier of ressource COLUMN_TITLE_MODULE_LABEL
	public static final String ID_COLUMN_TITLE_MODULE_LABEL = "COLUMN_TITLE_MODULE_LABEL";
	// Identifier of ressource COLUMN_TITLE_MODULE_CONFIG_NAME
	public static final String ID_COLUMN_TITLE_MODULE_CONFIG_NAME = "COLUMN_TITLE_MODULE_CONFIG_NAME";
	// Identifier of ressource CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE
	public static final String ID_CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE = "CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE";
	// Identifier of ressource GENERATOR_COMMAND_LOCKED
	public static final String ID_GENERATOR_COMMAND_LOCKED = "GENERATOR_COMMAND_LOCKED";
	// Identifier of ressource GENERATOR_COMMAND_NOT_SUPPORTED_MODE
	public static final String ID_GENERATOR_COMMAND_NOT_SUPPORTED_MODE = "GENERATOR_COMMAND_NOT_SUPPORTED_MODE";

	static {
		// Runs once during class initialization, so the bundle is registered before any accessor
		// below can execute. The first argument must equal RESOURCE_BUNDLE, because every lookup
		// passes that constant as the key. The second argument is the qualified name of the
		// resource under the generated resources package.
		ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE, "lorlara.tresos.launcher2.api.internal.generated.resources.Launcher2APINLS", Launcher2APINLS.class.getClassLoader());
	}

	/**
	 * Localized message OPEN
	 */
	public static final String OPEN() {
		// Pairs with NONLS_OPEN: both use the same key, loader and identifier and differ only in
		// calling getLocalizedMessage instead of getMessage. The empty array means no values are
		// supplied for formatting.
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_OPEN, new Object[0]);
	}

	/**
	 * Non-localized message OPEN
	 */
	public static final String NONLS_OPEN() {
		// Every NONLS_ method follows this shape, routing the same identifier through getMessage
		// rather than getLocalizedMessage.
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_OPEN, new Object[0]);
	}

	/**
	 * Localized message EDITORS_AVAILABLE
	 */
	public static final String EDITORS_AVAILABLE() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_EDITORS_AVAILABLE, new Object[0]);
	}

	/**
	 * Non-localized message EDITORS_AVAILABLE
	 */
	public static final String NONLS_EDITORS_AVAILABLE() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_EDITORS_AVAILABLE, new Object[0]);
	}

	/**
	 * Localized message TITLE_SELECT_EDITOR
	 */
	public static final String TITLE_SELECT_EDITOR() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_TITLE_SELECT_EDITOR, new Object[0]);
	}

	/**
	 * Non-localized message TITLE_SELECT_EDITOR
	 */
	public static final String NONLS_TITLE_SELECT_EDITOR() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_TITLE_SELECT_EDITOR, new Object[0]);
	}

	/**
	 * Localized message TITLE_COMMAND_ERROR
	 */
	public static final String TITLE_COMMAND_ERROR() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_TITLE_COMMAND_ERROR, new Object[0]);
	}

	/**
	 * Non-localized message TITLE_COMMAND_ERROR
	 */
	public static final String NONLS_TITLE_COMMAND_ERROR() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_TITLE_COMMAND_ERROR, new Object[0]);
	}

	/**
	 * Localized message COLUMN_TITLE_EDITOR_LABEL
	 */
	public static final String COLUMN_TITLE_EDITOR_LABEL() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_EDITOR_LABEL, new Object[0]);
	}

	/**
	 * Non-localized message COLUMN_TITLE_EDITOR_LABEL
	 */
	public static final String NONLS_COLUMN_TITLE_EDITOR_LABEL() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_EDITOR_LABEL, new Object[0]);
	}

	/**
	 * Localized message COLUMN_TITLE_MODULE_LABEL
	 */
	public static final String COLUMN_TITLE_MODULE_LABEL() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_MODULE_LABEL, new Object[0]);
	}

	/**
	 * Non-localized message COLUMN_TITLE_MODULE_LABEL
	 */
	public static final String NONLS_COLUMN_TITLE_MODULE_LABEL() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_MODULE_LABEL, new Object[0]);
	}

	/**
	 * Localized message COLUMN_TITLE_MODULE_CONFIG_NAME
	 */
	public static final String COLUMN_TITLE_MODULE_CONFIG_NAME() {
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_MODULE_CONFIG_NAME, new Object[0]);
	}

	/**
	 * Non-localized message COLUMN_TITLE_MODULE_CONFIG_NAME
	 */
	public static final String NONLS_COLUMN_TITLE_MODULE_CONFIG_NAME() {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_COLUMN_TITLE_MODULE_CONFIG_NAME, new Object[0]);
	}

	/**
	 * Localized message CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE
	 */
	public static final String CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE(String moduleId, String moduleType) {
		// The array order moduleId, moduleType is the order in which the two values reach the
		// message lookup, so swapping the parameters changes which value lands in which slot.
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE, new Object[]{moduleId, moduleType});
	}

	/**
	 * Non-localized message CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE
	 */
	public static final String NONLS_CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE(String moduleId, String moduleType) {
		// Passes the same two-element array as the localized variant so both versions of the
		// message receive identical arguments.
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_CONFIG_EDITOR_COMMAND_NO_EDITOR_AVAILABLE, new Object[]{moduleId, moduleType});
	}

	/**
	 * Localized message GENERATOR_COMMAND_LOCKED
	 */
	public static final String GENERATOR_COMMAND_LOCKED(String projectName) {
		// The single project name travels as a one-element array.
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_GENERATOR_COMMAND_LOCKED, new Object[]{projectName});
	}

	/**
	 * Non-localized message GENERATOR_COMMAND_LOCKED
	 */
	public static final String NONLS_GENERATOR_COMMAND_LOCKED(String projectName) {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_GENERATOR_COMMAND_LOCKED, new Object[]{projectName});
	}

	/**
	 * Localized message GENERATOR_COMMAND_NOT_SUPPORTED_MODE
	 */
	public static final String GENERATOR_COMMAND_NOT_SUPPORTED_MODE(String projectName, String mode) {
		// As with the editor message, the array order projectName, mode is what the lookup
		// receives.
		return getLocalizedMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_GENERATOR_COMMAND_NOT_SUPPORTED_MODE, new Object[]{projectName, mode});
	}

	/**
	 * Non-localized message GENERATOR_COMMAND_NOT_SUPPORTED_MODE
	 */
	public static final String NONLS_GENERATOR_COMMAND_NOT_SUPPORTED_MODE(String projectName, String mode) {
		return getMessage(RESOURCE_BUNDLE, Launcher2APINLS.class.getClassLoader(), ID_GENERATOR_COMMAND_NOT_SUPPORTED_MODE, new Object[]{projectName, mode});
	}

	/**
	 * Returns key.toString() directly, so a null key throws NullPointerException. Under Java's
	 * overload rules, a call with exactly one non-array argument resolves to this overload rather
	 * than the varargs one.
	 */
	public static final String DUMMY(Object key) {
		return key.toString();
	}

	/**
	 * Joins the string forms of keys with ", " between neighbours; for example, DUMMY("a", 2, 'c')
	 * gives "a, 2, c". No keys give an empty string, and a null element or a null array throws
	 * NullPointerException.
	 */
	public static final String DUMMY(Object... keys) {
		StringBuffer result = new StringBuffer();

		// The guard keeps keys[0] from being read on an empty array.
		if (keys.length > 0) {
			result.append(keys[0].toString());
			// Starting at index 1 and appending the separator before each later element puts ", "
			// only between elements, never before the first or after the last.
			for (int idx = 1; idx < keys.length; ++idx) {
				result.append(", ");
				result.append(keys[idx].toString());
			}
		}

		return result.toString();
	}
}
