package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import edu.byu.cs.cs240.cppcheckstyle.core.FileAccessor;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Interface for tests */
public interface IStyleTest {

    /**
     * Gets the name of the test
     *
     * @return Test name
     */
    String getName();

    /**
     * Runs the test with the given arguments on the given file using the given logger.
     *
     * @param file               File to test
     * @param args               Test arguments
     * @param errorCollector     Error logger
     * @param progressMonitor    Progress monitor
     */
    void run(FileAccessor file, TestParameters args,
             IErrorCollector errorCollector, IProgressMonitor progressMonitor) throws CoreException;

    /**
     * Gets the default arguments for the files
     *
     * @return Test arguments
     */
    TestParameters getDefaults();

}
