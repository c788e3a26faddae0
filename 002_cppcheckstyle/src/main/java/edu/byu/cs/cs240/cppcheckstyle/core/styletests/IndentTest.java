package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors.IndentVisitor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Style test that checks the indentation of the code. */
public class IndentTest implements IStyleTest {

    /** Argument for the tab character value. */
    public static final String TAB_VALUE = "tabValue";

    /** Argument for the number of tabs to compare against. */
    public static final String TAB_COUNT = "tabCount";

    /** The name of this test */
    private static final String TEST_NAME = "Indent";

    /** Default test parameters */
    private static TestParameters defaultArgs;

    /** Gets the default arguments.
     *
     * @return  the default arguments
     */
    @Override
    public TestParameters getDefaults() {

        // Create the default arguments, if necessary
        if (defaultArgs == null) {

            // Built lazily and kept in a static field. Callers get a copy, so a caller changing
            // it leaves the defaults unchanged.
            defaultArgs = new TestParameters();
            // The default indentation unit is the string "tab" with a count of 1. Both are stored
            // as strings.
            defaultArgs.setParameter(TAB_VALUE, "tab");
            defaultArgs.setParameter(TAB_COUNT, "1");

        }

        return new TestParameters(defaultArgs);
    }

    /**
     * Gets the name of the test
     *
     * @return  test name
     */
    @Override
    public String getName() {

        return TEST_NAME;
    }

    @Override
    public void run(FileAccessor file, TestParameters args,
            IErrorCollector log, IProgressMonitor monitor) throws CoreException {

        // The visitor needs the source lines as well as the AST. A CoreException from getCode or
        // getAST propagates to the caller.
        IndentVisitor visitor = new IndentVisitor(
                file.getCode(), args, log, monitor);
       file.getAST().accept(visitor);
    }

}
