/*
 * Builds an over-approximate abstract system from a main class and source locations and exposes
 * its abstract graphs; buildEntireAbstractSystem must run first, since it creates the generator
 * that getAbstractSystem reads.
 */
package gov.nasa.analysis.abstractsys;

import edu.byu.cs.trace.AbstractGraph;
import edu.byu.cs.trace.TraceGen;

import java.util.Vector;

public class AbstractSystem {

	String mainClassName;
	String srcLoc;
	String srcLocFolder;
	public TraceGen tg;
	
	public AbstractSystem(String mainClassName, String srcLoc, String srcLocFolder){
		this.mainClassName = mainClassName;
		this.srcLoc = srcLoc;
		this.srcLocFolder = srcLocFolder;
	}

	public void buildEntireAbstractSystem(){
		tg = new OverApproxTraceGen(mainClassName,srcLoc,srcLocFolder);
		tg.buildTheSequences(true, tg.getDotFileName(), tg.getOutFileName(), tg.getSourceFolderLoc());

		int abstractThreads = tg.getAbstractThreadNum();
		
		System.out.println("The number of abstract threads is :" + abstractThreads);
		
	}
	
	/**
	 * If called before the build, tg is still null and this throws a NullPointerException.
	 */
	public Vector<AbstractGraph> getAbstractSystem(){
		
		return tg.getAbstractProgram();
	}
}
