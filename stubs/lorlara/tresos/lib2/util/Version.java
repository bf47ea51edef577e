// Stand-in for the host application: a version [prefix]major[.minor[.patch]][suffix]; a missing
// part is -1. Versions compare and equal by their numbers.
package lorlara.tresos.lib2.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version implements Comparable<Object> {
    private static final Pattern FORMAT = Pattern.compile("(\\D*)(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(.*)");

    private final String m_prefix;
    private final int m_major;
    private final int m_minor;
    private final int m_patch;
    private final String m_suffix;

    public Version(String version) throws NumberFormatException {
        Matcher matcher = FORMAT.matcher(String.valueOf(version));
        if (!matcher.matches()) {
            throw new NumberFormatException("Not a version: " + version);
        }
        m_prefix = matcher.group(1);
        m_major = Integer.parseInt(matcher.group(2));
        m_minor = matcher.group(3) == null ? -1 : Integer.parseInt(matcher.group(3));
        m_patch = matcher.group(4) == null ? -1 : Integer.parseInt(matcher.group(4));
        m_suffix = matcher.group(5);
    }

    public Version(String prefix, int major, int minor, int patch, String suffix) {
        m_prefix = prefix == null ? "" : prefix;
        m_major = major;
        m_minor = minor;
        m_patch = patch;
        m_suffix = suffix == null ? "" : suffix;
    }

    public String getPrefix() {
        return m_prefix;
    }

    public int getMajor() {
        return m_major;
    }

    public int getMinor() {
        return m_minor;
    }

    public int getPatch() {
        return m_patch;
    }

    public String getSuffix() {
        return m_suffix;
    }

    /** Compares with a version, or with the version that the object's string gives. */
    public int compareTo(Object other) {
        Version version = other instanceof Version ? (Version) other : new Version(other.toString());
        int result = Integer.compare(m_major, version.m_major);
        if (result == 0) {
            result = Integer.compare(m_minor, version.m_minor);
        }
        return result != 0 ? result : Integer.compare(m_patch, version.m_patch);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return (m_major * 31 + m_minor) * 31 + m_patch;
    }

    @Override
    public String toString() {
        return m_prefix + m_major + (m_minor < 0 ? "" : "." + m_minor) + (m_patch < 0 ? "" : "." + m_patch) + m_suffix;
    }
}
