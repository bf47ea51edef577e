// Stand-in for the host application: a release version major[.minor[.patch]]; a negative major
// stands for a mix of versions.
package lorlara.tresos.launcher2.module;

import lorlara.tresos.lib2.util.Version;

public class ReleaseVersion extends Version {
    public ReleaseVersion(int major, int minor, int patch) {
        super(null, major, minor, patch, null);
    }

    public boolean isMixedVersion() {
        return getMajor() < 0;
    }
}
