/*
 * JUnit checks of CodeFile line access and comment-free line counting against a fixture file at a
 * path relative to the working directory.
 */
package edu.byu.cs.cs240.cppcheckstyle.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.junit.Assert;
import org.junit.Test;

/**
 * Unit Tests for the Code File Object
 */
public class CodeFileTest
{
	@Test
	public void testGetLine() throws CoreException
	{
		CodeFile file = new CodeFile( new Path("test/data/codeFile.cpp") );
		
		Assert.assertEquals( file.getLine( 1 ), "//Hi" );
		Assert.assertEquals( file.getLine( 10 ), "//Hello" );
	}
	
	@Test
	public void testUncommentedLines() throws CoreException
	{
		CodeFile file = new CodeFile( new Path( "test/data/codeFile.cpp") );
		
		Assert.assertEquals( 9, file.uncommentedLines( 14, 38 ) );
	}
}
