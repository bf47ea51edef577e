// Stand-in for the host application: a command handler that reads its parameters from the
// execution event it was given.
package lorlara.tresos.lib2.api.internal.commands;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

public abstract class AbstractCommandHandler extends AbstractHandler {
    private ExecutionEvent m_event;

    public void setExecutionEvent(ExecutionEvent event) {
        m_event = event;
    }

    /** @return the parameter's value in the execution event, null without one */
    protected String getParameter(String name) {
        return m_event == null ? null : m_event.getParameter(name);
    }
}
