// Stand-in for the host application: shared colours.
package lorlara.tresos.lib2.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;

public class Colors {
    private static final Map<Integer, Color> s_colors = new HashMap<Integer, Color>();

    public static synchronized Color getColor(int red, int green, int blue) {
        return s_colors.computeIfAbsent((red << 16) | (green << 8) | blue, rgb -> new Color(red, green, blue));
    }
}
