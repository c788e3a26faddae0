/*
 * Flags each function definition whose body spans more uncommented lines than maxFunctionLength.
 * The body's first and last lines, those of its braces, are passed to CodeFile.uncommentedLines,
 * and the result is compared with the limit.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.CodeFile;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.FunctionLengthError;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.core.runtime.IProgressMonitor;

public class FunctionLengthVisitor extends BaseStyleVisitor {

	int maxFunctionLength;

	CodeFile file;

	public FunctionLengthVisitor(CodeFile file, TestParameters args,
			IErrorCollector log, IProgressMonitor monitor) {
		super(args, log, monitor);
		this.file = file;
		this.maxFunctionLength = Integer.parseInt(args
				.getParameter("maxFunctionLength"));
		shouldVisitDeclarations = true;

	}

	public int visit(IASTDeclaration decl) {

		if (decl instanceof IASTFunctionDefinition) {

			IASTStatement body = ((IASTFunctionDefinition) decl).getBody();
			int startingLine = body.getFileLocation().getStartingLineNumber();
			int endingLine = body.getFileLocation().getEndingLineNumber();
			// Only the body's span is counted, so signature lines above the opening brace are left
			// out.
			int actualLength = file.uncommentedLines(startingLine, endingLine);

			// A body exactly at the limit passes; with a limit of 20, only 21 or more lines are
			// reported.
			if (actualLength > maxFunctionLength) {
				logError(new FunctionLengthError(decl, actualLength,
						maxFunctionLength));
			}

		}

		return ASTVisitor.PROCESS_CONTINUE;
	}

}
