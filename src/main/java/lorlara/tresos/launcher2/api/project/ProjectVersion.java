/*
 * Holds a major/minor/patch version in a ReleaseVersion and compares it with any object by parsing
 * that object's toString into a Version. Both public constructors go through the string parser. A
 * mixed version reports zero for each part, prints as "mixed", equals every non-null object and
 * compares as 0 against it.
 */
package lorlara.tresos.launcher2.api.project;

import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.lib2.util.Version;

public class ProjectVersion implements Comparable<Object>
{
   
    private ReleaseVersion m_releaseVersion;

    public ProjectVersion(float pluginVersion)
    {
        // A negative value becomes "-1", which parses to -1.-1.-1. For example, 2.5f becomes
        // "2.5", which gives major 2, minor 5 and patch -1.
        this(pluginVersion < 0 ? "-1" : Float.toString(pluginVersion));
    }

    /**
     * Parses a version of the form major[.minor[.patch]].
     *
     * @throws NumberFormatException if a part is not a number
     */
    public ProjectVersion(String version) throws NumberFormatException
    {
        int firstDot = version.indexOf('.');
        // With no dot, both indexes are -1 and the whole string is the major part.
        int secondDot = version.indexOf('.', firstDot + 1);

        int major = firstDot > 0 ? Integer.parseInt(version.substring(0, firstDot)) : Integer.parseInt(version);
        // Minor defaults to -1 when major is negative, otherwise to 0.
        int minor = major < 0 ? -1 : 0;
        if (secondDot > 0)
            minor = Integer.parseInt(version.substring(firstDot + 1, secondDot));
        else
        if (firstDot > 0)
            minor = Integer.parseInt(version.substring(firstDot + 1));
        // Patch is read only after a second dot with a non-negative minor. "1.2.3" gives 1,2,3;
        // "1.2" gives patch -1.
        int patch = secondDot > 0 && minor >=0 ? Integer.parseInt(version.substring(secondDot + 1)) : -1;
        m_releaseVersion = new ReleaseVersion(major, minor, patch);
    }

    private ProjectVersion(ReleaseVersion rv)
    {
        // Copies the parts into a new ReleaseVersion, so the clone gets its own instance.
        m_releaseVersion = new ReleaseVersion(rv.getMajor(), rv.getMinor(), rv.getPatch());
    }

	public int getMajor() {
		if (m_releaseVersion.isMixedVersion()) return 0;
		return m_releaseVersion.getMajor();
	}
	public int getMinor() {
		if (m_releaseVersion.isMixedVersion()) return 0;
		return m_releaseVersion.getMinor();
	}
	public int getPatch() {
		if (m_releaseVersion.isMixedVersion()) return 0;
		return m_releaseVersion.getPatch();
	}
    public boolean isMixed(){
    	return m_releaseVersion.isMixedVersion();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return new ProjectVersion(m_releaseVersion);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null)
            return false;

        if (isMixed()) return true;

        // The other object's toString must be text that Version can parse.
        Version otherVersion = new Version(other.toString());
        Version myVersion = new Version(null, getMajor(), getMinor(), getPatch(), null);

        return myVersion.equals(otherVersion);
    }

    @Override
    public int compareTo(Object other)
    {
        if (other == null)
            return -1;

        if (isMixed()) return 0;

        Version otherVersion = new Version(other.toString());

        Version myVersion = new Version(null, getMajor(), getMinor(), getPatch(), null);
        return myVersion.compareTo(otherVersion);
    }

    @Override
    public int hashCode()
    {
        // Uses the toString text, so every mixed version has the same hash.
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
    	if (isMixed()) return "mixed";
        return m_releaseVersion.toString();
    }
}
