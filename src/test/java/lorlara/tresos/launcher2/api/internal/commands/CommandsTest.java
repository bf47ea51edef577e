/*
 * Runs the plug-in's four command handlers through the example host, with a project selected in
 * the navigator, and checks what they leave behind: generated files under target/test-gen, editor
 * and dialog windows, project contents and error log output. Dialogs opened during a command are
 * handled with HostSupport.answering, whose timer keeps finding visible shells by title and runs
 * the matching answer while the command is still running, so each test passes its answers together
 * with the step that opens the dialog. Tests that call no select run on the default selection,
 * which the import/export test shows to be Main. Generated files are deleted before every test so
 * each existence check sees only that test's output.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.launcher2.api.HostSupport;
import lorlara.tresos.launcher2.api.internal.generated.nls.Launcher2APINLS;
import lorlara.tresos.launcher2.module.ModuleConfiguration;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plug-in's commands, run by the example host as the host application runs them. */
class CommandsTest extends HostSupport {
    /**
     * Output files of Main's A_0 and B_0; both lie under Main's single generation path,
     * target/test-gen/main.
     */
    private static final File MAIN_A0 = new File("target/test-gen/main/A_0.txt");
    private static final File MAIN_B0 = new File("target/test-gen/main/B_0.txt");
    /**
     * Command parameters that aim the edit command at module A, which has several editors.
     */
    private static final Map<String, String> EDIT_A = Map.of("moduleId", "A");

    @BeforeEach
    void removeGeneratedFiles() {
        MAIN_A0.delete();
        MAIN_B0.delete();
    }

    /**
     * Reads names from the internal ConfigurationProject, so the check sees the project state the
     * configuration dialog left behind.
     */
    private static List<String> configurations(String project) {
        return project(project).getModuleConfigurations().stream().map(ModuleConfiguration::getName).collect(Collectors.toList());
    }

    /**
     * Finds the first button whose texts include the module label and sets its check state
     * directly; SWT's setSelection sends no selection event, so only the state the dialog reads on
     * OK changes.
     */
    private static void check(Shell shell, String module, boolean checked) {
        find(shell, Button.class, module).setSelection(checked);
    }

    @Test
    void commandsNeedASelectedLoadedProject() throws Exception {
        // null clears the navigator selection; for both no selection and the unloaded project,
        // each command must refuse, which host.run reports as false.
        for (String project : new String[] { null, "Unloaded" }) {
            select(project);
            for (String command : new String[] { GeneratorCommand.COMMAND_ID, EditorConfigurationCommand.COMMAND_ID,
                    ImporterExporterCommand.COMMAND_ID, ModuleConfigurationDialogCommand.COMMAND_ID }) {
                assertFalse(host.run(command, EDIT_A), command + " on " + project);
            }
        }
    }

    @Test
    void generateBuildsTheSelectedProject() throws Exception {
        assertTrue(host.run(GeneratorCommand.COMMAND_ID, Map.of()));

        // Each line of A_0's output is a node path, " = " and its value, in the order of A_0's
        // contexts; the directory target/test-gen/off is not created.
        assertEquals(List.of("/Main/General = ", "/Main/General/Speed = 500", "/Main/Extra = 1"), Files.readAllLines(MAIN_A0.toPath()));
        assertEquals(List.of("/Main/Mode = fast"), Files.readAllLines(MAIN_B0.toPath()));
        assertFalse(new File("target/test-gen/off").exists());
    }

    @Test
    void generateRunsOnlyAModeTheProjectOffers() throws Exception {
        // only the disabled C_off offers "check": no fallback to "generate"
        assertFalse(host.run(GeneratorCommand.COMMAND_ID, Map.of("mode", "check")));
        assertFalse(MAIN_A0.exists());

        // In verify mode only A_0 writes output, and B_0's file stays absent.
        assertTrue(host.run(GeneratorCommand.COMMAND_ID, Map.of("mode", "verify")));
        assertTrue(MAIN_A0.exists());
        assertFalse(MAIN_B0.exists());
    }

    @Test
    void generateStopsAtALockAndLogsFailures() throws Exception {
        File locked = new File("target/test-gen/locked/B_0.txt");
        locked.delete();
        select("Locked");
        // On Locked the command still returns true but writes no file; on Closed the missing
        // generation path ends up in the error log with the "[error log] ERROR:" prefix.
        assertTrue(host.run(GeneratorCommand.COMMAND_ID, Map.of()));
        assertFalse(locked.exists());

        select("Closed");
        String log = errors(() -> host.run(GeneratorCommand.COMMAND_ID, Map.of()));
        assertTrue(log.contains("[error log] ERROR: Configuration B_nopath has no generation path"), log);
    }

    @Test
    void editConfigurationOpensTheOnlyEditorDirectly() throws Exception {
        // Module B has a single editor, so it opens without a selection dialog; the window title
        // joins editor name and configuration name.
        assertTrue(host.run(EditorConfigurationCommand.COMMAND_ID, Map.of("moduleId", "B")));
        assertEquals(List.of("Alpha editor: B_0"), windows());
    }

    @Test
    void editConfigurationWithoutEditorsIsDisabled() throws Exception {
        // A module without editors, a module type without editors, and no parameters at all each
        // make the command report false and open no window.
        assertFalse(host.run(EditorConfigurationCommand.COMMAND_ID, Map.of("moduleId", "C")));
        assertFalse(host.run(EditorConfigurationCommand.COMMAND_ID, Map.of("moduleType", "Util")));
        assertFalse(host.run(EditorConfigurationCommand.COMMAND_ID, Map.of()));
        assertEquals(List.of(), windows());
    }

    @Test
    void selectEditorDialogOpensTheSelectedRow() throws Exception {
        List<String> columns = new ArrayList<String>();
        List<String> rows = new ArrayList<String>();
        List<String> buttons = new ArrayList<String>();
        // A one-element array lets the answer lambda hand the table's selection index back to the
        // test.
        int[] selected = { -1 };

        // The answer records the table's column headers, each row's three cells joined with "|",
        // the initial selection and the texts inside the shell's last child control, and then
        // presses Open.
        List<String> seen = answering(Map.of("Select editor", shell -> {
            Table table = find(shell, Table.class, null);
            for (TableColumn column : table.getColumns()) {
                columns.add(column.getText());
            }
            for (TableItem item : table.getItems()) {
                rows.add(item.getText(0) + "|" + item.getText(1) + "|" + item.getText(2));
            }
            selected[0] = table.getSelectionIndex();
            buttons.addAll(texts(shell.getChildren()[shell.getChildren().length - 1]));
            press(shell, "Open");
        }), () -> host.run(EditorConfigurationCommand.COMMAND_ID, EDIT_A));

        assertEquals(List.of("Select editor"), seen);
        assertEquals(List.of("Editor", "Module", "Configuration"), columns);
        // both editors fit module A; the map keeps the last configuration of A for each
        assertEquals(List.of("Alpha editor|Module A|A_nogen", "Zeta editor|Module A|A_nogen"), rows);
        // The first row starts out selected, so pressing Open without choosing opens the Alpha
        // editor on A_nogen.
        assertEquals(0, selected[0]);
        assertTrue(buttons.contains("Open"), buttons.toString());
        assertEquals(List.of("Alpha editor: A_nogen"), windows());
    }

    @Test
    void selectEditorDialogOpensADoubleClickedRow() throws Exception {
        answering(Map.of("Select editor", shell -> {
            Table table = find(shell, Table.class, null);
            // Selects the second row and fires the selection event by hand, since setSelection
            // sends none; the double click's point lies one pixel inside the first cell of row 1,
            // so the Zeta editor opens.
            table.setSelection(1);
            table.notifyListeners(SWT.Selection, new Event());
            Rectangle bounds = table.getItem(1).getBounds(0);
            Event doubleClick = new Event();
            doubleClick.x = bounds.x + 1;
            doubleClick.y = bounds.y + 1;
            table.notifyListeners(SWT.MouseDoubleClick, doubleClick);
        }), () -> host.run(EditorConfigurationCommand.COMMAND_ID, EDIT_A));

        assertEquals(List.of("Zeta editor: A_nogen"), windows());
    }

    @Test
    void selectEditorDialogKeepsItsSizeAndCancelOpensNothing() throws Exception {
        answering(Map.of("Select editor", shell -> {
            // The first run resizes the dialog to 640 by 480 and widens the first column to 150
            // before cancelling; the second run reads both back, so size and width must survive a
            // cancelled dialog.
            shell.setSize(640, 480);
            find(shell, Table.class, null).getColumn(0).setWidth(150);
            press(shell, "Cancel");
        }), () -> host.run(EditorConfigurationCommand.COMMAND_ID, EDIT_A));
        assertEquals(List.of(), windows());

        // One-element arrays give the answer somewhere to store the size and width it reads.
        Point[] size = new Point[1];
        int[] width = new int[1];
        answering(Map.of("Select editor", shell -> {
            size[0] = shell.getSize();
            width[0] = find(shell, Table.class, null).getColumn(0).getWidth();
            press(shell, "Cancel");
        }), () -> host.run(EditorConfigurationCommand.COMMAND_ID, EDIT_A));
        assertEquals(new Point(640, 480), size[0]);
        assertEquals(150, width[0]);
    }

    @Test
    void textsFillTheirArgumentsInOrder() throws Exception {
        // For every text accessor except DUMMY and the NONLS_ ones, each parameter gets "ARG" plus
        // its index, the result must match the NONLS_ twin, and the arguments must appear in
        // order: with two parameters, "ARG0" must come before "ARG1".
        for (Method accessor : Launcher2APINLS.class.getDeclaredMethods()) {
            if (accessor.getName().startsWith("NONLS_") || accessor.getName().equals("DUMMY")) {
                continue;
            }
            Object[] args = IntStream.range(0, accessor.getParameterCount()).mapToObj(i -> "ARG" + i).toArray();
            // The accessors are static, so invoke takes null as the target; the text type is cast
            // from the reflective result.
            String text = (String) accessor.invoke(null, args);
            assertEquals(text, Launcher2APINLS.class.getMethod("NONLS_" + accessor.getName(), accessor.getParameterTypes()).invoke(null, args));
            int previous = -1;
            for (Object arg : args) {
                assertTrue(text.indexOf((String) arg) > previous, text);
                previous = text.indexOf((String) arg);
            }
        }
        assertEquals("Project P does not support the generator mode m.", Launcher2APINLS.GENERATOR_COMMAND_NOT_SUPPORTED_MODE("P", "m"));
        // DUMMY joins its arguments with ", " and gives the empty string when there are none.
        assertEquals("a, b, c", Launcher2APINLS.DUMMY("a", "b", "c"));
        assertEquals("", Launcher2APINLS.DUMMY());
    }

    @Test
    void importExportOpensOnTheNavigatorSelection() throws Exception {
        List<String> texts = new ArrayList<String>();
        // The dialog's first label or button text names the selected project and then the
        // selection, each on its own line.
        List<String> seen = answering(Map.of("Import/Export", shell -> {
            texts.addAll(texts(shell));
            press(shell, "Cancel");
        }), () -> host.run(ImporterExporterCommand.COMMAND_ID, Map.of()));

        assertEquals(List.of("Import/Export"), seen);
        assertTrue(texts.get(0).startsWith("Project: Main\nSelection: "), texts.get(0));
    }

    @Test
    void importExportNeedsASelectionSeenAndATemplate() throws Exception {
        // A handler created directly and run with a null event opens no Import/Export dialog,
        // unlike the same command run through the host above.
        ImporterExporterCommand handler = new ImporterExporterCommand();
        Map<String, Consumer<Shell>> answers = Map.of("Import/Export", Shell::close);
        assertEquals(List.of(), answering(answers, () -> handler.execute(null)));

        select("Unloaded");
        List<String> seen = new ArrayList<String>();
        // errors wraps answering so the refused run's log is captured while seen still collects
        // the titles of any windows answered.
        String log = errors(() -> seen.addAll(answering(answers, () -> handler.execute(null))));
        assertEquals(List.of(), seen);
        assertTrue(log.contains("Project Unloaded is not loaded"), log);
    }

    @Test
    void moduleConfigurationsUpdateTheProject() throws Exception {
        select("Closed");
        List<String> result = new ArrayList<String>();
        // Two answers apply in turn: the editing dialog, titled with the project name, ticks
        // Module A, unticks Module B and presses OK; the result window that follows is read and
        // closed.
        List<String> seen = answering(Map.of("Module configurations: Closed", shell -> {
            check(shell, "Module A", true);
            check(shell, "Module B", false);
            press(shell, "OK");
        }, "Module configurations", shell -> {
            result.addAll(texts(shell));
            shell.close();
        }), () -> host.run(ModuleConfigurationDialogCommand.COMMAND_ID, Map.of()));

        assertEquals(List.of("Module configurations: Closed", "Module configurations"), seen);
        // Closed now holds only configuration A, and the result window reports both the removal of
        // B_nopath and the addition of A.
        assertEquals(List.of("A"), configurations("Closed"));
        assertTrue(result.stream().anyMatch(text -> text.contains("The module configurations of project Closed were changed.")
                && text.contains("INFO: Removed configuration B_nopath") && text.contains("INFO: Added configuration A")), result.toString());
    }

    @Test
    void moduleConfigurationsCancelChangesNothing() throws Exception {
        // Unticking Module B and then pressing Cancel leaves Main's four configurations unchanged.
        answering(Map.of("Module configurations: Main", shell -> {
            check(shell, "Module B", false);
            press(shell, "Cancel");
        }), () -> host.run(ModuleConfigurationDialogCommand.COMMAND_ID, Map.of()));
        assertEquals(List.of("A_0", "B_0", "C_off", "A_nogen"), configurations("Main"));
    }

    @Test
    void moduleConfigurationsRefuseAModuleWithoutLicence() throws Exception {
        // seen lists the licence window but no result window, and Main keeps its four
        // configurations, so ticking the unlicensed Module L changes nothing.
        Consumer<Shell> close = Shell::close;
        List<String> seen = answering(Map.of("Module configurations: Main", shell -> {
            check(shell, "Module L", true);
            press(shell, "OK");
        }, "Missing module licence", close, "Module configurations", close),
                () -> host.run(ModuleConfigurationDialogCommand.COMMAND_ID, Map.of()));

        assertEquals(List.of("Module configurations: Main", "Missing module licence"), seen);
        assertEquals(List.of("A_0", "B_0", "C_off", "A_nogen"), configurations("Main"));
    }

    @Test
    void moduleConfigurationsShowAFailedUpdate() throws Exception {
        // The failed update on Locked shows its error both in the result window and in the error
        // log, and the project keeps only B_0.
        select("Locked");
        List<String> result = new ArrayList<String>();
        String log = errors(() -> answering(Map.of("Module configurations: Locked", shell -> {
            check(shell, "Module A", true);
            press(shell, "OK");
        }, "Module configurations", shell -> {
            result.addAll(texts(shell));
            shell.close();
        }), () -> host.run(ModuleConfigurationDialogCommand.COMMAND_ID, Map.of())));

        assertTrue(result.stream().anyMatch(text -> text.contains("ERROR: Project Locked is locked")), result.toString());
        assertTrue(log.contains("[error log] ERROR: Project Locked is locked"), log);
        assertEquals(List.of("B_0"), configurations("Locked"));
    }
}
