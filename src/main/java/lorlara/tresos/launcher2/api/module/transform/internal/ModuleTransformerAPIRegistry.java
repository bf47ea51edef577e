package lorlara.tresos.launcher2.api.module.transform.internal;

import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.lib2.publicapi.IRegistryExtension;

/**
 * API registry for module transformer API classes. Each registration
 * found at the extension point gets a {@link ModuleTransformerWrapper}
 * as transformer template.
 */
public class ModuleTransformerAPIRegistry implements IRegistryExtension {

    // ==================================================
    // Const
    // ==================================================

    /** Module transformer extension point. */
    public static final String MODULE_TRANSFORMER_EXTENSION_POINT = "lorlara.tresos.launcher2.api.plugin.moduletransformer";

    // ==================================================
    // Methods
    // ==================================================

    /** {@inheritDoc} */
    public Class getExtendedRegistry() {
        // Registrations loaded here extend ModuleTransformerRegistry and are stored in it.
        return ModuleTransformerRegistry.class;
    }

    /** {@inheritDoc} */
    public void loadRegistrations() {
        // Create wrapper
        for (ModuleTransformerRegistry registration :
                ModuleTransformerRegistry.loadRegistrations(MODULE_TRANSFORMER_EXTENSION_POINT)) {
            // Each registration gets its own wrapper built from its configuration element. The
            // user transformer class is not created yet; the wrapper creates it in init.
            registration.setTransformerTemplate(
                new ModuleTransformerWrapper(registration.getTransformerElement()));
        }
    }
}
