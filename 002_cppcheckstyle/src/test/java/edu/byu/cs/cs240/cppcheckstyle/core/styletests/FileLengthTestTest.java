/*
 * Checks the test registered as "FileLength": its default parameters, its name, and what a run
 * reports on two sample files, where every reported line must contain a "//" marker.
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

public class FileLengthTestTest  {

	IStyleTest test = CppCheckStylePlugin.getDefault().getTestManager().getTest("FileLength");
	
	/**
	 * Test getting the default parameter values
	 */
	@Test
	public void testGetDefaults(){
		TestParameters args = test.getDefaults();
		// Exactly one default entry, so adding another default key to the test would fail this
		// assert.
		Assert.assertEquals(1, args.Size());
		Assert.assertEquals("1500", args.getParameter("maxFileLength"));		
	}

	/**
	 * Test getting the test name
	 */
	@Test
	public void testGetName(){
		Assert.assertEquals("FileLength", test.getName());
	}
	
	/**
	 * Test running the test
	 */
	@SuppressWarnings("restriction")
	@Test
	public void testRun(){

		ErrorCollector logger = new ErrorCollector();
		TestParameters args = test.getDefaults();
		// Lowered from the default of 1500 to 10 so that a short sample file can go over the
		// limit.
		args.setParameter("maxFileLength", "10");
		String file = "test/data/okLength.cpp";
		FileAccessor fa = new FileAccessor(new Path(file));
		CodeFile code = null;

		try {
			code = fa.getCode();
			test.run(fa, args, logger, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		Collection<StyleError> runErrors = logger.getErrors();
		Assert.assertEquals(0, runErrors.size());
		
		//Test bad file
		file = "test/data/badLength.cpp";
		fa = new FileAccessor(new Path(file));
		code = null;

		try {
			code = fa.getCode();
			test.run(fa, args, logger, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		runErrors = logger.getErrors();
		Assert.assertEquals(1, runErrors.size());
		
		// code now holds the bad file, so each reported line number is looked up there.
		for (StyleError error : runErrors){
			Assert.assertTrue("Line:" + error.getLineNumber() + "\n" + code.getLine(error.getLineNumber()), code.getLine(error.getLineNumber()).contains("//"));
		}
	}
}
