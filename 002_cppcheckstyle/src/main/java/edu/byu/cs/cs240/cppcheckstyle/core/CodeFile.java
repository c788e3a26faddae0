package edu.byu.cs.cs240.cppcheckstyle.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A container object for all the lines in a file
 */
public class CodeFile implements Iterable<String>
{
	/**
	 * Lines without their terminators. Index 0 holds line 1.
	 */
	private ArrayList<String> file;
	private IPath filePath;
	
	/**
	 * Constructor: Load the given file into memory
	 * 
	 * @param filePath the path to the file
	 * @throws CoreException thrown if the file cannot be read
	 */
	public CodeFile( IPath filePath ) throws CoreException
	{
		this.filePath = filePath;
		file = new ArrayList<String>();
		
		// FileReader uses the platform default charset. try-with-resources closes the reader on
		// both success and failure.
		try( BufferedReader source = new BufferedReader( new FileReader( filePath.toOSString() ) ) )
		{
			String line;
			
			while ( (line = source.readLine()) != null )
			{
				file.add( line );
			}			
		} catch (IOException e)
		{
			throw new CoreException( new Status( IStatus.WARNING, "edu.byu.cs.cs240.cppcheckstyle", IStatus.WARNING, 
					"Could Not Read File:" + filePath, e ) );
		}
	}
	
	/**
	 * Return the text of the given line
	 * 
	 * @param lineNumber the line number of the text
	 * @return The line of text
	 */
	public String getLine( int lineNumber )
	{
		// Line numbers are 1-based. Zero or a number past getLineCount() throws
		// IndexOutOfBoundsException.
		return file.get( lineNumber - 1 );
	}
	
	/**
	 * Return the number of lines that are correctly formatted
	 * and are not comments
	 * 
	 * @param startingLine The starting line number (inclusive)
	 * @param endingLine The ending line number (inclusive)
	 * @return the count of all lines that are not comments
	 */
	public int uncommentedLines( int startingLine, int endingLine )
	{
		// Starts from the inclusive count and subtracts blank lines, "//" lines and comment lines.
		// For example, lines 3 to 5 start at 3.
		int lines = endingLine - startingLine + 1;
		for( int i = startingLine; i <= endingLine; ++i )
		{
			String line = getLine( i ).trim();
			
			if( line.length() == 0 )
			{
				--lines;
			}
			else if( line.length() >= 2)
			{
				if( line.substring( 0, 2 ).equals( "//" ) )
				{
					--lines;
				}
				else if( line.contains( "/*" ) )
				{
					int end = getBlockCommentEnd( i );
					
					if( line.substring( 0, 2 ).equals( "/*" ) && (i != end) )
						--lines;
					
					String endLine = getLine( end ).trim();
					
					if( endLine.substring( endLine.length() - 2).equals( "*/" ) && (i != end) )
						--lines;
					
					int toSubtract = end - i - 1;
				
					if( toSubtract > 0 )
						lines -= toSubtract;
					
					else if( line.substring( 0, 2 ).equals( "/*" ) && line.substring( line.length() - 2).equals( "*/" ) )
					{ // 	Start of the comment block is in this line as well as the end of the block.
						// 	Example: /* text */
  					    --lines;
					}
					
					i = end;//skip to end of the comment
				}
			}
		}
		
		return lines;
	}
	
	/**
	 * Find the line on which the block comment open at the given line ends
	 */
	private int getBlockCommentEnd( int i )
	{
		// Returns i itself when the comment closes on the same line. An unterminated comment
		// prints the path and rethrows IndexOutOfBoundsException.
		int end = i;
		
		String line = getLine( i );
		
		while( !line.contains( "*/" ) )
		{
			try
			{
				line = getLine( ++end );
			}catch( IndexOutOfBoundsException e )
			{
				System.err.println( "Error in File:" + filePath  );
				throw e;
			}
		}
		
		return end;
	}

	@Override
	public Iterator<String> iterator()
	{
		return file.iterator();
	}
	
	public int getLineCount()
	{
		return file.size();
	}
}
