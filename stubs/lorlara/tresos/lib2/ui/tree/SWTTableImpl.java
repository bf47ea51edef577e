// Stand-in for the host application's table widget: a label and icon above an SWT table with
// one column per definition.
package lorlara.tresos.lib2.ui.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

@SuppressWarnings("unchecked")
public class SWTTableImpl<T> {
    /** The event type of a double click on a row. */
    private static final int DOUBLE_CLICK = 4;

    private final Composite m_composite;
    private final Label m_icon;
    private final Label m_label;
    private final TableViewer m_viewer;
    private final List<AbstractTreeColumnDefinition> m_columns;
    private final List<ITreeMouseListener<T>> m_mouseListeners = new ArrayList<ITreeMouseListener<T>>();

    public SWTTableImpl(Composite parent, int style, ITableContentProvider<T> provider, AbstractTreeColumnDefinition[] columns) {
        m_columns = Arrays.asList(columns);
        m_composite = new Composite(parent, SWT.NONE);
        m_composite.setLayout(new GridLayout(2, false));
        m_icon = new Label(m_composite, SWT.NONE);
        m_label = new Label(m_composite, SWT.NONE);
        m_label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        m_viewer = new TableViewer(m_composite, style | SWT.BORDER | SWT.FULL_SELECTION);
        m_viewer.setContentProvider(ArrayContentProvider.getInstance());
        Table table = m_viewer.getTable();
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        table.setHeaderVisible(true);
        for (AbstractTreeColumnDefinition definition : columns) {
            TableViewerColumn viewerColumn = new TableViewerColumn(m_viewer, definition.getAlignment());
            TableColumn column = viewerColumn.getColumn();
            column.setText(definition.getTitle());
            column.setWidth(definition.getWidth());
            column.addListener(SWT.Resize, e -> definition.setWidth(column.getWidth()));
            viewerColumn.setLabelProvider(new ColumnLabelProvider() {
                public String getText(Object row) {
                    return String.valueOf(provider.getValue((T) row, definition));
                }

                public Image getImage(Object row) {
                    return provider.getIcon((T) row, definition);
                }

                public Color getBackground(Object row) {
                    return provider.getBackground((T) row, definition);
                }

                public Color getForeground(Object row) {
                    return provider.getForeground((T) row, definition);
                }

                public Font getFont(Object row) {
                    return provider.getFont((T) row, definition);
                }
            });
        }
        table.addListener(SWT.MouseDoubleClick, e -> {
            TableItem item = table.getItem(new Point(e.x, e.y));
            if (item == null) {
                return;
            }
            AbstractTreeColumnDefinition column = null;
            for (int i = 0; i < columns.length; i++) {
                if (item.getBounds(i).contains(e.x, e.y)) {
                    column = columns[i];
                }
            }
            for (ITreeMouseListener<T> listener : m_mouseListeners) {
                if ((listener.getEventMask() & DOUBLE_CLICK) != 0) {
                    listener.handleEvent((T) item.getData(), column, DOUBLE_CLICK, e);
                }
            }
        });
    }

    public void setLabel(String text) {
        m_label.setText(text);
    }

    public void setIcon(Image icon) {
        m_icon.setImage(icon);
    }

    /** Cells are never edited here: the stand-in has no cell editors. */
    public void setEditable(boolean editable) {
    }

    public void setLayoutData(Object layoutData) {
        m_composite.setLayoutData(layoutData);
    }

    public void setRows(List<T> rows) {
        m_viewer.setInput(rows);
    }

    public void refreshTable() {
        m_viewer.refresh();
    }

    /** Sorts the rows with the column's comparator, SWT.UP ascending or SWT.DOWN descending. */
    public void sort(AbstractTreeColumnDefinition column, int direction) {
        int sign = direction == SWT.DOWN ? -1 : 1;
        m_viewer.setComparator(new ViewerComparator() {
            public int compare(Viewer viewer, Object row1, Object row2) {
                return sign * column.getComparator().compare(viewer, row1, row2);
            }
        });
        Table table = m_viewer.getTable();
        table.setSortColumn(table.getColumn(m_columns.indexOf(column)));
        table.setSortDirection(direction);
    }

    /** @return the rows in the order shown */
    public List<T> getFilteredRows() {
        List<T> rows = new ArrayList<T>();
        for (TableItem item : m_viewer.getTable().getItems()) {
            rows.add((T) item.getData());
        }
        return rows;
    }

    /** Selects the row and notifies the selection listeners. */
    public void setSelectedRow(T row) {
        m_viewer.setSelection(new StructuredSelection(row), true);
    }

    public void addSelectionChangedListener(ISelectionChangedListener<T> listener) {
        m_viewer.addSelectionChangedListener(
                e -> listener.selectionChanged(((IStructuredSelection) e.getSelection()).toList(), e));
    }

    public void addTreeMouseListener(ITreeMouseListener<T> listener) {
        m_mouseListeners.add(listener);
    }
}
