// Stand-in for the host application: a column of text cells.
package lorlara.tresos.lib2.ui.tree;

public class TextTreeColumnDefinition extends AbstractTreeColumnDefinition {
    public TextTreeColumnDefinition(String title) {
        super(title);
    }
}
