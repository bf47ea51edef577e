// Stand-in for the host application: told of mouse events on the rows of a table widget.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.swt.widgets.Event;

public interface ITreeMouseListener<T> {
    /** @param eventType 4 for a double click */
    void handleEvent(T row, AbstractTreeColumnDefinition column, int eventType, Event srcEvent);

    /** @return the event types this listener wants, as bits */
    int getEventMask();
}
