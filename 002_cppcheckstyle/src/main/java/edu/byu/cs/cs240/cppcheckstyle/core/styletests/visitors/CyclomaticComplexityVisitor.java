/*
 * Computes a cyclomatic complexity for each function definition and logs an error when it exceeds
 * maxComplexityLevel. visit on a function definition starts the count at 1, each for, while, do,
 * if or case statement inside adds one, and leave compares the total with the limit and resets the
 * count. The counter and the inFunction flag are shared by all three methods, so they depend on
 * the walk's visit and leave order.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.errors.CyclomaticComplexityError;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.core.runtime.IProgressMonitor;

public class CyclomaticComplexityVisitor extends BaseStyleVisitor {

	private int maxComplexity;
	private int currComplexity;
	private boolean inFunction;

	public CyclomaticComplexityVisitor(TestParameters args,
			IErrorCollector log, IProgressMonitor monitor) {
		super(args, log, monitor);
		// parseInt throws NumberFormatException if the configured value is not an integer.
		maxComplexity = Integer.parseInt(args
				.getParameter("maxComplexityLevel"));
		shouldVisitExpressions = true;
		shouldVisitStatements = true;
		shouldVisitDeclarations = true;
	}

	public int visit(IASTDeclaration declaration) {
		if (declaration instanceof IASTFunctionDefinition) {
			currComplexity = 1;
			inFunction = true;
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	public int leave(IASTDeclaration declaration) {
		if (inFunction && declaration instanceof IASTFunctionDefinition) {
			// Example: an if inside a for loop gives 1 + 1 + 1 = 3, reported only when the limit
			// is below 3.
			if (currComplexity > maxComplexity) {
				logError(new CyclomaticComplexityError(declaration,
						currComplexity, maxComplexity));
			}
			currComplexity = 0;
			inFunction = false;
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	@Override
	public int visit(IASTStatement statement) {
		if (inFunction) {
			// Else branches, default labels and boolean operators add nothing; only these five
			// statement kinds count.
			if (statement instanceof IASTForStatement
					|| statement instanceof IASTWhileStatement
					|| statement instanceof IASTIfStatement
					|| statement instanceof IASTCaseStatement
					|| statement instanceof IASTDoStatement) {
				currComplexity++;
			}
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

}
