// Stand-in for the host application: one module configuration of a project, a <configuration>
// element of the workspace file.
package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModuleConfiguration {
    private final ConfigurationProject m_project;
    private final String m_name;
    private final ModuleRegistry m_module;
    private final boolean m_enabled;
    private final boolean m_generate;
    private final String m_path;
    private final List<IDataNode> m_nodes;
    private boolean m_removed;

    /**
     * @param path the generation folder, null for none
     * @param nodes the top data nodes
     */
    public ModuleConfiguration(ConfigurationProject project, String name, ModuleRegistry module, boolean enabled,
            boolean generate, String path, List<IDataNode> nodes) {
        m_project = project;
        m_name = name;
        m_module = module;
        m_enabled = enabled;
        m_generate = generate;
        m_path = path;
        m_nodes = nodes;
    }

    public ModuleRegistry getModule() {
        return m_module;
    }

    public String getName() {
        return m_name;
    }

    public ConfigurationProject getProject() {
        return m_project;
    }

    public boolean isRemoved() {
        return m_removed;
    }

    /** Marks the configuration as removed from its project. */
    public void remove() {
        m_removed = true;
    }

    public boolean isLoaded() {
        return m_project.isLoaded();
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public boolean isGenerate() {
        return m_generate;
    }

    /** @return the generation folder; null, with an error in status, when it has none */
    public File getGenerationPath(OperationStatus status) {
        if (m_path == null) {
            status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "Configuration {0} has no generation path", m_name));
            return null;
        }
        return new File(m_path);
    }

    public IDataNode[] getConfigurationNodes(OperationStatus status) {
        return m_nodes.toArray(new IDataNode[0]);
    }

    /** @return a line "path = value" for each data node, parents before their children */
    public List<String> describeNodes() {
        List<String> lines = new ArrayList<String>();
        List<IDataNode> pending = new ArrayList<IDataNode>(m_nodes);
        while (!pending.isEmpty()) {
            IDataNode node = pending.remove(0);
            lines.add(node.getPath() + " = " + (node.getValue() == null ? "" : node.getValue()));
            pending.addAll(0, node.getChildren());
        }
        return lines;
    }
}
