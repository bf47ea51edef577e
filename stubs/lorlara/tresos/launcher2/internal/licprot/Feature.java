// Stand-in for the host application: the licensed features.
package lorlara.tresos.launcher2.internal.licprot;

public enum Feature {
    GENERATOR_TEMPL
}
