/*
 * Tracks how deeply control structures nest and logs an error whenever entering one goes past
 * maxNestLevel. visit raises count for loops, switch, case, default, try and if, and for bare
 * blocks that are not the body of one of those or of a function or catch. leave lowers count under
 * the same conditions, so the two lists must stay matched or every later depth in the walk shifts.
 * An if that is another if's else branch adds nothing, so an else-if chain counts as one level.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.NestError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTCatchHandler;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTTryBlockStatement;
import org.eclipse.core.runtime.IProgressMonitor;

public class NestVisitor extends BaseStyleVisitor {
	/**
	 * Current nesting depth. Structure bodies and function bodies are not counted, so statements
	 * directly in a function body are at depth 0.
	 */
	private int count = 0;
	private int maxLevel;

	public NestVisitor(TestParameters args, IErrorCollector log,
			IProgressMonitor monitor) {
		super(args, log, monitor);

		maxLevel = Integer.parseInt(args
				.getParameter("maxNestLevel"));

		shouldVisitExpressions = true;
		shouldVisitStatements = true;
	}

	public int visit(IASTStatement statement) {
		IASTNode parent = statement.getParent();
		// Only a node that raised the level is reported, so the plain statements inside a
		// structure that is too deep do not each log.
		boolean report = false;

		if (statement instanceof IASTForStatement
				|| statement instanceof IASTWhileStatement
				|| statement instanceof IASTCaseStatement
				|| statement instanceof IASTSwitchStatement
				|| statement instanceof IASTDefaultStatement
				|| statement instanceof IASTDoStatement
				|| statement instanceof ICPPASTTryBlockStatement) {
			count++;
			report = true;
		} else if (statement instanceof IASTIfStatement) {
			// The else branch of an if is reached through the parent if, which already added the
			// level.
			if (parent instanceof IASTIfStatement) {
				if (((IASTIfStatement) parent).getElseClause() != statement) {
					count++;
					report = true;
				}
			} else {
				count++;
				report = true;
			}
		} else if (statement instanceof IASTCompoundStatement) {
			// A block counts only when it stands alone, such as a bare { } inside another block; a
			// block used as a structure's body takes that structure's level.
			if (!(parent instanceof IASTForStatement)
					&& !(parent instanceof IASTWhileStatement)
					&& !(parent instanceof IASTIfStatement)
					&& !(parent instanceof IASTCaseStatement)
					&& !(parent instanceof IASTSwitchStatement)
					&& !(parent instanceof IASTDefaultStatement)
					&& !(parent instanceof IASTDoStatement)
					&& !(parent instanceof IASTFunctionDefinition)
					&& !(parent instanceof ICPPASTTryBlockStatement)
					&& !(parent instanceof ICPPASTCatchHandler)) {
				count++;
				report = true;
			}
		}

		// Example: with maxNestLevel 3, a for inside an if inside a while reaches 3 and passes; a
		// structure one level deeper logs 4, and each further structure at that depth logs again.
		if (report && count > maxLevel) {
			logError(new NestError(statement, count, maxLevel));
		}

		return ASTVisitor.PROCESS_CONTINUE;
	}

	/**
	 * Lowers count for exactly the nodes visit raised it for, testing the same parent conditions.
	 */
	public int leave(IASTStatement statement) {
		IASTNode parent = statement.getParent();

		if (statement instanceof IASTForStatement
				|| statement instanceof IASTWhileStatement
				|| statement instanceof IASTCaseStatement
				|| statement instanceof IASTSwitchStatement
				|| statement instanceof IASTDefaultStatement
				|| statement instanceof IASTDoStatement
				|| statement instanceof ICPPASTTryBlockStatement) {
			count--;
		}

		if (statement instanceof IASTIfStatement) {
			if (parent instanceof IASTIfStatement) {
				if (((IASTIfStatement) parent).getElseClause() != statement) {
					count--;
				}
			} else {
				count--;
			}
		}

		if (statement instanceof IASTCompoundStatement) {
			if (!(parent instanceof IASTForStatement)
					&& !(parent instanceof IASTWhileStatement)
					&& !(parent instanceof IASTIfStatement)
					&& !(parent instanceof IASTCaseStatement)
					&& !(parent instanceof IASTSwitchStatement)
					&& !(parent instanceof IASTDefaultStatement)
					&& !(parent instanceof IASTDoStatement)
					&& !(parent instanceof IASTFunctionDefinition)
					&& !(parent instanceof ICPPASTTryBlockStatement)
					&& !(parent instanceof ICPPASTCatchHandler)) {
				count--;
			}
		}

		return ASTVisitor.PROCESS_CONTINUE;
	}
}
