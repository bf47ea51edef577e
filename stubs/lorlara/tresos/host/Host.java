// Stand-in for the host application: the example. It starts the plug-in on a workspace file as
// the host does, and runs one of the plug-in's commands or a registered module transformation.
package lorlara.tresos.host;

import lorlara.tresos.launcher2.api.plugin.PlugInLauncher2API;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.internal.commands.AbstractCommandHandler;
import lorlara.tresos.lib2.publicapi.IRegistryExtension;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.OperationStatusPrinter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class Host {
    /** The host's extension points: contributor, then id. */
    private static final String[][] HOST_POINTS = { { "lorlara.tresos.launcher2", "modules" },
            { "lorlara.tresos.launcher2", "projects" }, { "lorlara.tresos.lib2", "registryextension" },
            { "org.eclipse.ui", "commands" }, { "org.eclipse.ui", "handlers" } };

    private static IExtensionRegistry s_registry;
    private static Framework s_framework;

    private final PlugInLauncher2API m_plugin = new PlugInLauncher2API();
    private final Map<String, AbstractCommandHandler> m_handlers = new HashMap<String, AbstractCommandHandler>();

    /** Arguments: workspace file [command id [name=value ...] | transform configuration source transformation]. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Host <workspace.xml> [<command id> [name=value ...] | transform <configuration> <source module> <transformation>]");
            System.exit(2);
        }
        Host host = start(new File(args[0]));
        if (args.length == 5 && args[1].equals("transform")) {
            host.transform(args[2], args[3], args[4]);
        } else if (args.length > 1) {
            Map<String, String> parameters = new HashMap<String, String>();
            for (String parameter : Arrays.copyOfRange(args, 2, args.length)) {
                parameters.put(parameter.substring(0, parameter.indexOf('=')), parameter.substring(parameter.indexOf('=') + 1));
            }
            host.run(args[1], parameters);
            Display display = Display.getCurrent();
            Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            while (Arrays.stream(display.getShells()).anyMatch(shell -> shell != window && shell.isVisible())) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        }
        host.stop();
        s_framework.stop();
        Display.getCurrent().dispose();
    }

    /** Starts the plug-in on the workspace file, creates its handlers and selects the first project. */
    public static Host start(File workspace) throws Exception {
        Object token = new Object();
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
        if (s_registry == null) {
            RegistryFactory.setDefaultRegistryProvider(() -> s_registry);
        }
        s_registry = registry;
        for (String[] point : HOST_POINTS) {
            String declaration = "<plugin><extension-point id=\"" + point[1] + "\" name=\"" + point[1] + "\"/></plugin>";
            contribute(point[0], new ByteArrayInputStream(declaration.getBytes(StandardCharsets.UTF_8)), token);
        }
        contribute(PlugInLauncher2API.ID, Host.class.getResourceAsStream("/plugin.xml"), token);
        contribute(workspace.getName(), new FileInputStream(workspace), token);

        Host host = new Host();
        host.m_plugin.start(framework().getBundleContext());
        for (IConfigurationElement element : registry.getConfigurationElementsFor("lorlara.tresos.lib2.registryextension")) {
            ((IRegistryExtension) element.createExecutableExtension("class")).loadRegistrations();
        }

        if (PlatformUI.getWorkbench() == null) {
            PlatformUI.createWorkbench(new Display());
        }
        for (IConfigurationElement element : registry.getConfigurationElementsFor("org.eclipse.ui.handlers")) {
            host.m_handlers.put(element.getAttribute("commandId"), (AbstractCommandHandler) element.createExecutableExtension("class"));
        }
        TresosContentRegistry.INSTANCE.setSelection(ProjectManager.getConfigurationProjects().isEmpty() ? StructuredSelection.EMPTY
                : new StructuredSelection(ProjectManager.getConfigurationProjects().get(0)));
        return host;
    }

    private static void contribute(String contributor, InputStream contribution, Object token) throws Exception {
        try (InputStream in = contribution) {
            s_registry.addContribution(in, ContributorFactorySimple.createContributor(contributor), false, contributor, null, token);
        }
    }

    private static synchronized Framework framework() throws Exception {
        if (s_framework == null) {
            Map<String, String> configuration = new HashMap<String, String>();
            configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("host-framework").toString());
            s_framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
            s_framework.start();
        }
        return s_framework;
    }

    /**
     * Runs the command as the host does: sets the execution event, prints whether the handler is
     * enabled and, if it is, executes it.
     *
     * @return whether the handler was enabled
     */
    public boolean run(String commandId, Map<String, String> parameters) throws Exception {
        AbstractCommandHandler handler = m_handlers.get(commandId);
        ExecutionEvent event = new ExecutionEvent(null, parameters, null, null);
        handler.setExecutionEvent(event);
        boolean enabled = handler.isEnabled();
        System.out.println(commandId + (enabled ? " is enabled" : " is disabled"));
        if (enabled) {
            handler.execute(event);
        }
        return enabled;
    }

    /**
     * Runs the transformation as the host does when the selected project's configuration changes from
     * the source module: the registration that fits creates its transformer, which runs on the
     * configuration's first data node; then prints the status's entries.
     *
     * @return the status, null when no registration fits
     */
    public OperationStatus transform(String configurationName, String sourceModuleId, String transformation) {
        ModuleRegistry source = ModuleRegistry.getRegistrations().get(sourceModuleId);
        ModuleConfiguration target = NavigatorUtils.getSelectedProject().getModuleConfigurations().stream()
                .filter(configuration -> configuration.getName().equals(configurationName)).findFirst().get();
        ModuleTransformerRegistry registration = ModuleTransformerRegistry.getBestModuleTransformationRegistration(
                source, target.getModule(), new String[] { transformation });
        if (registration == null) {
            System.out.println("No transformer fits " + configurationName + " for the transformation " + transformation + " from " + sourceModuleId);
            return null;
        }
        OperationStatus status = OperationStatus.getOkStatus();
        registration.createTransformer(status).transform(source, null, target, null, target.getConfigurationNodes(status)[0], status);
        OperationStatusPrinter.printErrors(status, OperationStatus.INFO | OperationStatus.WARNING | OperationStatus.ERROR, System.err, System.out);
        return status;
    }

    /** Stops the plug-in. */
    public void stop() throws Exception {
        BundleContext context = framework().getBundleContext();
        m_plugin.stop(context);
    }
}
