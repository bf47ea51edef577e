package lorlara.tresos.launcher2.api.module;

import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleRegistry;

import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

/**
 * This is an immutable object describing an available EB tresos Studio module.
 */
public class ModuleDescription {
	private ModuleRegistry m_moduleRegistry;
	/**
	 * Wraps the given module registration.
	 * @param moduleRegistry the module registration backing this description
	 */
	@Deprecated
	public ModuleDescription(ModuleRegistry moduleRegistry) {
		// There is no null check here. A null registration fails with NullPointerException on the
		// first getter call.
		m_moduleRegistry = moduleRegistry;
	}

	/**
	 * Returns this module definition's id.
	 */
	public String getId() {
		return m_moduleRegistry.getId();
	}

	/**
	 * Returns this module definition's label.
	 */
	public String getLabel() {
		return m_moduleRegistry.getLabel();
	}
	
	/**
	 * Returns this module definition's icon.
	 */
	public Image getIcon() {
		return m_moduleRegistry.getIcon();
	}

	/**
	 * Returns true if this module is mandatory.
	 */
	public boolean isMandatory() {
		return m_moduleRegistry.isMandatory();
	}

	/**
	 * Returns true if more than one occurrence allowed.
	 */
	public boolean isMultipleAllowed() {
		return m_moduleRegistry.isMultipleAllowed();
	}

	/**
	 * Returns the software copyright associated with this module description.
	 * @return the copyright.
	 */
	public String getCopyright() {
		return m_moduleRegistry.getCopyright();
	}

	/**
	 * Returns the software description associated with this module description.
	 * @return the description
	 */
	public String getDescription() {
		return m_moduleRegistry.getDescription();
	}
	
	/**
	 * Returns the software version associated with this module version.
	 * This is the version of the implementation.
	 * @return the version
	 */
	public ModuleVersion getSwVersion() {
		// Each call builds a new ModuleVersion wrapper, so compare results with equals, not ==.
		return new ModuleVersion(m_moduleRegistry.getSoftwareVersion());
	}
	

	/**
	 * Returns the specification version associated with this module version.
	 * This is the version of the specification.
	 * @return the version
	 */
	public ModuleVersion getSpecVersion() {
		return new ModuleVersion(m_moduleRegistry.getSpecVersion());
	}

	/**
	 * Returns the release version associated with this module version.
	 * @return the version
	 */
	public ModuleVersion getRelVersion() {
		return new ModuleVersion(m_moduleRegistry.getReleaseVersion());
	}

	/**
	 * Returns the module type.
	 */
	public String getType() {
		return m_moduleRegistry.getType();
	}

	/**
	 * Returns the module category.
	 */
	public String getCategory() {
		return m_moduleRegistry.getCategory();
	}

	/**
	 * Returns the module layer.
	 */
	public String getLayer() {
		return m_moduleRegistry.getLayer();
	}

	/**
	 * Returns the module component.
	 */
	public String getComponent() {
		return m_moduleRegistry.getComponent();
	}
	
	/**
	 * Gets all possible types of ECUs this module must run at
	 * @return a list of EcuTypes wrapping the module registration's ECU types
	 */
	public List<EcuType> getEcuTypes() {
		// A new list is built on each call, so callers may change it without touching the
		// registration. Wrapping uses the deprecated EcuType constructor, which skips the
		// emptiness check.
		Vector<EcuType> v = new Vector<EcuType>();
		for (ModuleRegistry.EcuType et : m_moduleRegistry.getEcuTypes()) {
			v.add(new EcuType(et));
		}
		
		return v;
	}

	/**
	 * Gets all possible schema node paths this module may provide
	 * 
	 * @return a possibly empty list of node paths
	 */
	public List<String> getSchemaPaths() {
		// Lookup is by module id. A null result yields an empty list, and a registration with null
		// schema nodes is skipped. Paths keep registration order, and duplicates are not removed.
		DataRegistry[] dataRegs = DataRegistry.getDataRegistrations(m_moduleRegistry.getId());
		Vector<String> paths = new Vector<String>();

		if (dataRegs == null) {
			return paths;
		}

		for (DataRegistry dataReg : dataRegs) {
			DataRegistry.Path[] p = dataReg.getSchemaNodes();

			if (p != null) {
				for (DataRegistry.Path path : p) {
					paths.add(path.getPath());
				}
			}
		}

		return paths;
	}

	/**
	 * Returns the set of clusters this module belongs to.
	 * 
	 * @return A set of clusters.
	 */
	public Set<String> getClusters() {
		return m_moduleRegistry.getClusters();
	}
	
	/**
	 * Two module descriptions are equal if they are backed by the same module registration.
	 * @param obj the object to compare.
	 * @return true if obj is a module description and is backed by the same implementation.
	 */
	public boolean equals(Object obj) {
		// Anything that is not a ModuleDescription, including null, falls through to Object.equals
		// and so is unequal.
		if (obj instanceof ModuleDescription) {
			return m_moduleRegistry.equals(((ModuleDescription)obj).m_moduleRegistry);
		}

		return super.equals(obj);
	}
	
	/**
	 * Returns the hashcode of m_moduleRegistry
	 */
	public int hashCode() {
		// Delegating to the registration keeps hashCode consistent with equals.
		return m_moduleRegistry.hashCode();
	}
}
