// Stand-in for the host application: shared icons. No art ships with the stand-in, so every
// icon is a blank placeholder image.
package lorlara.tresos.lib2.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class Images {
    private static final Map<String, Image> s_icons = new HashMap<String, Image>();

    public static synchronized Image getIcon(String name) {
        return s_icons.computeIfAbsent(name, n -> new Image(Display.getCurrent(), 16, 16));
    }
}
