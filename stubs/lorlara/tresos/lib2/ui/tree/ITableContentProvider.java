// Stand-in for the host application: what a table widget shows of its rows.
package lorlara.tresos.lib2.ui.tree;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public interface ITableContentProvider<T> {
    Object getValue(T row, AbstractTreeColumnDefinition column);

    boolean isEditable(T row, AbstractTreeColumnDefinition column);

    Object getEditorValue(T row, AbstractTreeColumnDefinition column);

    String[] getEditorValues(T row, ComboTreeColumnDefinition column);

    void setEditorValue(T row, AbstractTreeColumnDefinition column, Object value);

    Color getBackground(T row, AbstractTreeColumnDefinition column);

    Color getForeground(T row, AbstractTreeColumnDefinition column);

    Image getIcon(T row, AbstractTreeColumnDefinition column);

    Font getFont(T row, AbstractTreeColumnDefinition column);

    void getContextMenu(List<T> selectedRows, AbstractTreeColumnDefinition column, IMenuManager contextMenu);
}
