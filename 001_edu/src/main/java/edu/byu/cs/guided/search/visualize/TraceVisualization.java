package edu.byu.cs.guided.search.visualize;

import edu.byu.cs.guided.search.visualize.utils.CodeUtils;
import edu.byu.cs.guided.search.visualize.utils.RowHeaderRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This is the main class and entry point of the visualization GUI It
 * encapsulates the main window and ties together all the parts of the User
 * Interface
 */
public class TraceVisualization {
	private static String defaultFileChooserDirectory = null;
	private JFrame frmConcurrentStackTrace;
	private ControlsActionListener actionListener;
	private JComboBox comboBox_threadFilter;
	private JComboBox comboBox_TraceSelector;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private JMenuItem mntmOpenAllSource;
	private JMenuItem mntmCloseAllSource;
	private JMenu mnTraceFilter;
	private JButton button_JumpToStart;
	private JButton button_stepBack;
	private JButton button_play;
	private JButton button_stepForward;
	private JButton button_pause;
	private JButton button_jumpToEnd;
	private JLabel lblThreadTypeFilter;
	private JLabel lblSelectTrace;
	private JTabbedPane tabbedPane_sourceCode;
	private JTabbedPane tabbedPane_stateExplorer;
	private JTabbedPane tabbedPane_verticalStateExplorer;
	private final JFileChooser fileChooser = new JFileChooser();
	private final JFileChooser classFileChooser = new JFileChooser();
	private JMenu mnView;
	private JCheckBoxMenuItem chckbxmntmStepThroughInLinearView;
	private JMenu mnOptionsMenu;
	private JButton btnGotoSource;
	private JMenuItem mntmLoadClassFile;

	/**
	 * Launch the application
	 * 
	 * @param args
	 *            An optional directory containing the traces to be loaded
	 */
	public static void main(String[] args) {
		// This program takes one optional argument, a directory. If the
		// argument is supplied it will be set as the default directory in
		// the file choosers shown by the program and the traces in it
		// will be loaded
		if (args.length > 0) {
			defaultFileChooserDirectory = args[0];
		}
		// The window is built and shown on the Swing event thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					TraceVisualization window = new TraceVisualization();
					window.frmConcurrentStackTrace.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application
	 */
	public TraceVisualization() {
		actionListener = new ControlsActionListener();
		// Traces are loaded from a folder, so this chooser only accepts directories. The class
		// chooser accepts only files.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		classFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// If the program was launched with an argument that points to
		// a directory, set the argument as the default current directory
		if (defaultFileChooserDirectory != null) {
			fileChooser.setCurrentDirectory(new File(
					defaultFileChooserDirectory));
			classFileChooser.setCurrentDirectory(new File(
					defaultFileChooserDirectory));
		}
		initialize();
	}

	/**
	 * Initialize the contents of the GUI window
	 */
	private void initialize() {
		// Create the main window frame
		frmConcurrentStackTrace = new JFrame();
		frmConcurrentStackTrace.setTitle("Concurrent Stack Trace Visualization");
		frmConcurrentStackTrace.setBounds(100, 100, 1024, 768);
		frmConcurrentStackTrace.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Create the menu bar
		JMenuBar menuBar = new JMenuBar();
		frmConcurrentStackTrace.setJMenuBar(menuBar);

		// Create the "File" menu in the menu bar
		JMenu mnSourceViewer = new JMenu("File");
		menuBar.add(mnSourceViewer);

		// Create the "Open All Source Files" item under the "File" menu
		mntmOpenAllSource = new JMenuItem("Open All Source Files");
		mntmOpenAllSource.setEnabled(false);
		mntmOpenAllSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mntmOpenAllSource.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		mnSourceViewer.add(mntmOpenAllSource);

		// Create the "Close All Source Files" item under the "File" menu
		mntmCloseAllSource = new JMenuItem("Close All Source Files");
		mntmCloseAllSource.setEnabled(false);
		mntmCloseAllSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mntmCloseAllSource.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		mnSourceViewer.add(mntmCloseAllSource);

		// Create the separator in the "File" menu
		JSeparator separator = new JSeparator();
		mnSourceViewer.add(separator);

		// Create the "Load Traces from Folder..." item under the "File" menu
		JMenuItem mntmNewMenuItem = new JMenuItem("Load Traces from Folder...");
		mntmNewMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				InputEvent.CTRL_MASK));
		mntmNewMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mnSourceViewer.add(mntmNewMenuItem);

		// Create the "Load a Class..." item under the "File" menu
		mntmLoadClassFile = new JMenuItem("Load a Class...");
		mntmLoadClassFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mnSourceViewer.add(mntmLoadClassFile);

		// Create the separator in the "File" menu
		JSeparator separator_1 = new JSeparator();
		mnSourceViewer.add(separator_1);

		// Create the "Exit" item under the "File" menu
		JMenuItem mntmExit = new JMenuItem("Exit");
		mntmExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mnSourceViewer.add(mntmExit);

		// Create the "Location Type Filter" menu bar item
		mnTraceFilter = new JMenu("Location Type Filter");
		mnTraceFilter.setEnabled(false);
		menuBar.add(mnTraceFilter);

		// Create the "All Trace Locations" radio menu item under the
		// "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmAllNodes = new JRadioButtonMenuItem(
				"All Trace Locations", true);
		buttonGroup.add(rdbtnmntmAllNodes);
		mnTraceFilter.add(rdbtnmntmAllNodes);

		// Create the "All Concrete Locations" radio menu item under the
		// "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmAllCon = new JRadioButtonMenuItem(
				"All Concrete Locations");
		buttonGroup.add(rdbtnmntmAllCon);
		mnTraceFilter.add(rdbtnmntmAllCon);

		// Create the "All Abstract Locations" radio menu item under the
		// "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmAllAbstractLocations = new JRadioButtonMenuItem(
				"All Abstract Locations");
		buttonGroup.add(rdbtnmntmAllAbstractLocations);
		mnTraceFilter.add(rdbtnmntmAllAbstractLocations);

		// Create the "Locations in Concrete Trace Only" radio menu item under
		// the "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmNewRadioItem = new JRadioButtonMenuItem("Locations in Concrete Trace Only");
		buttonGroup.add(rdbtnmntmNewRadioItem);
		mnTraceFilter.add(rdbtnmntmNewRadioItem);

		// Create the "Locations in Abstract Trace Only" radio menu item under
		// the "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmNewRadioItem_1 = new JRadioButtonMenuItem("Locations in Abstract Trace Only");
		buttonGroup.add(rdbtnmntmNewRadioItem_1);
		mnTraceFilter.add(rdbtnmntmNewRadioItem_1);

		// Create the "Only Locations in Both Concrete & Abstract Traces" radio
		// menu item under the "Location Type Filter" menu
		JRadioButtonMenuItem rdbtnmntmIntersectionOf = new JRadioButtonMenuItem("Only Locations in Both Concrete & Abstract Traces");
		buttonGroup.add(rdbtnmntmIntersectionOf);
		mnTraceFilter.add(rdbtnmntmIntersectionOf);

		// Add the controls actionListener to each of the
		// "Location Type Filter" menu items
		rdbtnmntmAllNodes.addActionListener(actionListener);
		rdbtnmntmAllCon.addActionListener(actionListener);
		rdbtnmntmAllAbstractLocations.addActionListener(actionListener);
		rdbtnmntmNewRadioItem.addActionListener(actionListener);
		rdbtnmntmNewRadioItem_1.addActionListener(actionListener);
		rdbtnmntmIntersectionOf.addActionListener(actionListener);

		// Set the action command for each of the "Location Type Filter" items
		rdbtnmntmAllNodes
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_EVERYTHING);
		rdbtnmntmAllCon
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE);
		rdbtnmntmAllAbstractLocations
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT);
		rdbtnmntmNewRadioItem
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_CONCRETE);
		rdbtnmntmNewRadioItem_1
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ABSTRACT);
		rdbtnmntmIntersectionOf
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT);

		// Create the "View" menu bar item
		mnView = new JMenu("View");
		mnView.setEnabled(false);
		menuBar.add(mnView);

		// Create the "Linear Trace" item under the "View" menu
		JMenuItem mntmLinearTrace = new JMenuItem("Linear Trace");
		mntmLinearTrace.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				InputEvent.CTRL_MASK));
		mntmLinearTrace
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_LINEAR_TRACE);
		mntmLinearTrace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		mnView.add(mntmLinearTrace);

		// Create the "Options" menu bar item
		mnOptionsMenu = new JMenu("Options");
		mnOptionsMenu.setEnabled(false);
		menuBar.add(mnOptionsMenu);

		// Create the "Step through in Linear View" checkbox item under the
		// "Options" menu
		chckbxmntmStepThroughInLinearView = new JCheckBoxMenuItem(
				"Step through in Linear View");
		mnOptionsMenu.add(chckbxmntmStepThroughInLinearView);

		// Create the layout manager for the main window
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column weight 1.0 lets the single column take the full width. In the rows, the toolbar
		// keeps its height at weight 0 and the main area at weight 1.0 takes all extra height.
		gridBagLayout.columnWidths = new int[] { 686, 0 };
		gridBagLayout.rowHeights = new int[] { 37, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		frmConcurrentStackTrace.getContentPane().setLayout(gridBagLayout);

		// Create the JToolBar which will hold all the UI components located
		// above the main window area of the program, this includes all the
		// playback controls and combo boxes for selecting traces and the
		// thread type filters
		JToolBar toolBar = new JToolBar();
		GridBagConstraints gbc_toolBar = new GridBagConstraints();
		gbc_toolBar.insets = new Insets(0, 0, 5, 0);
		gbc_toolBar.anchor = GridBagConstraints.NORTHWEST;
		gbc_toolBar.gridx = 0;
		gbc_toolBar.gridy = 0;
		frmConcurrentStackTrace.getContentPane().add(toolBar, gbc_toolBar);
		JPanel panel_toolBar = new JPanel();
		toolBar.add(panel_toolBar);

		button_JumpToStart = new JButton();
		button_JumpToStart.setEnabled(false);
		button_JumpToStart
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START);
		button_JumpToStart.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/StepBack16.gif")));
		button_JumpToStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_JumpToStart);
		button_JumpToStart.setToolTipText("Go to Beginning");

		button_stepBack = new JButton();
		button_stepBack.setEnabled(false);
		button_stepBack
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_BACK);
		button_stepBack.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/Rewind16.gif")));
		button_stepBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_stepBack);
		button_stepBack.setToolTipText("Go back one step");

		button_play = new JButton();
		button_play.setEnabled(false);
		button_play
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_PLAY);
		button_play.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/Play16.gif")));
		button_play.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_play);
		button_play.setToolTipText("Play");

		button_pause = new JButton();
		button_pause.setEnabled(false);
		button_pause
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_PAUSE);
		button_pause.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/Pause16.gif")));
		button_pause.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_pause);
		button_pause.setToolTipText("Pause");

		button_stepForward = new JButton();
		button_stepForward.setEnabled(false);
		button_stepForward
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_FORWARD);
		button_stepForward.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/FastForward16.gif")));
		button_stepForward.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_stepForward);
		button_stepForward.setToolTipText("Forward");

		button_jumpToEnd = new JButton();
		button_jumpToEnd.setEnabled(false);
		button_jumpToEnd
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END);
		button_jumpToEnd.setIcon(new ImageIcon(TraceVisualization.class
				.getResource("graphics/StepForward16.gif")));
		button_jumpToEnd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(button_jumpToEnd);
		button_jumpToEnd.setToolTipText("Go to End");

		lblThreadTypeFilter = new JLabel("Thread Filter:");
		lblThreadTypeFilter.setEnabled(false);
		panel_toolBar.add(lblThreadTypeFilter);

		String[] defaultThreadFilterOptions = {ControlsActionListener.THREAD_FILTER_ALL,
				ControlsActionListener.THREAD_FILTER_UNEXPLORED };

		comboBox_threadFilter = new JComboBox(defaultThreadFilterOptions);
		comboBox_threadFilter.setEnabled(false);
		comboBox_threadFilter
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX);
		comboBox_threadFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(comboBox_threadFilter);

		lblSelectTrace = new JLabel("Select Trace:");
		lblSelectTrace.setEnabled(false);
		panel_toolBar.add(lblSelectTrace);

		comboBox_TraceSelector = new JComboBox();
		comboBox_TraceSelector.setEnabled(false);
		comboBox_TraceSelector
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_TRACE_FILTER_COMBO_BOX);
		comboBox_TraceSelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		panel_toolBar.add(comboBox_TraceSelector);

		btnGotoSource = new JButton("Go to Linear Trace");
		btnGotoSource
				.setActionCommand(ControlsActionListener.ACTION_COMMAND_GO_TO_SOURCE);
		btnGotoSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
		btnGotoSource.setEnabled(false);
		panel_toolBar.add(btnGotoSource);

		// Code for the main window area (JTabbedPane for source, JTabbedPanes
		// for program heap, trace locations, etc. and node info). Create the
		// main panel within the main window
		JPanel panel_MainWindowArea = new JPanel();
		GridBagConstraints gbc_panel_MainWindowArea = new GridBagConstraints();
		gbc_panel_MainWindowArea.fill = GridBagConstraints.BOTH;
		gbc_panel_MainWindowArea.gridx = 0;
		gbc_panel_MainWindowArea.gridy = 1;
		frmConcurrentStackTrace.getContentPane().add(panel_MainWindowArea,
				gbc_panel_MainWindowArea);
		panel_MainWindowArea.setLayout(new BorderLayout(0, 0));

		// The main window area gets split vertically, the top pane displays
		// the source code in tabs, the bottom pane shows the state explorer
		// tabbed pane and a node information panel side by side
		JSplitPane splitPane_vertical = new JSplitPane();
		// The top split pane (source code) gets 70% of any extra height, and the bottom gets 30%.
		splitPane_vertical.setResizeWeight(0.7);
		splitPane_vertical.setOrientation(JSplitPane.VERTICAL_SPLIT);

		// Create the tabbed pane used to show the source code
		tabbedPane_sourceCode = new JTabbedPane(JTabbedPane.TOP);
		splitPane_vertical.setLeftComponent(tabbedPane_sourceCode);

		// Create the tabbedPane for the program heap and thread location tables
		tabbedPane_stateExplorer = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane_stateExplorer.setEnabled(false);
		JSplitPane splitPane_horizontal = new JSplitPane();
		splitPane_horizontal.setResizeWeight(0.7);
		panel_MainWindowArea.add(splitPane_vertical);
		tabbedPane_verticalStateExplorer = new JTabbedPane(JTabbedPane.TOP);

		splitPane_vertical.setRightComponent(splitPane_horizontal);
		splitPane_horizontal.setLeftComponent(tabbedPane_stateExplorer);

		splitPane_horizontal.setRightComponent(tabbedPane_verticalStateExplorer);

		// Runs only after every component exists, because loading fills the combo boxes, tables
		// and tabs.
		if (defaultFileChooserDirectory != null) {
			actionListener.loadTraceFiles(defaultFileChooserDirectory);
		}
	}

	private JTable createNodeInfoTable(String[] columnNames) {
		// One row per label and a single value column. The labels are shown in a separate row
		// header.
		JTable nodeInfoTable = new JTable(columnNames.length, 1) {

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			@Override
			public Class<?> getColumnClass(int column) {
				return String.class;
			}

		};
		nodeInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		nodeInfoTable.setFillsViewportHeight(true);
		TableColumnModel columnModel = nodeInfoTable.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(128);
		columnModel.getColumn(0).setHeaderValue("Value");
		return nodeInfoTable;
	}

	private JTable createThreadLocationTable(Object[][] threadLocationData,
			String[] columnNames) {
		JTable threadLocationTable = new JTable(threadLocationData,
				columnNames) {

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the first column, rendered as a checkbox because its class is Boolean, can
				// be edited.
				return column == 0;
			}

			@Override
			public Class<?> getColumnClass(int column) {
				return column == 0 ? Boolean.class : String.class;
			}

		};
		threadLocationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		threadLocationTable.setFillsViewportHeight(true);
		threadLocationTable.getColumnModel().getColumn(0).setMaxWidth(20);
		threadLocationTable.getColumnModel().getColumn(1).setPreferredWidth(116);
		threadLocationTable.getColumnModel().getColumn(1).setMaxWidth(116);
		return threadLocationTable;
	}

	private JTable createHeapTable(Object[][] heapData, String[] heapTableColumnNames) {
		DefaultTableModel model = new DefaultTableModel(heapData,
				heapTableColumnNames) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		JTable heapViewer = new JTable(20, 3);
		// The 20-by-3 size is replaced by this model, whose rows are the referenced variables.
		heapViewer.setModel(model);
		heapViewer.setEditingColumn(0);
		heapViewer.setEditingRow(0);
		heapViewer.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		heapViewer.setName("Heap Viewer");
		return heapViewer;
	}

	/**
	 * This class handles all the core user interface events for the
	 * visualization user interface
	 */
	public class ControlsActionListener extends MouseAdapter implements ActionListener, ChangeListener, MissingFileReplacer, DebuggerControls {
		public static final String ACTION_COMMAND_GO_TO_SOURCE = "Go to Source";
		public static final String ACTION_COMMAND_LINEAR_TRACE = "Linear Trace";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START = "Start";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_BACK = "Back";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_PLAY = "Play";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_PAUSE = "Pause";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_FORWARD = "Forward";
		public static final String ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END = "End";
		public static final String THREAD_FILTER_ALL = "All";
		public static final String THREAD_FILTER_UNEXPLORED = "Unexplored";
		public static final String ACTION_COMMAND_EXIT = "Exit";
		public static final String ACTION_COMMAND_LOAD_TRACE_FILES = "Load Traces from Folder...";
		public static final String ACTION_COMMAND_OPEN_ALL_SOURCE_FILES = "Open All Source Files";
		public static final String ACTION_COMMAND_CLOSE_ALL_SOURCE_FILES = "Close All Source Files";
		public static final String ACTION_COMMAND_LOCATION_FILTER_EVERYTHING = "All Trace Locations";
		public static final String ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE = "All Concrete Locations";
		public static final String ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT = "All Abstract Locations";
		public static final String ACTION_COMMAND_LOCATION_FILTER_CONCRETE = "Locations in Concrete Trace Only";
		public static final String ACTION_COMMAND_LOCATION_FILTER_ABSTRACT = "Locations in Abstract Trace Only";
		public static final String ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT = "Only Locations in Both Concrete & Abstract Traces";
		public static final String ACTION_COMMAND_TRACE_FILTER_COMBO_BOX = "Trace Filter Combo Box";
		public static final String ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX = "Thread Selection Combo Box";
		public static final String ACTION_COMMAND_LOAD_CLASS_FILE = "Load a Class...";
		public final static String UNKNOWN_SOURCE_FILE_TAB_NAME = "Unknown Source File";
		protected static final int NODE_INFO_TABLE_ROW_CLASS_NAME = 0;
		protected static final int NODE_INFO_TABLE_ROW_METHOD_NAME = 1;
		protected static final int NODE_INFO_TABLE_ROW_BYTECODE = 2;
		protected static final int NODE_INFO_TABLE_ROW_BYTECODE_POSITION = 3;
		protected static final int NODE_INFO_TABLE_ROW_SOURCE_LINE = 4;
		protected static final int NODE_INFO_TABLE_ROW_SOURCE_CODE = 5;
		protected static final int NODE_INFO_TABLE_ROW_SOURCE_PATH = 6;
		protected static final int NODE_INFO_TABLE_ROW_BYTECODE_PATH = 7;
		protected static final int NODE_INFO_TABLE_ROW_EXECUTED = 8;
		protected static final int NODE_INFO_TABLE_ROW_THREAD_ID = 9;
		protected static final int NODE_INFO_TABLE_ROW_INSTRUCTION_TYPE = 10;
		public static final String BUTTON_TEXT_GOTO_LINEAR_TRACE = "Go to Linear Trace";
		public static final String BUTTON_TEXT_GOTO_SOURCE_VIEW = "Go to Source";
		private final JFileChooser missingFileChooser = new JFileChooser();
		private final String[] threadLocationColumnNames = new String[] {
				"", "Thread ID", "Source Line", "Byte Line" };
		private final String[] heapTableColumnNames = new String[] { "Variable Name",
				"Type", "Value" };
		private final String[] operandStackTableColumnNames = { "Stack Offset", "Value" };
		private final String[] nodeInfoTableLabelNames = { "Class", "Method",
				"Bytecode", "Bytecode Position", "Source Line", "Source Code",
				"Source Path", "Class Path", "Executed", "Thread ID",
				"Instruction Type" };
		private String currentFileName;
		private HashMap<String, XmlTraceFile> data; // Filename to
													// XmlTraceFile
													// mapping
		private XmlLoader xmlLoader;
		private Map<String, String> codeFiles; // Maps a source file
												// name to a class file
												// name
		private Map<String, SourceCodeScrollPane> codeFileTabs; // The
																// TabbedPane
																// tabs
																// which
																// have
																// already
																// been
																// created
		private Map<String, Map<String, MethodVisualizationInfo>> classVisualizationInfo;
		private Map<String, String> refdClasses; // Maps a source file
													// name to the tab name
													// of its class
		private Collection<String> refdVariables; // Names of the
													// referenced
													// variables
		private JTable threadLocationTable;
		private JTable programHeapTable;
		private Set<String> threadIdSet;
		private List<XmlNode> currentTraceNodes;
		private int currentNode;
		private boolean loadingComplete; // Has loading and combination of all
											// trace files been completed
		private boolean isPlaying;
		private PlayThread playThread;
		public long playbackDelayInterval;
		private JTable nodeInfoTable;
		private JTable operandStackTable;
		private int currentInstructionSlotCount;
		private boolean updatingTraceFilterComboBox = false; // Is the trace
															// filter combo box
															// being updated

		/**
		 * Constructs the action listener
		 */
		public ControlsActionListener() {
			xmlLoader = new XmlLoader();
			// The loader calls replaceMissingFiles on this listener to prompt for paths it cannot
			// find.
			xmlLoader.setMissingFileReplacer(this);
			// Replacements for missing files are chosen as directories.
			missingFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			codeFileTabs = new HashMap<String, SourceCodeScrollPane>();
			playbackDelayInterval = 1000;
		}

		/**
		 * Handles control UI events
		 * 
		 * @param e The ActionEvent event object for this event
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			String action = e.getActionCommand();
			// Commands are compared by reference, not with equals. This matches only because each
			// command string is the same compile-time literal as its constant, and Java interns
			// literals. Buttons and combo boxes get the constant through setActionCommand. Menu
			// items with no explicit command report their label text, and those labels are
			// literals equal to the constants. A command string built at run time would match no
			// branch.
			if (action == ACTION_COMMAND_LOAD_TRACE_FILES) {
				int rv = fileChooser
						.showOpenDialog(frmConcurrentStackTrace);
				if (rv == JFileChooser.APPROVE_OPTION) {
					String path;
					try {
						path = fileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
					loadTraceFiles(path);
				}
			} else if (action == ACTION_COMMAND_LOAD_CLASS_FILE) {
				int rv = classFileChooser.showOpenDialog(frmConcurrentStackTrace);
				String path = "";
				String srcFile = "";
				if (rv == JFileChooser.APPROVE_OPTION) {
					try {
						path = classFileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
				}
				// A second dialog asks for the source file after the class file. If either dialog
				// is cancelled, its path stays an empty string.
				rv = classFileChooser.showOpenDialog(frmConcurrentStackTrace);
				if (rv == JFileChooser.APPROVE_OPTION) {
					try {
						srcFile = classFileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
				}
				loadClassFile(path, srcFile);
			} else if (action == ACTION_COMMAND_EXIT) {
				WindowEvent wev = new WindowEvent(frmConcurrentStackTrace,
						WindowEvent.WINDOW_CLOSING);
				// Posting a window-closing event sends Exit through the same path as closing the
				// window, which exits through EXIT_ON_CLOSE.
				Toolkit.getDefaultToolkit().getSystemEventQueue()
						.postEvent(wev);
			} else if (action == ACTION_COMMAND_OPEN_ALL_SOURCE_FILES) {
				openAllSourceFiles();
			} else if (action == ACTION_COMMAND_CLOSE_ALL_SOURCE_FILES) {
				tabbedPane_sourceCode.removeAll();
			} else if (action == ACTION_COMMAND_LINEAR_TRACE) {
				// Opening the linear trace also switches stepping to the linear view, so later
				// steps highlight rows there.
				chckbxmntmStepThroughInLinearView.setSelected(true);
				showLinearTrace();
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START) {
				stopPlayBack();
				gotoStartingNode();
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_BACK) {
				stopPlayBack();
				// Clamps at the first node, so stepping back from node 0 redisplays node 0.
				currentNode = Math.max(currentNode - 1, 0);
				updateView(getNodeForIndex(currentNode));
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_PLAY) {
				startPlayBack();
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_PAUSE) {
				stopPlayBack();
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_FORWARD) {
				stopPlayBack();
				gotoNextNode();
			} else if (action == ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END) {
				stopPlayBack();
				// With an empty filtered list this gives -1. getNodeForIndex then reports that
				// there are no locations instead of failing.
				currentNode = currentTraceNodes.size() - 1;
				updateView(getNodeForIndex(currentNode));
			} else if (action == ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX) {
				createAndApplyFilter();
			} else if (action == ACTION_COMMAND_TRACE_FILTER_COMBO_BOX) {
				// Do not handle the trace filter combo box action event if it
				// was triggered from updating the filter combo box
				if (updatingTraceFilterComboBox) {
					return;
				}
				String trace = (String) comboBox_TraceSelector
						.getSelectedItem();
				loadThreadFilterComboBox(trace + ".xml");
				createAndApplyFilter();
			} else if (action == ACTION_COMMAND_LOCATION_FILTER_EVERYTHING
					|| action == ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE
					|| action == ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT
					|| action == ACTION_COMMAND_LOCATION_FILTER_CONCRETE
					|| action == ACTION_COMMAND_LOCATION_FILTER_ABSTRACT
					|| action == ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT) {
				createAndApplyFilter();
			} else if (action == ACTION_COMMAND_GO_TO_SOURCE) {
				// Toggle the "Step through in Linear View" view
				boolean oldState = chckbxmntmStepThroughInLinearView.isSelected();
				// Flips between stepping in the linear view and in the source tabs. The button
				// then names the view the user can switch to next: coming from linear mode it
				// offers the linear trace again.
				chckbxmntmStepThroughInLinearView.setSelected(!oldState);
				// Toggle the button text
				Object source = e.getSource();
				if (source == btnGotoSource) {
					btnGotoSource.setText(oldState ? BUTTON_TEXT_GOTO_LINEAR_TRACE
							: BUTTON_TEXT_GOTO_SOURCE_VIEW);
				}
				// Update the view
				updateView(getNodeForIndex(currentNode));
			}
		}

		private SourceCodeScrollPane loadClassFile(String path, String sourceFile) {
			ArrayList<String> files = new ArrayList<>();
			files.add(path);
			Map<String, Map<String, MethodVisualizationInfo>> cvi;
			try {
				cvi = CodeUtils.getClassVisualizationInfo(files);
			} catch (IOException e) {
				displayErrorDialog(e.getMessage());
				e.printStackTrace();
				return null;
			}
			// The result map is keyed by the path that was passed in, so the lookup uses that same
			// path.
			HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo = CodeUtils.getSourcePaneCodeListingInfo(cvi.get(path));
			SourceCodeScrollPane sourceCodeScrollPane = new SourceCodeScrollPane(sourceFile, sourceLineToCodeInfo);
			codeFileTabs.put(sourceFile, sourceCodeScrollPane);
			ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
			tabbedPane_sourceCode.add(sourceFile, sourceCodeScrollPane);
			// Puts the closable tab header on the tab just added, which is always the last one.
			tabbedPane_sourceCode.setTabComponentAt(tabbedPane_sourceCode.getTabCount() - 1, btc);
			return sourceCodeScrollPane;
		}

		/**
		 * Creates a filter based on the values of the two combo boxes and the
		 * location type filter menu and then causes that filter to be applied
		 * to the current trace view.
		 */
		private void createAndApplyFilter() {
			// Do not execute this method until the trace loading and
			// combination has completed
			if (!loadingComplete) {
				return;
			}
			String trace = (String) comboBox_TraceSelector.getSelectedItem();
			String thread = (String) comboBox_threadFilter.getSelectedItem();
			// The thread id consists of the string "Thread ". Strip off the
			// first 7 characters of the string unless it is equal to "All" or
			// "Unexplored"
			if (!thread.equals(ControlsActionListener.THREAD_FILTER_ALL) && !thread.equals(ControlsActionListener.THREAD_FILTER_UNEXPLORED)) {
				// Turns the label back into the bare id, e.g. "Thread 3" becomes "3". "All" and
				// "Unexplored" are passed to the loader unchanged.
				thread = thread.substring("Thread ".length());
			}
			// One location filter is always selected, because "All Trace Locations" starts
			// selected in the group. The final else also maps any unknown command to
			// ALL_TRACE_LOCATIONS.
			ButtonModel selection = buttonGroup.getSelection();
			String actionCommand = selection.getActionCommand();
			LocationTypeFilter locationTypeFilter;
			if (actionCommand == ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT) {
				locationTypeFilter = LocationTypeFilter.LOCATIONS_IN_BOTH_CONCRETE_AND_ABSTRACT_TRACES;
			} else if (actionCommand == ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE) {
				locationTypeFilter = LocationTypeFilter.ALL_CONCRETE_LOCATIONS;
			} else if (actionCommand == ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT) {
				locationTypeFilter = LocationTypeFilter.ALL_ABSTRACT_LOCATIONS;
			} else if (actionCommand == ACTION_COMMAND_LOCATION_FILTER_CONCRETE) {
				locationTypeFilter = LocationTypeFilter.LOCATIONS_IN_CONCRETE_TRACE_ONLY;
			} else if (actionCommand == ACTION_COMMAND_LOCATION_FILTER_ABSTRACT) {
				locationTypeFilter = LocationTypeFilter.LOCATIONS_IN_ABSTRACT_TRACE_ONLY;
			} else {
				locationTypeFilter = LocationTypeFilter.ALL_TRACE_LOCATIONS;
			}
			TreeSet<XmlNode> currentTraceNodes0 = xmlLoader.filter(trace, thread, locationTypeFilter);
			// Copied into a list so nodes can be reached by position, in the TreeSet's order.
			this.currentTraceNodes = new LinkedList<XmlNode>(currentTraceNodes0);
			// Every filter change starts again from the first matching node.
			gotoStartingNode();
		}

		public int getCurrentNode() {
			return currentNode;
		}

		@Override
		public void setCurrentNode(int currentNode) {
			this.currentNode = currentNode;
		}

		@Override
		public Map<String, Map<String, MethodVisualizationInfo>> getClassVisualizationInfo() {
			return classVisualizationInfo;
		}

		/**
		 * Returns the node at the given index of the current trace view
		 */
		private XmlNode getNodeForIndex(int i) {
			// The range check uses currentNode, not i. Every caller passes currentNode, passes 0
			// right after setting currentNode to 0, or passes currentNode - 1 only when
			// currentNode > 0. When the filtered list is empty, the user sees a dialog and gets
			// null, which updateView ignores.
			if (currentNode >= 0 && currentNode < currentTraceNodes.size()) {
				return currentTraceNodes.get(i);
			} else {
				displayErrorDialog("There are no locations in the current configuration");
				return null;
			}
		}

		private void gotoStartingNode() {
			if (currentTraceNodes.size() > 0) {
				currentNode = 0;
				updateView(getNodeForIndex(0));
			}
		}

		private void gotoNextNode() {
			currentNode++;
			// Stepping past the end keeps the last node and ends playback. This is how PlayThread
			// stops when it reaches the end of the trace.
			if (currentNode >= currentTraceNodes.size()) {
				currentNode = currentTraceNodes.size() - 1;
				stopPlayBack();
			}
			updateView(getNodeForIndex(currentNode));
		}

		private void startPlayBack() {
			isPlaying = true;
			// Only one play thread runs at a time. Pressing Play while playing only sets the flag
			// again.
			if (playThread == null) {
				playThread = new PlayThread();
				playThread.start();
			}
		}

		private void stopPlayBack() {
			isPlaying = false;
			if (playThread != null) {
				// The play thread cannot wait for itself to finish
				if (Thread.currentThread() == playThread) {
					playThread = null;
					return;
				}
				try {
					// The interrupt cuts short the sleep between steps, so join does not wait out
					// the full playback delay.
					playThread.interrupt();
					playThread.join();
					playThread = null;
				} catch (InterruptedException e) {
				}
			}
		}

		/**
		 * Updates the view GUI elements to reflect the state present at the
		 * specified XmlNode
		 */
		private void updateView(XmlNode node) {
			updateView(node, true);
		}

		/**
		 * Updates the view GUI elements to reflect the state present at the
		 * specified XmlNode
		 * 
		 * @param node
		 *            The node with the state information to be displayed
		 * 
		 * @param highlightLine
		 *            Whether the line of the node is highlighted in its tab
		 */
		private void updateView(XmlNode node, boolean highlightLine) {
			if (node == null) {
				return;
			}
			updateCurrentNodeSlotCount(node);
			SourceCodeHighlighter tabfornode;
			if (chckbxmntmStepThroughInLinearView.isSelected()) {
				String trace = (String) comboBox_TraceSelector
						.getSelectedItem();
				String tabname = trace + " - Linear Trace";
				Component component = getTabByName(tabname);
				if (component != null) {
					// Get the tab only if it has already been created once
					tabfornode = (TraceFileScrollPane) component;
				} else {
					// Otherwise create it
					tabfornode = (TraceFileScrollPane) createLinearView(trace);
				}
			} else {
				// Check to see if the source code scroll panes have been created
				if (tabbedPane_sourceCode.indexOfComponent(codeFileTabs.get(node.getSourcePath().equals("")
						? UNKNOWN_SOURCE_FILE_TAB_NAME : node.getSourcePath())) < 0) {
					openAllSourceFiles();
				}
				String sourcefile = node.getSourcePath();
				// Nodes with an empty source path are shown in the tab stored under
				// UNKNOWN_SOURCE_FILE_TAB_NAME.
				if (sourcefile.equals("")) {
					tabfornode = codeFileTabs.get(UNKNOWN_SOURCE_FILE_TAB_NAME);
				} else {
					tabfornode = codeFileTabs.get(sourcefile);
				}
			}
			assert (tabfornode != null) : "The node's tab cannot be null";
			// Switch to the right source code tab for this node
			tabbedPane_sourceCode.setSelectedComponent(tabfornode);
			if (chckbxmntmStepThroughInLinearView.isSelected()) {
				if (highlightLine) {
					// The index is looked up in the unfiltered trace (all threads, all locations),
					// so a node sits on the same linear-view row whatever filter is active. The
					// row is shifted by one before highlighting, and a node not found there yields
					// -1 + 1 = 0.
					int currIndex = getCurrentIndexInTraceFile(node);
					tabfornode.highlightLine(currIndex + 1);
				}
			} else {
				// Non-linear mode needs a numeric "bytecodeline" attribute on every node. A
				// missing or non-numeric value makes parseInt throw.
				int bytecodeline = Integer.parseInt(node.attributes.get("bytecodeline"));
				String method = node.attributes.get("method");
				if (highlightLine) {
					tabfornode.highlightLine(bytecodeline, method);
				}
			}
			updateThreadLocationTable(node);
			updateHeapTable(node);
			updateNodeInfoTable(node);
			updateOperandStack(node);
		}

		private int getCurrentIndexInTraceFile(XmlNode node) {
			String trace = (String) comboBox_TraceSelector.getSelectedItem();
			TreeSet<XmlNode> nodeSetForCurrentFilter = xmlLoader.filter(trace, "All", LocationTypeFilter.ALL_TRACE_LOCATIONS);
			ArrayList<XmlNode> arrNodes = new ArrayList<XmlNode>(nodeSetForCurrentFilter);
			return arrNodes.indexOf(node);
		}

		/**
		 * Update the value that represents the number of slots of the operand
		 * stack that represent the instruction on operands currently being
		 * executed.
		 * 
		 * @param node
		 */
		private void updateCurrentNodeSlotCount(XmlNode node) {
			String slotCount = node.attributes.get("slotcount");
			// A missing "slotcount" counts as 0, which leaves no operand stack rows shaded.
			currentInstructionSlotCount = slotCount != null ? Integer.parseInt(slotCount) : 0;
		}

		@Override
		public void updateView(boolean highlightLine) {
			updateView(getNodeForIndex(currentNode), highlightLine);
		}

		/**
		 * Returns the node that represents the state of the system
		 * prior to the step represented by the node returned by
		 * getNodeForIndex(currentNode). 
		 * 
		 * @return The previousNode, null will be returned if 
		 *     there is no previous node or, in other words,
		 *     if the current node is index 0 and therefore the
		 *     first node in the trace file.
		 */
		private XmlNode getPreviousNode() {
			// At the first node there is no previous state, so the heap table shows only the
			// current node's values.
			if (currentNode == 0) {
				return null;
			}
			return getNodeForIndex(currentNode - 1);
		}

		private void updateOperandStack(XmlNode node) {
			updateCurrentNodeSlotCount(node);
			TableModel model = operandStackTable.getModel();
			// Every row is cleared first because the stack can be shorter than at the previous
			// node. The table has as many rows as the largest operand stack of any node, so the
			// writes below stay in range.
			for (int row = 0; row < model.getRowCount(); row++) {
				model.setValueAt("", row, 0);
				model.setValueAt("", row, 1);
			}
			List<Integer> operandStack = node.getOperandStack();
			// Pads the stack offset to four digits, e.g. 7 becomes "0007".
			DecimalFormat myFormatter = new DecimalFormat("0000");
			for (int i = 0; i < operandStack.size(); i++) {
				model.setValueAt(myFormatter.format(i), i, 0);
				model.setValueAt(operandStack.get(i), i, 1);
			}
		}

		private void updateNodeInfoTable(XmlNode node) {
			TableModel tablemodel = nodeInfoTable.getModel();
			// The flag picks the path. False gives the class path for row 7 and true gives the
			// source path for row 6.
			String classPath = node.getPathFromTraceFile(false);
			String srcPath = node.getPathFromTraceFile(true);
			// Row indices follow nodeInfoTableLabelNames and the NODE_INFO_TABLE_ROW constants.
			// All three must change together.
			tablemodel.setValueAt(node.attributes.get("class"), NODE_INFO_TABLE_ROW_CLASS_NAME, 0);
			tablemodel.setValueAt(node.attributes.get("method"), NODE_INFO_TABLE_ROW_METHOD_NAME, 0);
			tablemodel.setValueAt(node.attributes.get("bytecode"), NODE_INFO_TABLE_ROW_BYTECODE, 0);
			tablemodel.setValueAt(node.attributes.get("bytecodeline"), NODE_INFO_TABLE_ROW_BYTECODE_POSITION, 0);
			tablemodel.setValueAt(node.attributes.get("sourceline"), NODE_INFO_TABLE_ROW_SOURCE_LINE, 0);
			tablemodel.setValueAt(node.attributes.get("sourcecode"), NODE_INFO_TABLE_ROW_SOURCE_CODE, 0);
			tablemodel.setValueAt(srcPath, NODE_INFO_TABLE_ROW_SOURCE_PATH, 0);
			tablemodel.setValueAt(classPath, NODE_INFO_TABLE_ROW_BYTECODE_PATH, 0);
			tablemodel.setValueAt(node.attributes.get("executed"), NODE_INFO_TABLE_ROW_EXECUTED, 0);
			tablemodel.setValueAt(node.attributes.get("threadnumber"), NODE_INFO_TABLE_ROW_THREAD_ID, 0);
			tablemodel.setValueAt(node.attributes.get("type"), NODE_INFO_TABLE_ROW_INSTRUCTION_TYPE, 0);
		}

		private void updateHeapTable(XmlNode node) {
			XmlNode prevNode = getPreviousNode();
			HashMap<String, HashMap<String, String>> varInfo = null;
			if (prevNode != null) {
				varInfo = prevNode.getVariableInfo();
			}
			TableModel model = programHeapTable.getModel();
			String[] refdVars = new String[refdVariables.size()];
			refdVariables.toArray(refdVars);
			Map<String, String> heapState = node.getHeapState();
			// Row i belongs to refdVars[i]. This holds only while refdVariables iterates in the
			// same order as when createHeapAndLocationTables built the rows.
			for (int row = 0; row < refdVars.length; row++) {
				if (varInfo != null) {
					HashMap<String, String> varTagAttrs = varInfo.get(refdVars[row]);
					if (varTagAttrs != null) {
						// Writes the value from the previous node's variable info into column 2
						// (Value). The current node's heap state is then written into the same
						// cell below when it has a value.
						model.setValueAt(varTagAttrs.get("value"), row, 2);
					}
				}
				String value = heapState.get(refdVars[row]);
				if (value != null || varInfo == null || varInfo.get(refdVars[row]) == null) {
					model.setValueAt(value, row, 2);
				}
			}
		}

		private void updateThreadLocationTable(XmlNode node) {
			TableModel model = threadLocationTable.getModel();
			String[] threadIds = new String[threadIdSet.size()];
			// Row i belongs to threadIds[i], in the same order createHeapAndLocationTables used to
			// label the rows.
			threadIdSet.toArray(threadIds);
			// Every node must carry an "executed" attribute, because equals is called on it. For a
			// node that did not execute, the Source Line and Byte Line columns of every thread are
			// blanked and the rest of the update is skipped.
			if (node.attributes.get("executed").equals("false")) {
				// Clear the source and byte line columns of every thread
				for (int row = 0; row < threadIds.length; row++) {
					for (int col = 2; col < model.getColumnCount(); col++) {
						model.setValueAt("", row, col);
					}
				}
				return;
			}
			HashMap<String,HashMap<String, String>> threadInfo = node.getThreadInfo();
			assert (!threadInfo.isEmpty()) : "Each node with 'executed'='true' must have thread information";
			for (int row = 0; row < threadIds.length; row++) {
				String sourcecode, bytecode;
				HashMap<String, String> attrs = threadInfo.get(String.valueOf(threadIds[row]));
				if (attrs != null) {
					sourcecode = attrs.get("sourcecode");
					bytecode = attrs.get("bytecode");
				} else {
					// Threads that have no entry in this node show blank cells rather than stale
					// values.
					bytecode = sourcecode = "";
				}
				model.setValueAt(sourcecode, row, 2);
				model.setValueAt(bytecode, row, 3);
			}
		}

		private void displayErrorDialog(String msg) {
			JOptionPane.showMessageDialog(frmConcurrentStackTrace, msg, "Error", JOptionPane.ERROR_MESSAGE);
		}

		/**
		 * Creates the scroll pane showing the code listing of a source file
		 * 
		 * @param sourceFile
		 *            The name of the source file
		 * @param classFile
		 *            The name of the corresponding class file for this source
		 *            file
		 * @return The SourceCodeScrollPane corresponding to this source file
		 */
		private SourceCodeScrollPane getSourceCodeScrollPane(String sourceFile, String classFile) {
			// classVisualizationInfo is keyed by class file name, not source file name.
			HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo = CodeUtils.getSourcePaneCodeListingInfo(classVisualizationInfo.get(classFile));
			SourceCodeScrollPane sourceCodeScrollPane = new SourceCodeScrollPane(sourceFile, sourceLineToCodeInfo);
			return sourceCodeScrollPane;
		}

		/**
		 * Creates a tabbed view of each of the source code files referenced
		 * in the loaded traces.
		 */
		private void openAllSourceFiles() {
			createSourceCodeTabs();
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			displayErrorDialog("Not Implemented!");
		}

		/**
		 * Loads the trace files, the map of source code files to class file
		 * names and the program heap and thread position table models
		 */
		private void loadTraceFiles(String path) {
			// Filling the combo boxes below fires action events that reach createAndApplyFilter.
			// Keeping this flag false until every table and map is built makes those early events
			// return without doing anything.
			loadingComplete = false;
			String errorOpeningFiles = "An error occurred while opening the source files. Please "
					+ "ensure that they are not corrupted and that all the paths in them are valid.";
			try {
				// Cached data from a previously loaded folder must not mix with the new one.
				xmlLoader.clearCaches();
				data = xmlLoader.loadFiles(path);
				if (data.isEmpty()) {
					displayErrorDialog("There are no trace files in the selected path: " + path);
					return;
				}
			} catch (Throwable e1) {
				e1.printStackTrace();
				data = null;
				displayErrorDialog(errorOpeningFiles);
				return;
			}
			threadIdSet = xmlLoader.getThreadIdSet();
			codeFiles = xmlLoader.getReferencedCodeFiles();
			try {
				// Class information is loaded for every class file referenced by any trace, before
				// any source tab is created.
				classVisualizationInfo = CodeUtils.getClassVisualizationInfo(codeFiles.values());
			} catch (IOException e) {
				e.printStackTrace();
				displayErrorDialog(errorOpeningFiles);
				return;
			}
			// Takes the first key of the HashMap. loadTraceSelectionComboBox walks the same keySet
			// of the unchanged map, so this is the trace the selector shows first, and the thread
			// filter below is loaded for it.
			currentFileName = data.keySet().iterator().next();
			refdClasses = xmlLoader.getReferencedClasses();
			refdVariables = xmlLoader.getReferencedVariables();
			loadTraceSelectionComboBox();
			loadThreadFilterComboBox(currentFileName);
			createSourceCodeTabs();
			// Clears the old tables so that reloading a folder does not add a second set of tabs.
			tabbedPane_stateExplorer.removeAll();
			createHeapAndLocationTables();
			tabbedPane_verticalStateExplorer.removeAll();
			createNodeInfoJTable();
			// This must be set before the next call, or createAndApplyFilter returns at once and
			// no trace is shown.
			loadingComplete = true;
			// Apply the default filter to the first trace which is shown
			createAndApplyFilter();
			// Enable the controls now that all the source code and traces
			// have been loaded and initialized
			enableControls();
		}

		private void createHeapAndLocationTables() {
			// Create the rows for the heap table
			String [] variables = new String[refdVariables.size()];
			refdVariables.toArray(variables);
			Object [][] heapTableData = new Object[variables.length][3];
			for (int i=0; i<variables.length; i++) {
				Object[] row = new Object[3];
				row[0] = variables[i];
				heapTableData[i] = row;
			}
			programHeapTable = createHeapTable(heapTableData, heapTableColumnNames);
			JScrollPane heapTableScrollPane = new JScrollPane(programHeapTable);
			// Create the rows for the thread locations table
			String [] threadIds = new String[threadIdSet.size()]; 
			threadIdSet.toArray(threadIds);
			Object [][] tableData = new Object[threadIds.length][4];
			for (int i=0; i<threadIds.length; i++) {
				Object [] row = new Object[4];
				// Column 0 starts as null for the checkbox. Column 1 holds the "Thread " label
				// that createAndApplyFilter expects.
				row[1] = "Thread " + threadIds[i];
				tableData[i] = row;
			}
			threadLocationTable = createThreadLocationTable(tableData, threadLocationColumnNames);
			JScrollPane threadLocationScrollPane = new JScrollPane(threadLocationTable);
			tabbedPane_stateExplorer.add("Program Heap", heapTableScrollPane);
			tabbedPane_stateExplorer.add("Thread Locations", threadLocationScrollPane);
			operandStackTable = createOperandStackTable(operandStackTableColumnNames);
			tabbedPane_stateExplorer.add("Operand Stack for Method", new JScrollPane(operandStackTable));
		}

		private JTable createOperandStackTable(String [] columnNames) {
			// The row count is fixed when the table is built, from the largest operand stack size
			// reported by XmlNode.
			DefaultTableModel model = new DefaultTableModel(columnNames, XmlNode.getLargestOperandStackSize()) {
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			JTable operandStackTable = new JTable(model) {
				@Override
				public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
					Component comp = super.prepareRenderer(renderer, row, col);
					Color backgroundColor;
					// Shades the first currentInstructionSlotCount rows, e.g. with a count of 2
					// rows 0 and 1 turn light gray. Selected cells are skipped so the selection
					// color stays visible.
					if ((row < currentInstructionSlotCount) && !isCellSelected(row, col)) {
						backgroundColor = Color.lightGray;
					} else {
						backgroundColor = Color.white;
					}
					// The background is set on every call because the renderer component is shared
					// by all cells and keeps the last color it was given.
					comp.setBackground(backgroundColor);
					return comp;
				}
			};
			operandStackTable.setEditingColumn(0);
			operandStackTable.setEditingRow(0);
			operandStackTable.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			operandStackTable.setName("Operand Stack Viewer");
			return operandStackTable;
		}

		private void createNodeInfoJTable() {
			Object [][] nodeInfoTableData = new Object[nodeInfoTableLabelNames.length][1];
			for (int i=0; i<nodeInfoTableLabelNames.length; i++) {
				Object[] row = new Object[1];
				nodeInfoTableData[i] = row;
			}
			nodeInfoTable = createNodeInfoTable(nodeInfoTableLabelNames);
			ListModel lm = new AbstractListModel() {
				@Override
				public int getSize() {
					return nodeInfoTableLabelNames.length;
				}

				@Override
				public Object getElementAt(int index) {
					return nodeInfoTableLabelNames[index];
				}
			};
			JList rowHeader = new JList(lm);
			int cellHeight = nodeInfoTable.getRowHeight();
			rowHeader.setFixedCellWidth(112);
			// Header cells take the table's row height so each label lines up with its value row.
			rowHeader.setFixedCellHeight(cellHeight);
			rowHeader.setCellRenderer(new RowHeaderRenderer(nodeInfoTable));
			JScrollPane nodeInfoTableScrollPane = new JScrollPane(nodeInfoTable);
			nodeInfoTableScrollPane.setRowHeaderView(rowHeader);
			tabbedPane_verticalStateExplorer.add("Node Information", nodeInfoTableScrollPane);
		}

		/**
		 * Create the set of source code tabs for each of the classes
		 * referenced in the trace(s) currently being visualized.
		 */
		private void createSourceCodeTabs() {
			// Clear out the map of source code tabs each time we create a new
			// set of tabs
			codeFileTabs.clear();
			// The map is cleared and the tabs removed together, so codeFileTabs holds exactly the
			// panes that are shown.
			Iterator<String> it = codeFiles.keySet().iterator();
			tabbedPane_sourceCode.removeAll();
			while (it.hasNext()) {
				String srcFile = it.next();
				String classFile = codeFiles.get(srcFile);
				SourceCodeScrollPane sourceCodeScrollPane = getSourceCodeScrollPane(srcFile, classFile);
				codeFileTabs.put(srcFile, sourceCodeScrollPane);
				// The tab title comes from refdClasses, while codeFileTabs is keyed by source file
				// name. updateView looks panes up by source path.
				String tabname = refdClasses.get(srcFile);
				ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
				tabbedPane_sourceCode.add(tabname, sourceCodeScrollPane);
				tabbedPane_sourceCode.setTabComponentAt(tabbedPane_sourceCode.getTabCount() - 1, btc);
			}
		}

		private void showLinearTrace() {
			String trace = (String) comboBox_TraceSelector.getSelectedItem();
			createLinearView(trace);
		}

		private Component getTabByName(String tabname) {
			Component [] components = tabbedPane_sourceCode.getComponents();
			for (int i=0; i<components.length; i++) {
				// Only linear-view panes are given a name, so source tabs never match. equals with
				// a null name is false.
				if (tabname.equals(components[i].getName())) {
					return components[i];
				}
			}
			return null;
		}

		/**
		 * Create a tab which shows the current trace view in a linear fashion as
		 * opposed to showing each of the source files referenced in the trace.
		 */
		private Component createLinearView(String traceName) {
			String tabname = traceName + " - Linear Trace";
			Component component = getTabByName(tabname);
			// Create the tab for this trace file only if it doesn't already exist
			if (component != null) {
				tabbedPane_sourceCode.setSelectedComponent(component);
				return component;
			} else {
				TraceFileScrollPane traceFileScrollPane = getTraceFileScrollPane(traceName);
				traceFileScrollPane.setName(tabname);
				ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
				tabbedPane_sourceCode.add(tabname, traceFileScrollPane);
				int tabIndex = tabbedPane_sourceCode.getTabCount() - 1;
				tabbedPane_sourceCode.setTabComponentAt(tabIndex, btc);
				tabbedPane_sourceCode.setSelectedIndex(tabIndex);
				return traceFileScrollPane;
			}
		}

		private TraceFileScrollPane getTraceFileScrollPane(String traceName) {
			XmlTraceFile tracefile = data.get(traceName + ".xml");
			TraceFileScrollPane traceFileScrollPane = new TraceFileScrollPane(tracefile, this);
			return traceFileScrollPane;
		}

		private void enableControls() {
			mntmOpenAllSource.setEnabled(true);
			mntmCloseAllSource.setEnabled(true);
			mnTraceFilter.setEnabled(true);
			mnView.setEnabled(true);
			button_JumpToStart.setEnabled(true);
			button_stepBack.setEnabled(true);
			button_play.setEnabled(true);
			button_stepForward.setEnabled(true);
			button_pause.setEnabled(true);
			button_jumpToEnd.setEnabled(true);
			lblThreadTypeFilter.setEnabled(true);
			lblSelectTrace.setEnabled(true);
			comboBox_threadFilter.setEnabled(true);
			comboBox_TraceSelector.setEnabled(true);
			tabbedPane_stateExplorer.setEnabled(true);
			mnOptionsMenu.setEnabled(true);
			btnGotoSource.setEnabled(true);
		}

		private String loadTraceSelectionComboBox() {
			MutableComboBoxModel tsComboBoxModel = (MutableComboBoxModel) comboBox_TraceSelector.getModel();
			int size = tsComboBoxModel.getSize();
			// Removing and adding items fires the trace selector's action event. The flag makes
			// actionPerformed ignore those events, so the thread filter is not reloaded for a
			// half-built list.
			updatingTraceFilterComboBox = true;
			for (int i = 0; i < size; i++) {
				tsComboBoxModel.removeElementAt(0);
			}
			Iterator<String> it = data.keySet().iterator();
			while (it.hasNext()) {
				String comboBoxItem = it.next();
				// Strips the extension for display, e.g. "run1.xml" becomes "run1".
				// actionPerformed and getTraceFileScrollPane add ".xml" back to look the trace up
				// in data, so item names must stay keys minus that suffix.
				comboBoxItem = comboBoxItem.substring(0, comboBoxItem.lastIndexOf(".xml"));
				tsComboBoxModel.addElement(comboBoxItem);
			}
			updatingTraceFilterComboBox = false;
			// Cannot throw on an empty model, because loadTraceFiles returns early when data is
			// empty.
			return (String) tsComboBoxModel.getElementAt(0);
		}

		private void loadThreadFilterComboBox(String currentFileName) {
			MutableComboBoxModel tfComboBoxModel = (MutableComboBoxModel) comboBox_threadFilter.getModel();
			int size = tfComboBoxModel.getSize();
			// Removes from the end down to index 2, so the two fixed entries "All" and
			// "Unexplored" at indices 0 and 1 stay. Going backwards keeps the remaining indices
			// valid during removal.
			for (int i = size - 1; i >= 2; i--) {
				tfComboBoxModel.removeElementAt(i);
			}
			XmlTraceFile tracefile = data.get(currentFileName);
			assert (tracefile != null) : "Trace file for "
					+ currentFileName + " could not be found";
			assert (tracefile.threadIdsInFile != null) : "Trace file for "
					+ currentFileName + " has no thread ids";
			Iterator<String> it = tracefile.threadIdsInFile.iterator();
			while (it.hasNext()) {
				// Thread entries carry the "Thread " prefix. createAndApplyFilter strips exactly
				// that prefix back off, so both places must use the same text.
				String comboBoxItem = "Thread " + it.next();
				tfComboBoxModel.addElement(comboBoxItem);
			}
		}

		// Thread that continually and sequentially visits each location in
		// the trace files currently being visited
		private class PlayThread extends Thread {
			@Override
			public void run() {
				// Checks isPlaying once per step, so a stop takes effect after the current step
				// and sleep.
				while (isPlaying) {
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (isPlaying) {
								gotoNextNode();
							}
						}
					});
					try {
						// Steps are spaced by playbackDelayInterval milliseconds, 1000 by default.
						Thread.sleep(playbackDelayInterval);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		@Override
		public Map<String,String> replaceMissingFiles(Map<String,String> files) {
			HashMap<String,String> rv = new HashMap<String,String>();
			Iterator<String> it = files.keySet().iterator();
			while (it.hasNext()) {
				String pathid = it.next();
				String path = files.get(pathid);
				File file = new File(path);
				// If the user cancels the chooser, the original missing path is returned
				// unchanged.
				if (!file.exists()) {
					displayErrorDialog("The path " + path + " could not be found. " +
									   "Please select an alternate path.");
					int fc = missingFileChooser.showOpenDialog(frmConcurrentStackTrace);
					if (fc == JFileChooser.APPROVE_OPTION) {
						path = missingFileChooser.getSelectedFile().getAbsolutePath();
					}
				}
				rv.put(pathid, path);
			}
			return rv;
		}
	}
}
