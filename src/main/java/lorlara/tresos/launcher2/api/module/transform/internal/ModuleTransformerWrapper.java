/*
 * Adapts a transformer contributed at the extension point to the internal transformer interface.
 * It creates the contributed API transformer once from its configuration element. On each
 * transform call it stores the source registry, target configuration, schema node and data node,
 * wraps them as API objects and a data context, and hands itself and the status to the API
 * transformer before calling doTransform. Load and transform failures are reported through the
 * given operation status rather than thrown.
 */
package lorlara.tresos.launcher2.api.module.transform.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.launcher2.api.internal.generated.operationstatus.Launcher2APIOperationStatus;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.transform.AbstractModuleTransformer;
import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class ModuleTransformerWrapper extends AbstractModuleTransformer {

    // ---------------------------------------
    // Internal data
    // ---------------------------------------

    private IConfigurationElement               m_transformerElement = null;
    /**
     * The contributed API transformer, created at most once per wrapper; it stays null if loading
     * failed.
     */
    private lorlara.tresos.launcher2.api.module.transform.
        AbstractModuleTransformer               m_transformer        = null;

    /**
     * These four fields are set by every transform call, keep the values of the latest call, and
     * are null until the first one.
     */
    private ModuleRegistry                      m_sourceModuleRegistry    = null;
    private ModuleConfiguration                 m_targetConfiguration     = null;
    private ISchemaNode                         m_targetSchemaNode        = null;
    private IDataNode                           m_dataNode                = null;

    public ModuleTransformerWrapper(IConfigurationElement elt) {
        super();
        m_transformerElement = elt;
    }

    @Override
    public void init(ModuleTransformerRegistry transformerRegistry, OperationStatus status) {
        super.init(transformerRegistry, status);
        // Runs after the superclass init, so the contributed transformer is loaded when the
        // registry initializes this wrapper; load failures go into the same status.
        createTransformer(status);
    }

    private void createTransformer(OperationStatus status) {
        // Repeated init calls reuse the instance already created.
        if (m_transformer != null) {
            return;
        }

        try {
            Object transformer =
                m_transformerElement.createExecutableExtension("transformer");
            // A null result and an object of another type are both reported as
            // TRANSFORMER_FAILED_LOAD with the extension and plug-in id, and m_transformer stays
            // null.
            if (transformer == null) {
                status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(
                    ExtensionManager.getExtensionId(m_transformerElement),
                    ExtensionManager.getPlugInId(m_transformerElement)));
            } else if (transformer instanceof lorlara.tresos.launcher2.api.module.transform.AbstractModuleTransformer) {
                m_transformer =
                    (lorlara.tresos.launcher2.api.module.transform.AbstractModuleTransformer) transformer;
            } else {
                status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(
                    ExtensionManager.getExtensionId(m_transformerElement),
                    ExtensionManager.getPlugInId(m_transformerElement)));
            }

        } catch (CoreException e) {
            status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(
                ExtensionManager.getExtensionId(m_transformerElement),
                ExtensionManager.getPlugInId(m_transformerElement)), e);
        }
    }

    @Override
    public void transform(
            ModuleRegistry sourceModuleRegistry,
            ISchemaNode targetTechDomain,
            ModuleConfiguration targetConfiguration,
            ISchemaNode targetDefinition,
            IDataNode targetDataNode,
            OperationStatus status) {

        // Store data for later use
        m_sourceModuleRegistry    = sourceModuleRegistry;
        m_targetConfiguration     = targetConfiguration;
        m_dataNode                = targetDataNode;
        m_targetSchemaNode        = targetDefinition;

        // Run function for update
        ModuleDescription  source = new ModuleDescription(sourceModuleRegistry);
        // The target is the API project ModuleConfiguration, a ModuleDescription subclass, so
        // doTransform receives the project-side view of the configuration.
        ModuleDescription  target = new lorlara.tresos.launcher2.api.project.ModuleConfiguration(targetConfiguration);
        DCtxt context = new DCtxt(targetDataNode);

        context.opt.setOptions(2);

        // Stop here if context is not valid
        if (!context.isValid()) {
            // An invalid context ends the call without adding any status, so the transformation is
            // skipped quietly.
            return;
        }

        // Run it
        try {
            // Passing this wrapper gives the API transformer the stored state and lets its
            // recursion check compare against this object; if m_transformer is null, the
            // NullPointerException is caught below and reported as TRANSFORM_FAILED.
            m_transformer.init(this, status);
            // A false result adds a status only when the transformer left the status OK, so an
            // error it already reported is not duplicated.
            if (!m_transformer.doTransform(source, target, context) && status.isOk()) {
                // Something unknown happened
                status.addStatus(
                    Launcher2APIOperationStatus.TRANSFORM_FAILED(
                        targetConfiguration.getName(), "?"));
            }

        } catch (Exception e) {
            // Any exception, including runtime ones, becomes TRANSFORM_FAILED carrying its message
            // and the exception itself.
            status.addStatus(
                Launcher2APIOperationStatus.TRANSFORM_FAILED(
                        targetConfiguration.getName(), e.getMessage()), e);
        }
    }

    /** Get source module registry. */
    public ModuleRegistry getSourceModuleRegistry() {
        return m_sourceModuleRegistry;
    }

    /** Get target module configuration. */
    public ModuleConfiguration getTargetConfiguration() {
        return m_targetConfiguration;
    }

    /** Get target schema node data. */
    public ISchemaNode getTargetSchemaNode() {
        return m_targetSchemaNode;
    }

    /** Get data node. */
    public IDataNode getDataNode() {
        return m_dataNode;
    }
}
