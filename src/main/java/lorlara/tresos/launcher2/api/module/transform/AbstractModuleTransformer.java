package lorlara.tresos.launcher2.api.module.transform;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.launcher2.api.internal.generated.operationstatus.Launcher2APIOperationStatus;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.api.module.transform.internal.ModuleTransformerWrapper;
import lorlara.tresos.launcher2.module.transform.IModuleTransformer;
import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.log.Log;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.OperationStatusPrinter;

import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Abstract super class for all module transformers. This class must
 * be subclassed.
 * <p>Concrete transformers are registered at the extension point
 * <code>lorlara.tresos.launcher2.api.plugin.moduletransformer</code>
 * and implement {@link #doTransform}. If something failed, the status
 * can be added via the method <code>addStatus</code> to the operation
 * status.
 */
public abstract class AbstractModuleTransformer extends AbstractExecutableExtension {

    // ---------------------------------------
    // Internal objects
    // ---------------------------------------

    private ModuleTransformerWrapper m_wrapper  = null;
    /**
     * Both fields stay null until init runs, so every method below that uses them needs init
     * first. The wrapper calls init(this, status) before each doTransform.
     */
    private OperationStatus          m_status   = null;

    // ---------------------------------------
    // Const
    // ---------------------------------------

    /** Parameter name for the architecture. */
    public static final String TRANSFORM_TARGET  = "target";

    /** Parameter name for the version. */
    public static final String TRANSFORM_VERSION = "version";

    /**
     * Initialize the class. During the initialization, the
     * wrapper and the status are stored.
     *
     * @param wrapper the transformer wrapper
     * @param status the operation status to report errors
     */
    @Deprecated
    final public void init(ModuleTransformerWrapper wrapper, OperationStatus status) {
        // Called again for every transformation run. After this call, addStatus and the status
        // checks refer to the status of the current run.
        m_wrapper = wrapper;
        m_status  = status;
    }

    /**
     * Return the transformer ID which was provided by the XML
     * configuration implementation.
     *
     * @return the transformer ID
     */
    public String getId() {
        // Pure delegation: the id, type and transformations all come from the wrapper's
        // registration, not from this object.
        return m_wrapper.getId();
    }

    /**
     * This method returns the transformer type.
     *
     * @return the transformer type
     */
    public int getType() {
        return m_wrapper.getType();
    }

    /**
     * This method returns an array with all transformations this class
     * will be created for.
     *
     * @return all transformations this transformer implements
     */
    public String[] getTransformations() {
        return m_wrapper.getTransformations();
    }

    /**
     * Performs the transformation from the source module to the target
     * module configuration.
     *
     * @param source transformers source module information
     * @param target transformers target module information
     * @param context top context of the target module
     * @return <b>TRUE</b> if the transformation is without any errors
     * <b>FALSE</b> on all other
     */
    public abstract boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context);

    /**
     * During the update, errors can occur. They are added to the
     * operation status.
     *
     * @param status error information
     */
    public void addStatus(APIOperationStatus status) {
        m_status.addStatus(status);
    }

    /**
     * This method is a helper method to output the error list.
     * It will use the system error and output streams.
     */
    public void printErrors() {
        // Both printErrors overloads pass the same severity value; keep them in step if it
        // changes.
        int         severity  = 7;
        PrintStream errStream = new PrintStream(Log.getConsoleErrorStream());
        PrintStream outStream = new PrintStream(Log.getConsoleOutputStream());
        OperationStatusPrinter.printErrors(m_status, severity, errStream, outStream);
    }

    /**
     * This method is a helper method to output the error list.
     * Output stream or error stream can be <b>NULL</b>. In this case
     * the default system stream will be used.
     *
     * @param out output stream
     * @param err error stream
     */
    public void printErrors(OutputStream out, OutputStream err) {
        int         severity  = 7;
        // A null stream falls back to the matching console stream, so either argument can be null
        // on its own.
        PrintStream errStream = new PrintStream(err != null ? err : Log.getConsoleErrorStream());
        PrintStream outStream = new PrintStream(out != null ? out : Log.getConsoleOutputStream());
        OperationStatusPrinter.printErrors(m_status, severity, errStream, outStream);
    }

    /**
     * Check if the specified transformation is available in
     * tresos Studio. It is available if the mentioned transformation
     * exists and if the found transformer is not this one.
     * The later prevents a <i>recursive call</i>.
     *
     * @param transformation The transformation string to be checked.
     *
     * @return <b>TRUE</b> if transformation can be handled and
     *         <b>FALSE</b> if not.
     */
    public boolean canTransform(String transformation) {
        Assert.assertNotEmpty("transformation", transformation);

        // The lookup uses the source registry and target configuration that the wrapper stored for
        // the running transformation. It only works while a transformation is running.
        ModuleTransformerRegistry registration = ModuleTransformerRegistry.getBestModuleTransformationRegistration(
                m_wrapper.getSourceModuleRegistry(), m_wrapper.getTargetConfiguration().getModule().getModule(),
                new String[] { transformation });
        if (registration == null) {
            return false;
        }

        // Create the transformer
        OperationStatus           status      = OperationStatus.getOkStatus();
        IModuleTransformer        transformer = registration.createTransformer(status);
        if (transformer == null) {
            return false;
        }

        // Check if this is called recursive
        if (transformer == m_wrapper) {
            return false;
        }

        return true;
    }

    /**
     * Run the transformation with the specified string.
     *
     * @param transformation the transformation
     *
     * @return <b>TRUE</b> if all succeeded <b>FALSE</b> on wrong
     *         transformation or false parameters
     */
    public boolean runTransformer(String transformation) {
        Assert.assertNotEmpty("transformation", transformation);

        ModuleTransformerRegistry registration = ModuleTransformerRegistry.getBestModuleTransformationRegistration(
                m_wrapper.getSourceModuleRegistry(), m_wrapper.getTargetConfiguration().getModule().getModule(),
                new String[] { transformation });
        if (registration == null) {
            // No registration fits the transformation
            m_status.addStatus(Launcher2APIOperationStatus.NO_FITTING_TRANSFORMER(
                    m_wrapper.getTargetConfiguration().getName(), transformation));
            return false;
        }

        // Create the transformer
        IModuleTransformer        transformer = registration.createTransformer(m_status);
        if (transformer == null) {
            // The transformer can't be created
            m_status.addStatus(Launcher2APIOperationStatus.NO_FITTING_TRANSFORMER(
                    m_wrapper.getTargetConfiguration().getName(), transformation));
            return false;
        }

        // Check if this is called recursive
        if (transformer == m_wrapper) {
            m_status.addStatus(Launcher2APIOperationStatus.TRANSFORMER_RECUSION(
                    m_wrapper.getTargetConfiguration().getName(), this.getId()));
            return false;
        }

        // Run it
        try {
            transformer.transform(
                    m_wrapper.getSourceModuleRegistry(), m_wrapper.getTargetSchemaNode(), m_wrapper.getTargetConfiguration(),
                    m_wrapper.getTargetSchemaNode(), m_wrapper.getDataNode(), m_status);
        } catch (Exception e) {
            // Any exception from the nested transformer becomes a TRANSFORM_FAILED entry and a
            // false result instead of propagating. The message may be null.
            m_status.addStatus(
                    Launcher2APIOperationStatus.TRANSFORM_FAILED(
                            m_wrapper.getTargetConfiguration().getName(), e.getMessage()), e);
            return false;
        }
        // The status is shared across the whole run. An error recorded earlier, before this call,
        // also makes the result false.
        return m_status.isOk();
    }

    // ---------------------------------------
    // Local copy of super methods to fit
    // the documentation
    // ---------------------------------------

    /* (non-Javadoc)
     * @see lorlara.tresos.lib2.platform.AbstractExecutableExtension#getParameterNames()
     */
    @Override
    public String[] getParameterNames() {
        // The overrides below only re-expose the inherited behaviour so it appears on this API
        // class. They must keep the super semantics.
        return super.getParameterNames();
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.lib2.platform.AbstractExecutableExtension#getParameterValue(java.lang.String)
     */
    @Override
    public String getParameterValue(String name) {
        // An empty or null name is rejected here before it reaches the inherited lookup.
        Assert.assertNotEmpty("name", name);
        return super.getParameterValue(name);
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.lib2.platform.AbstractExecutableExtension#getContributor()
     */
    @Override
    public String getContributor() {
        return super.getContributor();
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.lib2.platform.AbstractExecutableExtension#getConfigElement()
     */
    @Override
    public IConfigurationElement getConfigElement() {
        return super.getConfigElement();
    }
}
