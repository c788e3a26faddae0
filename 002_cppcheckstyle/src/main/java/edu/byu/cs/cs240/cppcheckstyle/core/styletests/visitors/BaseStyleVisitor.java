/*
 * Holds the settings, error collector and progress monitor shared by the style-check visitors,
 * which extend this class and report findings through logError.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.core.runtime.IProgressMonitor;

public class BaseStyleVisitor extends ASTVisitor {
	private TestParameters args;
	private IErrorCollector log;
	private IProgressMonitor monitor;

	public BaseStyleVisitor(TestParameters args, IErrorCollector log,
							IProgressMonitor monitor) {
		this.args = args;
		this.log = log;
		this.monitor = monitor;
	}

	public TestParameters getArgs() {
		return args;
	}

	/**
	 * Drops the error when no collector was given, so a visitor can run without a log.
	 */
	public void logError(StyleError error) {
		if (log != null) {
			log.logError(error);
		}
	}

	public void tickProgressMonitor() {
	}
}
