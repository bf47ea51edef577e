/*
 * Wraps an instance of lorlara.tresos.launcher2.module.ModuleVersion and delegates every accessor,
 * comparison and hash to it. The constructors either take an existing instance or build a new one
 * from a string or from a prefix, numeric parts and a suffix.
 */
package lorlara.tresos.launcher2.api.module;

/**
 * Wrapper for lorlara.tresos.launcher2.module.ModuleVersion
 */
public class ModuleVersion {

	@Deprecated
	public ModuleVersion(lorlara.tresos.launcher2.module.ModuleVersion moduleVersion){
		m_moduleVersion = moduleVersion;
	}
	
	/**
	 * Parsing happens in the wrapped class's constructor, and the declared NumberFormatException
	 * reaches the caller without being caught here.
	 */
	public ModuleVersion(String version) throws NumberFormatException {
		m_moduleVersion = new lorlara.tresos.launcher2.module.ModuleVersion(version);
	}
	
	public ModuleVersion(String prefix, int major, int minor, int patch, String suffix) {
		m_moduleVersion = new lorlara.tresos.launcher2.module.ModuleVersion(prefix, major, minor, patch, suffix);
	}

	public String getPrefix() {
		return m_moduleVersion.getPrefix();
	}

	public int getMajor() {
		return m_moduleVersion.getMajor();
	}

	public int getMinor() {
		return m_moduleVersion.getMinor();
	}

	public int getPatch() {
		return m_moduleVersion.getPatch();
	}

	public String getSuffix() {
		return m_moduleVersion.getSuffix();
	}
	
	public String toString() {
		return m_moduleVersion.toString();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof ModuleVersion) {
			return m_moduleVersion.equals(((ModuleVersion)obj).m_moduleVersion);
		}
		// Any other object, including an unwrapped module version, is passed straight to the
		// wrapped instance's equals.
		return m_moduleVersion.equals(obj);
	}

	/**
	 * The class declares no Comparable interface, so this method is reached only by direct calls.
	 */
	public int compareTo(Object obj) {
		if (obj instanceof ModuleVersion) {
			return m_moduleVersion.compareTo(((ModuleVersion)obj).m_moduleVersion);
		}
		
		return m_moduleVersion.compareTo(obj);
	}
	
	public int hashCode() {
		return m_moduleVersion.hashCode();
	}
	
	private lorlara.tresos.launcher2.module.ModuleVersion m_moduleVersion;
}
