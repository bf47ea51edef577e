package lorlara.tresos.launcher2.api.project;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.lib2.api.internal.Debug;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * This class representates a module configuration in a tresos Studio project.
 */
public class ModuleConfiguration extends ModuleDescription {

    // --------------------------------------------------
    // Internal data
    // --------------------------------------------------

    /** Hide tresos Studio representation of module configuration. */
    private lorlara.tresos.launcher2.module.ModuleConfiguration m_moduleConfiguration = null;

    /**
     * Wraps a tresos Studio module configuration.
     *
     * @param moduleConfiguration the wrapped module configuration
     */
    @Deprecated
    public ModuleConfiguration(lorlara.tresos.launcher2.module.ModuleConfiguration moduleConfiguration) {
        // The superclass describes the module this configuration belongs to, so the wrapped
        // configuration must already have a module.
        super(moduleConfiguration.getModule().getModule());
        m_moduleConfiguration = moduleConfiguration;
    }

    /** @return module configuration name */
    public String getName() throws ProjectException {
        return m_moduleConfiguration.getName();
    }

    /** @return <b>NULL</b> if the module is not inside a tresos Studio project */
    public String getProjectName() throws ProjectException {
        // A configuration without a project gives null rather than an exception.
        if (m_moduleConfiguration.getProject() == null) {
            return null;
        }
        return m_moduleConfiguration.getProject().getName();
    }

    /** @return <b>TRUE</b> if the configuration is initialized */
    public boolean isInitalized() throws ProjectException {
        // Reported as initialised as long as the configuration has not been removed.
        return !m_moduleConfiguration.isRemoved();
    }

    /** @return <b>TRUE</b> if the configuration is loaded */
    public boolean isLoaded() throws ProjectException {
        return m_moduleConfiguration.isLoaded();
    }

    /** @return <b>TRUE</b> if the configuration is enabled */
    public boolean isEnabled() throws ProjectException {
        return m_moduleConfiguration.isEnabled();
    }

    /** @return <b>TRUE</b> if the configuration is selected for generation */
    public boolean isGenerating() throws ProjectException {
        return m_moduleConfiguration.isGenerate();
    }

    /** @return the generation path of the configuration */
    public File getGenerationPath() throws ProjectException {
        OperationStatus     status = OperationStatus.getOkStatus();
        File                path   = m_moduleConfiguration.getGenerationPath(status);
        // Any error from resolving the path is turned into a ProjectException carrying that
        // status.
        if (!status.isOk()) {
            throw new ProjectException(status);
        }
        return path;
    }

    /** @return all configuration contexts as list */
    public List<DCtxt> getConfigurations() throws ProjectException {
        OperationStatus     status = OperationStatus.getOkStatus();
        IDataNode[]         nodes  = m_moduleConfiguration.getConfigurationNodes(status);
        // Errors here are passed to Debug.error and turned into a ProjectException carrying that
        // status.
        Debug.error(status);
        if (!status.isOk()) {
            throw new ProjectException(status);
        }

        Vector <DCtxt> vector = new Vector< DCtxt >();
        // A null or empty node array gives an empty list, never null.
        if (nodes == null || nodes.length == 0) {
            return vector;
        }

        for (IDataNode node : nodes) {
            vector.add(new DCtxt(node, 9));
        }
        return vector;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
        // Same object?
        if (object == this) {
            return true;
        }
        // Class type?
        if (!(object instanceof ModuleConfiguration)) {
            return false;
        }

        String  projectName;
        // Project name
        projectName = this.getProjectName();
        // Otherwise equality uses only the project name and the configuration name, not the wrapped
        // object. Every name involved must be non-null.
        if (projectName == null) {
            return false;
        }
        String  otherProjectName = ((ModuleConfiguration)object).getProjectName();
        if (otherProjectName == null) {
            return false;
        }

        // Configuration name
        String  configName = this.getName();
        if (configName == null) {
            return false;
        }
        String  otherConfigName = ((ModuleConfiguration)object).getName();
        if (otherConfigName == null) {
            return false;
        }

        // Compare
        return
            projectName.equals(otherProjectName) &&
            configName.equals(otherConfigName);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Null names are mapped to "" so hashing never throws. Equal objects have equal names and
        // therefore equal hashes. The XOR makes swapped names hash alike, e.g. ("A","B") and
        // ("B","A").
        String  projectName = this.getProjectName();
        if (projectName == null) {
            projectName = "";
        }
        String  configName = this.getName();
        if (configName == null) {
            configName = "";
        }
        return projectName.hashCode() ^ configName.hashCode();
    }
}
