/*
 * Works out which brace style a C++ file mostly uses and flags the braces that break it. Blocks
 * not nested directly in another block, and class definitions, go into one of two lists: brace on
 * its own line, or brace at the end of the header line. getErrors returns the smaller list, so the
 * minority style is reported. Errors are held here and not logged, so getErrors is meant to be
 * called after the walk.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.CodeFile;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.BraceError;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.StyleError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.core.runtime.IProgressMonitor;

public class BraceVisitor extends BaseStyleVisitor {
	private CodeFile file;
	private ArrayList<StyleError> sameLine;
	private ArrayList<StyleError> newLine;

	public BraceVisitor(CodeFile file, TestParameters args,
						IErrorCollector log, IProgressMonitor monitor) {
		super(args, log, monitor);
		this.file = file;
		sameLine = new ArrayList<StyleError>();
		newLine = new ArrayList<StyleError>();
		this.shouldVisitStatements = true;
		this.shouldVisitExpressions = true;
		this.shouldVisitDeclarations = true; // To visit class
	}

	public int visit(IASTStatement statement) {

		if (statement instanceof IASTCompoundStatement) {

			IASTNode parent = statement.getParent();

			// Bare blocks inside a block are skipped; function bodies and loop or branch bodies
			// are checked.
			if (!(parent instanceof IASTCompoundStatement)) {
				int lineNumber = statement.getFileLocation()
						.getStartingLineNumber();
				String line = file.getLine(lineNumber);
				// A block starts on the line holding its brace, so a line that begins with '{'
				// means the brace sits on its own line.
				if (line.trim().charAt(0) == '{') {
					newLine.add(new BraceError(statement));
				} else {
					sameLine.add(new BraceError(statement));
				}
			}
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	@Override
	public int visit(IASTDeclaration decl) {
		int lineNumber = decl.getFileLocation().getStartingLineNumber();
		String line = file.getLine(lineNumber);
		// A line with ';' is taken as a forward declaration and ignored.
		if (line.contains("class") && !line.contains(";")) {
			// '<class' marks a template parameter, which is skipped unless '> class' shows a class
			// declared after the template header.
			if (line.contains("<class")) {
				if (!line.contains("> class")) {
					return ASTVisitor.PROCESS_CONTINUE;
				}
			}
			if (line.contains("{")) {
				sameLine.add(new BraceError(decl));
			} else {
				newLine.add(new BraceError(decl));
			}
		}

		return ASTVisitor.PROCESS_CONTINUE;
	}

	public Collection<StyleError> getErrors() {
		// On a tie the same-line list is returned; with 3 and 3, the 3 same-line braces are
		// reported.
		if (newLine.size() >= sameLine.size()) {
			return sameLine;
		} else {
			return newLine;
		}
	}
}
