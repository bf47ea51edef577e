package lorlara.tresos.launcher2.api.module;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Wrapper for {@link ModuleRegistry.EcuType}.
 */
public class EcuType {
	/**
	 * Wraps an existing instance, used by
	 * {@link ModuleDescription#getEcuTypes()}. 
	 * @param ecuType instance of {@link ModuleRegistry.EcuType}
	 */
	@Deprecated
	public EcuType(ModuleRegistry.EcuType ecuType) {
		// Unlike the other constructors, this one checks nothing. A null argument only fails
		// later, as NullPointerException in any getter, equals or hashCode.
		m_ecuType = ecuType;
	}
	
	/**
	 * Constructs an EcuType from a single ECU type string.
	 * @param ecuType - the ECU type string, must not be empty
	 */
	public EcuType(String ecuType) {
		Assert.assertNotEmpty("ecuType", ecuType);
		m_ecuType = new ModuleRegistry.EcuType(ecuType);
	}
	
	/**
	 * Constructs an EcuType from a target and a derivate.
	 * @param target the target name, must not be empty
	 * @param derivate the derivate name
	 */
	public EcuType(String target, String derivate) {
		Assert.assertNotEmpty("target", target);
		// Only target is checked; derivate is passed on as given.
		m_ecuType = new ModuleRegistry.EcuType(target, derivate);
	}
	
	/**
	 * Returns the target name 
	 */
	public String getTarget() {
		return m_ecuType.getTarget();
	}
	
	/**
	 * Returns the derivate name 
	 */
	public String getDerivate() {
		return m_ecuType.getDerivate();
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj instanceof EcuType) {
			// Equality and hashCode both delegate to the wrapped value, which keeps them
			// consistent.
			return m_ecuType.equals(((EcuType)obj).m_ecuType);
		}
		return false;
	}
	@Override
	public int hashCode() {
		return m_ecuType.hashCode();
	}
	@Override
	public String toString() {
		return m_ecuType.toString();
	}
	private final ModuleRegistry.EcuType m_ecuType;
}
