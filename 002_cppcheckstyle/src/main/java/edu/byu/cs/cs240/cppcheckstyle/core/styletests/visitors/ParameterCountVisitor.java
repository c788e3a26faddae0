/*
 * Counts the parameters of each declarator and collects an error for every list longer than
 * maxParameterCount. Parameters arrive one at a time and are grouped by their parent node. When
 * the parent changes, the old count is kept in savedCounts, so a list interrupted by nested
 * parameters, such as those of a function-pointer parameter, resumes its count. Errors are
 * collected, not logged, and getErrors is meant to be called after the walk.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.ParameterCountError;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.core.runtime.IProgressMonitor;

public class ParameterCountVisitor extends BaseStyleVisitor {

	private int parameterCount;
	private IASTNode lastParent;
	private StyleError currentError = null;
	private Map<IASTNode, Integer> savedCounts = new HashMap<IASTNode, Integer>();
	private Map<IASTNode, StyleError> pendingErrors = new LinkedHashMap<IASTNode, StyleError>();

	private int maxCount;

	private Collection<StyleError> errors;

	public ParameterCountVisitor(TestParameters args, IErrorCollector log,
			IProgressMonitor monitor) {
		super(args, log, monitor);

		lastParent = null;
		parameterCount = 0;

		errors = new ArrayList<StyleError>();

		maxCount = Integer.parseInt(args
				.getParameter("maxParameterCount"));

		this.shouldVisitParameterDeclarations = true;
	}

	public int visit(IASTParameterDeclaration decl) {

		IASTNode parent = decl.getParent();

		// The parameters of one declarator are visited one after another. A new parent sets the
		// previous list aside; a list that resumes after nested parameters continues its count.
		if (parent != lastParent) {

			// Leaving a list that is over the limit files its error under its parent. A later
			// return to that parent takes the error back so it can be replaced, not duplicated.
			if (parameterCount > maxCount) {
				pendingErrors.put(lastParent, new ParameterCountError(lastParent, parameterCount,
						maxCount));
			}
			// On the first parameter lastParent is null, so a count of 0 is stored under a null
			// key, which HashMap allows.
			savedCounts.put(lastParent, parameterCount);

			lastParent = parent;
			parameterCount = savedCounts.containsKey(parent) ? savedCounts.get(parent) : 0;
			currentError = pendingErrors.remove(parent);

		}

		parameterCount++;

		// Example: with a limit of 3, the fourth parameter creates an error and the fifth replaces
		// it with one counting 5.
		if (parameterCount > maxCount) {
			currentError = new ParameterCountError(parent, parameterCount,
					maxCount);
		}

		return ASTVisitor.PROCESS_CONTINUE;
	}

	/**
	 * The list still open when the walk ends holds its error only in currentError, so that error
	 * is added after the filed ones.
	 */
	public Collection<StyleError> getErrors() {
		errors.addAll(pendingErrors.values());
		pendingErrors.clear();
		if (currentError != null) {
			errors.add(currentError);
		}
		return errors;
	}

}
