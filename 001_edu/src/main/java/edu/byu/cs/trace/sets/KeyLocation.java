package edu.byu.cs.trace.sets;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.guided.jpf.OutputNodeAttributes;
import edu.byu.cs.guided.jpf.TrackOutputInstructionVisitor;
import edu.byu.cs.trace.AnalysisNode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.bcel.generic.InstructionHandle;

/**
 * A location (class, method and {@link AnalysisNode}) in an abstract trace. Can provide
 * the node information needed to generate XML files in Java PathFinder format.
 *
 */
public class KeyLocation implements Cloneable {
	
	/** Name of the class */
	String className;
	
	/** Name of the method */ 
	String methodName;
	
	/** Reference to the abstract node information */ 
	AnalysisNode an;
	
	/** Expected branch condition of an {@link AnalysisNode} */
	public String branchCond;
	
	/**
	 * Constructor for the {@link KeyLocation} class
	 * @param className
	 * @param methodName
	 * @param an the {@link AnalysisNode} for the node
	 */
	public KeyLocation(String className, String methodName, AnalysisNode an){
		// branchCond starts as an empty string rather than null, so getBranchCond can be written
		// straight into the expectedbranch XML attribute.
		this.className = className;
		this.methodName = methodName;
		this.an = an;
		branchCond = "";
	}
	
	/**
	 * Sets the expected branch condition of the node
	 * @param bCond the branch condition to set
	 */
	public void setBranchCond(String bCond){
		branchCond = bCond;
	}
	
	/**
	 * Returns the branch condition of the node
	 * @return branch condition
	 */
	public String getBranchCond(){
		return branchCond;
	}
	
	/**
	 * Returns the class name of the node
	 * @return className - fully qualified class name
	 */
	public String getClassName(){
		return className;
	}
	
	/**
	 * Returns the method name of the node
	 * @return methodName 
	 */
	public String getMethodName(){
		return methodName;
	}
	
	/**
	 * Returns the bytecode position of this node
	 * @return position of the node
	 */
	public int getPosition(){
		return an.getPosition();
	}
	
	/**
	 * Returns the {@link AnalysisNode} of the node
	 * @return {@link AnalysisNode} of the node
	 */
	public AnalysisNode getAnalysisNode(){
		return an;
	}
	
	/**
	 * Returns a string representation of this {@link KeyLocation}
	 */
	public String toString(){
		// The returned string is the same key that TraceSetGen builds to group sequences by target
		// location.
		String index = getLocationIdenfier();
		return index;
	}
	
	/**
	 * Returns an identifier for the node
	 * @return unique identifier for the node
	 */
	public String getLocationIdenfier(){
		// Class, method and bytecode position are joined without separators. For example, "a.B",
		// "run" and 12 give "a.Brun12".
		String index = className;
		index = index.concat(methodName);
		index = index.concat(an.getPosition().toString());
		return index;
	}
	
	/**
	 * Returns true if this {@link KeyLocation} is associated with a conditional 
	 * statement, false otherwise
	 * @return boolean
	 */
	public boolean isConditionalStatement(){
		return an.isConditionalNode();
	}
	
	/**
	 * This is a shallow copy: the clone shares the AnalysisNode with the original, and branchCond
	 * is an immutable String.
	 */
	public Object clone() throws CloneNotSupportedException{
		KeyLocation copy = (KeyLocation) super.clone();
		return copy;
	}
	
	/**
	 * Returns true if this {@link KeyLocation} is associated with a synchronization 
	 * location in source code, false otherwise
	 * @return boolean
	 */
	public boolean isSynchronizationStatement(){
		return an.isSynchronizationNode();
	}
	
	/**
	 * Returns the node information needed to generate XML file in the form of {@link OutputNodeAttributes}
	 * @param sourceFolder The path to the source folder
	 * @return node information XML formatted
	 */
	public OutputNodeAttributes getXmlInfo(String sourceFolder){
		Integer sourceLineNumObj = this.an.getLnNumber();
	    // -1 marks "no line number in the trace" and is tested below.
	    int sourceLineNum = (sourceLineNumObj != null) ? sourceLineNumObj.intValue() : -1;
	    String sourceCode = this.an.getJavaSource();
	    String bytecode = this.an.getConditionalVal();
	    
	    // sourceFolder is concatenated directly, so it must end with a separator. For example,
	    // "src/" and "a.B" give "src/a/B.java".
	    File sourceFile = new File(sourceFolder + this.className.replace('.', File.separatorChar) + ".java");
	    // The class must have been analysed already, because a missing entry makes ac null and the
	    // next line throws.
	    AnalyzeClass ac = StaticAnalyzer.getAnalysisInstance().getClassAnalysis().get(this.className);
	    HashMap<String, AnalyzeMethod> ma = ac.getMethods();
	    AnalyzeMethod am = ma.get(this.methodName);
	    if(am != null){
	      if(sourceLineNum == -1){
	    	 // No line number in the trace, look it up in the method's line number table
	    	 sourceLineNum = am.getMethodGen().getMethod().getCode().getLineNumberTable().getSourceLine(this.an.getPosition());
	      }
	      // Whenever the method is known, the trace's Java source is replaced by the line read
	      // from the file.
	      sourceCode = TrackOutputInstructionVisitor.getSourceLine(sourceFile, sourceLineNum);
	      InstructionHandle ih = am.getMethodGen().getInstructionList().findHandle(this.an.getPosition());
	      // A non-empty conditional value from the trace takes priority; otherwise the opcode
	      // mnemonic at that bytecode offset is used.
	      if(bytecode == null || bytecode.isEmpty()){
	    	 bytecode = ih.getInstruction().getName();
	      }
	    }
	    else{
	      System.out.println("Warning: Could not find an AnalyzeMethod object for " + this.className + "." + this.methodName);
	    }
	    File sourceFolderFile = sourceFile.getAbsoluteFile().getParentFile();
	    String sourcePath;
	    // Canonical resolution can fail with an IOException, so the absolute path serves as the
	    // fallback.
	    try {
	        sourcePath = sourceFolderFile.getCanonicalPath();
	    } catch (IOException e) {
	         sourcePath = sourceFolderFile.getAbsolutePath();
	    }
	    
	    OutputNodeAttributes outputNode = new OutputNodeAttributes();
	    
	    outputNode.setClassName(this.className);
	    outputNode.setMethodName(this.methodName);
	    outputNode.setSourceCode(sourceCode);
	    outputNode.setSourceLineNumber(sourceLineNum);
	    outputNode.setByteCode(bytecode);
	    outputNode.setBytecodeLineNumber(this.an.getPosition());
	    
	    // Relevant paths to jump to
	    outputNode.setSourcePath(sourcePath);
	    
	    // Type of the node: 2 synchronization, 1 conditional, 0 generic
	    if(this.an.isSynchronizationNode()){
	    	outputNode.setType(OutputNodeAttributes.NODE_TYPE_SYNC_POINT);
	    	outputNode.setSynchronizationTag(an.getLockingType());
	    }else if(this.an.isConditionalNode()){
	    	outputNode.setType(OutputNodeAttributes.NODE_TYPE_CONDITIONAL_BRANCH);
	    	outputNode.setConditionalVars(this.an.getCondVars());
	    	outputNode.setExpectedBranch(this.getBranchCond());
	    }else{
	    	outputNode.setType(OutputNodeAttributes.NODE_TYPE_REGULAR_STATEMENT);
	    }
	    
	    return outputNode;
	}
}
