/*
 * Checks the public project and module API against the projects of the tests' workspace, which
 * HostSupport starts in a new host before each test and stops after it. The lookup, content and
 * configuration tests read the workspace projects Main, Closed, Unloaded and Locked by name
 * through Project. One test also changes project Unloaded through the internal
 * ConfigurationProject and then reads the API object again. The value types ModuleVersion, EcuType
 * and ProjectVersion are checked directly for parsing, equality and ordering, without using the
 * host.
 */
package lorlara.tresos.launcher2.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.DataNode;
import lorlara.tresos.launcher2.api.module.EcuType;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.api.module.ModuleVersion;
import lorlara.tresos.launcher2.api.project.ModuleConfiguration;
import lorlara.tresos.launcher2.api.project.Project;
import lorlara.tresos.launcher2.api.project.ProjectException;
import lorlara.tresos.launcher2.api.project.ProjectVersion;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The project and module API on the projects of the tests' workspace. */
class ProjectApiTest extends HostSupport {
    /**
     * Maps configurations to their names so that results compare with plain string lists, order
     * included.
     */
    private static List<String> names(List<ModuleConfiguration> configurations) {
        return configurations.stream().map(ModuleConfiguration::getName).collect(Collectors.toList());
    }

    /**
     * Turns each data context into the path of its node through ContextHelper, so a
     * configuration's contents compare as strings such as "/Main/General".
     */
    private static List<String> paths(List<DCtxt> contexts) {
        return contexts.stream().map(context -> ContextHelper.getNode(context).getPath()).collect(Collectors.toList());
    }

    @Test
    void lookup() {
        // assertEquals on lists checks order as well as members, so this fixes the order in which
        // the workspace's projects are reported.
        assertEquals(List.of("Main", "Closed", "Unloaded", "Locked"), Project.getAllTresosProjectNames());
        Project main = Project.get("Main");
        assertEquals("Main", main.getName());
        // Looking up the same name twice yields the very same instance, not just an equal one.
        assertSame(main, Project.get("Main"));
        assertNull(Project.get("Nowhere"));
        // The cast selects the String overload of get; an unknown name and a null name both give
        // null rather than an exception.
        assertNull(Project.get((String) null));

        // The DCtxt overload finds the project that owns a context: the first context of Main's
        // first configuration leads back to Main, while a context on a detached node or on no node
        // gives null.
        assertSame(main, Project.get(main.getModuleConfigurations().get(0).getConfigurations().get(0)));
        assertNull(Project.get(new DCtxt(new DataNode(null, "Detached", null))));
        assertNull(Project.get(new DCtxt(null)));
    }

    @Test
    void content() {
        Project main = Project.get("Main");
        assertTrue(main.isOpenAndLoaded());
        // Neither Closed nor Unloaded counts as open and loaded, so only Main is usable for the
        // content checks below.
        assertFalse(Project.get("Closed").isOpenAndLoaded());
        assertFalse(Project.get("Unloaded").isOpenAndLoaded());
        // The list includes disabled and non-generating configurations, in the project's order.
        assertEquals(List.of("A_0", "B_0", "C_off", "A_nogen"), names(main.getModuleConfigurations()));
        // C_off is disabled, so its module's mode "check" is not offered
        assertEquals(Set.of("generate", "verify"), main.getGeneratorModes());
        // A_0 and B_0 share their path; C_off is disabled and A_nogen does not generate
        assertEquals(List.of(new File("target/test-gen/main")), new ArrayList<File>(main.getGenerationPaths()));

        // Rather than leaving out a configuration with no path, getGenerationPaths on Closed
        // throws ProjectException; the reason is the first error of the exception's status.
        ProjectException missingPath = assertThrows(ProjectException.class, () -> Project.get("Closed").getGenerationPaths());
        assertEquals("Configuration B_nopath has no generation path", missingPath.getStatus().getErrors().get(0).getMessage());
    }

    @Test
    void generateStaysBehindTheLicenceCheck() throws Exception {
        // Deleting the file first makes the final existence check meaningful, since another test
        // may already have generated it.
        File generated = new File("target/test-gen/main/A_0.txt");
        generated.delete();
        APIOperationStatus status = new APIOperationStatus();

        // errors() swaps System.err for a buffer while generate runs and restores it afterwards,
        // so the licence message can be read back.
        String log = errors(() -> Project.get("Main").generate(Project.GENERATE_MODE_GENERATE, null, status));

        // The refusal shows twice: as the first error of the passed status with the not-licensed
        // code, and as text in the log; no output file is written.
        assertEquals(LicenseOperationStatus.CODE_NOT_LICENSED, status.getErrors().get(0).getCode());
        assertTrue(log.contains("The feature GENERATOR_TEMPL is not licensed."), log);
        assertFalse(generated.exists());
    }

    @Test
    void moduleConfiguration() throws Exception {
        List<ModuleConfiguration> configurations = Project.get("Main").getModuleConfigurations();
        ModuleConfiguration a0 = configurations.get(0);
        assertEquals("A_0", a0.getName());
        assertEquals("Main", a0.getProjectName());
        // The first configuration, A_0, is initialised, loaded, enabled and generating; indexes 2
        // and 3 are C_off and A_nogen, following the order checked in content().
        assertTrue(a0.isInitalized() && a0.isLoaded() && a0.isEnabled() && a0.isGenerating());
        assertFalse(configurations.get(2).isEnabled());
        assertFalse(configurations.get(3).isGenerating());
        assertEquals(new File("target/test-gen/main"), a0.getGenerationPath());
        // A configuration lists its contexts in order; the disabled C_off has none.
        assertEquals(List.of("/Main/General", "/Main/Extra"), paths(a0.getConfigurations()));
        assertEquals(List.of(), configurations.get(2).getConfigurations());

        // equal by project and configuration name
        assertEquals(a0, Project.get("Main").getModuleConfigurations().get(0));
        // Two separate lookups return objects that are equal and so must share a hash code.
        assertEquals(a0.hashCode(), Project.get("Main").getModuleConfigurations().get(0).hashCode());
        assertNotEquals(a0, configurations.get(3));
        // Unloaded also has a configuration at index 0, yet it differs from Main's B_0, so the
        // project takes part in equality.
        ModuleConfiguration unloadedB0 = Project.get("Unloaded").getModuleConfigurations().get(0);
        assertNotEquals(configurations.get(1), unloadedB0);
        assertFalse(unloadedB0.isLoaded());

        // a configuration whose module leaves the project is no longer initialised
        ConfigurationProject unloaded = project("Unloaded");
        // A template with an empty module set is applied through update with an OK status; the
        // ModuleConfiguration fetched before the update is then checked again.
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate("Unloaded", Set.of());
        unloaded.update(template, null, OperationStatus.getOkStatus());
        assertFalse(unloadedB0.isInitalized());
    }

    @Test
    void moduleDescription() {
        // A ModuleConfiguration is itself a ModuleDescription, so the module's metadata is read
        // straight from the configuration.
        ModuleDescription a = Project.get("Main").getModuleConfigurations().get(0);
        assertEquals(List.of("A", "Module A", "Com", "Driver", "MCAL", "Comp", "(c) A", "First module"),
                List.of(a.getId(), a.getLabel(), a.getType(), a.getCategory(), a.getLayer(), a.getComponent(),
                        a.getCopyright(), a.getDescription()));
        assertTrue(a.isMandatory());
        assertFalse(a.isMultipleAllowed());
        // The expected version is built from its parts: prefix "v", numbers 1, 2 and 3, suffix
        // "_beta".
        assertEquals(new ModuleVersion("v", 1, 2, 3, "_beta"), a.getSwVersion());
        assertEquals("4.0.3", a.getSpecVersion().toString());
        assertEquals("4.0", a.getRelVersion().toString());
        // An EcuType may carry a target alone, with no derivate.
        assertEquals(List.of(new EcuType("PPC", "MPC5644"), new EcuType("TRICORE")), a.getEcuTypes());
        assertEquals(List.of("/A/one", "/A/two", "/A/three"), a.getSchemaPaths());
        assertEquals(List.of(), Project.get("Main").getModuleConfigurations().get(1).getSchemaPaths());
        assertEquals(Set.of("X", "Y"), a.getClusters());

        ModuleRegistry moduleA = ModuleRegistry.getRegistrations().get("A");
        // Descriptions built from the same registration are equal; those built from the
        // registrations of A and B are not.
        assertEquals(new ModuleDescription(moduleA), new ModuleDescription(moduleA));
        assertNotEquals(new ModuleDescription(moduleA), new ModuleDescription(ModuleRegistry.getRegistrations().get("B")));
    }

    @Test
    void moduleVersion() {
        // "v1.2.3_beta" splits into prefix "v", major 1, minor 2, patch 3 and suffix "_beta"; text
        // with no numbers throws NumberFormatException.
        ModuleVersion version = new ModuleVersion("v1.2.3_beta");
        assertEquals(List.of("v", 1, 2, 3, "_beta"), List.of(version.getPrefix(), version.getMajor(), version.getMinor(),
                version.getPatch(), version.getSuffix()));
        assertThrows(NumberFormatException.class, () -> new ModuleVersion("abc"));
        // Parts compare as numbers, not text: minor 2 is below minor 10, so 1.2.3 sorts before
        // 1.10.0; compareTo also accepts a plain string.
        assertTrue(version.compareTo(new ModuleVersion("1.10.0")) < 0);
        assertTrue(version.compareTo("1.2.2") > 0);
        // Equality ignores prefix and suffix, so "1.2.3" equals v1.2.3_beta, while patch 4 against
        // 3 makes them differ.
        assertEquals(new ModuleVersion("1.2.3"), version);
        assertNotEquals(new ModuleVersion("1.2.4"), version);
    }

    @Test
    void ecuType() {
        // A dotted string splits at the dot into target "PPC" and derivate "MPC5644", equal in
        // value and hash to the two-argument form.
        EcuType type = new EcuType("PPC.MPC5644");
        assertEquals("PPC", type.getTarget());
        assertEquals("MPC5644", type.getDerivate());
        assertEquals(new EcuType("PPC", "MPC5644"), type);
        assertEquals(new EcuType("PPC", "MPC5644").hashCode(), type.hashCode());
        // A target-only type differs from one with a derivate; an empty or null target is refused
        // with IllegalArgumentException.
        assertNotEquals(new EcuType("PPC"), type);
        assertThrows(IllegalArgumentException.class, () -> new EcuType("", "MPC5644"));
        assertThrows(IllegalArgumentException.class, () -> new EcuType((String) null));
    }

    @Test
    void projectVersion() {
        // A missing minor reads as 0, so "2" prints as "2.0"; the float 2.5 gives the same version
        // as the string "2.5".
        assertEquals("2.0", new ProjectVersion("2").toString());
        ProjectVersion version = new ProjectVersion("2.1.3");
        assertEquals(List.of(2, 1, 3), List.of(version.getMajor(), version.getMinor(), version.getPatch()));
        assertEquals(new ProjectVersion("2.5"), new ProjectVersion(2.5f));
        // 2.1 has no patch and sorts below 2.1.3; equals also accepts a matching string and is
        // false for null.
        assertTrue(new ProjectVersion("2.1").compareTo(version) < 0);
        assertEquals(0, version.compareTo("2.1.3"));
        assertTrue(version.equals("2.1.3"));
        assertFalse(version.equals(null));

        // The float -1 gives the mixed version, which prints as "mixed", equals 2.1.3 and compares
        // as 0 against "9.9".
        ProjectVersion mixed = new ProjectVersion(-1f);
        assertTrue(mixed.isMixed());
        assertEquals("mixed", mixed.toString());
        assertEquals(mixed, version);
        assertEquals(0, mixed.compareTo("9.9"));
    }
}
