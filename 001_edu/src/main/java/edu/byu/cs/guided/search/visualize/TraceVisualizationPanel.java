/*
 * Hosts a Swing viewer inside the JPF shell that loads a folder of XML trace files and lets the
 * user step through their nodes. Each node is shown in a source or linear-trace tab, and its
 * thread locations, variable values, operand stack and attributes appear in side tables. Every
 * button and combo box forwards its ActionEvent to one inner ControlsActionListener, which
 * dispatches on the action command and holds the loaded traces, the filtered node list and the
 * current index. A load must finish and set loadingComplete before any filter runs. After that,
 * each move sets currentNode and calls updateView, which refreshes the highlighted line and all
 * tables. Playback runs a background thread that posts one forward step to the event queue per
 * delay interval until it is paused or reaches the last node.
 */
package edu.byu.cs.guided.search.visualize;

import edu.byu.cs.guided.search.visualize.utils.CodeUtils;
import edu.byu.cs.guided.search.visualize.utils.RowHeaderRenderer;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.shell.ShellManager;
import gov.nasa.jpf.shell.ShellPanel;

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
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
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
 * The shell hosts this panel under TITLE and TIP; main can also place it in its own frame,
 * frmConcurrentStackTrace.
 */
public class TraceVisualizationPanel extends ShellPanel {

	protected static final String TITLE = "Visualize Traces";
	
	protected static final String TIP = "View Guided's Abstract and Concrete Traces";

    /**
     * Static so main can set it from args[0] before the panel is built; when non-null, both file
     * choosers start in it and initialize loads traces from it at startup.
     */
    private static String defaultFileChooserDirectory = null;
    /**
     * Built in initialize; it is the parent of every dialog, and main adds the panel to its
     * content pane.
     */
    private JFrame frmConcurrentStackTrace;
	/**
	 * The single dispatcher that every control forwards to; the constructor creates it before
	 * initialize so the wiring there can reference it.
	 */
	private ControlsActionListener actionListener;
	private JComboBox comboBox_threadFilter;
	private JComboBox comboBox_TraceSelector;
	private JLabel mnTraceFilter;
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
    /**
     * Restricted to directories in the constructor, because loadTraceFiles expects a flat folder
     * of trace files.
     */
    private final JFileChooser fileChooser = new JFileChooser();
    private final JFileChooser classFileChooser = new JFileChooser();
        
    /**
    * The "linear trace" checkbox.
    */
    private JCheckBoxMenuItem chckbxmntmStepThroughInLinearView;
    private JButton btnGotoSource;
    /**
     * Read once when the panel is built; the autoload command reads "traceset_output_loc" from it,
     * defaulting to "".
     */
    private Config config = ShellManager.getManager().getConfig();
    private JComboBox TraceFilterBox;
    /**
     * Kept as fields, together with the next one, so getNodeForIndex can detach them while it
     * resets the combo boxes and then reattach them without firing a new filter pass.
     */
    private ActionListener traceFilterBoxActionListener;
    private ActionListener comboBox_threadFilterActionListener;
	
    /**
     * Launch the application.
     */
    public static void main(String[] args) {
    	// The first argument, if any, becomes the start directory for both choosers and the folder
    	// that is loaded at startup.
    	if(args.length > 0) {
    		defaultFileChooserDirectory = args[0];
    	}
        // Swing components must be built on the event dispatch thread, so construction is posted
        // there instead of run on the main thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                	TraceVisualizationPanel window = new TraceVisualizationPanel();
                    window.frmConcurrentStackTrace.getContentPane().add(window);
                    window.frmConcurrentStackTrace.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Create the application.
     */
    public TraceVisualizationPanel() {
    	// The null argument is passed straight to ShellPanel between the title and the tooltip.
    	super(TITLE, null, TIP);
    	
    	// Must be assigned before initialize, because the anonymous listeners created there call
    	// into it and the startup load uses it directly.
    	actionListener = new ControlsActionListener();
    	
    	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    	classFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	if(defaultFileChooserDirectory != null) {
	    	fileChooser.setCurrentDirectory(new File(defaultFileChooserDirectory));
	    	classFileChooser.setCurrentDirectory(new File(defaultFileChooserDirectory));
    	}
    	
        // Runs last so the choosers already point at the default directory if a startup load
        // happens inside initialize.
        initialize();
    }
    
    /**
     * Initialize the contents of the frame.
     */
    private void initialize() {
        frmConcurrentStackTrace = new JFrame();
        frmConcurrentStackTrace.setTitle("Concurrent Stack Trace Visualization");
        frmConcurrentStackTrace.setBounds(100, 100, 1024, 768);
        // Closing this frame ends the JVM, which matters when the panel is launched through main.
        frmConcurrentStackTrace.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        mnTraceFilter = new JLabel("Location Type Filter");
        // The items are the listener's own constant String objects, so getSelectedItem returns the
        // very instances that createTraceNodes compares with ==; putting equal but different
        // strings here would always fall through to the all-locations filter.
        String TraceFilterDefault[] = {
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_EVERYTHING,
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE,
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT,
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_CONCRETE,
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_ABSTRACT,
        		ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT,
        	
        };
        TraceFilterBox = new JComboBox(TraceFilterDefault);
        // Every filter and navigation control starts disabled; enableControls turns them on only
        // after loadTraceFiles succeeds.
        TraceFilterBox.setEnabled(false);
        TraceFilterBox.setActionCommand(ControlsActionListener.ACTION_COMMAND_LOCATION_FILTER);
        // Stored in a field rather than added inline so it can be removed and re-added around
        // programmatic selection changes.
        traceFilterBoxActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
        };
        TraceFilterBox.addActionListener(traceFilterBoxActionListener);
        // Acts as the linear-view flag: updateView reads it to choose between the linear trace tab
        // and the source file tab, and the Go to Source and Linear Trace commands set it.
        chckbxmntmStepThroughInLinearView = new JCheckBoxMenuItem("Step through in Linear View");
        
        GridBagLayout gridBagLayout = new GridBagLayout();
        // One column fills the width, and only the fourth row (the main window area) has a
        // non-zero weight, so that row absorbs all extra vertical space.
        gridBagLayout.columnWidths = new int[]{686, 0};
        gridBagLayout.rowHeights = new int[]{20, 30, 0, 0, 0, 0};
        gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);
        
        GridBagConstraints gbc_menuBar = new GridBagConstraints();
        gbc_menuBar.insets = new Insets(0, 0, 1, 0);
        gbc_menuBar.anchor = GridBagConstraints.NORTHWEST;
        gbc_menuBar.gridx = 0;
        // -1 is GridBagConstraints.RELATIVE; with gridx fixed at 0, each component goes in the row
        // below the previously added one, giving label, filter box, toolbar and main area in rows
        // 0 to 3.
        gbc_menuBar.gridy = -1;
        
        add(mnTraceFilter, gbc_menuBar);
        // The same constraints object is reused; GridBagLayout copies the constraints when a
        // component is added, so the label and the box still land in separate rows.
        add(TraceFilterBox, gbc_menuBar);
        
        JToolBar toolBar = new JToolBar();
        GridBagConstraints gbc_toolBar = new GridBagConstraints();
        gbc_toolBar.insets = new Insets(1, 0, 1, 0);
        gbc_toolBar.anchor = GridBagConstraints.NORTHWEST;
        gbc_toolBar.gridx = 0;
        gbc_toolBar.gridy = -1;
        
        add(toolBar, gbc_toolBar);
        
        JPanel panel_toolBar = new JPanel();
        toolBar.add(panel_toolBar);
        
        JButton button_autoLoadTrace = new JButton("Load Generated Traces");
        // The command is the constant itself, which actionPerformed matches by identity to load
        // from the configured trace output folder.
        button_autoLoadTrace.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_AUTOLOAD_GUIDED_TRACES);
        button_autoLoadTrace.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_autoLoadTrace);
        button_autoLoadTrace.setToolTipText("AutoLoad Guided Traces");
        
        button_JumpToStart = new JButton();
        button_JumpToStart.setEnabled(false);
        button_JumpToStart.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START);
        // Icons load from the graphics folder beside this class on the classpath; a missing image
        // makes getResource return null.
        button_JumpToStart.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/StepBack16.gif")));
        button_JumpToStart.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_JumpToStart);
        button_JumpToStart.setToolTipText("Go to Beginning");
        
        button_stepBack = new JButton();
        button_stepBack.setEnabled(false);
        button_stepBack.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_BACK);
        button_stepBack.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/Rewind16.gif")));
        button_stepBack.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_stepBack);
        button_stepBack.setToolTipText("Go back one step");
        
        button_play = new JButton();
        button_play.setEnabled(false);
        button_play.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_PLAY);
        button_play.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/Play16.gif")));
        button_play.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_play);
        button_play.setToolTipText("Play");
        
        button_pause = new JButton();
        button_pause.setEnabled(false);
        button_pause.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_PAUSE);
        button_pause.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/Pause16.gif")));
        button_pause.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_pause);
        button_pause.setToolTipText("Pause");
        
       
        button_stepForward = new JButton();
        button_stepForward.setEnabled(false);
        button_stepForward.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_FORWARD);
        button_stepForward.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/FastForward16.gif")));
        button_stepForward.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_stepForward);
        button_stepForward.setToolTipText("Forward");
        
        
        button_jumpToEnd = new JButton();
        button_jumpToEnd.setEnabled(false);
        button_jumpToEnd.setActionCommand(ControlsActionListener.ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END);
        button_jumpToEnd.setIcon(new ImageIcon(TraceVisualizationPanel.class.getResource("graphics/StepForward16.gif")));
        button_jumpToEnd.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(button_jumpToEnd);
        button_jumpToEnd.setToolTipText("Go to End");
        
        lblThreadTypeFilter = new JLabel("Thread Filter:");
        lblThreadTypeFilter.setEnabled(false);
        panel_toolBar.add(lblThreadTypeFilter);
        
        // These two entries always stay at indexes 0 and 1; loadThreadFilterComboBox appends
        // "Thread <id>" items after them.
        String defaultThreadFilterOptions[] = {
        		ControlsActionListener.THREAD_FILTER_ALL,
        		ControlsActionListener.THREAD_FILTER_UNEXPLORED
        };
        
        comboBox_threadFilter = new JComboBox(defaultThreadFilterOptions);
        comboBox_threadFilter.setEnabled(false);
        // A selection change rebuilds the filtered node list for the chosen thread and jumps back
        // to the first node.
        comboBox_threadFilter.setActionCommand(ControlsActionListener.ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX);
        comboBox_threadFilterActionListener = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		};
		comboBox_threadFilter.addActionListener(comboBox_threadFilterActionListener);
        
        panel_toolBar.add(comboBox_threadFilter);
        
        lblSelectTrace = new JLabel("Select Trace:");
        lblSelectTrace.setEnabled(false);
        panel_toolBar.add(lblSelectTrace);
        
        // Starts empty; loadTraceSelectionComboBox fills it with trace file names stripped of
        // ".xml".
        comboBox_TraceSelector = new JComboBox();
        comboBox_TraceSelector.setEnabled(false);
        comboBox_TraceSelector.setActionCommand(ControlsActionListener.ACTION_COMMAND_TRACE_FILTER_COMBO_BOX);
        comboBox_TraceSelector.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        panel_toolBar.add(comboBox_TraceSelector);


        // The label flips between "Go to Linear Trace" and "Go to Source" each time it toggles the
        // linear-view flag.
        btnGotoSource = new JButton("Go to Linear Trace");
        btnGotoSource.setActionCommand(ControlsActionListener.ACTION_COMMAND_GO_TO_SOURCE);
        btnGotoSource.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionListener.actionPerformed(e);
			}
		});
        btnGotoSource.setEnabled(false);
        panel_toolBar.add(btnGotoSource);
        
        
        JPanel panel_MainWindowArea = new JPanel();
        GridBagConstraints gbc_panel_MainWindowArea = new GridBagConstraints();
        gbc_panel_MainWindowArea.fill = GridBagConstraints.BOTH;
        gbc_panel_MainWindowArea.gridx = 0;
        gbc_panel_MainWindowArea.gridy = -1;
        // fill BOTH lets the area grow into the weighted fourth row.
        add(panel_MainWindowArea, gbc_panel_MainWindowArea);
        panel_MainWindowArea.setLayout(new BorderLayout(0, 0));
        
        JSplitPane splitPane_vertical = new JSplitPane();
        // The top component gets 70% of any extra space when the split is resized.
        splitPane_vertical.setResizeWeight(0.7);
        splitPane_vertical.setOrientation(JSplitPane.VERTICAL_SPLIT);
        
        tabbedPane_sourceCode = new JTabbedPane(JTabbedPane.TOP);

        // The top part holds one closable tab per source file, plus any linear trace tabs.
        splitPane_vertical.setLeftComponent(tabbedPane_sourceCode);
        
        tabbedPane_stateExplorer = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_stateExplorer.setEnabled(false);
        
        JSplitPane splitPane_horizontal = new JSplitPane();
        splitPane_horizontal.setResizeWeight(0.7);
        
        panel_MainWindowArea.add(splitPane_vertical);
        
        tabbedPane_verticalStateExplorer = new JTabbedPane(JTabbedPane.TOP);
        
        // The bottom part is split again: the state explorer tabs on the left and node information
        // on the right.
        splitPane_vertical.setRightComponent(splitPane_horizontal);
        splitPane_horizontal.setLeftComponent(tabbedPane_stateExplorer);
        splitPane_horizontal.setRightComponent(tabbedPane_verticalStateExplorer);

    	// Done last, because loading writes into the combo boxes and tabbed panes that are built
    	// above.
    	if(defaultFileChooserDirectory != null) {
    		actionListener.loadTraceFiles(defaultFileChooserDirectory);
    	}
    	
    }
    
    /**
     * Builds a one-column, read-only table with one row per label; the labels themselves appear in
     * a row header added by createNodeInfoJTable, and rows are later addressed by the
     * NODE_INFO_TABLE_ROW constants.
     */
    private JTable createNodeInfoTable(String[] columnNames) {
    	JTable nodeInfoTable = new JTable(columnNames.length, 1) {
    		
    		private static final long serialVersionUID = 1L;
					
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
			
			// Reporting String for every column makes the default renderer show each value as
			// plain text.
			@Override
		    public Class<?> getColumnClass(int column) {
		            return String.class;
		    }
		};
		
		nodeInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		nodeInfoTable.setFillsViewportHeight(true);
		
		//Set the column headers and widths
		TableColumnModel columnModel = nodeInfoTable.getColumnModel();
        
        columnModel.getColumn(0).setPreferredWidth(128);
        columnModel.getColumn(0).setHeaderValue("Value");
		
		return nodeInfoTable;
    }
    
    /**
     * The table is built straight from the given row arrays; column 0 is a narrow blank marker
     * column and column 1 holds the "Thread <id>" label.
     */
    private JTable createThreadLocationTable(Object[][] threadLocationData, String[] columnNames) {
    	JTable threadLocationTable = new JTable(threadLocationData, columnNames) {
            
			private static final long serialVersionUID = 1L;
			
			@Override
            public boolean isCellEditable(int row, int column) {
                return false; // All table cells are read-only
            }

            @Override
            public Class<?> getColumnClass(int column) {
                    return String.class;
            }
        };
        threadLocationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        threadLocationTable.setFillsViewportHeight(true);

        TableColumnModel columnModel = threadLocationTable.getColumnModel();
        // Caps the blank first column at 20 pixels and the thread id column at 116, so the source
        // and bytecode columns take the remaining width.
        columnModel.getColumn(0).setMaxWidth(20);
        columnModel.getColumn(1).setPreferredWidth(116);
        columnModel.getColumn(1).setMaxWidth(116);
        
        return threadLocationTable;
    }
    
    /**
     * The row count comes from heapData (one row per referenced variable); the 20 by 3 size given
     * to the JTable constructor is replaced as soon as the model is set.
     */
    private JTable createHeapTable(Object[][] heapData, String[] heapTableColumnNames) {
    	
    	// Create a model of the data.
        DefaultTableModel model = new DefaultTableModel(heapData, heapTableColumnNames) {

			private static final long serialVersionUID = 1L;

			@Override
            public boolean isCellEditable(int row, int column)
            {
                    return false;
            }

        };

        // Create the table
        JTable heapViewer = new JTable(20, 3);
        
        // Set the model
        heapViewer.setModel(model);
        
        // This only records an editing cell index; isCellEditable returns false everywhere, so no
        // cell can actually be edited.
        heapViewer.setEditingColumn(0);
        heapViewer.setEditingRow(0);
        heapViewer.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        heapViewer.setName("Heap Viewer");
        
        return heapViewer;
    }
    
    /**
     * Holds all viewer state: the loaded traces, the filtered node list, the current index and
     * playback. It serves as the action listener for every control, as the XmlLoader's
     * MissingFileReplacer, and as the DebuggerControls that TraceFileScrollPane receives.
     */
    public class ControlsActionListener extends MouseAdapter implements ActionListener, ChangeListener, MissingFileReplacer, DebuggerControls {

        /**
         * actionPerformed and createTraceNodes compare these with ==, so a control only works when
         * its action command or item is one of these exact constants.
         */
        public static final String ACTION_COMMAND_GO_TO_SOURCE = "Go to Source";
        public static final String ACTION_COMMAND_LINEAR_TRACE = "Linear Trace";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START = "Start";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_BACK = "Back";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_PLAY = "Play";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_PAUSE = "Pause";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_FORWARD = "Forward";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END = "End";
        public static final String ACTION_COMMAND_CONTROL_BUTTON_AUTOLOAD_GUIDED_TRACES = "Load Generated Traces";
        
        /** The text that should appear on the "Filter Threads" combo-box when showing all concurrent trace nodes. */
        public static final String THREAD_FILTER_ALL = "All";
        /** The text that should appear on the "Filter Threads" combo-box when showing unexplored trace nodes. */
        public static final String THREAD_FILTER_UNEXPLORED = "Unexplored";

        public static final String ACTION_COMMAND_EXIT = "Exit";
        public static final String ACTION_COMMAND_LOAD_TRACE_FILES = "Load Traces from Folder...";
        public static final String ACTION_COMMAND_OPEN_ALL_SOURCE_FILES = "Open All Source Files";
        public static final String ACTION_COMMAND_CLOSE_ALL_SOURCE_FILES = "Close All Source Files";
        public static final String ACTION_COMMAND_LOCATION_FILTER = "Trace Filter";
        public static final String ACTION_COMMAND_LOCATION_FILTER_EVERYTHING = "All Trace Locations";
        public static final String ACTION_COMMAND_LOCATION_FILTER_ALL_CONCRETE = "All Concrete Locations";
        public static final String ACTION_COMMAND_LOCATION_FILTER_ALL_ABSTRACT = "All Abstract Locations";
        public static final String ACTION_COMMAND_LOCATION_FILTER_CONCRETE = "Locations in Concrete Minus Abstract";
        public static final String ACTION_COMMAND_LOCATION_FILTER_ABSTRACT = "Locations in Abstract Minus Concrete";
        public static final String ACTION_COMMAND_LOCATION_FILTER_BOTH_CONCRETE_ABSTRACT = "Locations in Concrete Intersect Abstract";
        public static final String ACTION_COMMAND_TRACE_FILTER_COMBO_BOX = "Trace Filter Combo Box";
        public static final String ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX = "Thread Selection Combo Box";
        
        public static final String ACTION_COMMAND_LOAD_CLASS_FILE = "Load a Class...";
        
        public static final String UNKNOWN_SOURCE_FILE_TAB_NAME = "Unknown Source File";
        
        /**
         * Row indexes into the node info table; each one matches the position of its label in
         * nodeInfoTableLabelNames, for example 4 is "Source Line".
         */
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
        
        /** The text that should appear on the "Go To Linear Trace" button when showing the linear view. */
        public static final String BUTTON_TEXT_GOTO_LINEAR_TRACE = "Go to Linear Trace";
        /** The text that should appear on the "Go To Source" button when showing the source code view. */
        public static final String BUTTON_TEXT_GOTO_SOURCE_VIEW = "Go to Source";
        
        /**
         * The file chooser used to replace missing files.
         */
        private final JFileChooser missingFileChooser = new JFileChooser();        
    	/**
    	 * Columns 2 and 3 are written by updateThreadLocationTable with each thread's source code
    	 * and bytecode; column 1 gets the thread label at creation.
    	 */
    	private final String[] threadLocationColumnNames = {
		    	"",
		    	"Thread ID",
		    	"Source Line",
		    	"Byte Line"
		    };
		    
		private final String[] heapTableColumnNames = {
	    		"Variable Name",
	    		"Type",
	    		"Value"
	    };
		    
		private final String[] operandStackTableColumnNames = {
				"Stack Offset",
				"Value"
		};
		
	    /**
	     * Gives both the row count of the node info table and its row header text, so its order
	     * must match the NODE_INFO_TABLE_ROW constants.
	     */
	    private final String[] nodeInfoTableLabelNames = { 
	    		"Class",
	    		"Method",
	    		"Bytecode",
	    		"Bytecode Position",
	    		"Source Line",
	    		"Source Code",
	    		"Source Path",
	    		"Class Path",
	    		"Executed",
	    		"Thread ID",
	    		"Instruction Type"
	    	};
		    
        /**
         * Set during loadTraceFiles to the first sorted trace name plus ".xml".
         */
        private String currentFileName;
        
        /**
         * A collection of all the traces that are open in the GUI.
         */
        private HashMap<String, XmlTraceFile> data;

        /**
         * An object used for manipulating and filtering stack traces
         */
        private XmlLoader xmlLoader;
        
        /**
         * Maps a source file path to its class file path; createSourceCodeTabs builds one tab per
         * entry.
         */
        private Map<String, String> codeFiles;
        
        /**
         * Keyed by source path, with UNKNOWN_SOURCE_FILE_TAB_NAME used for nodes that have an
         * empty source path; rebuilt whenever all source tabs are recreated.
         */
        private Map<String, SourceCodeScrollPane> codeFileTabs;
        
        /**
         * Keyed by class file path; getSourceCodeScrollPane passes one entry to CodeUtils to build
         * a pane's line listing.
         */
        private Map<String, Map<String, MethodVisualizationInfo>> classVisualizationInfo;
        /**
         * Maps a source path to the title shown on its tab.
         */
        private Map<String, String> refdClasses;
        /**
         * Its iteration order fixes the heap table's row order, both when the table is created and
         * on every update.
         */
        private Collection<String> refdVariables;
        private JTable threadLocationTable;
        private JTable programHeapTable;
		/**
		 * Its iteration order fixes the thread location rows; creation and update both convert it
		 * to an array, so the two must see the same order.
		 */
		private Set<String> threadIdSet;
		private List<XmlNode> currentTraceNodes;
		
		/**
		 * Zero-based index into currentTraceNodes for the node on screen.
		 */
		private int currentNode;
		private boolean loadingComplete;
		/**
		 * Volatile because the play thread reads it while the event thread sets and clears it.
		 */
		private volatile boolean isPlaying;
		private PlayThread playThread;
		/**
		 * # of milliseconds to delay between playing each trace step, when playing the steps automatically.
		 */
		public long playbackDelayInterval;
		private JTable nodeInfoTable;
		private JTable operandStackTable;
		/**
		 * Taken from the current node's "slotcount" attribute; the operand stack renderer shades
		 * that many leading rows.
		 */
		private int currentInstructionSlotCount;
		/**
		 * True while loadTraceSelectionComboBox rebuilds the trace list, so the combo's own action
		 * events are ignored instead of triggering a reload.
		 */
		private boolean updatingTraceFilterComboBox = false;

        public ControlsActionListener() {
            xmlLoader = new XmlLoader();
            // Lets the loader ask this listener, through replaceMissingFiles, for replacement
            // paths when the files it needs do not exist.
            xmlLoader.setMissingFileReplacer(this);
            missingFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            codeFileTabs = new HashMap<String, SourceCodeScrollPane>();
            // One second between automatic steps unless changed.
            playbackDelayInterval = 1000;
        }
        
    	/**
    	 * Loops while isPlaying is true, posting one gotoNextNode to the event thread and then
    	 * sleeping for the delay; stopPlayBack interrupts the sleep so the loop can see the
    	 * cleared flag and end.
    	 */
    	private class PlayThread extends Thread {
    		@Override
    		public void run() {
    			while(isPlaying) {
    				EventQueue.invokeLater(new Runnable() {
    					@Override
    					public void run() {
    						// Checked again on the event thread, because a pause can arrive after
    						// the step is posted but before it runs.
    						if(isPlaying) {
    							gotoNextNode();
    						}
    					}
    				});
					try {
						// An interrupt only cuts the sleep short; the while condition decides
						// whether playback goes on.
						Thread.sleep(playbackDelayInterval);
					} catch (InterruptedException e) {}
    			}
    		}
    	}

        @Override
        public void actionPerformed(ActionEvent e) {
            String action = e.getActionCommand();
        	// Identity comparison against the constants; each branch handles one command and
        	// returns.
        	if(action == ACTION_COMMAND_LOAD_TRACE_FILES) {
        		int rv = fileChooser.showOpenDialog(frmConcurrentStackTrace);
            	String path;
            	if(rv == JFileChooser.APPROVE_OPTION) {
            		try {
						path = fileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
            		loadTraceFiles(path);
            	}
            	
            	return;
        	}
        	// Two dialogs in a row: the first picks the class file and the second the matching
        	// source file. If either is cancelled, its path stays "".
        	if(action == ACTION_COMMAND_LOAD_CLASS_FILE) {
        		int rv = classFileChooser.showOpenDialog(frmConcurrentStackTrace);
            	String path = "";
            	String srcFile = "";
            	if(rv == JFileChooser.APPROVE_OPTION) {
            		try {
						path = classFileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
            	}
        		// The same file chooser is reused, so the second dialog opens where the first one
        		// left off.
        		rv = classFileChooser.showOpenDialog(frmConcurrentStackTrace);
            	if(rv == JFileChooser.APPROVE_OPTION) {
            		try {
            			srcFile = classFileChooser.getSelectedFile().getCanonicalPath();
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
            	}
            	
            	loadClassFile(path, srcFile);
            	return;
        	}
        	if(action == ACTION_COMMAND_EXIT) {
        		// Posting WINDOW_CLOSING runs the frame's normal close handling, which is
        		// EXIT_ON_CLOSE.
        		WindowEvent wev = new WindowEvent(frmConcurrentStackTrace, WindowEvent.WINDOW_CLOSING);
        		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(wev);
        		return;
        	}
        	if(action == ACTION_COMMAND_OPEN_ALL_SOURCE_FILES) {
        		openAllSourceFiles();
        		return;
        	}
        	if(action == ACTION_COMMAND_CLOSE_ALL_SOURCE_FILES) {
        		// Removes the tabs but leaves codeFileTabs filled; updateView notices a missing
        		// tab and recreates all of them.
        		tabbedPane_sourceCode.removeAll();
        		return;
        	}
        	if(action == ACTION_COMMAND_LINEAR_TRACE) {
        		chckbxmntmStepThroughInLinearView.setSelected(true);
        		showLinearTrace();
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_GO_TO_START) {
        		stopPlayBack();
        		gotoStartingNode();
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_BACK) {
        		stopPlayBack();
        		// Clamped at zero, so stepping back from the first node stays on it.
        		currentNode = Math.max(currentNode - 1, 0);
        		updateView(getNodeForIndex(currentNode));
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_PLAY) {
        		startPlayBack();
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_PAUSE) {
        		stopPlayBack();
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_FORWARD) {
        		stopPlayBack();
         		gotoNextNode();
        		return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_AUTOLOAD_GUIDED_TRACES) {
        	    // With the key unset, loadTraceFiles gets "" and reports whatever the loader finds
        	    // there.
        	    String tracesetOutputPath = config.getString("traceset_output_loc", "");
                loadTraceFiles(tracesetOutputPath);
                return;
        	}
        	if(action == ACTION_COMMAND_CONTROL_BUTTON_GO_TO_END) {
        		stopPlayBack();
        		// With an empty list, max keeps the index at 0 instead of -1.
        		currentNode = Math.max(currentTraceNodes.size() - 1, 0);
        		updateView(getNodeForIndex(currentNode));
        		return;
        	}
        	if(action == ACTION_COMMAND_THREAD_SELECTION_COMBO_BOX) {
        		createAndApplyFilter();
        		return;
        	}
        	if(action == ACTION_COMMAND_TRACE_FILTER_COMBO_BOX) {
        		// Ignores the events the combo fires while its items are being replaced during a
        		// load.
        		if (updatingTraceFilterComboBox) {
        			return;
        		}
        			
        		String trace = (String) comboBox_TraceSelector.getSelectedItem();
        		// Item names have no extension but data is keyed by file name, so ".xml" is
        		// appended before the lookup.
        		loadThreadFilterComboBox(trace + ".xml");
        		createAndApplyFilter();
        		return;
        	}
        	if(action == ACTION_COMMAND_LOCATION_FILTER) {
        		createAndApplyFilter();
        		return;
        	}
        	if(action == ACTION_COMMAND_GO_TO_SOURCE) {
        		boolean oldState = chckbxmntmStepThroughInLinearView.isSelected();
        		// Flips the linear-view flag; if it was on, the button is reset to offer the
        		// linear view, otherwise it offers the source view.
        		chckbxmntmStepThroughInLinearView.setSelected(!oldState);
        		
        		Object source = e.getSource();
        		if(source == btnGotoSource) {
        			btnGotoSource.setText(oldState ? ControlsActionListener.BUTTON_TEXT_GOTO_LINEAR_TRACE : ControlsActionListener.BUTTON_TEXT_GOTO_SOURCE_VIEW);
        		}
        		
        		// refresh the view
        		updateView(getNodeForIndex(currentNode));
        		return;
        	}
        }
        
		/**
		 * Builds a source tab for one class file outside the normal load. It analyses that file
		 * alone, keys the pane by the source path, and appends a closable tab titled with that
		 * path. On an IOException it shows the message and returns null.
		 */
		private SourceCodeScrollPane loadClassFile(String path, String sourceFile) {
			ArrayList<String> files = new ArrayList<String>();
        	files.add(path);
        	
			Map<String, Map<String, MethodVisualizationInfo>> cvi;
        	try {
        		cvi = CodeUtils.getClassVisualizationInfo(files);
    		} catch (IOException e) {
    			displayErrorDialog(e.getMessage());
    			e.printStackTrace();
    			return null;
    		}

        	// The analysis result is keyed by the class file path passed in, so the same path
        	// retrieves this class's method info.
        	HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo = CodeUtils.getSourcePaneCodeListingInfo(cvi.get(path));
        	SourceCodeScrollPane sourceCodeScrollPane = new SourceCodeScrollPane(sourceFile,
        			sourceLineToCodeInfo);
        	codeFileTabs.put(sourceFile, sourceCodeScrollPane);
        	
        	ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
	    	tabbedPane_sourceCode.add(sourceFile, sourceCodeScrollPane);
	    	// The new tab is the last one, so its index is count minus one, where the close-button
	    	// header is installed.
	    	tabbedPane_sourceCode.setTabComponentAt(tabbedPane_sourceCode.getTabCount()-1, btc);

        	return sourceCodeScrollPane;
		}

		/**
		 * Turns the current combo selections into a filtered node list. A thread item such as
		 * "Thread 3" is stripped to "3", while "All" and "Unexplored" pass through unchanged. The
		 * location command picks a LocationTypeFilter, and the loader's sorted set is copied into
		 * a list.
		 */
		private List<XmlNode> createTraceNodes(String trace, String thread, String actionCommand) {
			if (!thread.equals(THREAD_FILTER_ALL) && !thread.equals(THREAD_FILTER_UNEXPLORED)) {
				thread = thread.substring("Thread ".length());
			}
			
			LocationTypeFilter locationTypeFilter;
			// Any command not matched below, including the everything constant, selects
			// ALL_TRACE_LOCATIONS.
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

			
			// The copy keeps the TreeSet's sorted order, which is what the step buttons walk
			// through by index.
			return new LinkedList<XmlNode>(currentTraceNodes0);
		}
		  
		private void createAndApplyFilter() {
    		// Nothing to filter until the trace files have been fully loaded.
    		if(!loadingComplete) {
    			return;
    		}
    		
    		String trace = (String) comboBox_TraceSelector.getSelectedItem();
    		String thread = (String) comboBox_threadFilter.getSelectedItem();
    		String actionCommand = (String) TraceFilterBox.getSelectedItem();
    		
    		// Any filter change replaces the list and restarts at the first node, since the old
    		// index has no meaning in the new list.
    		currentTraceNodes = createTraceNodes(trace, thread, actionCommand);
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
		 * When currentNode lies outside the current list, it rebuilds the list for the selected
		 * trace with all threads and all locations. It resets both combo boxes to their first
		 * entry with their listeners detached, so no nested filter pass runs, and then returns the
		 * node at i.
		 */
		private XmlNode getNodeForIndex(int i) {
			if (currentNode < 0 || currentNode >= currentTraceNodes.size()) {
				// Default to "all trace locations"
        		String trace = (String) comboBox_TraceSelector.getSelectedItem();
        		currentTraceNodes = createTraceNodes(trace, THREAD_FILTER_ALL, ACTION_COMMAND_LOCATION_FILTER_EVERYTHING);
        		TraceFilterBox.removeActionListener(traceFilterBoxActionListener);
        		TraceFilterBox.setSelectedIndex(0);
        		TraceFilterBox.addActionListener(traceFilterBoxActionListener);
        		comboBox_threadFilter.removeActionListener(comboBox_threadFilterActionListener);
        		comboBox_threadFilter.setSelectedIndex(0);
        		comboBox_threadFilter.addActionListener(comboBox_threadFilterActionListener);
			}
			// Throws IndexOutOfBoundsException if i is outside the list even after the rebuild.
			return currentTraceNodes.get(i);
		}
		
		private void gotoStartingNode() {
			// An empty filter result leaves the view and index unchanged.
			if(currentTraceNodes.size() > 0) {
				currentNode = 0;
				updateView(getNodeForIndex(0));
        	}
		}
		
		/**
		 * Advances one node and stops playback when it reaches the end. For example, with 5 nodes
		 * at index 4 the step goes to 5, is clamped back to 4, and playback stops.
		 */
		private void gotoNextNode() {
    		currentNode++;
    		if(currentNode >= currentTraceNodes.size()) {
    			currentNode = currentTraceNodes.size() - 1;
    			stopPlayBack();
    		}
    		updateView(getNodeForIndex(currentNode));
		}
		
		private void startPlayBack() {
			// Set before the thread starts so its loop condition is already true; a second Play
			// while running only sets the flag again.
			isPlaying = true;
			
			if (playThread == null) {
				playThread = new PlayThread();
				playThread.start();
			}
		}
		
		private void stopPlayBack() {
			// Called from the event thread, including from a posted step at the end of the list;
			// interrupt wakes the sleeping thread so join returns promptly, and clearing the
			// reference lets the next Play start a fresh thread.
			isPlaying = false;
			
			if (playThread != null) {
				try {
					playThread.interrupt();
					playThread.join();
					playThread = null;
				} catch (InterruptedException e) {
				}
			}
		}
		
		private void updateView(XmlNode node) {
			updateView(node, true);
		}
		
        /**
         * Shows one node. It picks and selects the tab (linear trace or source file), optionally
         * highlights its line, then refreshes the thread location, heap, node info and operand
         * stack tables. A null node leaves everything as it is.
         */
        private void updateView(XmlNode node, boolean highlightLine) {
        	if(node == null) {
        		return;
        	}
        	
        	updateCurrentNodeSlotCount(node);

        	SourceCodeHighlighter tabfornode = null;
        	// In linear mode, the trace's linear tab is looked up by its component name and
        	// created if it is absent.
        	if(chckbxmntmStepThroughInLinearView.isSelected()) {
        		String trace = (String) comboBox_TraceSelector.getSelectedItem();
        		String tabname = trace + " - Linear Trace";
        		Component component = getTabByName(tabname);
        		if (component != null) {
        			tabfornode = (TraceFileScrollPane) component;	
        		} else {
        			tabfornode = (TraceFileScrollPane) createLinearView(trace);
        		}
        	} else {
        		// When the source pane holds exactly one component, all source tabs are rebuilt
        		// before the lookup.
        		if(tabbedPane_sourceCode.getComponentCount() == 1) {
            		openAllSourceFiles();
            	}
        		
            	String sourcefile = node.getSourcePath();
            	
            	// Nodes with an empty source path are shown in the tab registered under
            	// UNKNOWN_SOURCE_FILE_TAB_NAME.
            	if(sourcefile.equals("")) {
            		tabfornode = codeFileTabs.get(UNKNOWN_SOURCE_FILE_TAB_NAME);
            	} else {
            		tabfornode = codeFileTabs.get(sourcefile); 

            	}
            	// A pane that is known but no longer in the tabbed pane (for example after Close
            	// All) triggers a full rebuild, and the new pane is looked up again because the
            	// rebuild replaces the map contents.
            	if(tabfornode != null && tabbedPane_sourceCode.indexOfComponent((Component)tabfornode) < 0) {
            		openAllSourceFiles();
            		tabfornode = codeFileTabs.get(sourcefile.equals("") ? UNKNOWN_SOURCE_FILE_TAB_NAME : sourcefile);
            	}
        	}
        	assert tabfornode != null : "The node's tab cannot be null";
        	
        	tabbedPane_sourceCode.setSelectedComponent((Component)tabfornode);
        	
        	
        	
        	if(chckbxmntmStepThroughInLinearView.isSelected()) {
        		if (highlightLine) {
                	int currIndex = getCurrentIndexInTraceFile(node);
                	tabfornode.highlightLine(currIndex + 1);
        		}
        	} else {
        		// Source tabs highlight by bytecode position inside the named method; a missing or
        		// non-numeric "bytecodeline" attribute throws NumberFormatException here.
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
        
        /**
         * Returns the index of the specified node in the full set of nodes (as opposed to the filtered set).
         */
        private int getCurrentIndexInTraceFile(XmlNode node) {
    		String trace = (String) comboBox_TraceSelector.getSelectedItem();
    		TreeSet<XmlNode> nodeSetForCurrentFilter = xmlLoader.filter(trace, THREAD_FILTER_ALL, LocationTypeFilter.ALL_TRACE_LOCATIONS);
    		
    		ArrayList<XmlNode> arrNodes = new ArrayList<XmlNode>(nodeSetForCurrentFilter);
    		return arrNodes.indexOf(node);
        }
		
		private void updateCurrentNodeSlotCount(XmlNode node) {
        	String slotCount = node.attributes.get("slotcount");
        	// A node without "slotcount" counts as 0, so no operand stack rows are shaded.
        	this.currentInstructionSlotCount = slotCount != null ? Integer.parseInt(slotCount) : 0;
		}

		@Override
		public void updateView(boolean highlightLine) {
			updateView(getNodeForIndex(currentNode), highlightLine);
		}

		/**
		 * Returns null at index 0, so the first node has no earlier values to carry over into the
		 * heap table.
		 */
		private XmlNode getPreviousNode() {
			if (currentNode == 0) {
				return null;
			}
			
			return this.getNodeForIndex(currentNode - 1);
		}

		private void updateOperandStack(XmlNode node) {
			updateCurrentNodeSlotCount(node);
			
			TableModel model = operandStackTable.getModel();
			
			// clear the whole table to start with
			for (int row = 0; row < model.getRowCount(); row++) {
			    // Every row is blanked first so entries from a deeper earlier stack do not linger.
			    model.setValueAt("", row, 0);
			    model.setValueAt("", row, 1);
			}
			
			List<Integer> operandStack = node.getOperandStack();
			
			// Offsets are zero-padded to four digits: index 3 shows as "0003".
			final DecimalFormat myFormatter = new DecimalFormat("0000");
			for (int i = 0; i < operandStack.size(); i++) {
				model.setValueAt(myFormatter.format(i), i, 0);
				model.setValueAt(operandStack.get(i), i, 1);
			}
			
		}

		private void updateNodeInfoTable(XmlNode node) {
			TableModel tablemodel = nodeInfoTable.getModel();
			// false gives the class file path and true the source path, which go to the "Class
			// Path" and "Source Path" rows.
			String classPath = node.getPathFromTraceFile(false);
			String srcPath = node.getPathFromTraceFile(true);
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

		/**
		 * Fills the Value column for each referenced variable. Values come first from the previous
		 * node's variable info and are then overwritten with this node's heap state.
		 */
		private void updateHeapTable(XmlNode node) {            	
        	// Update the heap table.
			XmlNode prevNode = this.getPreviousNode();
			HashMap<String, HashMap<String, String>> varInfo = null;
            if (prevNode != null) {
            	varInfo = prevNode.getVariableInfo();
            }
            
            TableModel model = programHeapTable.getModel();
            
            // The array is made from the same collection as the heap table rows, so index row
            // names the variable shown in that row.
            String refdVars[] = new String[refdVariables.size()];
            refdVariables.toArray(refdVars);
            
            Map<String, String> heapState = node.getHeapState();
            for(int row=0; row < refdVars.length; row++) {
            	if(varInfo != null) {
	            	HashMap<String, String> varTagAttrs = varInfo.get(refdVars[row]);
	            	if(varTagAttrs != null) {
	            		model.setValueAt(varTagAttrs.get("value"), row, 2);
	            	}
            	}

            	String value = heapState.get(refdVars[row]);	            	
            	// The node's own heap state wins; the previous node's value stays where it has none.
            	if(value != null || varInfo == null || varInfo.get(refdVars[row]) == null) {
            		model.setValueAt(value, row, 2);
            	}
            }
		}

		/**
		 * Shows each thread's current source and bytecode in columns 2 and 3. Rows follow
		 * threadIdSet's order, and threads missing from this node's info get empty cells.
		 */
		private void updateThreadLocationTable(XmlNode node) {
        	TableModel model = threadLocationTable.getModel();
        	
        	String[] threadIds = new String[threadIdSet.size()];
        	threadIdSet.toArray(threadIds);
        	
        	// A node that was not executed carries no location data, so every thread's location
        	// cells are blanked and nothing else is written.
        	if(node.attributes.get("executed").equals("false")) {
        		// Clear the location cells of every thread
        		for(int row = 0; row < threadIds.length; row++) {
        			for(int col = 2; col < model.getColumnCount(); col++) {
        				model.setValueAt("", row, col);
        			}
        		}
        		return;
        	}
        	
        	HashMap<String, HashMap<String, String>> threadInfo = node.getThreadInfo();
        	assert(!threadInfo.isEmpty()) : "Each node with 'executed'='true' must have thread information";
        	
        	for(int row = 0; row < threadIds.length; row++) {
        		// Thread info is keyed by the same id strings that label the rows.
        		HashMap<String, String> attrs = threadInfo.get(String.valueOf(threadIds[row]));
        		String sourcecode;
        		String bytecode;
        		
        		if(attrs != null) {
        			sourcecode = attrs.get("sourcecode");
        			bytecode = attrs.get("bytecode");
        		} else {
        			bytecode = "";
        			sourcecode = "";
        		}
        		
    			model.setValueAt(sourcecode, row, 2);
    			model.setValueAt(bytecode, row, 3);
        	}
		}

        private void displayErrorDialog(String msg) {
        	JOptionPane.showMessageDialog(frmConcurrentStackTrace, msg, "Error", JOptionPane.ERROR_MESSAGE);
        }
        
        private SourceCodeScrollPane getSourceCodeScrollPane(String sourceFile, String classFile) {
        	HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo = CodeUtils.getSourcePaneCodeListingInfo(classVisualizationInfo.get(classFile));
        	SourceCodeScrollPane sourceCodeScrollPane = new SourceCodeScrollPane(sourceFile,
        			sourceLineToCodeInfo);
        	
        	return sourceCodeScrollPane;
        }
        
        private void openAllSourceFiles() {
        	createSourceCodeTabs();
        }
        
        @Override
        public void stateChanged(ChangeEvent e) {
            displayErrorDialog("Not Implemented!");
        }
        
        /**
         * Load in a collection of trace files.
         * @param path the path of a flat directory containing trace files
         */
        private void loadTraceFiles(String path) {
        	String errorOpeningFiles = "An error occurred while opening the source files. Please ensure that they are not corrupted and that all the paths in them are valid.";
        	loadingComplete = false;
        	
        	try {
        		// Clears what the loader kept from an earlier load before reading the new folder.
        		xmlLoader.clearCaches();
	        	data = xmlLoader.loadFiles(path);
	        	
	        	// A folder with no trace files stops the load with a message and keeps controls in
	        	// their current state.
	        	if (data.isEmpty()) {
	        		String errorMsg = "There are no trace files in the selected path: " + path;
	        		displayErrorDialog(errorMsg);
	        		return;
	        	}
        	} catch (Throwable e1) {
        		// Any Throwable from the loader, including errors, is reported as a corrupt or
        		// bad-path message and clears data.
        		e1.printStackTrace();
        		data = null;
        		displayErrorDialog(errorOpeningFiles);
        		return;
        	}
            
            threadIdSet = xmlLoader.getThreadIdSet();
            
            codeFiles = xmlLoader.getReferencedCodeFiles();
            
    		try {
    			// Analyses every referenced class file at once; createSourceCodeTabs later looks
    			// up each one by its class file path.
    			classVisualizationInfo = CodeUtils.getClassVisualizationInfo(codeFiles.values());
    		} catch (IOException e) {
    			e.printStackTrace();
    			displayErrorDialog(errorOpeningFiles);
    			return;
    		}
            
            Iterator<String> it = data.keySet().iterator();
            currentFileName = it.next();
            
            refdClasses = xmlLoader.getReferencedClasses();
            refdVariables = xmlLoader.getReferencedVariables();
            
            // Load the trace selection combo box
            currentFileName = loadTraceSelectionComboBox() + ".xml";
            
            // Load the thread filter combo box.
            loadThreadFilterComboBox(currentFileName);

            // Built before the tables so the first updateView finds a tab for the first node.
            createSourceCodeTabs();
        	
        	// Removes the tables from any earlier load before new ones, sized to this load's
        	// variables and threads, are added.
        	tabbedPane_stateExplorer.removeAll();
        	
        	createHeapAndLocationTables();
        	
        	createNodeInfoJTable();

        	// Set only after every table exists, because createAndApplyFilter ends in updateView,
        	// which writes to all of them.
        	loadingComplete = true;
        	
        	createAndApplyFilter();
        	
        	// Enable controls
        	enableControls();
        }
        
        private void createHeapAndLocationTables() {
        	// One heap row per referenced variable, with the name in column 0 and the type and
        	// value left empty for updates.
        	String[] variables = new String[refdVariables.size()];
        	refdVariables.toArray(variables);
        	
        	Object[][] heapTableData = new Object[variables.length][3];
    		for (int i=0; i < variables.length; i++) {
    		    Object[] row = new Object[3];
    		    row[0] = variables[i];
    		    
    		    heapTableData[i] = row; 
    		} 
        	
        	programHeapTable = createHeapTable(heapTableData, heapTableColumnNames);
        	JScrollPane heapTableScrollPane = new JScrollPane(programHeapTable);
        	
        	String[] threadIds = new String[threadIdSet.size()];
        	threadIdSet.toArray(threadIds);
        	Object[][] tableData = new Object[threadIds.length][4];
        	
        	for(int i=0; i < threadIds.length; i++) {
        		Object[] row = new Object[4];
        		// Rows are labelled "Thread <id>" in column 1, in the same order that
        		// updateThreadLocationTable walks.
        		row[1] = "Thread " + threadIds[i];
        		tableData[i] = row;
        	}
        	
        	threadLocationTable = createThreadLocationTable(tableData, threadLocationColumnNames);
        	JScrollPane threadLocationScrollPane = new JScrollPane(threadLocationTable);
        	
        	tabbedPane_stateExplorer.add("Select Variables", heapTableScrollPane);
        	tabbedPane_stateExplorer.add("Thread Locations", threadLocationScrollPane);
        	
        	// Its row count is fixed at creation from the largest operand stack seen, so any
        	// node's stack fits.
        	operandStackTable = createOperandStackTable(operandStackTableColumnNames);
        	tabbedPane_stateExplorer.add("Operand Stack for Method", new JScrollPane(operandStackTable));
		}

		private JTable createOperandStackTable(String[] columnNames) {
    		// The largest stack size from XmlNode sets the row count, and every cell is read-only.
    		DefaultTableModel model = new DefaultTableModel(columnNames, XmlNode.getLargestOperandStackSize()) {
				private static final long serialVersionUID = 1L;

				@Override
            public boolean isCellEditable(int row, int column)
            {
                    return false;
            }
        };

        // Create the table
        JTable operandStackTable = new JTable(model) {
			private static final long serialVersionUID = 1L;

			@Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
            Component comp = super.prepareRenderer(renderer, row, col);
            Color backgroundColor;
            // Shades the first currentInstructionSlotCount rows light gray unless a cell is
            // selected; with a slotcount of 2, rows 0 and 1 are gray.
            if (row < currentInstructionSlotCount && !isCellSelected(row, col)) {
            	backgroundColor = Color.lightGray;
            } else {
            	backgroundColor = Color.white;
            }
            comp.setBackground(backgroundColor);
            return comp;
        }};
        
        operandStackTable.setEditingColumn(0);
        operandStackTable.setEditingRow(0);
        operandStackTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        operandStackTable.setName("Operand Stack Viewer");
        
        return operandStackTable;
    	}

		private void createNodeInfoJTable() {
			Object[][] nodeInfoTableData = new Object[nodeInfoTableLabelNames.length][1];
			
			for (int i=0; i < nodeInfoTableLabelNames.length; i++) {
		    	Object[] row = new Object[1];
			    nodeInfoTableData[i] = row;
			}
			
    		nodeInfoTable = createNodeInfoTable(nodeInfoTableLabelNames);
    		
    		// The row header lists the label names, one per table row.
    		ListModel lm = new AbstractListModel() {
				private static final long serialVersionUID = 1L;
				
				public int getSize() { return nodeInfoTableLabelNames.length; }
    		    public Object getElementAt(int index) { return nodeInfoTableLabelNames[index]; }
    		};
    		
    		JList rowHeader = new JList(lm);
    		int cellHeight = nodeInfoTable.getRowHeight();
    		rowHeader.setFixedCellWidth(112);
    		// The header cells get the table's row height so each label lines up with its value
    		// row.
    		rowHeader.setFixedCellHeight(cellHeight);
    		
    		rowHeader.setCellRenderer(new RowHeaderRenderer(nodeInfoTable));
    		
    		JScrollPane nodeInfoTableScrollPane = new JScrollPane(nodeInfoTable);
    		nodeInfoTableScrollPane.setRowHeaderView(rowHeader);
    		
        	// Replaces any node info tab from an earlier load, so only one is present.
        	tabbedPane_verticalStateExplorer.removeAll();
        	tabbedPane_verticalStateExplorer.add("Node Information", nodeInfoTableScrollPane);
		}

		/**
		 * Rebuilds every source tab from codeFiles. It clears the pane map and the tabbed pane
		 * (linear trace tabs included), then adds one closable tab per source file, titled from
		 * refdClasses.
		 */
		private void createSourceCodeTabs() {
			codeFileTabs.clear();
			Iterator<String> it = codeFiles.keySet().iterator();
			tabbedPane_sourceCode.removeAll();
			while (it.hasNext()) {
				String srcFile = it.next();
				String classFile = codeFiles.get(srcFile);
				
        		SourceCodeScrollPane sourceCodeScrollPane = getSourceCodeScrollPane(srcFile, classFile);
        		
        		codeFileTabs.put(srcFile, sourceCodeScrollPane);
        		String tabname = refdClasses.get(srcFile);
        		
        		ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
    	    	tabbedPane_sourceCode.add(tabname, sourceCodeScrollPane);
    	    	tabbedPane_sourceCode.setTabComponentAt(tabbedPane_sourceCode.getTabCount()-1, btc);
    	    	
        	}
		}

		private void showLinearTrace() {
    		String trace = (String) comboBox_TraceSelector.getSelectedItem();
    		createLinearView(trace);
		}

		/**
		 * Searches tab names to find one by the given name.
		 */
		private Component getTabByName(String tabname) {
            // Only linear trace panes have a component name set, so only they can match here.
            Component[] components = tabbedPane_sourceCode.getComponents();
            for (int i = 0; i < components.length; i++) {
				if (tabname.equals(components[i].getName())) {
					return components[i];
				}
			}

			return null;
		}

		/**
		 * Returns the trace's existing linear tab if there is one; otherwise it builds a pane from
		 * the trace's data, names it so getTabByName finds it later, and adds and selects a new
		 * closable tab.
		 */
		private Component createLinearView(String traceName) {
			String tabname = traceName + " - Linear Trace";
			Component component = getTabByName(tabname);
			if (component != null) {
        		tabbedPane_sourceCode.setSelectedComponent(component);
				return component;
        	}
			
			TraceFileScrollPane traceFileScrollPane = getTraceFileScrollPane(traceName);
    		traceFileScrollPane.setName(tabname);
    		ButtonTabComponent btc = new ButtonTabComponent(tabbedPane_sourceCode);
	    	tabbedPane_sourceCode.add(tabname, traceFileScrollPane);
	    	int tabIndex = tabbedPane_sourceCode.getTabCount()-1;
	    	tabbedPane_sourceCode.setTabComponentAt(tabIndex, btc);
	    	tabbedPane_sourceCode.setSelectedIndex(tabIndex);
	    	
	    	return traceFileScrollPane;
		}

		private TraceFileScrollPane getTraceFileScrollPane(String traceName) {
			// The trace name has no extension, while data keys include ".xml".
			XmlTraceFile tracefile = data.get(traceName + ".xml");
    		TraceFileScrollPane traceFileScrollPane = new TraceFileScrollPane(tracefile, this);
			return traceFileScrollPane;
		}

		/**
		 * Called only at the end of a successful load; nothing here disables the controls again.
		 */
		private void enableControls() {
			mnTraceFilter.setEnabled(true);
			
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
			btnGotoSource.setEnabled(true);
			TraceFilterBox.setEnabled(true);
		}

		/**
		 * Load the trace selection combo-box with the names of the file names that were given, 
		 * without the .xml extension.
		 * @return The name of the first file loaded.
		 */
		private String loadTraceSelectionComboBox() {
			MutableComboBoxModel tsComboBoxModel = (MutableComboBoxModel) comboBox_TraceSelector.getModel();
    		int size = tsComboBoxModel.getSize();
    		// Set before the items are removed and added, because those changes fire action events
    		// on the combo.
    		updatingTraceFilterComboBox = true;
    		
    		for (int i = 0; i < size; i++) {
    			// Always removes index 0, so size removals empty the list.
    			tsComboBoxModel.removeElementAt(0);
    		}
    		
    		String[] tracenames = new String[data.keySet().size()];
            data.keySet().toArray(tracenames);
            // Sorted so the list order, and the first trace shown, do not depend on HashMap order.
            Arrays.sort(tracenames);
            List<String> traces = new ArrayList<String>(Arrays.asList(tracenames));
            for (int i = 0; i < traces.size(); i++) {
            	String comboBoxItem = traces.get(i);
            	// Cuts at the last ".xml", so "run.xml" becomes "run"; a name without ".xml" makes
            	// lastIndexOf return -1 and substring throw.
            	comboBoxItem = comboBoxItem.substring(0, comboBoxItem.lastIndexOf(".xml"));
        		tsComboBoxModel.addElement(comboBoxItem);
        	}
            
            updatingTraceFilterComboBox = false;
            // The first sorted trace, which loadTraceFiles turns back into a file name; data has
            // already been checked to be non-empty.
            return (String) tsComboBoxModel.getElementAt(0);
		}

		/**
		 * Load thread filter combo-box with data based on the given trace file.
		 * @param currentFileName The name of the trace file being viewed.
		 */
		private void loadThreadFilterComboBox(String currentFileName) {
			// Removes from the end down to index 2, keeping "All" and "Unexplored"; with 5 items
			// it removes indexes 4, 3 and 2.
			MutableComboBoxModel tfComboBoxModel = (MutableComboBoxModel) comboBox_threadFilter.getModel();
    		int size = tfComboBoxModel.getSize();
    		// Keep the two default entries ("All" and "Unexplored")
    		for (int i = size - 1; i >= 2; i--) {
    			tfComboBoxModel.removeElementAt(i);
    		}
    		// Keyed by full file name, so callers pass the name with ".xml".
    		XmlTraceFile tracefile = data.get(currentFileName);
    		assert tracefile != null : "Trace file for " + currentFileName + " could not be found";
    		assert tracefile.threadIdsInFile != null : "Trace file for " + currentFileName + " has no thread ids";
    		Iterator<String> it = tracefile.threadIdsInFile.iterator();
    		while (it.hasNext()) {
    			String comboBoxItem = "Thread " + it.next();
    			tfComboBoxModel.addElement(comboBoxItem);
    		}
		}

		@Override
		public Map<String, String> replaceMissingFiles(Map<String, String> files) {
			HashMap<String, String> rv = new HashMap<String, String>();
			Iterator<String> it = files.keySet().iterator();
			
			while(it.hasNext()) {
				String pathid = it.next();
				String path = files.get(pathid);
				File file = new File(path);
				if(!file.exists()) {
					displayErrorDialog("The path " + path + " could not be found. Please select an alternate path.");
					// The chooser is limited to directories, so a replacement is always a folder.
					int fc = missingFileChooser.showOpenDialog(frmConcurrentStackTrace);
			    	if(fc == JFileChooser.APPROVE_OPTION) {
			    		path = missingFileChooser.getSelectedFile().getAbsolutePath();
			    	}
				}
				rv.put(pathid, path);
			}
			return rv;
		}
    }
}
