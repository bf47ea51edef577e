// Stand-in for the host application: which generator modes a project offers.
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;

import java.util.LinkedHashSet;
import java.util.Set;

public class CodeGeneratorRegistry {
    public static final CodeGeneratorRegistry INSTANCE = new CodeGeneratorRegistry();

    /** @return the modes of the modules of the project's enabled configurations */
    public Set<String> getSupportedModes(ConfigurationProject project) {
        Set<String> modes = new LinkedHashSet<String>();
        for (ModuleConfiguration config : project.getModuleConfigurations()) {
            if (config.isEnabled()) {
                modes.addAll(config.getModule().getModes());
            }
        }
        return modes;
    }

    public boolean isModeSupported(String mode, ConfigurationProject project) {
        return getSupportedModes(project).contains(mode);
    }
}
