// Stand-in for the host application: the base of the generated message classes.
package lorlara.tresos.lib2.nls;

import lorlara.tresos.lib2.util.ResourceHandler;

import java.text.MessageFormat;
import java.util.Locale;

public class NLS {
    /** @return the text of id in the bundle for the user's locale, filled with args */
    protected static String getLocalizedMessage(String bundleName, ClassLoader loader, String id, Object[] args) {
        return MessageFormat.format(ResourceHandler.getResourceBundle(bundleName, Locale.getDefault()).getString(id), args);
    }

    /** @return the text of id in the base bundle, filled with args */
    protected static String getMessage(String bundleName, ClassLoader loader, String id, Object[] args) {
        return MessageFormat.format(ResourceHandler.getResourceBundle(bundleName, Locale.ROOT).getString(id), args);
    }
}
