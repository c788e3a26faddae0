package edu.byu.cs.cs240.cppcheckstyle.core.errors;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/** A function whose body has more lines of code than allowed. */
public class FunctionLengthError extends StyleError
{
	public FunctionLengthError( IASTNode decl, int actual, int max )
	{
		super( "FunctionLength", lineOf( decl ), contextOf( decl ),
				"Function body has " + actual + " lines of code.", "maxFunctionLength = " + max,
				"Short functions are easier to read, name and reuse." );
	}
}
