// Stand-in for the host application: one column of a table widget.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

public abstract class AbstractTreeColumnDefinition {
    private final String m_title;
    private int m_width = 100;
    private int m_alignment = SWT.LEFT;
    private ViewerComparator m_comparator;

    protected AbstractTreeColumnDefinition(String title) {
        m_title = title;
    }

    public String getTitle() {
        return m_title;
    }

    /** @return the column's width; once the column is shown, its live width */
    public int getWidth() {
        return m_width;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    public int getAlignment() {
        return m_alignment;
    }

    public void setAlignment(int alignment) {
        m_alignment = alignment;
    }

    public ViewerComparator getComparator() {
        return m_comparator;
    }

    public void setComparator(ViewerComparator comparator) {
        m_comparator = comparator;
    }
}
