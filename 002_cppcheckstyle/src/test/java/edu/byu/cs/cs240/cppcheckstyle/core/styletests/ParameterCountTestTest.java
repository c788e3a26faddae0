/*
 * Checks the "ParameterCount" test's single default and its name. It then runs the test on a
 * sample of function declarations and expects two errors, each on a line containing "//".
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.CppCheckStylePlugin;
import edu.byu.cs.cs240.cppcheckstyle.core.CodeFile;
import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.ErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;

import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.junit.Assert;
import org.junit.Test;

public class ParameterCountTestTest {

	/**
	 * Looked up by name through the plugin's test manager; testGetName checks the same string.
	 */
	IStyleTest test = CppCheckStylePlugin.getDefault().getTestManager().getTest("ParameterCount");
	
	/**
	 * Test getting the default parameter values
	 */
	@Test
	public void testGetDefaults(){
		TestParameters args = test.getDefaults();
		// One entry only: at most 7 parameters per declaration.
		Assert.assertEquals(1, args.Size());
		Assert.assertEquals("7", args.getParameter("maxParameterCount"));		
	}

	/**
	 * Test getting the test name
	 */
	@Test
	public void testGetName(){
		Assert.assertEquals("ParameterCount", test.getName());
	}
	
	/**
	 * Test running the test
	 */
	@SuppressWarnings("restriction")
	@Test
	public void testRun(){

		ErrorCollector logger = new ErrorCollector();
		// The default limit of 7 is kept for the run.
		TestParameters args = test.getDefaults();
		String file = "test/data/parameter.cpp";
		FileAccessor fa = new FileAccessor(new Path(file));
		CodeFile code = null;

		try {
			code = fa.getCode();
			// ParameterCountTest.run logs the visitor's errors only after the whole AST has been
			// visited, so the logger holds them all once this returns.
			test.run(fa, args, logger, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		Collection<StyleError> runErrors = logger.getErrors();
		// Exactly two declarations in the sample must exceed seven parameters.
		Assert.assertEquals(2, runErrors.size());
		
		for (StyleError error : runErrors){
			Assert.assertTrue("Line:" + error.getLineNumber() + "\n" + code.getLine(error.getLineNumber()), code.getLine(error.getLineNumber()).contains("//"));
		}
		
	}
}
