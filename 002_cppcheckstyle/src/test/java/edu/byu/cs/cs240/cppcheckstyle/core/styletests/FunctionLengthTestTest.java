/*
 * Checks the "FunctionLength" test's defaults and name, and runs it on one sample file with a
 * small limit, requiring each reported line to contain a "//" marker.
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

public class FunctionLengthTestTest {

	IStyleTest test = CppCheckStylePlugin.getDefault().getTestManager().getTest("FunctionLength");
	
	/**
	 * Test getting the default parameter values
	 */
	@Test
	public void testGetDefaults(){
		TestParameters args = test.getDefaults();
		// The defaults hold exactly one entry, the 40-line limit.
		Assert.assertEquals(1, args.Size());
		Assert.assertEquals("40", args.getParameter("maxFunctionLength"));		
	}

	/**
	 * Test getting the test name
	 */
	@Test
	public void testGetName(){
		Assert.assertEquals("FunctionLength", test.getName());
	}
	
	/**
	 * Test running the test
	 */
	@SuppressWarnings("restriction")
	@Test
	public void testRun(){

		ErrorCollector logger = new ErrorCollector();
		TestParameters args = test.getDefaults();
		// getDefaults returns a copy of the shared defaults, so lowering the limit to 5 here
		// leaves testGetDefaults still seeing 40.
		args.setParameter("maxFunctionLength", "5");
		String file = "test/data/functionLength.cpp";
		FileAccessor fa = new FileAccessor(new Path(file));
		CodeFile code = null;

		try {
			code = fa.getCode();
			test.run(fa, args, logger, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		Collection<StyleError> runErrors = logger.getErrors();
		// With a five-line limit the sample must yield exactly two errors; changing the sample or
		// the limit changes this count.
		Assert.assertEquals(2, runErrors.size());
		
		for (StyleError error : runErrors){
			Assert.assertTrue("Line:" + error.getLineNumber() + "\n" + code.getLine(error.getLineNumber()), code.getLine(error.getLineNumber()).contains("//"));
		}
	}
}
