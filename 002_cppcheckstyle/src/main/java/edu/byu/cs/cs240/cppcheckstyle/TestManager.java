/*
 * Keeps the fixed set of built-in style tests in a map keyed by each test's reported name. The map
 * is built lazily: every public method checks for a null map and loads it, so callers need no
 * setup call first. The command-line runner iterates getTests to run each test on a file.
 */
package edu.byu.cs.cs240.cppcheckstyle;

import edu.byu.cs.cs240.cppcheckstyle.core.styletests.BraceTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.CyclomaticComplexityTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.FileLengthTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.FunctionLengthTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.IStyleTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.IndentTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.LineLengthTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.NestTest;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.ParameterCountTest;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Class Which Loads and Keeps Track of installed tests
 */
public class TestManager
{
	/**
	 * Stays null until first access, when loadTests replaces it with a fresh map.
	 */
	Map<String, IStyleTest> tests;

	public Collection<IStyleTest> getTests()
	{
		if( tests == null )
			loadTests();

		return tests.values();
	}

	public void addTest( IStyleTest test )
	{
		if( tests == null )
			loadTests();
	}

	public IStyleTest getTest( String testName )
	{
		if( tests == null )
			loadTests();

		// Returns null when no test has that name.
		return tests.get( testName );
	}

	public boolean isRegistered( String testName )
	{
		if( tests == null )
			loadTests();
	
		return false;
	}
	
	private void loadTests()
	{
		// A TreeMap orders the values by test name, so getTests returns them alphabetically rather
		// than in registration order.
		tests = new TreeMap<String, IStyleTest>();
	
		//instead of loading dynamically, the tests are hardcoded
		loadHardCodedTests();
	}
	
	private void loadHardCodedTests()
	{
		IStyleTest test = new NestTest();
		// Keyed by getName(), so a later test reporting the same name would overwrite this entry.
		tests.put( test.getName(), test );
		
		test = new BraceTest();
		tests.put( test.getName(), test );
		
		test = new CyclomaticComplexityTest();
		tests.put( test.getName(), test );
		
		test = new ParameterCountTest();
		tests.put( test.getName(), test );
		
		test = new FileLengthTest();
		tests.put( test.getName(), test );
		
		test = new FunctionLengthTest();
		tests.put( test.getName(), test );
		
		test = new LineLengthTest();
		tests.put( test.getName(), test );
		
		test = new IndentTest();
		tests.put( test.getName(), test );
		
	}
}
