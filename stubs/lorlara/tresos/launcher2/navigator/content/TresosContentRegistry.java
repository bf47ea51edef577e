// Stand-in for the host application: the navigator's selection, and who listens to it.
package lorlara.tresos.launcher2.navigator.content;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

public class TresosContentRegistry implements ISelectionProvider {
    public static final TresosContentRegistry INSTANCE = new TresosContentRegistry();

    private final ListenerList<ISelectionChangedListener> m_listeners = new ListenerList<ISelectionChangedListener>();
    private ISelection m_selection = StructuredSelection.EMPTY;

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        m_listeners.add(listener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        m_listeners.remove(listener);
    }

    public ISelection getSelection() {
        return m_selection;
    }

    /** Selects in the navigator and tells the listeners. */
    public void setSelection(ISelection selection) {
        m_selection = selection;
        SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
        for (ISelectionChangedListener listener : m_listeners) {
            listener.selectionChanged(event);
        }
    }
}
