/*
 * Renders an AbstractGraph as a Graphviz dot digraph. The constructor opens the output file at
 * once, so each instance produces one file. writeToDotFile writes the header and a green Start
 * node, calls addNodes, then writes the closing brace and closes the writer. addNodes turns every
 * tree into a cluster subgraph of record-shaped nodes and in-tree edges, optionally links each
 * node to a light blue source-line node, and writes edges into other trees after the cluster. It
 * ends by linking Start to the starting nodes. Ids pass through getModifiedString, so they hold
 * only letters and digits.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * This class writes out a graph in the dot format given 
 * an AbstractGraph instance
 */

public class OutputToDotFile{
	AbstractGraph graph;
	String fileName;
	Vector<InstructionSequence> allSeq;
	boolean addSource;
	Writer output;
	FileWriter fileWriter;
	String id;

	public OutputToDotFile(AbstractGraph graph,String fileName
			,Vector<InstructionSequence> allSeq,boolean addSource,String id){
		this.graph=graph;
		this.fileName=fileName;
		this.allSeq=allSeq;
		this.addSource=addSource;
		File file = new File(fileName);

		try {
			fileWriter=new FileWriter(file);
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception, so construction fails rather
			// than leaving the writer unset.
			throw new RuntimeException("Cannot create dot file "+fileName, e);
		}
		this.id=id;
		output = new BufferedWriter(fileWriter);
		
	}
	public void outputInterproceduralTree(){
		
	}
	
	public void writeToDotFile() throws IOException{

		try {
		output.write("digraph sequence"+id+" { \n");
		output.write("\t size=\"6,6\"; \n \t node [ shape = record, style = filled ]; \n\t edge [ fontsize=18, size=24, color=magenta, style=solid]; \n\t Start [label = \"Start\" style=filled color=green];\n");
		addNodes(output);

		output.write("}");
		} finally {
		// Closing in finally flushes the buffered text even when writing fails. Any later write on
		// this instance throws, because the writer is closed.
		output.close();
		}

	}
	/**
	 * This is where the nodes are added along with the edges
	 */
	public void addNodes(Writer output) throws IOException{

		HashMap<String,AnalysisTree>outputTrees=graph.outputTrees;
		Iterator<String> it=outputTrees.keySet().iterator();
		String otherTrees="";
		while(it.hasNext()){
			otherTrees="";
			String treeKey=it.next();
			AnalysisTree at=outputTrees.get(treeKey);
			String index=getModifiedString(treeKey);
			HashMap<Integer,AnalysisNode> nodes=at.nodes;
			Iterator<Integer> nodeItr=nodes.keySet().iterator();
			/* Defines a subgraph */
			output.write("\t subgraph cluster_"+index+"{");

			ArrayList<String> sourceLineIndices=new ArrayList<String>();
			while(nodeItr.hasNext()){
				Integer pos=nodeItr.next();
				AnalysisNode an=nodes.get(pos);
				// Node ids are the stripped tree key followed by the bytecode position; for
				// example, key "A.m()" and position 5 give "Am5".
				String nodeLabel=index.toString().concat(pos.toString());
				String nodeColorInfo="";
				for(int seqIndex=0;seqIndex<allSeq.size();seqIndex++){
					InstructionSequence sequence=allSeq.get(seqIndex);
					String checkIndex=getModifiedString(sequence.getClassName()).concat(getModifiedString(sequence.getMethodName()));
					checkIndex=checkIndex.concat(sequence.getStartPC().toString());
					// A sequence's stripped class, stripped method and start PC are joined and
					// compared with the node id. Class "A", method "m()" and start 5 give "Am5",
					// which turns that node yellow. Highlighting therefore works only when the
					// tree key strips to the class and method names joined.
					if(nodeLabel.equals(checkIndex)){
						nodeColorInfo="color = yellow, style = filled";

					}
				}
				
				if(an.condVars.size()>0){
					ArrayList<VariableInfo> vars=an.condVars;
					String condVal=an.condVal;
					// The Java string "\\n" writes a literal backslash-n, which dot shows as a
					// line break inside the record label.
					output.write("\t"+nodeLabel+"[label = \"\\n"+pos.toString()+"| {");
					
					for (int varIndex=vars.size()-1;varIndex>=0;varIndex--){
						VariableInfo vi=vars.get(varIndex);
						output.write(vi.getVariableName().toString()+" , "+vi.getVariableType().toString());
						int size=vi.getObjSize();
						if(size > 0){
							for(int objIndex=size-1;objIndex>=0;objIndex--){
								output.write("\\n");
								output.write(vi.getVariableNameAtIndex(objIndex).toString()+" , ");
								output.write(vi.getVariableTypeAtIndex(objIndex).toString());
							}
						}
						// Variables are printed from last to first with "|" between them. The
						// condition value follows the first printed variable only when there are
						// two or more variables. With a single variable, varIndex is 0, so neither
						// a separator nor the condition value is written.
						if(varIndex>0){
							output.write("|");
							if(varIndex==vars.size()-1){
								output.write(condVal);
								output.write("|");
							}
						}
					}
					output.write("}\", "+nodeColorInfo+" ];\n");
				}
				else if(an.className!=null){
					String strippedClassName=getModifiedString(an.className);
					String strippedMethodName=getModifiedString(an.methodName);
					output.write("\t"+nodeLabel+"[label = \""+pos.toString()+
							"| call "+strippedClassName+" "+ strippedMethodName+" \","+nodeColorInfo+" ];\n");
					}
				else if(an.lockObj!=null){
					output.write("\t"+nodeLabel+"[label =\""+pos.toString()+"| {");
					VariableInfo vi=an.getLockObject();
					output.write(vi.getVariableName().toString()+" , "+vi.getVariableType().toString());
					output.write("\\n");
					output.write(an.getLockingType());
					output.write("}\", "+nodeColorInfo+" ];\n");
					
				}
				else{
					output.write("\t"+nodeLabel+"[label = "+pos.toString()+","+nodeColorInfo+" ];\n");

				}
				
				if(addSource){
					
					
					Pattern p=Pattern.compile("\\w");
					// There is one source node per tree and source line. Its id joins the stripped
					// key, the line number and "source". sourceLineIndices prevents a second
					// declaration when several nodes share a line, while each node still gets its
					// own edge to the source node.
					String otherLabel=index.toString().concat(an.lnNumber.toString()+"source");
				
					if(!sourceLineIndices.contains(index.toString().concat(an.lnNumber.toString()))){
						sourceLineIndices.add(index.toString().concat(an.lnNumber.toString()));
						String source=an.javaSource;
						int size=source.length();
						String finalLabel="";
						// escape every non-word character for the dot label
						for(int i=0;i<size;i++){
							Matcher m=p.matcher(source.subSequence(i,i+1));
							
							if(m.matches())
								finalLabel=finalLabel.concat(source.subSequence(i,i+1).toString());
							else
								finalLabel=finalLabel.concat("\\"+source.subSequence(i,i+1).toString());
						}
						
						output.write("\t"+otherLabel+"[ label = \""+finalLabel+
									" \" "+"color = lightblue, style = filled];\n");
						
					}
					output.write(nodeLabel+"->"+otherLabel+" [color=lightblue, style=bold];");
				}
				
			}
			ArrayList<AnalysisEdge>edges=at.edges;
			String primaryIndex;
			String secondaryIndex;

			for(int edgeIndex=0;edgeIndex<edges.size();edgeIndex++){
				AnalysisEdge edge=edges.get(edgeIndex);
				String parent=index.toString().concat(edge.parent.toString());
				String succ=index.toString().concat(edge.succ.toString());
				
				// In-tree edges go into the cluster now and are labelled with cond when it is
				// non-empty. Edges into another tree are collected in otherTrees and written after
				// the cluster closes, because they join nodes of two clusters.
				if(edge.otherTree.equals("")){

					if(edge.cond==null || edge.cond.equals("") ){
						output.write("\t"+parent+" -> "+succ+"; \n");
					}
					else
					{
						String cond=edge.cond;
						output.write("\t"+parent+" -> "+succ+"[label = "+cond+"]; \n");
					}
				}
				else{

					String tempIndex=getModifiedString(edge.otherTree);
					primaryIndex=index.concat(edge.getHead().toString());
					secondaryIndex=tempIndex.concat(edge.getTail().toString());
					otherTrees=otherTrees.concat("\t"+primaryIndex+" -> "+secondaryIndex+"\n");

				}
			}
			
			output.write("\t label = \""+index+"\";");
			output.write("\t } \n");
			output.write(otherTrees);

		}

		String startingIndex=graph.startIndex;
		// Start edges use one start index for every starting node. Its stripped form plus the
		// position must equal an id built above for the edge to reach that node.
		startingIndex=getModifiedString(startingIndex);
		ArrayList<AnalysisNode> startNodes=graph.startingNodes;
		for(int startIndex=0;startIndex<startNodes.size();startIndex++){
			AnalysisNode oneNode=startNodes.get(startIndex);
			String nodeLabel=startingIndex.concat(oneNode.pos.toString());
			output.write("\t Start -> "+nodeLabel);
		}
	}
	/**
	 * Keeps only characters that Character.isDigit or isLetter accepts, so dots, slashes,
	 * parentheses and '$' are dropped. For example, "pkg/A.run()V" becomes "pkgArunV", and an
	 * empty input returns an empty string.
	 */
	private String getModifiedString(String index){
		String finalStr="";
		for(int i=0;i<index.length();i++){
			if(Character.isDigit(index.charAt(i)) || Character.isLetter(index.charAt(i) )){
				finalStr=finalStr.concat(index.substring(i,i+1));
			}
		}
		return finalStr;
	}
}
