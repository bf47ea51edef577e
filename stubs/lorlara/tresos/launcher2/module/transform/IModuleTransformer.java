// Stand-in for the host application: transforms a module configuration on a module change.
package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

public interface IModuleTransformer {
    void transform(ModuleRegistry sourceModuleRegistry, ISchemaNode targetTechDomain,
            ModuleConfiguration targetConfiguration, ISchemaNode targetDefinition, IDataNode targetDataNode,
            OperationStatus status);
}
