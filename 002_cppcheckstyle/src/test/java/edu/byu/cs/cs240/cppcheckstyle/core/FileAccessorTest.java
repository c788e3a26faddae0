/*
 * Checks that both lazy getters of FileAccessor return a result for an existing fixture and raise
 * CoreException for a missing path.
 */
package edu.byu.cs.cs240.cppcheckstyle.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Assert;
import org.junit.Test;

public class FileAccessorTest
{
	private static final IPath EXISTS = new Path( "test/data/main.cpp" );
	/**
	 * No file exists at this path, so both getters must fail to read it.
	 */
	private static final IPath NO_EXISTS = new Path("test/data/no-exists.cpp");
	
	@Test
	public void testGetAST()
	{
		try
		{
			Assert.assertNotNull( new FileAccessor( EXISTS ).getAST() );
		}catch( CoreException e )
		{
			Assert.fail( "Unexpected Exception" );
		} 
		
		try
		{
			// Reading a missing file raises IOException in CodeReader, which getAST wraps as
			// CoreException.
			new FileAccessor( NO_EXISTS ).getAST();

			Assert.fail( "Did not Throw Exception" );
		}catch( CoreException e )
		{
			Assert.assertTrue( true );
		}
	}
	
	@Test
	public void testGetCode()
	{
		try
		{
			Assert.assertNotNull( new FileAccessor( EXISTS ).getCode() );
		}catch( CoreException e )
		{
			Assert.fail( "Unexpected Exception" );
		} 
		
		try
		{
			// CodeFile wraps the failed FileReader open as CoreException.
			new FileAccessor( NO_EXISTS ).getCode();

			Assert.fail( "Did not Throw Exception" );
		}catch( CoreException e )
		{
			Assert.assertTrue( true );
		}
	}
}
