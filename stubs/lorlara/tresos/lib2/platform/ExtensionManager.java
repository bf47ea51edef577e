// Stand-in for the host application: facts about an extension's element.
package lorlara.tresos.lib2.platform;

import org.eclipse.core.runtime.IConfigurationElement;

public class ExtensionManager {
    public static String getExtensionId(IConfigurationElement element) {
        return element.getDeclaringExtension().getUniqueIdentifier();
    }

    public static String getPlugInId(IConfigurationElement element) {
        return element.getContributor().getName();
    }
}
