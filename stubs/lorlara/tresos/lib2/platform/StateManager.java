// Stand-in for the host application: the state that plug-ins keep while the program runs.
package lorlara.tresos.lib2.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IMemento;

public class StateManager {
    public static final StateManager INSTANCE = new StateManager();

    private final Map<String, IMemento> m_states = new HashMap<String, IMemento>();

    /** @return the one memento of this plug-in and id */
    public synchronized IMemento getPlugInState(Plugin plugin, String id) {
        return m_states.computeIfAbsent(plugin.getClass().getName() + "/" + id, key -> new Memento());
    }

    private static class Memento implements IMemento {
        private final Map<String, String> m_values = new HashMap<String, String>();

        public String getString(String key) {
            return m_values.get(key);
        }

        public Integer getInteger(String key) {
            String value = m_values.get(key);
            return value == null ? null : Integer.valueOf(value);
        }

        public void putInteger(String key, int value) {
            m_values.put(key, Integer.toString(value));
        }
    }
}
