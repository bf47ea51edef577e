// Stand-in for the host application: a transformer that knows its registration.
package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractModuleTransformer implements IModuleTransformer {
    private ModuleTransformerRegistry m_registration;

    /** Called by the registration before each run. */
    public void init(ModuleTransformerRegistry registration, OperationStatus status) {
        m_registration = registration;
    }

    public String getId() {
        return m_registration.getId();
    }

    public int getType() {
        return m_registration.getType();
    }

    public String[] getTransformations() {
        return m_registration.getTransformations();
    }
}
