package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors.ParameterCountVisitor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Style test that checks to see if functions have too many parameters. */
public class ParameterCountTest implements IStyleTest {

	/** The name of this test */
	public static final String TEST_NAME = "ParameterCount";

	/**
	 * Argument for the maximum number of parameters allowed in a function
	 * declaration
	 */
	public static final String MAX_PARAMETER_COUNT = "maxParameterCount";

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

			// Built lazily in a static field. Callers get a copy, so changes to the returned
			// object do not persist.
			defaultArgs = new TestParameters();
			// By default, a function declaration may have at most 7 parameters.
			defaultArgs.setParameter(MAX_PARAMETER_COUNT, "7");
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

		// This visitor gathers errors itself instead of logging them as it goes.
		ParameterCountVisitor visitor = new ParameterCountVisitor(args, log,
				monitor);
		file.getAST().accept(visitor);
		// Errors reach the log only after the whole AST has been visited, so nothing is logged if
		// accept throws.
		for (StyleError error : visitor.getErrors()) {
			log.logError(error);
		}
	}

}
