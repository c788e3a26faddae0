/*
 * Checks the "Indent" test's two defaults and its name. It then runs the test with those defaults
 * on an indentation sample and expects exactly 21 errors, each on a line that contains "//".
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

public class IndentTestTest {

	IStyleTest test = CppCheckStylePlugin.getDefault().getTestManager().getTest("Indent");

	/**
	 * Test getting the default parameter values
	 */
	@Test
	public void testGetDefaults(){
		TestParameters args = test.getDefaults();
		// Two entries, so a default added to IndentTest must also be counted here.
		Assert.assertEquals(2, args.Size());
		Assert.assertEquals("tab", args.getParameter("tabValue"));	
		Assert.assertEquals("1", args.getParameter("tabCount"));	
	}

	/**
	 * Tests getting the test name
	 */
	@Test
	public void testGetName(){
		Assert.assertEquals("Indent", test.getName());
	}

	/**
	 * Test running the test
	 */
	@SuppressWarnings("restriction")
	@Test
	public void testRun(){

		ErrorCollector logger = new ErrorCollector();
		// Unlike the length tests, the defaults are used unchanged: one "tab" per indentation
		// level.
		TestParameters args = test.getDefaults();
		String file = "test/data/indent.cpp";
		FileAccessor fa = new FileAccessor(new Path(file));
		CodeFile code = null;

		try {
			code = fa.getCode();
			test.run(fa, args, logger, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		Collection<StyleError> runErrors = logger.getErrors();
		// Any change to the sample file or to the indent rules moves this count of 21.
		Assert.assertEquals(21, runErrors.size());
		
		for (StyleError error : runErrors){
			Assert.assertTrue("Line:" + error.getLineNumber() + "\n" + code.getLine(error.getLineNumber()), code.getLine(error.getLineNumber()).contains("//"));
		}
	}

}
