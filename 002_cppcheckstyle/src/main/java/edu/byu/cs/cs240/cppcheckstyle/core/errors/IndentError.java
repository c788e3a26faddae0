package edu.byu.cs.cs240.cppcheckstyle.core.errors;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/** A line that does not start at its expected indentation level. */
public class IndentError extends StyleError
{
	public IndentError( IASTNode node, int expectedLevel, int lineNumber, String wrongCharMsg )
	{
		super( "Indent", lineNumber, contextOf( node, lineNumber ),
				( "Expected indentation level " + expectedLevel + ". " + wrongCharMsg ).trim(), "",
				"Consistent indentation shows the structure of the code." );
	}
}
