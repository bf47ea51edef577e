// Stand-in for the host application: a piece of work to run on the display thread.
package lorlara.tresos.lib2.util.swt;

public interface IR {
    void r() throws Exception;
}
