package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors.NestVisitor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Style test that ensures nesting is not too deep */
public class NestTest implements IStyleTest {

	/** The name of this test */
	public static final String TEST_NAME = "Nest";

	/** Argument for the maximum number of nested statements allowed */
	public static final String MAX_NEST_LEVEL = "maxNestLevel";

	/** Default test parameters */
	private static TestParameters defaultArgs;

	/**
	 * Get the default arguments.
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
			// By default, at most 3 levels of nested statements are allowed.
			defaultArgs.setParameter(MAX_NEST_LEVEL, "3");
		}

		return new TestParameters(defaultArgs);
	}

	/**
	 * Get the name of the test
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
		// Unlike the line-based tests, this visitor gets no source lines and works from the AST
		// alone.
		NestVisitor visitor = new NestVisitor(args, log, monitor);
		file.getAST().accept(visitor);
	}

}
