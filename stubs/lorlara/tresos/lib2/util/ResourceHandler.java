// Stand-in for the host application: the registry of named resource bundles.
package lorlara.tresos.lib2.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class ResourceHandler {
    private static final Map<String, String> s_baseNames = new HashMap<String, String>();
    private static final Map<String, ClassLoader> s_loaders = new HashMap<String, ClassLoader>();

    public static synchronized void registerResourceBundle(String name, String baseName, ClassLoader loader) {
        s_baseNames.put(name, baseName);
        s_loaders.put(name, loader);
    }

    public static synchronized ResourceBundle getResourceBundle(String name, Locale locale) {
        return ResourceBundle.getBundle(s_baseNames.get(name), locale, s_loaders.get(name));
    }
}
