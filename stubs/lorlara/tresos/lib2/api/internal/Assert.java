// Stand-in for the host application: argument checks.
package lorlara.tresos.lib2.api.internal;

public class Assert {
    public static void assertNotEmpty(String name, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }
}
