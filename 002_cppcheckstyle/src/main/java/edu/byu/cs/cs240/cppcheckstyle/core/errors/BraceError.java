package edu.byu.cs.cs240.cppcheckstyle.core.errors;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/** A block or class whose opening brace is placed in the less common style of the file. */
public class BraceError extends StyleError
{
	public BraceError( IASTNode node )
	{
		super( "Brace", lineOf( node ), contextOf( node ),
				"Opening brace placed differently from the rest of the file.", "",
				"Braces placed one way throughout a file make its blocks easy to follow." );
	}
}
