/*
 * Checks the plug-in's module transformers as the host runs them when configuration B_0 of Main
 * changes from module A to module B, along with the plug-in's start and stop and its status
 * message texts. Each transformation name selects a transformer registration from the workspace
 * and is run through the host. The Transformers test classes keep what the last run saw in static
 * fields such as Recorder.last, Nested.asks, Nested.could and Nested.ran, so tests set them before
 * a run and read them afterwards. Failures are checked as the error messages of the returned
 * OperationStatus.
 */
package lorlara.tresos.launcher2.api.module.transform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.launcher2.api.HostSupport;
import lorlara.tresos.launcher2.api.internal.generated.operationstatus.Launcher2APIOperationStatus;
import lorlara.tresos.launcher2.api.internal.generated.operationstatus.Launcher2APIOperationStatus.Launcher2APIOperationStatusFactory;
import lorlara.tresos.launcher2.api.module.transform.internal.ModuleTransformerWrapper;
import lorlara.tresos.launcher2.api.plugin.PlugInLauncher2API;
import lorlara.tresos.launcher2.api.project.ModuleConfiguration;
import lorlara.tresos.launcher2.api.project.Project;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The plug-in's start, its module transformers as the host runs them, and its status texts. */
class TransformerTest extends HostSupport {
    /** Runs the transformation as the host does on a change from module A to B_0's module B. */
    private OperationStatus transform(String transformation) {
        return host.transform("B_0", "A", transformation);
    }

    /**
     * Keeps only the messages of the status's errors, so comparisons show the failing texts in
     * order.
     */
    private static List<String> errors(OperationStatus status) {
        return status.getErrors().stream().map(OperationStatus::getMessage).collect(Collectors.toList());
    }

    @Test
    void startRegistersTheFormatterAndStopClearsTheDefault() throws Exception {
        // While the host runs the plug-in has a default instance; a CODE_TRANSFORM_FAILED status
        // built from a context formats that context as its node path, "/Main/General". Stopping
        // the host clears the default.
        assertNotNull(PlugInLauncher2API.getDefault());
        DCtxt context = Project.get("Main").getModuleConfigurations().get(0).getConfigurations().get(0);
        OperationStatus status = new Launcher2APIOperationStatusFactory().newStatus(
                Launcher2APIOperationStatus.CODE_TRANSFORM_FAILED, new Object[] { context, "x" });
        assertEquals("The transformation of configuration /Main/General failed: x", status.getMessage());

        host.stop();
        assertNull(PlugInLauncher2API.getDefault());
    }

    @Test
    void eachRegistrationCarriesTheWrapper() {
        // Every listed transformation name, including one whose transformer fails and one marked
        // missing, gets a registration whose created transformer is a ModuleTransformerWrapper.
        for (String transformation : new String[] { "record", "fail", "nested", "missing" }) {
            ModuleTransformerRegistry registration = ModuleTransformerRegistry.getBestModuleTransformationRegistration(
                    ModuleRegistry.getRegistrations().get("A"), ModuleRegistry.getRegistrations().get("B"), new String[] { transformation });
            assertTrue(registration.createTransformer(OperationStatus.getOkStatus()) instanceof ModuleTransformerWrapper);
        }
    }

    @Test
    void runsTheCallersTransformer() {
        OperationStatus status = transform("record");

        assertTrue(status.isOk());
        // Recorder.last holds the transformer of the latest run; it saw source module A, target
        // configuration B_0 and a valid context at "/Main/Mode".
        Transformers.Recorder recorder = Transformers.Recorder.last;
        assertEquals("A", recorder.source.getId());
        assertEquals("B_0", ((ModuleConfiguration) recorder.target).getName());
        assertTrue(recorder.context.isValid());
        assertEquals("/Main/Mode", ContextHelper.getNode(recorder.context).getPath());
        // t.record names both modules, so it wins over t.any
        assertEquals("t.record", recorder.id);
        assertEquals(3, recorder.type);
        assertArrayEquals(new String[] { "record" }, recorder.transformations);
        // The parameter "scope", the contributor and the id attribute come from the workspace's
        // extension element; the recorder's out stream received a single INFO line.
        assertArrayEquals(new String[] { "scope" }, recorder.getParameterNames());
        assertEquals("all", recorder.getParameterValue("scope"));
        assertEquals("workspace.xml", recorder.getContributor());
        assertEquals("t.record", recorder.getConfigElement().getAttribute("id"));
        assertEquals("INFO: recorded t.record", recorder.out.toString().trim());
    }

    @Test
    void failuresBecomeStatusEntries() {
        // Both a failure reported with "?" and an exception with message "boom" become one
        // TRANSFORM_FAILED error naming B_0, with the reason after the colon.
        assertEquals(List.of("The transformation of configuration B_0 failed: ?"), errors(transform("fail")));
        assertEquals(List.of("The transformation of configuration B_0 failed: boom"), errors(transform("throw")));
        // "missing" and "wrong" both end in a load failure whose first error carries
        // CODE_TRANSFORMER_FAILED_LOAD and names the extension and plug-in.
        for (String transformation : new String[] { "missing", "wrong" }) {
            OperationStatus failedLoad = transform(transformation).getErrors().get(0);
            assertEquals(ProjectOperationStatus.CODE_TRANSFORMER_FAILED_LOAD, failedLoad.getCode());
            assertEquals("The module transformer of extension workspace.xml.transformers from plug-in workspace.xml cannot be loaded.",
                    failedLoad.getMessage());
        }
    }

    @Test
    void nestedTransformations() {
        // Nested runs the transformation named in asks; clearing Recorder.last first ensures the
        // assertion below sees only this run.
        Transformers.Nested.asks = "record";
        Transformers.Recorder.last = null;
        assertTrue(transform("nested").isOk());
        assertTrue(Transformers.Nested.could && Transformers.Nested.ran);
        assertEquals("B_0", ((ModuleConfiguration) Transformers.Recorder.last.target).getName());

        // When no transformer fits "none", an error names the transformation and Nested reports
        // that it neither could run it nor ran it.
        Transformers.Nested.asks = "none";
        assertEquals(List.of("No transformer fits configuration B_0 for the transformation none."), errors(transform("nested")));
        assertFalse(Transformers.Nested.could || Transformers.Nested.ran);

        // Asking Nested to run its own transformation is refused as recursion naming t.nested,
        // again without running anything.
        Transformers.Nested.asks = "nested";
        assertEquals(List.of("Transformer t.nested of configuration B_0 would call itself."), errors(transform("nested")));
        assertFalse(Transformers.Nested.could || Transformers.Nested.ran);
    }

    @Test
    void statusTexts() {
        // Each status helper fills its arguments into a fixed message, configuration first.
        assertEquals("The transformation of configuration c failed: m", Launcher2APIOperationStatus.TRANSFORM_FAILED("c", "m").getMessage());
        assertEquals("No transformer fits configuration c for the transformation t.",
                Launcher2APIOperationStatus.NO_FITTING_TRANSFORMER("c", "t").getMessage());
        assertEquals("Transformer i of configuration c would call itself.", Launcher2APIOperationStatus.TRANSFORMER_RECUSION("c", "i").getMessage());
        assertEquals("Project P is not open and loaded.", Launcher2APIOperationStatus.PROJECT_CLOSED("P").getMessage());

        // The factory, given a code and its arguments, builds the same message as the helper with
        // ERROR severity.
        OperationStatus status = new Launcher2APIOperationStatusFactory().newStatus(Launcher2APIOperationStatus.CODE_PROJECT_CLOSED, new Object[] { "P" });
        assertEquals(OperationStatus.ERROR, status.getSeverity());
        assertEquals("Project P is not open and loaded.", status.getMessage());
    }
}
