/*
 * Plug-in activator that keeps a static reference to the running instance and registers a DCtxt
 * operation status formatter when the bundle starts. getDefault returns null before start and
 * after stop.
 */
package lorlara.tresos.launcher2.api.plugin;

import lorlara.tresos.launcher2.api.internal.DCtxtOperationStatusFormatter;
import lorlara.tresos.launcher2.startup.IStartup;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class PlugInLauncher2API extends Plugin implements IStartup {

    // ---------------------------------------
    // Const
    // ---------------------------------------

    /** Plug-in id. */
    public static final String  ID = "lorlara.tresos.launcher2.api.plugin";

    // ---------------------------------------
    // Internal data
    // ---------------------------------------

    /** Object present plug-in class. */
    private static PlugInLauncher2API s_plugin;

    // ---------------------------------------
    // Methods
    // ---------------------------------------

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // The framework start runs first; only after it are the instance published and the
        // formatter registered.
        super.start(context);

        // Startup our plug-in
        s_plugin = this;

        // register the OperationStatus Formatter
        OperationStatus.registerOperationStatusFormatter(
                new DCtxtOperationStatusFormatter());
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Release object
        s_plugin = null;

        // The static reference is cleared before the framework stop, so getDefault already returns
        // null while shutdown proceeds.
        super.stop(context);
    }

    /**
     * The startup callback has an empty body, so calling it has no effect.
     */
    @Deprecated
    public void run(boolean gui) {
    }

    /** @return The plug-in object for startup. */
    public static PlugInLauncher2API getDefault() {
        return s_plugin;
    }
}
