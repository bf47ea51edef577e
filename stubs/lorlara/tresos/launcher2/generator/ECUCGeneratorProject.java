// Stand-in for the host application's code generators: each writes its configuration's data
// into a file of the generation folder.
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class ECUCGeneratorProject {
    /**
     * For each enabled, generating configuration whose module supports the mode, writes
     * "configuration name".txt into its generation path: a line "path = value" per data node.
     */
    public static void runGenerators(String mode, ConfigurationProject project, Map<String, String> options,
            IProgressMonitor monitor, boolean commandLine, OperationStatus status) {
        for (ModuleConfiguration config : project.getModuleConfigurations()) {
            if (!config.isEnabled() || !config.isGenerate() || !config.getModule().getModes().contains(mode)) {
                continue;
            }
            File path = config.getGenerationPath(status);
            if (path == null) {
                continue;
            }
            File file = new File(path, config.getName() + ".txt");
            try {
                Files.createDirectories(path.toPath());
                Files.write(file.toPath(), config.describeNodes());
            } catch (IOException e) {
                status.addStatus(new APIOperationStatus(OperationStatus.ERROR, "Cannot write {0}: {1}", file, e), e);
            }
        }
    }
}
