// Stand-in for the host application: a class created from an extension, keeping its
// configuration element and the parameters the registry hands over.
package lorlara.tresos.lib2.platform;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

public abstract class AbstractExecutableExtension implements IExecutableExtension {
    private IConfigurationElement m_configElement;
    private final Map<String, String> m_parameters = new LinkedHashMap<String, String>();

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
        m_configElement = config;
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                m_parameters.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }

    public String[] getParameterNames() {
        return m_parameters.keySet().toArray(new String[0]);
    }

    public String getParameterValue(String name) {
        return m_parameters.get(name);
    }

    /** @return the name of the plug-in that contributed the extension */
    public String getContributor() {
        return m_configElement.getContributor().getName();
    }

    public IConfigurationElement getConfigElement() {
        return m_configElement;
    }
}
