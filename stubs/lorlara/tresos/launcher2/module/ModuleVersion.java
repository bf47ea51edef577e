// Stand-in for the host application: the version of a module.
package lorlara.tresos.launcher2.module;

import lorlara.tresos.lib2.util.Version;

public class ModuleVersion extends Version {
    public ModuleVersion(String version) throws NumberFormatException {
        super(version);
    }

    public ModuleVersion(String prefix, int major, int minor, int patch, String suffix) {
        super(prefix, major, minor, patch, suffix);
    }
}
