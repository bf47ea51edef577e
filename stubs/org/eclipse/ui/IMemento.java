// Stand-in for the host application: state kept under string keys.
package org.eclipse.ui;

public interface IMemento {
    /** @return the value, null when none is kept */
    String getString(String key);

    /** @return the value as a number, null when none is kept */
    Integer getInteger(String key);

    void putInteger(String key, int value);
}
