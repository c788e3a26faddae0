package edu.byu.cs.cs240.cppcheckstyle.core.errors;

/** A file with more lines than allowed; the line is the first one past the limit. */
public class FileLengthError extends StyleError
{
	public FileLengthError( String context, int line, int actual, int max )
	{
		super( "FileLength", line, context,
				"File has " + actual + " lines.", "maxFileLength = " + max,
				"Long files are hard to navigate; split them by responsibility." );
	}
}
