// Stand-in for the host application: one module transformer registration.
package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class ModuleTransformerRegistry {
    private static final Map<IExtensionRegistry, List<ModuleTransformerRegistry>> s_registrations = new WeakHashMap<IExtensionRegistry, List<ModuleTransformerRegistry>>();

    private final IConfigurationElement m_element;
    private AbstractModuleTransformer m_template;

    private ModuleTransformerRegistry(IConfigurationElement element) {
        m_element = element;
    }

    /** Reads one registration per element at the point and keeps them for lookups. */
    public static synchronized List<ModuleTransformerRegistry> loadRegistrations(String extensionPointId) {
        List<ModuleTransformerRegistry> loaded = new ArrayList<ModuleTransformerRegistry>();
        for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor(extensionPointId)) {
            loaded.add(new ModuleTransformerRegistry(element));
        }
        s_registrations.computeIfAbsent(RegistryFactory.getRegistry(), registry -> new ArrayList<ModuleTransformerRegistry>()).addAll(loaded);
        return loaded;
    }

    /**
     * @return a registration whose source and target fit (an absent one fits any module) and
     *         that offers one of the transformations, preferring one that names both modules;
     *         null when none does
     */
    public static synchronized ModuleTransformerRegistry getBestModuleTransformationRegistration(
            ModuleRegistry source, ModuleRegistry target, String[] transformations) {
        ModuleTransformerRegistry best = null;
        for (ModuleTransformerRegistry registration : s_registrations.getOrDefault(RegistryFactory.getRegistry(), Collections.emptyList())) {
            String sourceId = registration.m_element.getAttribute("source");
            String targetId = registration.m_element.getAttribute("target");
            if ((sourceId != null && !sourceId.equals(source.getId())) || (targetId != null && !targetId.equals(target.getId()))
                    || Collections.disjoint(Arrays.asList(registration.getTransformations()), Arrays.asList(transformations))) {
                continue;
            }
            if (sourceId != null && targetId != null) {
                return registration;
            }
            if (best == null) {
                best = registration;
            }
        }
        return best;
    }

    public IConfigurationElement getTransformerElement() {
        return m_element;
    }

    public void setTransformerTemplate(AbstractModuleTransformer template) {
        m_template = template;
    }

    /** @return the template, initialised for this registration */
    public IModuleTransformer createTransformer(OperationStatus status) {
        m_template.init(this, status);
        return m_template;
    }

    public String getId() {
        return m_element.getAttribute("id");
    }

    public int getType() {
        return Integer.parseInt(m_element.getAttribute("type"));
    }

    public String[] getTransformations() {
        return ModuleRegistry.split(m_element.getAttribute("transformations")).toArray(new String[0]);
    }
}
