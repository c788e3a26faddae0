/*
 * Writes an AbstractGraph as an XML graph document using the DTD named in its DOCTYPE. The
 * constructor opens the file, and writeToXmlFile writes the prolog, the graph root and a fixed
 * start node, calls addNodes, then closes the writer, so one instance produces one file. addNodes
 * emits a subgraph per tree containing its nodes, optional source-line nodes and in-tree edges. It
 * places cross-tree edges after each subgraph and ends with edges from start to the starting
 * nodes. Ids come from stripNonAlphaNumericChars plus positions, and only source text goes through
 * encodeSpecialChars.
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

public class OutputToXmlFile {
	AbstractGraph graph;
	String fileName;
	Vector<InstructionSequence> allSeq;
	boolean addSource;
	Writer output;
	FileWriter fileWriter;
	String id;

	public OutputToXmlFile(AbstractGraph graph,String fileName
			,Vector<InstructionSequence> allSeq,boolean addSource,String id){
		this.graph=graph;
		this.fileName=fileName;
		this.allSeq=allSeq;
		this.addSource=addSource;
		this.id=id;
		File file = new File(fileName);
		try {
			fileWriter=new FileWriter(file);
		} catch (IOException e) {
			// Failure to open the file becomes an unchecked exception that carries the
			// IOException.
			throw new RuntimeException("Cannot create file " + fileName, e);
		}
		output = new BufferedWriter(fileWriter);
	}
	public void outputInterproceduralTree(){
		
	}
	public void writeToXmlFile() throws IOException{
		output.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		output.write("<!DOCTYPE graph SYSTEM \"jpf-guided-search-visualization.dtd\">\n\n");
		output.write("<graph id=\"graph"+id+"\">\n");
		output.write("\t"+"<node id=\"start\" class=\"\" method=\"\" sourcecode=\"\"" +
				" sourceline=\"\" bytecode=\"\" bytecodeline=\"\" executed=\"true\" type=\"regularstmt\" threadnumber=\"\" />\n");
		addNodes(output);
		output.write("</graph>");
		// Text reaches the file only when the BufferedWriter is flushed by this close.
		output.close();
	}
	public void addNodes(Writer output) throws IOException{
		HashMap<String,AnalysisTree>outputTrees=graph.outputTrees;
		Iterator<String> it=outputTrees.keySet().iterator();
		while(it.hasNext()){
			String treeKey=it.next();
			// Subgraph and node ids derive from the key with only letters and digits kept, so two
			// keys that strip to the same text yield the same ids.
			String index=stripNonAlphaNumericChars(treeKey);
			ArrayList<String> sourceLineIndices=new ArrayList<String>();
			AnalysisTree at=outputTrees.get(treeKey);
			HashMap<Integer,AnalysisNode> nodes=at.nodes;
			Iterator<Integer> nodeItr=nodes.keySet().iterator();
			/* Defines a subgraph */
			output.write("\t<subgraph id=\"cluster_"+index+"\" label=\"cluster_"+index+"\">\n");
			
			while(nodeItr.hasNext()){
				Integer pos=nodeItr.next();
				AnalysisNode an=nodes.get(pos);
				// The id appends the bytecode position; key "A.m()" with position 7 gives "Am7".
				// Edge endpoints below rebuild ids the same way.
				String nodeLabel=index+pos;
				if(an.condVars.size()>0){
					ArrayList<VariableInfo> vars=an.condVars;
					String condVal=an.condVal;
					output.write("\t\t<node id=\""+nodeLabel+"\" class=\"\" method=\"\" sourcecode=\"\" sourceline=\"\""+
							" bytecode=\"\" bytecodeline=\""+pos+"\" executed=\"true\" type=\"conditionalbranch\" branchvalue=\"\" threadnumber=\"\">\n");
					if(vars.size()>0){
						output.write("\t\t\t<variables>\n");
						// Each variable is listed from last to first, followed by its object chain
						// entries, also from last to first. The condition value is written as raw
						// text with a trailing "|" directly after the entries of the list's last
						// variable, which is printed first.
						for (int varIndex=vars.size()-1;varIndex>=0;varIndex--){
							VariableInfo vi=vars.get(varIndex);
							output.write("\t\t\t\t<variable name=\""+vi.getVariableName()+"\" type=\""+vi.getVariableType()+"\" />\n");
							int size=vi.getObjSize();
							for(int objIndex=size-1;objIndex>=0;objIndex--){
								output.write("\t\t\t\t<variable name=\""+vi.getVariableNameAtIndex(objIndex)+"\" type=\""+vi.getVariableTypeAtIndex(objIndex)+"\" />\n");
							}
							if(varIndex==vars.size()-1){
								output.write(condVal);
								output.write("|");
							}
						}
						output.write("\t\t\t</variables>\n");
					}
					output.write("\t\t</node>\n");
					
				}
				else if(an.className!=null){
					String strippedClassName=stripNonAlphaNumericChars(an.className);
					String strippedMethodName=stripNonAlphaNumericChars(an.methodName);
					// Call nodes carry the stripped class and method names and are typed
					// conditionalbranch with branchvalue false.
					output.write("\t\t<node id=\""+nodeLabel+"\" class=\""+strippedClassName+"\" method=\""+strippedMethodName+
								"\" sourcecode=\"\" sourceline=\"\" bytecode=\"\" bytecodeline=\"\" executed=\"true\" type=\"conditionalbranch\" branchvalue=\"false\" threadnumber=\"\" />\n");
				}
				else if(an.lockObj!=null){
					// Lock and unlock nodes are typed synchpoint, use the locking type as
					// synchronizationtag, and list only the lock variable's name and type.
					output.write("\t\t<node id=\""+nodeLabel+"\" class=\"\" method=\"\" sourcecode=\"\" sourceline=\"\""+
							" bytecode=\"\" bytecodeline=\""+pos+"\" executed=\"true\" type=\"synchpoint\" branchvalue=\"\" threadnumber=\"\""+
							" synchronizationtag=\""+an.getLockingType()+"\">\n");
					VariableInfo vi=an.getLockObject();
					output.write("\t\t\t<variables>\n"+
							"\t\t\t\t<variable name=\""+vi.getVariableName()+"\" type=\""+vi.getVariableType()+"\" />\n"+
							"\t\t\t</variables>");
					output.write("\t\t</node>");
				
					
				}
				else{
					output.write("\t\t<node id=\""+nodeLabel+"\" class=\"\" method=\"\" sourcecode=\"\""+
							" sourceline=\"\" bytecode=\"\" bytecodeline=\""+pos+"\" executed=\"true\" type=\"regularstmt\" threadnumber=\"\" />\n");
				}
				
				if(addSource){
					
					
					Pattern p=Pattern.compile("\\w");
					// The source-line node id is the stripped key, the line number and "source".
					// sourceLineIndices keeps one such node per line within this tree, and its
					// bytecodeline is the position of the first node seen on that line. Every node
					// on that line still gets its own edge to it.
					String otherLabel=index+an.lnNumber+"source";
				
					if(!sourceLineIndices.contains(index+an.lnNumber)){
						sourceLineIndices.add(index+an.lnNumber);
						String source=an.javaSource;
						int size=source.length();
						String finalLabel="";
						// Non-word characters are backslash-escaped first, then encodeSpecialChars
						// makes the result fit inside an attribute, e.g. "a<b" becomes "a\&lt;b".
						for(int i=0;i<size;i++){
							Matcher m=p.matcher(source.subSequence(i,i+1));
							
							if(m.matches())
								finalLabel=finalLabel+source.subSequence(i,i+1);
							else
								finalLabel=finalLabel+"\\"+source.subSequence(i,i+1);
						}
						output.write("\t\t<node id=\""+otherLabel+"\" class=\"\" method=\"\" sourcecode=\""+encodeSpecialChars(finalLabel)+"\" "+
								"sourceline=\"\" bytecode=\"\" bytecodeline=\""+pos+"\" executed=\"true\" type=\"regularstmt\" threadnumber=\"\" />\n");
						
					}
					output.write("\t\t<edge srcnode=\""+nodeLabel+"\" dstnode=\""+otherLabel+"\" />\n");
				}
			}
			
			String otherTrees="";
			ArrayList<AnalysisEdge>edges=at.edges;
			for(int edgeIndex=0;edgeIndex<edges.size();edgeIndex++){
				AnalysisEdge edge=edges.get(edgeIndex);
				String parent=index+ edge.parent;
				String succ=index+edge.succ;
				
				// In-tree edges go inside the subgraph. Edges whose otherTree is set are held in
				// otherTrees and written after the subgraph closes, with the head in this tree and
				// the tail in the stripped other tree.
				if(edge.otherTree.equals("")){

					if(edge.cond!=null && edge.cond !="" ){
						
					}
					output.write("\t\t<edge srcnode=\""+parent+"\" dstnode=\""+succ+"\" />\n");
				}
				else{

					String secondaryIndex=stripNonAlphaNumericChars(edge.otherTree);
					secondaryIndex=secondaryIndex+edge.getTail();
					String primaryIndex=index+edge.getHead();
					otherTrees=otherTrees+("\t\t<edge srcnode=\""+primaryIndex+"\" dstnode=\""+secondaryIndex+"\" />\n");
				}
			}
			output.write("\t</subgraph>\n");
    		output.write(otherTrees);

		}
		// Every starting node is joined from the fixed start node, using an id built from the
		// graph's start index and the node's position.
		String startingIndex=stripNonAlphaNumericChars(graph.startIndex);
		ArrayList<AnalysisNode> startNodes=graph.startingNodes;
		for(int startIndex=0;startIndex<startNodes.size();startIndex++){
			AnalysisNode oneNode=startNodes.get(startIndex);
			String nodeLabel=startingIndex+oneNode.pos;
			output.write("\t<edge srcnode=\"start\" dstnode=\""+nodeLabel+"\" />\n");
		}
	}
	/**
	 * Keeps characters that are digits or letters; for example, "pkg.A$1" becomes "pkgA1", and an
	 * empty input gives an empty string.
	 */
	private String stripNonAlphaNumericChars(String index){
		String finalStr="";
		for(int i=0;i<index.length();i++){
			if(Character.isDigit(index.charAt(i)) || Character.isLetter(index.charAt(i) )){
				finalStr=finalStr+index.substring(i,i+1);
			}
		}
		return finalStr;
	}
	/**
	 * The patterns hold no regex metacharacters and the replacements hold no "$" or "\", so
	 * replaceAll acts as a literal replace. Example: "x&<" becomes "x&amp;&lt;".
	 */
	private String encodeSpecialChars(String s){
		// "&" first so the entities produced below are not encoded again
		String tests[]={"&","<",">","\""};
		String results[]={"&amp;","&lt;","&gt;","&quot;"};
		for(int i=0;i<tests.length;i++){
		    s=s.replaceAll(tests[i],results[i]);
		}
		return s;
	}
}
