/*
 * Shows a modal, resizable list of editors, each paired with a module configuration, and opens the
 * row the user picks through ConfigEditorManager. The constructor reads saved sizes from a
 * per-plug-in memento, builds the three sortable columns, then calls create(), which runs
 * configureShell and createDialogArea against that state. The caller then passes the editor map to
 * initData, which fills the rows. A selection listener keeps the chosen row in a field, and both
 * the Open button and the table's mouse handler read that field to open the editor. Shell and
 * column sizes are written back to the memento when the dialog's widgets are disposed.
 */
package lorlara.tresos.launcher2.api.internal.commands;

import lorlara.tresos.launcher2.api.internal.generated.nls.Launcher2APINLS;
import lorlara.tresos.launcher2.api.plugin.PlugInLauncher2API;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.editor.ConfigEditorRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ComboTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ISelectionChangedListener;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;
import lorlara.tresos.lib2.ui.tree.ITreeMouseListener;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;
import lorlara.tresos.lib2.ui.tree.TextTreeColumnDefinition;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

/**
 * Dialog to select an editor
 */
public class SelectEditorDialog extends Dialog {
	public static final String ID = "SelectEditorDialog"; //$NON-NLS-1$
	/**
	 * Holds the persisted sizes; it must be loaded before create(), because configureShell and
	 * initColumns read integers from it.
	 */
	private IMemento m_memento = null;

	// attribute names for memento
	private static final String MEMENTO_SHELL_WIDTH = "shell_width"; //$NON-NLS-1$
	private static final String MEMENTO_SHELL_HEIGHT = "shell_height"; //$NON-NLS-1$
	private static final String MEMENTO_COLUMN1_WIDTH = "column1_width"; //$NON-NLS-1$
	private static final String MEMENTO_COLUMN2_WIDTH = "column2_width"; //$NON-NLS-1$
	private static final String MEMENTO_COLUMN3_WIDTH = "column3_width"; //$NON-NLS-1$

	/**
	 * Stays null until create() runs createDialogArea, so every use in the constructor must come
	 * after create().
	 */
	private SWTTableImpl<TEditorData> m_tree;

	// the order of the columns is fixed
	private TextTreeColumnDefinition m_colEditorLabel = new TextTreeColumnDefinition(Launcher2APINLS.COLUMN_TITLE_EDITOR_LABEL());
	private TextTreeColumnDefinition m_colModuleId = new TextTreeColumnDefinition(Launcher2APINLS.COLUMN_TITLE_MODULE_LABEL());
	private TextTreeColumnDefinition m_colModuleConfig = new TextTreeColumnDefinition(Launcher2APINLS.COLUMN_TITLE_MODULE_CONFIG_NAME());

	/**
	 * Rebuilt on each initData call; it stays null if initData is never called.
	 */
	private ArrayList<TEditorData> m_data;

	/**
	 * row that is currently selected.
	 */
	private TEditorData m_selectedRow;

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 */
	public SelectEditorDialog(Shell parentShell) {
		super(parentShell);

		// init memento for storing widget state and get optional the size
		initMemento();

		// initialize the columns, set their size and sorter
		initColumns();

		// Builds the shell and the dialog area, so the memento and the column definitions must
		// already be set up before this call.
		create();

		// set a label
		m_tree.setLabel(Launcher2APINLS.EDITORS_AVAILABLE());
		m_tree.setIcon(Images.getIcon("export_log.gif")); //$NON-NLS-1$

		m_tree.setEditable(true);

		// by default sorting is done via the first column
		m_tree.sort(m_colEditorLabel, SWT.UP);

		// add listener to the tree in order to open the editor on a mouse event
		m_tree.addTreeMouseListener(new ITreeMouseListener<TEditorData>() {

			public void handleEvent(TEditorData row, AbstractTreeColumnDefinition column, int eventType, Event srcEvent) {
				// Only the event type that matches the mask returned below is acted on: the
				// current row is opened and the dialog closes without going through okPressed.
				if (eventType == 4) {
					openEditor();
					close();
				}
			}

			public int getEventMask() {
				return 4;
			}

		});

		m_tree.addSelectionChangedListener(new ISelectionChangedListener<TEditorData>() {

			public void selectionChanged(List<TEditorData> selectedRows, SelectionChangedEvent srcEvent) {
				// Ignoring an empty selection leaves the previous row in place, so Open still
				// targets it.
				if (selectedRows.isEmpty())
					return;
				// store selected row
				m_selectedRow = selectedRows.get(0);
			}

		});
	}

	/**
	 * Initializes the memento and fills in default values for missing entries.
	 */
	private void initMemento() {

		// memento for this widget
		m_memento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2API.getDefault(), ID);

		// check if we have a memento
		if (null == m_memento.getString(MEMENTO_SHELL_HEIGHT)) {
			// A null string means the key was never stored, so first-time defaults are 800 wide by
			// 600 high and 200 for each column; saved values are left unchanged.
			m_memento.putInteger(MEMENTO_SHELL_HEIGHT, 600);
		}
		if (null == m_memento.getString(MEMENTO_SHELL_WIDTH)) {
			m_memento.putInteger(MEMENTO_SHELL_WIDTH, 800);
		}

		if (null == m_memento.getString(MEMENTO_COLUMN1_WIDTH)) {
			m_memento.putInteger(MEMENTO_COLUMN1_WIDTH, 200);
		}
		if (null == m_memento.getString(MEMENTO_COLUMN2_WIDTH)) {
			m_memento.putInteger(MEMENTO_COLUMN2_WIDTH, 200);
		}
		if (null == m_memento.getString(MEMENTO_COLUMN3_WIDTH)) {
			m_memento.putInteger(MEMENTO_COLUMN3_WIDTH, 200);
		}
	}

	/**
	 * Writes the current state of the widget in the memento
	 */
	private void storeMemento() {
		// Runs from the dispose listener, so the sizes saved are those the user left when the
		// dialog closed.
		m_memento.putInteger(MEMENTO_SHELL_HEIGHT, getShell().getSize().y);
		m_memento.putInteger(MEMENTO_SHELL_WIDTH, getShell().getSize().x);
		m_memento.putInteger(MEMENTO_COLUMN1_WIDTH, m_colEditorLabel.getWidth());
		m_memento.putInteger(MEMENTO_COLUMN2_WIDTH, m_colModuleId.getWidth());
		m_memento.putInteger(MEMENTO_COLUMN3_WIDTH, m_colModuleConfig.getWidth());
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Launcher2APINLS.TITLE_SELECT_EDITOR());

		// set the dialog size from memento
		shell.setSize(m_memento.getInteger(MEMENTO_SHELL_WIDTH), m_memento.getInteger(MEMENTO_SHELL_HEIGHT));

	}

	@Override
	protected int getShellStyle() {
		return SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX;
	}

	@Override
	protected boolean canHandleShellCloseEvent() {
		// With false, JFace's Window cancels shell close requests, so the dialog is ended through
		// its buttons or the row mouse handler.
		return false;
	}

	@Override
	protected void okPressed() {
		// The base method sets the OK return code and closes the dialog; opening afterwards still
		// works because the row is kept in a field, not read from the widgets.
		super.okPressed();
		openEditor();
	}

	private void openEditor() {
		// nothing to open if no row is selected
		if (m_selectedRow == null) {
			return;
		}
		// The manager records any problem in this status object instead of throwing, so it starts
		// as OK and is checked after the call.
		OperationStatus status = OperationStatus.getOkStatus();
		ConfigEditorManager.INSTANCE.openEditor(m_selectedRow.moduleConfig, m_selectedRow.editorId, status);
		// A failure to open the editor is logged, as for a single editor.
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	/**
	 * Initializes the columns
	 * 
	 */
	private void initColumns() {
		// column editor label
		m_colEditorLabel.setWidth(m_memento.getInteger(MEMENTO_COLUMN1_WIDTH));
		m_colEditorLabel.setAlignment(SWT.RIGHT);
		m_colEditorLabel.setComparator(new ViewerComparator() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				TEditorData row1 = (TEditorData) e1;
				TEditorData row2 = (TEditorData) e2;
				String s1 = row1.editorLabel;
				String s2 = row2.editorLabel;
				// The identity check returns 0 when both labels are null or are the same instance;
				// after that a null label sorts first, so null against "A" gives -1.
				if (s1 == s2)  {
					return 0;
				}
				if (s1 == null) {
					return -1;
				}
				if (s2 == null) {
					return 1;
				}
				return s1.compareTo(s2);
			}

		});

		m_colModuleId.setWidth(m_memento.getInteger(MEMENTO_COLUMN2_WIDTH));
		// Same null-first ordering as the label column, applied to the module label stored in
		// moduleId.
		m_colModuleId.setComparator(new ViewerComparator() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				TEditorData row1 = (TEditorData) e1;
				TEditorData row2 = (TEditorData) e2;
				String s1 = row1.moduleId;
				String s2 = row2.moduleId;
				if (s1 == s2)  {
					return 0;
				}
				if (s1 == null) {
					return -1;
				}
				if (s2 == null) {
					return 1;
				}
				return s1.compareTo(s2);
			}

		});

		m_colModuleConfig.setWidth(m_memento.getInteger(MEMENTO_COLUMN3_WIDTH));
		// Same null-first ordering again, applied to the configuration name.
		m_colModuleConfig.setComparator(new ViewerComparator() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				TEditorData row1 = (TEditorData) e1;
				TEditorData row2 = (TEditorData) e2;
				String s1 = row1.moduleConfigName;
				String s2 = row2.moduleConfigName;
				if (s1 == s2)  {
					return 0;
				}
				if (s1 == null) {
					return -1;
				}
				if (s2 == null) {
					return 1;
				}
				return s1.compareTo(s2);
			}

		});
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite p = (Composite) super.createDialogArea(parent);

		// The FillLayout makes the single container take the whole dialog area, and the tree then
		// spans both grid columns inside it.
		p.setLayout(new FillLayout());
		Composite container = new Composite(p, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		Color white = Colors.getColor(0xFF, 0xFF, 0xFF);
		container.setBackground(white);

		// create the tree and let it use all available space
		ITableContentProvider<TEditorData> contentProvider = new ITableContentProvider<TEditorData>() {

			public void setEditorValue(TEditorData dataSet, AbstractTreeColumnDefinition col, Object value) {
				// no setter required
			}

			public boolean isEditable(TEditorData dataSet, AbstractTreeColumnDefinition col) {
				return false;
			}

			// Columns are matched by identity against the three fields, so any other column
			// definition passed in is rejected with an exception.
			public Object getValue(TEditorData dataSet, AbstractTreeColumnDefinition col) {
				if (col == m_colEditorLabel) {
					return dataSet.editorLabel;
				} else if (col == m_colModuleId) {
					return dataSet.moduleId;
				} else if (col == m_colModuleConfig) {
					return dataSet.moduleConfigName;
				}
				throw new RuntimeException("Unhandled column: " + col); //$NON-NLS-1$
			}

			public Object getEditorValue(TEditorData dataSet, AbstractTreeColumnDefinition col) {
				return getValue(dataSet, col);
			}

			public String[] getEditorValues(TEditorData dataSet, ComboTreeColumnDefinition col) {
				return null;
			}

			public Color getBackground(TEditorData row, AbstractTreeColumnDefinition column) {
				// background uses Eclipse standards
				return null;
			}

			public void getContextMenu(List<TEditorData> selectedRow, AbstractTreeColumnDefinition column, IMenuManager contextMenu) {
				// no context menu required
			}

			public Color getForeground(TEditorData row, AbstractTreeColumnDefinition column) {
				// foreground uses Eclipse standards
				return null;
			}

			public Image getIcon(TEditorData row, AbstractTreeColumnDefinition column) {
				return null;
			}

			public Font getFont(TEditorData row, AbstractTreeColumnDefinition column) {
				// font uses Eclipse standards
				return null;
			}
		};

		// tree
		m_tree = new SWTTableImpl<TEditorData>(container, SWT.SINGLE, contentProvider, new AbstractTreeColumnDefinition[] {
			m_colEditorLabel, m_colModuleId, m_colModuleConfig
		});

		// let the tree fill the container
		m_tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		// Disposing the dialog area, by OK, Cancel or the mouse handler, saves the sizes, so the
		// next dialog opens with them.
		parent.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				storeMemento();
			}

		});

		return container;
	}

	/**
	 * Create contents of the button bar
	 * 
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is relabelled as Open and made the default button, so pressing Enter goes through
		// okPressed.
		createButton(parent, IDialogConstants.OK_ID, Launcher2APINLS.OPEN(), true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}


	/**
	 * Initializes the m_data with the data.
	 * @param allEditors 
	 * 
	 */
	public void initData(Map<String, ModuleConfiguration> allEditors) {
		// Each map key is an editor id. Its label comes from the editor registry and its value is
		// the configuration to open it on, so three entries give three rows.
		m_data = new ArrayList<TEditorData>();
		for (String editorId : allEditors.keySet()) {
			String editorLabel = ConfigEditorRegistry.getEditorRegistration(editorId).getLabel();
			m_data.add(new TEditorData(editorId, editorLabel, allEditors.get(editorId)));
		}

		// With an empty map no rows are set, no row is selected, and Open does nothing.
		if (m_data.isEmpty()) {
			return;
		}

		// now we can set the rows (data)
		m_tree.setRows(m_data);
		m_tree.refreshTable();
		// Selects the first row in the table's filtered view, which follows the label sort set in
		// the constructor.
		m_tree.setSelectedRow(m_tree.getFilteredRows().get(0));
	}

	/**
	 * container for data object
	 */
	private class TEditorData {
		public String editorId;
		public String editorLabel;
		public ModuleConfiguration moduleConfig;
		public String moduleId;
		public String moduleConfigName;
		
		/**
		 * Constructor
		 */
		public TEditorData(String editorId, String editorLabel, ModuleConfiguration moduleConfig) {
			this.editorId = editorId;
			this.editorLabel = editorLabel;
			this.moduleConfig = moduleConfig;
			// Holds the module's label, which is what the second column shows and sorts on.
			this.moduleId = moduleConfig.getModule().getLabel();
			this.moduleConfigName = moduleConfig.getName();
		}

		@Override
		public String toString() {
			return "TDATA(editorLabel=" + editorLabel +  ", moduleId=" + moduleId + " ,moduleConfig=" + moduleConfigName + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

	}

}
