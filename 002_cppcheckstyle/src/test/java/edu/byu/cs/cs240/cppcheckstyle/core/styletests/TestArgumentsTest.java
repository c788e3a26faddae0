package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import org.junit.Assert;
import org.junit.Test;

//The tests are non-desctructive, so the same arguments can be used for all tests
public class TestArgumentsTest {

	private static final String ARG1 = "Arg1";
	private static final String VALUE1 = "Value1";
	private static final String VALUE2 = "Value2";
	
	
	/**
	 * Test default constructor
	 */
	@Test
	public void testTestArguments(){
		TestParameters args = new TestParameters();
		// A name that was never set reads as null rather than throwing.
		Assert.assertNull(args.getParameter(ARG1));
		args.setParameter(ARG1, VALUE1);
		Assert.assertEquals(VALUE1, args.getParameter(ARG1));
	}
	
	/**
	 * Test copy constructor
	 */
	@Test
	public void testTestArgumentsTestArguments(){
		// The copy must start with the source's entries.
		TestParameters args = new TestParameters(getDefaultArgs());
		Assert.assertEquals(VALUE1, args.getParameter(ARG1));
		// Overwrites the value in the copy only. The source object built by getDefaultArgs is not
		// checked afterwards.
		args.setParameter(ARG1, VALUE2);
		Assert.assertEquals(VALUE2, args.getParameter(ARG1));
	}
	
	/**
	 * Test setting argument and getting argument
	 */
	@Test
	public void testSetGetArgument(){
		TestParameters args = new TestParameters();
		args.setParameter(ARG1, VALUE1);
		Assert.assertEquals(VALUE1, args.getParameter(ARG1));
		// Setting an existing name replaces its value rather than adding a second entry.
		args.setParameter(ARG1, VALUE2);
		Assert.assertEquals(VALUE2, args.getParameter(ARG1));
	}

	/**
	 * Internal method used for testing copy constructor
	 * @return default arguments
	 */
	private TestParameters getDefaultArgs() {
		TestParameters args = new TestParameters();
		args.setParameter(ARG1, VALUE1);
		return args;
	}
	
}
