/*
 * Serializes an AbstractGraph's analysis trees into a tab-separated text file with one record per
 * line. writeToFile opens the file and passes the writer to addElements. For every tree,
 * addElements writes a Tree header, one line per node and one line per edge, and after all trees
 * it writes StartPoint lines. writeVariableInfo appends one variable's fields to the current line.
 * Trees and nodes are visited in HashMap iteration order, so line order is not guaranteed.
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

public class OutputGeneric {

	AbstractGraph graph;
	String fileName;
	Vector<InstructionSequence> targetLocs;
	
	public OutputGeneric(AbstractGraph graph,String fileName,Vector<InstructionSequence>targetLocs){
		this.graph=graph;
		this.fileName=fileName;
		this.targetLocs=targetLocs;
	}
	public void writeToFile() throws IOException{
		Writer output = null;
		File file = new File(fileName);
		try {
			// A failure to open the file is logged and rethrown, so nothing is written and the
			// caller receives the original IOException.
			output = new BufferedWriter(new FileWriter(file));
		} catch (IOException e) {

			System.err.println("Died when trying to write to outputGeneric file");
			e.printStackTrace();
			throw e;
		}

		try {
		addElements(output);
		} finally {
		output.close();
		}

	}
	private void addElements(Writer output) throws IOException {
		HashMap<String,AnalysisTree>outputTrees=graph.outputTrees;
		Iterator<String> it=outputTrees.keySet().iterator();

		while(it.hasNext()){
			String treeKey=it.next();
			AnalysisTree at=outputTrees.get(treeKey);
			String index=treeKey;
			HashMap<Integer,AnalysisNode> nodes=at.nodes;
			Iterator<Integer> nodeItr=nodes.keySet().iterator();

			/**
			 * Write header about tree
			 */
			output.write("Tree \t"+index+"\t"+at.getClassName()+"\t"+at.getMethodName()+"\n");

			/**
			 * Write nodes within the tree
			 */
			while(nodeItr.hasNext()){
				Integer pos=nodeItr.next();
				AnalysisNode an=nodes.get(pos);
				boolean found = false;
				for(int seqIndex=0;seqIndex<targetLocs.size();seqIndex++){
					InstructionSequence sequence=targetLocs.get(seqIndex);

					// All three of class, method and start PC must match. For example, a sequence
					// for this tree's class and method with start PC 12 turns node 12 into
					// "TargetNode\t<key>\t12". The break stops at the first match.
					if(sequence.getClassName().equals(at.getClassName())&&sequence.getMethodName().equals(at.getMethodName())&&sequence.getStartPC().intValue()==pos.intValue()){
						output.write("TargetNode\t"+index+"\t"+pos);
						found=true;
						break;
					}

				}
				if(!found){
					output.write("Node \t"+index+"\t"+pos);
				}

				// Node kinds are tested in a fixed order: condition variables, then a call, then a
				// lock object, else Regular. A node that has both condition variables and a call
				// is therefore written only as Cond.
				if(an.condVars.size()>0){
					ArrayList<VariableInfo> vars=an.condVars;
					
					output.write("\tCond");
					output.write("\t"+vars.size());
					// The count comes first, then the variables from last to first, then the
					// condition value. Two variables give "\tCond\t2", the second variable's
					// fields, the first variable's fields, then "\t" and condVal.
					for (int varIndex=vars.size()-1;varIndex>=0;varIndex--){
						VariableInfo vi=vars.get(varIndex);

						writeVariableInfo(vi,output);
					}
					output.write("\t"+an.condVal);
					output.write("\n");
				}
				else if(an.className!=null){
					output.write("\tFunctionCall\t"+an.className+"\t"+an.methodName+"\n");
				}
				else if(an.getLockObject()!=null){
					// Any locking type other than the literal "__LOCK__" is written as Unlock.
					if(an.getLockingType().equals("__LOCK__"))
						output.write("\tLock\t");
					else
						output.write("\tUnlock\t");
					VariableInfo vi=an.getLockObject();
					writeVariableInfo(vi,output);
					output.write("\n");
				}
				else{
					output.write("\tRegular\n");
				}

			}
			
			/**
			 * Write edges 
			 */

			ArrayList<AnalysisEdge>edges=at.getEdges();
			for(int edgeIndex=0;edgeIndex<edges.size();edgeIndex++){
				output.write("Edge\t");
				AnalysisEdge ae=edges.get(edgeIndex);
				// An empty otherTree means both ends lie in this tree; otherwise the other tree's
				// key is added. These lines use the tree's index field, whereas node lines use the
				// map key.
				if(ae.otherTree.equals("")){
					output.write("SameTree\t"+at.index+"\t");
				}
				else{
					output.write("DiffTree\t"+at.index+"\t"+ae.otherTree+"\t");
				}
				output.write(ae.getHead().toString()+"\t"+ae.getTail()+"\t"+ae.cond);
				output.write("\n");
			}

		}
		String startingIndex=graph.startIndex;
		ArrayList<AnalysisNode> startNodes=graph.startingNodes;
		for(int startIndex=0;startIndex<startNodes.size();startIndex++){
			AnalysisNode oneNode=startNodes.get(startIndex);
			output.write("StartPoint\t"+startingIndex+"\t"+oneNode.pos.toString()+"\n");
		}
	}
	
	/**
	 * Appends, each after a tab: "name,type", the object chain length, each chain entry from last
	 * to first, and the position or -1 when it is null. Write errors are only printed and not
	 * propagated, so a failure leaves a partial line while the caller continues.
	 */
	private void writeVariableInfo(VariableInfo vi,Writer output) {
		try {

		output.write("\t"+vi.getVariableName().toString()+","+vi.getVariableType().toString());

		int objSize=vi.getObjSize();
		
		output.write("\t"+objSize);
		for(int objIndex=objSize-1;objIndex>=0;objIndex--){
			output.write("\t"+vi.getVariableNameAtIndex(objIndex).toString()+","+vi.getVariableTypeAtIndex(objIndex).toString());
		}
		if(vi.getPositionOfVariable()!=null)
			output.write("\t"+vi.getPositionOfVariable().toString());
		else
			output.write("\t-1");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
