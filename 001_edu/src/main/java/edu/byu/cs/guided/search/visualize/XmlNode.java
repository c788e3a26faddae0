package edu.byu.cs.guided.search.visualize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a node in XML. Contains all the information about a node in the
 * order-of-traversal XML trace.
 * 
 */
public class XmlNode {
	/**
	 * Node type codes. getNodeTypeString maps exactly these four values to text and returns null
	 * for any other value, so a new constant needs a case there too.
	 */
	public static final int NODE_TYPE_UNKNOWN = -1;
	public static final int NODE_TYPE_REGULAR_STATEMENT = 0;
	public static final int NODE_TYPE_CONDITIONAL_BRANCH = 1;
	public static final int NODE_TYPE_SYNC_POINT = 2;

	/**
	 * Trace type codes. getTraceTypeString maps exactly these four values to text, so the two must
	 * stay in step.
	 */
	public static final int TRACE_TYPE_UNKNOWN = -1;
	public static final int TRACE_TYPE_ABSTRACT_ONLY = 0;
	public static final int TRACE_TYPE_CONCRETE_ONLY = 1;
	public static final int TRACE_TYPE_CONCRETE_AND_ABSTRACT = 2;

	// The ID of this node.
	protected int id;

	// The prefix of this node's ID, either "node_" or, for nodes that were
	// not visited, "unvisitednode_".
	protected String idPrefix;

	protected String className; // The class name that this node is associated
								// with

	protected String methodName; // The method name that this node is associated
								 // with

	protected String sourceCode; // The source code associated with this node
	protected String byteCode;
	protected String sourcePath; // The absolute path to the source file

	// associated with this node

	private int type; // The node type

	protected String synchronizationTag; // The synchronization tag for this
										 // node

	protected int traceType; // The trace type. One of the TRACE_TYPE_*
							 // constants.

	protected int sourceLineNumber; // The line number in the source code
									// associated with this node.
	protected int bytecodeLineNumber; // The line number in the bytecode listing
									  // associated with this
	// node.
	protected int threadNumber; // The thread number associated with this node
	protected boolean executed; // Indicates whether or not this node has been
								// executed

	protected boolean branchValue; // Indicates whether the branch was evaluated
								   // to true or false, if this is a branch node

	HashMap<Integer, ThreadLocationInfo> threadLocationInfo; // Per-thread
																// location
																// information

	public HashMap<String, String> attributes = new HashMap<String, String>(); // All
																			   // the
																			   // attributes
																			   // of
																			   // this
																			   // node

	// This map maps from a thread ID to attributes about that thread at this
	// node
	HashMap<String, HashMap<String, String>> threadInfo;

	
	// This map maps from the variableInfo ID to attributes about the variable
	HashMap<String, HashMap<String, String>> variableInfo;
	
	
	// This map maps from the variable ID to attributes about the variable
	// prior to execution of this node (the "preexec" variable state).
	HashMap<String, HashMap<String, String>> preExecutionVariableInfo;
	
	// This stores the reconstructed heap state, which is computed using the
	// variable information stored in the node before this one, plus the
	// pre-execution variable state inside this node.
	Map<String, String> heapState;

	// The operand stack values of this node.
	List<Integer> operandStack;

	/**
	 * This must be set before getPathFromTraceFile is called, because path IDs are resolved
	 * through its pathsInTrace map.
	 */
	XmlTraceFile traceFile;
	
	
	// The largest number of operand stack entries seen in any node so far.
	private static int largestOperandStackSize = 0;

	
	Map<String, String> pcInfo;
	

	/**
	 * -1 marks an unset number and "" marks an unset string. xxxComputeAbsoluteSourceFilePath
	 * treats an empty sourcePath as not yet computed. heapState stays null until
	 * computeHeapHistory stores one.
	 */
	public XmlNode() {
		// Set all of our attributes to default values.
		threadNumber = -1;
		bytecodeLineNumber = -1;
		sourceLineNumber = -1;
		id = -1;
		byteCode = "";
		sourceCode = "";
		methodName = "";
		className = "";
		synchronizationTag = "";
		sourcePath = "";
		type = NODE_TYPE_UNKNOWN;
		traceType = TRACE_TYPE_UNKNOWN;
		branchValue = false;
		executed = false;
		idPrefix = "node_";
		threadLocationInfo = new HashMap<Integer, ThreadLocationInfo>();
		variableInfo = new HashMap<String, HashMap<String, String>>();
		preExecutionVariableInfo = new HashMap<String, HashMap<String, String>>();
		threadInfo = new HashMap<String, HashMap<String, String>>();
		attributes = new HashMap<String, String>();
		operandStack = new ArrayList<Integer>();
		pcInfo = new HashMap<String, String>();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIdPrefix() {
		return idPrefix;
	}

	public void setIdPrefix(String idPrefix) {
		this.idPrefix = idPrefix;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getByteCode() {
		return byteCode;
	}

	public void setByteCode(String byteCode) {
		this.byteCode = byteCode;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSynchronizationTag() {
		return synchronizationTag;
	}

	public void setSynchronizationTag(String synchronizationTag) {
		this.synchronizationTag = synchronizationTag;
	}

	public int getTraceType() {
		return traceType;
	}

	public void setTraceType(int traceType) {
		this.traceType = traceType;
	}

	public int getSourceLineNumber() {
		return sourceLineNumber;
	}

	public void setSourceLineNumber(int sourceLineNumber) {
		this.sourceLineNumber = sourceLineNumber;
	}

	public int getBytecodeLineNumber() {
		return bytecodeLineNumber;
	}

	public void setBytecodeLineNumber(int bytecodeLineNumber) {
		this.bytecodeLineNumber = bytecodeLineNumber;
	}

	public int getThreadNumber() {
		return threadNumber;
	}

	public void setThreadNumber(int threadNumber) {
		this.threadNumber = threadNumber;
	}

	public boolean isExecuted() {
		return executed;
	}

	public void setExecuted(boolean executed) {
		this.executed = executed;
	}

	public boolean isBranchValue() {
		return branchValue;
	}

	public void setBranchValue(boolean branchValue) {
		this.branchValue = branchValue;
	}

	public HashMap<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * This keeps the given map itself, so later changes to that map show through this node. Only
	 * sourceLineNumber is derived from it, and a non-numeric "sourceline" throws
	 * NumberFormatException. The id is not derived here; use getIdFromAttributes for that.
	 */
	public void setAttributes(HashMap<String, String> attributes) {
		this.attributes = attributes;
		if (attributes.containsKey("sourceline")) {
			sourceLineNumber = new Integer(attributes.get("sourceline"));
		}
	}

	public HashMap<String, HashMap<String, String>> getThreadInfo() {
		return threadInfo;
	}

	public void setThreadInfo(
			HashMap<String, HashMap<String, String>> threadInfo) {
		this.threadInfo = threadInfo;
	}

	public HashMap<String, HashMap<String, String>> getVariableInfo() {
		return variableInfo;
	}

	public void setVariableInfo(
			HashMap<String, HashMap<String, String>> variableInfo) {
		this.variableInfo = variableInfo;
	}

	public XmlTraceFile getTraceFile() {
		return traceFile;
	}

	public void setTraceFile(XmlTraceFile traceFile) {
		this.traceFile = traceFile;
	}

	public List<Integer> getOperandStack() {
		return operandStack;
	}

	public void setOperandStack(List<Integer> operandStack) {
		this.operandStack = operandStack;
	}

	public Map<String, String> getHeapState() {
		return heapState;
	}

	public void setHeapState(Map<String, String> heapState) {
		this.heapState = heapState;
	}

	
	public HashMap<String, HashMap<String, String>> getPreExecutionVariableInfo() {
		return preExecutionVariableInfo;
	}

	public void setPreExecutionVariableInfo(
			HashMap<String, HashMap<String, String>> preExecVarInfo) {
		this.preExecutionVariableInfo = preExecVarInfo;
	}

	public void setPcInfo(Map<String, String> pcInfo) {
		this.pcInfo = pcInfo;
	}

	public Map<String, String> getPcInfo() {
		return pcInfo;
	}

	/**
	 * The "srcpath" or "bytecodepath" attribute holds a path ID, not a path. It is turned into a
	 * path through the trace file, and the result is null when the ID has no entry. The assert
	 * only fires when assertions are enabled.
	 */
	public String getPathFromTraceFile(boolean isSource) {
		assert traceFile != null : "Trace file cannot be null";
		String pathId = attributes.get(isSource ? "srcpath" : "bytecodepath");
		String path = traceFile.pathsInTrace.get(pathId);
		return path;
	}

	/**
	 * The result is cached in sourcePath, so once it is set, later srcpath arguments are ignored.
	 * For example, "/src" plus sourcecodefile "A.java" gives the canonical form of "/src/A.java".
	 * If canonicalizing fails, the plain absolute path is kept instead.
	 */
	public String xxxComputeAbsoluteSourceFilePath(String srcpath) {
		if (!sourcePath.equals("")) {
			// Just return it if we've already done the computation
			return sourcePath;
		} else {
			sourcePath = srcpath + File.separator
					+ attributes.get("sourcecodefile");
			File sourceFile = new File(sourcePath);
			try {
				sourcePath = sourceFile.getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
				sourcePath = sourceFile.getAbsolutePath();
			}
			return sourcePath;
		}
	}

	/**
	 * Returns the text for a TRACE_TYPE_* code, or null for an unlisted value.
	 */
	private static String getTraceTypeString(int traceType) {
		switch (traceType) {
		case TRACE_TYPE_UNKNOWN:
			return "unknown";
		case TRACE_TYPE_ABSTRACT_ONLY:
			return "abstractonly";
		case TRACE_TYPE_CONCRETE_ONLY:
			return "concreteonly";
		case TRACE_TYPE_CONCRETE_AND_ABSTRACT:
			return "concreteandabstract";
		default:
			return null;
		}
	}

	private String getNodeTypeString(int nodeType) {
		switch (nodeType) {
		case NODE_TYPE_UNKNOWN:
			return "unknown";
		case NODE_TYPE_REGULAR_STATEMENT:
			return "regularsmt";
		case NODE_TYPE_CONDITIONAL_BRANCH:
			return "conditionalbranch";
		case NODE_TYPE_SYNC_POINT:
			return "syncpoint";
		default:
			return null;
		}
	}

	/**
	 * The "id" attribute must be present and at least five characters long, otherwise this throws.
	 * Any ID not starting with "node_" is parsed as "unvisitednode_" plus a number. For example,
	 * "node_42" gives 42 and "unvisitednode_7" gives 1000007. Visited IDs must stay below 1000000
	 * for the two ranges to stay apart.
	 */
	public int getIdFromAttributes() {
		String id = attributes.get("id");
		String prefix = id.substring(0, 5);
		if (prefix.equals("node_")) {
			return Integer.parseInt(id.substring("node_".length()));
		} else {
			// Unvisited nodes are numbered above the visited ones
			return 1000000
					+ Integer.parseInt(id.substring("unvisitednode_".length()));

		}
	}

	/**
	 * Values are appended and the stack is never cleared first. Blank entries are skipped, so "3,
	 * ,5," adds 3 and 5. A non-integer entry throws NumberFormatException after the earlier
	 * entries have already been added.
	 */
	public void addOperandStackValues(String intvalues) {
		String[] parts = intvalues.split(",");
		for (int i = 0; i < parts.length; i++) {
			String number = parts[i].trim();
			if (!number.equals("")) {
				operandStack.add(Integer.parseInt(number));
			}
		}
		// The maximum is static, so it is shared by every node in the JVM and never shrinks.
		int currSize = operandStack.size();
		if (currSize > largestOperandStackSize) {
			largestOperandStackSize = currSize;
		}
	}

	public static int getLargestOperandStackSize() {
		return largestOperandStackSize;
	}
}
