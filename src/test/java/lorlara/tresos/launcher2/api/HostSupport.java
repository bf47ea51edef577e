package lorlara.tresos.launcher2.api;

import lorlara.tresos.host.Host;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the example host on the tests' workspace for each test, and drives what it shows. */
public abstract class HostSupport {
    protected Host host;

    @BeforeEach
    void startHost() throws Exception {
        host = start();
    }

    @AfterEach
    void stopHost() throws Exception {
        closeWindows();
        host.stop();
    }

    /** A piece of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    public static Host start() throws Exception {
        return Host.start(new File("src/test/resources/workspace.xml"));
    }

    public static ConfigurationProject project(String name) {
        return ProjectManager.getConfigurationProjects().stream().filter(p -> p.getName().equals(name)).findFirst().get();
    }

    /** Selects the project in the navigator, or nothing for null. */
    public static void select(String name) {
        TresosContentRegistry.INSTANCE.setSelection(name == null ? StructuredSelection.EMPTY : new StructuredSelection(project(name)));
    }

    /** @return what the step wrote to the error stream, where the error log goes */
    public static String errors(Step step) throws Exception {
        PrintStream saved = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true));
        try {
            step.run();
        } finally {
            System.setErr(saved);
        }
        return buffer.toString();
    }

    /**
     * Runs the step while each window it opens is answered by the answer for its title.
     *
     * @return the titles of the windows answered, in order
     */
    public static List<String> answering(Map<String, Consumer<Shell>> answers, Step step) throws Exception {
        List<String> seen = new ArrayList<String>();
        Display display = Display.getCurrent();
        Runnable poll = new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell.isVisible() && answers.containsKey(shell.getText())) {
                        seen.add(shell.getText());
                        answers.get(shell.getText()).accept(shell);
                    }
                }
                display.timerExec(20, this);
            }
        };
        display.timerExec(20, poll);
        try {
            step.run();
        } finally {
            display.timerExec(-1, poll);
        }
        return seen;
    }

    /** @return the texts of the labels and buttons inside the control, in order */
    public static List<String> texts(Control control) {
        List<String> texts = new ArrayList<String>();
        if (control instanceof Label || control instanceof Button) {
            texts.add(control instanceof Label ? ((Label) control).getText() : ((Button) control).getText());
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                texts.addAll(texts(child));
            }
        }
        return texts;
    }

    /** @return the first control of the type inside the control, or null */
    public static <T extends Control> T find(Control control, Class<T> type, String text) {
        if (type.isInstance(control) && (text == null || texts(control).contains(text))) {
            return type.cast(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the button with the text inside the shell. */
    public static void press(Shell shell, String text) {
        find(shell, Button.class, text).notifyListeners(SWT.Selection, new Event());
    }

    /** @return the titles of the visible windows besides the workbench window */
    public static List<String> windows() {
        List<String> titles = new ArrayList<String>();
        for (Shell shell : Display.getCurrent().getShells()) {
            if (shell.isVisible() && !"Workbench".equals(shell.getText())) {
                titles.add(shell.getText());
            }
        }
        return titles;
    }

    /** Closes the visible windows besides the workbench window. */
    public static void closeWindows() {
        for (Shell shell : Display.getCurrent().getShells()) {
            if (shell.isVisible() && !"Workbench".equals(shell.getText())) {
                shell.dispose();
            }
        }
    }
}
