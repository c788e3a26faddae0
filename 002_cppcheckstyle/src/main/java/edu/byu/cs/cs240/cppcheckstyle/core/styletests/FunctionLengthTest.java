package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors.FunctionLengthVisitor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Style test that checks to see if functions are too long. **/
public class FunctionLengthTest implements IStyleTest {

	/** The name of this test */
	public static final String TEST_NAME = "FunctionLength";

	/**
	 * Argument for the maximum number of lines allowed in a function.
	 */
	public static final String MAX_FUNCTION_LENGTH = "maxFunctionLength";

	/** Default test parameters */
	private static TestParameters defaultArgs;

	/**
	 * Gets the default arguments.
	 * 
	 * @return the default arguments
	 */
	@Override
	public TestParameters getDefaults() {

		// Create the default arguments, if necessary
		if (defaultArgs == null) {

			// Built on the first call and kept in a static field. Callers get a copy, so a
			// setParameter on it leaves the defaults unchanged.
			defaultArgs = new TestParameters();
			// Maximum function length in lines, stored as a string like every parameter.
			defaultArgs.setParameter(MAX_FUNCTION_LENGTH, "40");
		}

		return new TestParameters(defaultArgs);
	}

	/**
	 * 
	 * Gets the name of the test
	 * 
	 * @return test name
	 */
	@Override
	public String getName() {

		return TEST_NAME;
	}

	@Override
	public void run(FileAccessor file, TestParameters args,
			IErrorCollector log, IProgressMonitor monitor) throws CoreException {

		// The visitor needs the source lines as well as the AST. The check runs while the AST
		// accepts the visitor.
		FunctionLengthVisitor visitor = new FunctionLengthVisitor(
				file.getCode(), args, log, monitor);
		file.getAST().accept(visitor);
	}

}
