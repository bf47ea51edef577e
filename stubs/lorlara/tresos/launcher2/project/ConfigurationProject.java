// Stand-in for the host application: one configuration project, a <project> element of the
// workspace file.
package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.node.DataNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;

public class ConfigurationProject {
    private final String m_name;
    boolean m_open;
    boolean m_loaded;
    private final boolean m_locked;
    private final DataNode m_root;
    private final List<ModuleConfiguration> m_configurations = new ArrayList<ModuleConfiguration>();

    ConfigurationProject(IConfigurationElement element) {
        m_name = element.getAttribute("name");
        m_open = !"false".equals(element.getAttribute("open"));
        m_loaded = !"false".equals(element.getAttribute("loaded"));
        m_locked = "true".equals(element.getAttribute("locked"));
        m_root = new DataNode(null, m_name, null);
        for (IConfigurationElement config : element.getChildren("configuration")) {
            List<IDataNode> nodes = new ArrayList<IDataNode>();
            for (IConfigurationElement node : config.getChildren("node")) {
                nodes.add(readNode(m_root, node));
            }
            m_configurations.add(new ModuleConfiguration(this, config.getAttribute("name"),
                    ModuleRegistry.getRegistrations().get(config.getAttribute("module")),
                    !"false".equals(config.getAttribute("enabled")), !"false".equals(config.getAttribute("generate")),
                    config.getAttribute("path"), nodes));
        }
    }

    private static DataNode readNode(DataNode parent, IConfigurationElement element) {
        DataNode node = new DataNode(parent, element.getAttribute("name"), element.getAttribute("value"));
        for (IConfigurationElement child : element.getChildren("node")) {
            readNode(node, child);
        }
        return node;
    }

    public String getName() {
        return m_name;
    }

    public boolean isOpen() {
        return m_open;
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public List<ModuleConfiguration> getModuleConfigurations() {
        return m_configurations;
    }

    /** @return the project's data, whose root holds the configurations' data nodes */
    public DataModel getDataModel() {
        return () -> m_root;
    }

    /** @return the ids of the modules configured; null, with an error, when not loaded */
    public ConfigurationProjectTemplate getTemplate(OperationStatus status) {
        if (!m_loaded) {
            status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "Project {0} is not loaded", m_name));
            return null;
        }
        Set<String> moduleIds = new LinkedHashSet<String>();
        for (ModuleConfiguration config : m_configurations) {
            moduleIds.add(config.getModule().getId());
        }
        return new ConfigurationProjectTemplate(m_name, moduleIds);
    }

    /**
     * Adds a configuration for each new module of the template and removes those whose module
     * left it. A module that needs a licence is not added: no licence is granted here.
     */
    public void update(ConfigurationProjectTemplate template, IProgressMonitor monitor, OperationStatus status)
            throws InvalidOperationException {
        Map<String, ModuleRegistry> modules = ModuleRegistry.getRegistrations();
        if (m_locked) {
            refuse("Project {0} is locked", m_name);
        }
        for (String id : template.getModuleIds()) {
            if (!modules.containsKey(id)) {
                refuse("No module has the id {0}", id);
            }
        }
        Set<String> configured = new LinkedHashSet<String>();
        for (ModuleConfiguration config : new ArrayList<ModuleConfiguration>(m_configurations)) {
            if (template.getModuleIds().contains(config.getModule().getId())) {
                configured.add(config.getModule().getId());
            } else {
                config.remove();
                m_configurations.remove(config);
                status.addStatus(new APIOperationStatus(OperationStatus.INFO, "Removed configuration {0}", config.getName()));
            }
        }
        for (String id : template.getModuleIds()) {
            if (configured.contains(id)) {
                continue;
            }
            if (modules.get(id).getLicense() != null) {
                status.addStatus(LicenseOperationStatus.NO_LICENSE_FOR_MODULE(id));
            } else {
                m_configurations.add(new ModuleConfiguration(this, id, modules.get(id), true, true, null, new ArrayList<IDataNode>()));
                status.addStatus(new APIOperationStatus(OperationStatus.INFO, "Added configuration {0}", id));
            }
        }
    }

    private static void refuse(String pattern, Object... params) throws InvalidOperationException {
        OperationStatus refusal = OperationStatus.getOkStatus();
        refusal.addStatus(new APIOperationStatus(OperationStatus.ERROR, pattern, params));
        throw new InvalidOperationException(refusal);
    }

    /** The data of a project. */
    public interface DataModel {
        IDataNode getRootNode();
    }
}
