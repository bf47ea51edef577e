package lorlara.tresos.launcher2.api.project;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.api.internal.generated.operationstatus.Launcher2APIOperationStatus;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.ECUCGeneratorProject;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class encapsulates a tresos Studio project. You can call different actions
 * here like generating the configuration code on the project object.
 */
public class Project {

    /**
     * The generate option is for initialization of the generate
     * process. This option must be used with a generate
     * mode depending only from the generator plug-in.
     */
    public enum GenerateOption
    {
        /** Output path for generated files. */
        OUTPUT_PATH("outputDir"),

        /** Generate the management files. */
        GENERATE_MODULE("generateModule"),

        /** Generate module configuration. */
        GENERATE_CONFIGS("generateConfigs"),

        /** Verify all modules needed by the configuration. */
        VERIFY_ALL_MODULES("verifyAllModules"),

        /** Enable verifying mode for all modules. */
        VERIFY("Verify"),

        /** Back-end mode for the generator. */
        BACKEND_MODE("backEndMode");

        /**
         * Option used by the generator
         */
        String m_generatorOptionKey;

        /**
         * Enum constructor with option
         * @param generatorOptionKey
         *          the generator option key
         */
        GenerateOption(String generatorOptionKey){ m_generatorOptionKey = generatorOptionKey; }

        /**
         * Simple helper method to create the map for the generators from
         * the given enum key-value map
         * @param generateOptions
         *          enum map
         * @return plain string option map
         */
        private static Map<String,String> getMap( Map<GenerateOption,String> generateOptions ) {
            // Translates enum keys to the generator's string keys. For example,
            // {OUTPUT_PATH="out"} becomes {"outputDir"="out"}. A null map gives an empty map.
            Map<String,String> map = new HashMap<String,String>();
            if (generateOptions != null) {
                for (Map.Entry<GenerateOption,String> optionEntry : generateOptions.entrySet()) {
                    map.put(optionEntry.getKey().m_generatorOptionKey, optionEntry.getValue());
                }
            }
            return map;
        }
    };

    /**
     * This is the code generation mode for doing generation. The other
     * modes depends from the generator and plug-ins which are available
     * in the running tresos Studio. Use {@link Project#getGeneratorModes()}
     * to get a list with all possible modes.
     */
    public static final String GENERATE_MODE_GENERATE   = "generate";

    // ==================================================
    // Static cache
    // ==================================================

    /**
     * Caching API project-objects by name, so that equivalence between
     * API objects is simplified:
     */
    private static Map<String, WeakReference<Project>> s_cache
        = new HashMap<String, WeakReference<Project>>();

    // ==================================================
    // Internal data
    // ==================================================

    /** Hide ConfigurationProject in API project. */
    private ConfigurationProject project = null;

    // ==================================================
    // Constructor
    // ==================================================

    /**
     * Private constructor. Create always a new API project from
     * a ConfigurationProject. Do not use the constructor directly
     * for creating of a project.
     *
     * @param project hidden tresos Studio project
     */
    private Project(ConfigurationProject project) {
        this.project = project;
    }

    // ==================================================
    // Static helper methods
    // ==================================================

    /**
     * Get all available Project names to let the user select a project.
     *
     * @return returns a list of all available tresos Studio project names
     */
    public static List<String> getAllTresosProjectNames() {
        List<String> result = new ArrayList<String>();
        List<ConfigurationProject> allProjects = ProjectManager.getConfigurationProjects();
        for (ConfigurationProject project : allProjects) {
            result.add(project.getName());
        }
        return result;
    }

    /**
     * Returns a Project wrapper class for the project with the specified name.
     * The objects are cached by project name so that there is a one-to-one
     * relation.
     *
     * @param projectName name of the open tresos Studio project
     *
     * @return returns a project wrapper or <b>NULL</b> if the name is unknown
     */
    public static Project get(String projectName) {
        if (projectName == null) {
            return null;
        }

        // to be usable from several threads the synchronized(s_cache) is needed
        // to avoid that several Project objects for the same project are created
        synchronized(s_cache) {
            // Only projects currently listed by ProjectManager are returned, even if a wrapper is
            // still cached for the name.
            List<ConfigurationProject> allProjects = ProjectManager.getConfigurationProjects();
            for ( ConfigurationProject currentProject : allProjects ) {
                if ( projectName.equals( currentProject.getName() ) ) {
                    WeakReference<Project> ref = s_cache.get(projectName);
                    Project cachedProject = (ref != null ? ref.get() : null);
                    // The cached wrapper is reused only while it wraps this exact
                    // ConfigurationProject instance (identity). Otherwise a new wrapper replaces
                    // the entry, which keeps one wrapper per live project.
                    if (cachedProject != null && cachedProject.project == currentProject)
                    {
                        return cachedProject;
                    } else {
                        cachedProject = new Project(currentProject);
                        // A weak reference lets unused wrappers be collected. Entries are replaced
                        // here but never removed.
                        s_cache.put(projectName, new WeakReference<Project>(cachedProject));
                        return cachedProject;
                    }
                }
            }
        }
        // An unknown name leaves the cache untouched.
        return null;
    }

    /**
     * Get the project who is in ownership of the specified context.
     *
     * @return returns a project wrapper or <b>NULL</b> if the context is from another project
     */
    public static Project get(DCtxt context) {
        // Walks up to the root node and matches it by identity against each project's data model
        // root.
        INode contextNode = ContextHelper.getNode(context);
        if (contextNode == null) {
            return null;
        }
        // find root node
        while (contextNode.getParent() != null) {
            contextNode = contextNode.getParent();
        }
        // find project with that root node
        List<ConfigurationProject> allProjects = ProjectManager.getConfigurationProjects();
        for ( ConfigurationProject currentProject : allProjects ) {
            if (currentProject.getDataModel().getRootNode() == contextNode)
            {
                // return proxy we know already
                return get(currentProject.getName());
            }
        }
        return null;
    }

    // ==================================================
    // Methods for tresos Project
    // ==================================================

    /**
     * Get unique project name of the selected Project. This is a kind of
     * primary key of the project.
     *
     * @return unique name of the project
     */
    public String getName() {
        return project.getName();
    }

    /**
     * Check if the project is open and loaded.
     *
     * @return <b>TRUE</b> when project is open and loaded, <b>FALSE</b> if not
     */
    public boolean isOpenAndLoaded() {
        return project.isOpen() && project.isLoaded();
    }

    /**
     * Get all configurations of the specified Project.
     *
     * @return a list of module configurations
     */
    public List<ModuleConfiguration> getModuleConfigurations() {
        List<lorlara.tresos.launcher2.module.ModuleConfiguration> cfgs =
            this.project.getModuleConfigurations();

        List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
        for(lorlara.tresos.launcher2.module.ModuleConfiguration configuration : cfgs) {
            // A fresh API wrapper is created for every configuration on each call. Compare the
            // results with equals, not ==.
            result.add(new ModuleConfiguration(configuration));
        }
        return result;
    }

    /**
     * @return Set of modes supported for this Project; these all depend on
     * the generators enabled on the tresos Studio GUI-side. For simple generate
     * the mode {@link Project#GENERATE_MODE_GENERATE} can be used
     */
    public Set<String> getGeneratorModes() {
        return CodeGeneratorRegistry.INSTANCE.getSupportedModes(this.project);
    }

    /**
     * @return Set of generation paths available from the active configurations
     * inside this Project.
     */
    public Set<File> getGenerationPaths() throws ProjectException {
        // LinkedHashSet keeps the configuration order and drops duplicates when several
        // configurations share a generation path.
        Set<File> generationPaths = new LinkedHashSet<File>();

        List<ModuleConfiguration> configs = getModuleConfigurations();
        for (ModuleConfiguration activeConfig : configs) {
            // only active and generating configurations will generate code
            if (activeConfig.isEnabled() && activeConfig.isGenerating()) {
                generationPaths.add(activeConfig.getGenerationPath());
            }
        }
        return generationPaths;
    }

    /**
     * This runs the code generator. The selection of one of the modes is
     * depending of the generator plugins available in the currently running
     * program.
     * <p>In command line mode the project will be
     * automatically opened and loaded. If this is not possible
     * the operation status will be set. The application can read
     * the error list to report errors to the user.
     * <p>If the generation operation is called in UI mode the operation
     * will be only scheduled to an existing project.
     *
     * @param mode generation mode
     * @param options user options
     * @param status operation status to report errors
     */
    public void generate(String mode, Map<GenerateOption, String> options, APIOperationStatus status) {
        // Already licensed?
        if(!LicProtUtils.isLicensed(Feature.GENERATOR_TEMPL, status)){
            // If the feature is not licensed, generation is skipped. Any error already in status
            // is also written to the error log.
            if(!status.isOk()){
                ErrorLog.INSTANCE.log(status);
            }
            return;
        }
        // The absence of a display is what selects command-line mode here.
        boolean isCommandlineMode = UI.getDisplay() == null;
        if ( isCommandlineMode ) {
            // Initialise project manager
            if (!ProjectManager.isInitialized()) {
                // The project manager is initialised with only this project's name.
                ProjectManager.init(new String[] { getName() }, (IProgressMonitor) null, status);
                if (!status.isOk()) {
                    return;
                }
            }

            // Open selected project, if not open/loaded yet
            if (!this.project.isOpen()) {
                // openProject and loadProject return the project to use, so the field is replaced.
                // Each step returns as soon as status reports an error.
                this.project= (ConfigurationProject) ProjectManager.openProject(this.project, null, status);
                if (!status.isOk()) {
                    return;
                }
            }
            if (!this.project.isLoaded()) {
                this.project = (ConfigurationProject) ProjectManager.loadProject(this.project, null, status);
                if (!status.isOk()) {
                    return;
                }
            }

            // In command-line mode the generators run synchronously before generate returns.
            ECUCGeneratorProject.runGenerators(mode, this.project,
                    GenerateOption.getMap(options), null, true, status);
        }else{
            // job mode

            // check initialised state of module(s)
            if (!isOpenAndLoaded()) {
                // Job mode never opens or loads the project; a closed project is only reported.
                status.addStatus(Launcher2APIOperationStatus.PROJECT_CLOSED(getName()));
                return;
            }

            // schedule generation
            String name = Launcher2NLS.TITLE_BUILDING_CONFIGURATIONS(mode);
            BuildWorkerJob job = new BuildWorkerJob(mode, name, new ConfigurationProject[] { this.project },
                    GenerateOption.getMap(options));
            // The job is only scheduled here. generate returns before generation ends, and status
            // covers only the scheduling.
            WorkerThread.scheduleSyncWriter(job, status);
        }
    }
}
