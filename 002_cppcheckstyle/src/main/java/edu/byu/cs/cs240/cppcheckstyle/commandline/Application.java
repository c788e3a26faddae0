package edu.byu.cs.cs240.cppcheckstyle.commandline;

import edu.byu.cs.cs240.cppcheckstyle.CppCheckStylePlugin;
import edu.byu.cs.cs240.cppcheckstyle.core.LoadException;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.ErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.Configuration;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.IStyleTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * This class controls all aspects of the command line 
 * application.
 */
public class Application implements IApplication
{
	/** the default file used to store the default configuration of the tests */
	private static final String DEFAULT_FILE = "default.xml";
	
	/** reference to the total number of errors found throughout the run */
	private int errorsFound;
	
	/**
	 * This class holds all options passed to the command line 
	 * application.
	 */
	private static class Options
	{
		/** String to the config file, null if not provided */
		String configFile;
		
		/** Should output the default config file */
		boolean outputDefaultFile;
		
		/** the list of files to run tests on */
		ArrayList<String> files;
		
		/** Should output the help file */
		boolean outputHelp;
		
		/**
		 *  Constructor Responsible For parsing arguments
		 *  
		 * @param args an array of arguments to be used on the application run.
		 */
		Options( String[] args )
		{
			// Every argument not recognised as an option ends up here as a file to check, in
			// command-line order.
			files = new ArrayList<String>();
			
			for( int i = 0; i < args.length; i++ )
			{
				// Any argument starting with "-f" is this option. The path may be attached
				// ("-fcfg.xml") or be the next argument ("-f cfg.xml"). A repeated -f keeps the
				// last value; a trailing "-f" alone leaves configFile null.
				if( args[i].startsWith("-f") )
				{
					if( args[i].length() > 2 )
						configFile = args[i].substring( 2 );
					else if( i+1 < args.length )
					{
						// The pre-increment consumes the path so the loop does not also treat it
						// as a file to check.
						configFile = args[++i];
					}
				}
				
				else if( args[i].equals( "--print-defaults" ) )
				{
					outputDefaultFile = true;
				}
				
				else if( args[i].equals( "--help" ) )
				{
					outputHelp = true;
				}
				
				//any other argument is a file to be processed
				else
				{
					files.add( args[i] );
				}
			}
		}
	};

	/**
	 * Kickoff the application, parse options, and run tests
	 * 
	 * @param context the code contexts
	 * @returns the Ok code
	 */
	public Object start( IApplicationContext context ) throws Exception
	{
		String[] args = Platform.getApplicationArgs();
		Configuration config = new Configuration();
		Options ops = new Options( args );
		String configFile = ops.configFile;
		
		// Help wins over --print-defaults, and both return before any file is checked.
		if( ops.outputHelp )
		{
			printHelp();
			return IApplication.EXIT_OK;
		}
		
		if( ops.outputDefaultFile )
		{
			// Here configFile is the path to write to, not a configuration to load.
			outputDefaults( configFile );
			return IApplication.EXIT_OK;
		}
		
		if( configFile != null )
		{
			try
			{
				config.loadConfiguration( new Path( configFile )  );
			} catch (LoadException e)
			{
				// A configuration that fails to load ends the run before any file is checked.
				System.err.println( "Invalid Configuration File" );
				e.printStackTrace();
				
				return IApplication.EXIT_OK;
			}
		}
		else
			config.loadDefaults();
	
		System.out.println( "Running CppCheckStyle!" );
		ErrorCollector logger = new ErrorCollector();
		TestRunner runner = new TestRunner( config, logger );
		// Justifications are keyed by error type, so each type's text is printed once at the end,
		// however many files report it.
		TreeMap<String, String> justifications = new TreeMap<String, String>();
		
		for( String file : ops.files )
		{
			runner.run( new Path( file ) ); 
		
			// One collector is shared across files. Its count is added to the total, then it is
			// cleared so each file's listing shows only that file's errors.
			if( logger.count() > 0)
			{
				displayErrors( file, logger, justifications );
				errorsFound += logger.count();
			}
			
			logger.clear();
		}
		
		if( justifications.size() > 0 )
		{
			System.out.println( "Justifications:" );
			for( String key : justifications.keySet() )
			{
				System.out.println( "    " + key + ": " + justifications.get( key ) );
			}
		}
		
		System.out.println();
		// filesProcessed counts only files that existed. testsRun counts only test runs that
		// returned without throwing.
		System.out.println( "Files Processed: " + runner.filesProcessed );
		System.out.println( "Tests Run: " + runner.testsRun );
		System.out.println( "Errors Found: " + errorsFound );

		return IApplication.EXIT_OK;
	}

	/**
	 * Print the help message
	 */
	private void printHelp()
	{
		System.out.println( "Usage:" );
		System.out.println( "	CppCheckStyle [options] sourcefile ... " );
		System.out.println();
		System.out.println( "Summary:" );
		System.out.println( "	CppCheckStyle is an automated tool for checking C++ code for\n" +
							"	good coding practices. Tests can be configured through way of\n" + 
							"	an xml file. Only tests specified in the config file will be\n" + 
							"	run. If no config file is given, all tests will be run with\n" + 
							"	their default settings." );
		System.out.println();
		System.out.println( "Options:" );
		System.out.println( "	-f	Specify a configuration file. The string\n" + 
							"		imediately following will be used" );
		System.out.println();
		System.out.println( "	--print-defaults	Write to a file the default\n" + 
							"		configuration for all tests. Uses the value\n" +
							"		of -f. If no file is specified, prints to\n" + 
							"		default.xml" );
		System.out.println(); 
		System.out.println( "	--help	Print this message" );
		
		System.out.println();
		System.out.println();
		System.out.println( "Example:" );
		System.out.println( "	CppCheckStyle -f config.xml inc/*.h src/*.cpp" );
		System.out.println();
	}
	
	/**
	 * Writes the default test configuration to file
	 * 
	 * @param configFile the file which to write to, use default filename if null
	 */
	private void outputDefaults( String configFile )
	{
		if( configFile == null )
			configFile = Application.DEFAULT_FILE;
			
		try
		{
			// PrintWriter does not throw from println, so the catch only sees a failure to open
			// the file.
			PrintWriter outfile = new PrintWriter( new FileOutputStream( configFile ) );
			
			outfile.println( "<CppCheckStyle>" );
			
			// Writes one Test element per registered test, in the manager's name order. A test
			// with no defaults gets an empty element.
			for( IStyleTest test : CppCheckStylePlugin.getDefault().getTestManager().getTests() )
			{
				outfile.println( "	<Test name=\"" + test.getName() + "\">" );

				TestParameters params = test.getDefaults();
				
				if( params != null )
				{
					for( String paramName : params.getParameterNames() )
					{
						outfile.println( "		<Parameter name=\"" + paramName + "\">" + params.getParameter( paramName ) + "</Parameter>" ); 
					}
				}
				
				outfile.println( "	</Test>" );
			}
			
			outfile.println( "</CppCheckStyle>" );

			outfile.close();
		} catch (IOException e)
		{
			System.err.println( "Could Not Write to file " + configFile );
			e.printStackTrace();
		}
	}
	
	/**
	 * Displays all errors found to the command line
	 * 
	 * @param file the file that the error came from
	 * @param collector the error collector which has all of the errors
	 * @param justifications map of justifications to keep track of which have
	 * already been printed.
	 */
	public void displayErrors( String file, ErrorCollector collector, Map<String, String> justifications  )
	{
		System.out.println( "In File: " + file );
		
		for( String type : collector.getErrorTypes() )
		{
			List<StyleError> errors = collector.getErrors( type );
			
			// Within each type, errors are listed in ascending line order.
			Collections.sort( errors, new Comparator<StyleError>(){
				public int compare( StyleError left, StyleError right )
				{
					return left.getLineNumber() - right.getLineNumber();
				}
			});
			
			assert( errors != null && errors.size() > 0 );
			
			// The first error of a type supplies the type, parameters and justification shown in
			// the header and the summary.
			StyleError infoError = errors.get( 0 );
			
			// A later file reporting the same type overwrites the entry, so only one justification
			// per type is kept.
			justifications.put( infoError.getType(), infoError.getJustification() );
			
			System.out.println( "  " + infoError.getType() + " (" + infoError.getParameters() + "):" );
				
			for( StyleError error : errors )
			{
				System.out.println( "    Line " + error.getLineNumber() + ": " + error.getContext() );
				System.out.println( "      " + error.getMessage() );
			}
			
			System.out.println();
		}
	
		System.out.println();
		System.out.println();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#stop()
	 */
	public void stop(){}
}
