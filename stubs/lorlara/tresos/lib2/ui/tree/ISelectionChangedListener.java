// Stand-in for the host application: told which rows of a table widget are selected.
package lorlara.tresos.lib2.ui.tree;

import java.util.List;

import org.eclipse.jface.viewers.SelectionChangedEvent;

public interface ISelectionChangedListener<T> {
    void selectionChanged(List<T> selectedRows, SelectionChangedEvent srcEvent);
}
