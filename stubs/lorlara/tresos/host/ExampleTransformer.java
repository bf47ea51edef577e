// The example's module transformer, registered in stubs/demo.xml: it reports what it is given.
package lorlara.tresos.host;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.api.module.transform.AbstractModuleTransformer;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

public class ExampleTransformer extends AbstractModuleTransformer {
    /** Adds an entry with the source module's version, the parameter "scope" and the context. */
    public boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context) {
        addStatus(new APIOperationStatus(OperationStatus.INFO, "{0} from {1} {2} with scope {3} at {4}", getId(), source.getId(),
                source.getSwVersion(), getParameterValue("scope"), context));
        return true;
    }
}
