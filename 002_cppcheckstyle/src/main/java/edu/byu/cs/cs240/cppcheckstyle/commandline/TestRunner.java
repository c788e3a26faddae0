package edu.byu.cs.cs240.cppcheckstyle.commandline;

import edu.byu.cs.cs240.cppcheckstyle.CppCheckStylePlugin;
import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.Configuration;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.IStyleTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * A class which runs all of the tests on the files.
 */
public class TestRunner
{
	private Configuration config;
	private IErrorCollector logger;
	/**
	 * These are public counters, read by Application after all files have run.
	 */
	public int filesProcessed;
	public int testsRun;
	
	public TestRunner( Configuration config, IErrorCollector logger)
	{
		this.config = config;
		this.logger = logger;
	}
	
	/**
	 * Run all of the enabled tests on the given file
	 * 
	 * @param file the path to the file to be tested
	 */
	public void run( Path file )
	{
		// A missing file is reported and is not counted in filesProcessed.
		if( !exists( file ) )
		{
			System.err.println( "File " + file + " not found");
			return;
		}
		
		for( IStyleTest test : CppCheckStylePlugin.getDefault().getTestManager().getTests() )
		{
			// A test with no parameters in the configuration is treated as disabled and skipped.
			TestParameters args = config.getTestParamaters( test.getName() );
			
			if( args == null )
			{
				//test is not enabled
				continue;
			}
			
			try
			{
				// Each test gets a new FileAccessor, so each test reads and parses the file on its
				// own.
				test.run( new FileAccessor( file ), args, logger, null );
				testsRun++;
			} catch( CoreException e )
			{
				System.err.println( "Test " + test.getName() + " failed to run to completion on file " + file + "." );
				e.printStackTrace();
			} catch (Throwable t) 
			{
				System.err.println( "Test " + test.getName() + " failed to run to completion on file " + file + "." );
				t.printStackTrace();
			}
		}
		
		filesProcessed++;
 	}
	
	/**
	 * Determine if the given file exists
	 * 
	 * @param file the path to the file
	 * @return if the file exists
	 */
	private boolean exists( Path file )
	{
		File f = new File( file.toOSString() );
		return f.exists();
	}
}
