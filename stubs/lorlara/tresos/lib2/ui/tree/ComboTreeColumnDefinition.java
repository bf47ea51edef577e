// Stand-in for the host application: a column whose cells are chosen from a list of values.
package lorlara.tresos.lib2.ui.tree;

public class ComboTreeColumnDefinition extends AbstractTreeColumnDefinition {
    public ComboTreeColumnDefinition(String title) {
        super(title);
    }
}
