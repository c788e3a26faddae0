package edu.byu.cs.cs240.cppcheckstyle.core.errors;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/**
 * One violation of a style test. The type is the name of the test that found it.
 */
public abstract class StyleError
{
	private String type;
	private int lineNumber;
	private String context;
	private String message;
	private String parameters;
	private String justification;
	
	protected StyleError( String type, int lineNumber, String context, String message,
			String parameters, String justification )
	{
		this.type = type;
		this.lineNumber = lineNumber;
		this.context = context;
		this.message = message;
		this.parameters = parameters;
		this.justification = justification;
	}
	
	/** the 1-based line on which the node starts */
	protected static int lineOf( IASTNode node )
	{
		return node.getFileLocation().getStartingLineNumber();
	}
	
	/** the first line of the node's source text */
	protected static String contextOf( IASTNode node )
	{
		return contextOf( node, lineOf( node ) );
	}
	
	/** the given line of the file, as far as the node's source text covers it */
	protected static String contextOf( IASTNode node, int lineNumber )
	{
		String[] lines = node.getRawSignature().split( "\\r?\\n", -1 );
		int index = lineNumber - lineOf( node );
		
		return index >= 0 && index < lines.length ? lines[ index ].trim() : "";
	}
	
	public String getType()
	{
		return type;
	}
	
	public int getLineNumber()
	{
		return lineNumber;
	}
	
	public String getContext()
	{
		return context;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	/** the test's settings that the error was judged by */
	public String getParameters()
	{
		return parameters;
	}
	
	/** why the test's rule exists */
	public String getJustification()
	{
		return justification;
	}
}
