package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.LineLengthError;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Style test that checks to see if lines are too long. */
public class LineLengthTest implements IStyleTest {

	/** The name of this test */
	public static final String TEST_NAME = "LineLength";

	/** Argument for the maximumum number of characters allowed on a line */
	public static final String MAX_LINE_LENGTH = "maxLineLength";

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

			defaultArgs = new TestParameters();
			defaultArgs.setParameter(MAX_LINE_LENGTH, "100");
		}

		return new TestParameters(defaultArgs);
	}

	/**
	 * 
	 * Get the name of the test
	 * 
	 * @return test name
	 */
	@Override
	public String getName() {

		return TEST_NAME;
	}

	/**
	 * The limit comes from args. Integer.parseInt throws NumberFormatException if the parameter is
	 * missing or not a number.
	 */
	@Override
	public void run(FileAccessor fa, TestParameters args,
			IErrorCollector log, IProgressMonitor monitor) throws CoreException {

		// Get the maximum line length setting
		int maxLength = Integer.parseInt(args.getParameter(MAX_LINE_LENGTH));

		// Run the test
		int i = 0;
		for (String line : fa.getCode()) {

			// Incremented before the check, so reported line numbers start at 1.
			i += 1;

			// Counts characters, so a tab counts as one. Example: with a limit of 100, a
			// 101-character line is reported and a 100-character line is not.
			int actualLength = line.length();
			if (actualLength > maxLength) {
				// Logs one error per offending line, with the file name from the AST, the line
				// number, and the actual and allowed lengths.
				log.logError(new LineLengthError(fa.getAST()
						.getContainingFilename(), i, actualLength, maxLength));
			}
		}
	}
}
