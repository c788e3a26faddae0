/*
 * Checks that each statement and declaration line of a C++ file starts with the indentation its
 * nesting calls for. count holds the current level. The visit methods check a node's lines against
 * it and then raise it for what the node opens, and the matching leave methods lower it by the
 * same amount. Each visit and leave pair must therefore test the same conditions. One level is
 * tabCount copies of the configured character, a tab or a space, and each line gets at most one
 * logged error.
 */
package edu.byu.cs.cs240.cppcheckstyle.core.styletests.visitors;

import edu.byu.cs.cs240.cppcheckstyle.core.CodeFile;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IErrorCollector;
import edu.byu.cs.cs240.cppcheckstyle.core.errors.IndentError;
import edu.byu.cs.cs240.cppcheckstyle.core.styletests.TestParameters;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTCatchHandler;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTNamespaceDefinition;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTTryBlockStatement;
import org.eclipse.core.runtime.IProgressMonitor;

public class IndentVisitor extends BaseStyleVisitor {
	private CodeFile file;

	/**
	 * Current indent level. A switch and a class raise it by two, so case labels and access
	 * specifiers can sit one level below the lines under them.
	 */
	private int count;
	private String tab;
	/**
	 * Run of 100 indent characters from which each expected prefix is cut.
	 */
	private char[] tabs;
	private int charNum;
	//to be used for keeping track of the line number of errors we've already reported.
	private Set<Integer> lines = new HashSet<>(); 

	public IndentVisitor(CodeFile file, TestParameters args,
						 IErrorCollector log, IProgressMonitor monitor) {
		super(args, log, monitor);
		this.file = file;

		// Initialize the character array for a tab
		char tabChar = '\t';
		// Any tabValue other than "tab", case ignored, selects spaces.
		this.tab = args.getParameter("tabValue");
		if (tab.equalsIgnoreCase("tab")) {
			tabChar = '\t';
		} else {
			tabChar = ' ';
		}
		tabs = new char[100];
		for (int i = 0; i < 100; i++) {
			tabs[i] = tabChar;
		}

		// Get the number of characters for a tab
		charNum = Integer.parseInt(args
				.getParameter("tabCount"));

		count = 0;
		this.shouldVisitExpressions = true;
		this.shouldVisitStatements = true;
		this.shouldVisitDeclarations = true;
		this.shouldVisitNamespaces = true;
	}

	/**
	 * Logs an IndentError in three cases: the line is shorter than the expected indent, it does
	 * not begin with exactly indentLevel times charNum indent characters, or more whitespace
	 * follows that prefix. Example: with spaces and tabCount 4, level 2 expects eight spaces
	 * followed by a non-space character.
	 */
	private void checkLine(IASTNode node, int lineNumber, int indentLevel) {

		String beginning = new String(tabs, 0, indentLevel * charNum);
		String line = file.getLine(lineNumber);
		// The length test comes first, so substring is reached only when the line holds the whole
		// prefix.
		if (line.length() < indentLevel * charNum || 
			!beginning.equals(line.substring(0, indentLevel * charNum)) ||
			Character.isWhitespace(line.charAt(indentLevel * charNum))) {
			
			String wrongCharacterMessage = "";
			char firstChar = line.charAt(0);
			// The wrong character is named only when the line starts with whitespace other than
			// the configured kind, such as a tab where spaces are expected.
			if(Character.isWhitespace(firstChar) && firstChar != tabs[0]){
				String actualChar = "";
				if(firstChar == '\t'){
					actualChar = "tab";
				}else if(firstChar == ' '){
					actualChar = "space";
				}else{
					actualChar = "unrecognized tab character";
				}
				wrongCharacterMessage = "Expected " + tab + " character but found "
						+ actualChar + ".";
			}
			

			// If not, report an error, which the line number and its tabValue
			Integer intLine = new Integer(lineNumber);
			//If we have already reported an error on this line, don't report another on this indent Visitor.
			if(!lines.contains(intLine)){
				logError(new IndentError(node, indentLevel, lineNumber, wrongCharacterMessage));
				lines.add(intLine);
			}
		}
	}

	public int visit(IASTStatement statement) {

		int lineNumber = statement.getFileLocation().getStartingLineNumber();
		int endNumber = statement.getFileLocation().getEndingLineNumber();
		IASTNode parent = statement.getParent();

		// A for loop's initializer sits on the for line itself, so it is not checked as a line of
		// its own.
		if (parent instanceof IASTForStatement) {
			if (((IASTForStatement) parent).getInitializerStatement() == statement) {
				return ASTVisitor.PROCESS_CONTINUE;
			}
		}

		// Case, default and catch lines sit one level below the statements they label; inside a
		// switch that raised count to 2, a case is checked at level 1.
		if (statement instanceof IASTCaseStatement
				|| statement instanceof ICPPASTCatchHandler
				|| statement instanceof IASTDefaultStatement) {

			checkLine(statement, lineNumber, count - 1);

		} else if (statement instanceof IASTCompoundStatement
				|| statement instanceof IASTIfStatement) {
			// Checked below, where their levels are set.
		} else {
			// Every other statement is checked at the current level before any level it opens is
			// added.
			checkLine(statement, lineNumber, count);
			// The while line of a do-while sits at the level of the do.
			if (statement instanceof IASTDoStatement) {
				int doLine = ((IASTDoStatement) statement).getCondition()
						.getFileLocation().getStartingLineNumber();
				checkLine(statement, doLine, count);
			}
		}

		if (statement instanceof IASTSwitchStatement) {
			// A switch adds two levels, one for its case labels and one for the statements under
			// them.
			count += 2;
		} else if (statement instanceof IASTForStatement
				|| statement instanceof IASTWhileStatement
				|| statement instanceof IASTDoStatement
				|| statement instanceof ICPPASTTryBlockStatement) {
			count++;
		} else if (statement instanceof IASTIfStatement) {
			// An else-if chain stays at one level: an if that is another if's else branch adds
			// nothing, and its line is checked one level up, where the else sits.
			if (parent instanceof IASTIfStatement) {
				if (((IASTIfStatement) parent).getElseClause() != statement) {
					count++;
				} else {
					checkLine(statement, lineNumber, count - 1);
				}
			} else {
				// The general check above skips ifs, so a plain if is checked here before its
				// level is added.
				checkLine(statement, lineNumber, count);
				count++;
			}

			IASTStatement elseStatement = ((IASTIfStatement) statement)
					.getElseClause();
			if (elseStatement != null
					&& !(elseStatement instanceof IASTIfStatement)) {
				// The else keyword is expected alone on the line just before the else branch
				// begins. Other layouts are only printed to standard output and not logged.
				int elseLineNumber = elseStatement.getFileLocation()
						.getStartingLineNumber() - 1;
				String elseLine = file.getLine(elseLineNumber);
				if (elseLine.trim().equals("else")) {
					checkLine(statement, elseLineNumber, count - 1);
				} else {
					System.out.println("Expected else at line "
							+ elseLineNumber);
				}
			}

		} else if (statement instanceof IASTCompoundStatement) {
			// A block placed under a case inside a switch body is checked at the case label's
			// level.
			if (parent instanceof IASTCompoundStatement
					&& parent.getParent() instanceof IASTSwitchStatement) {
				checkLine(statement, lineNumber, count - 1);
				checkLine(statement, endNumber, count - 1);
			} else if (parent instanceof IASTForStatement
					|| parent instanceof IASTWhileStatement
					|| parent instanceof IASTIfStatement
					|| parent instanceof IASTCaseStatement
					|| parent instanceof IASTSwitchStatement
					|| parent instanceof IASTDefaultStatement
					|| parent instanceof IASTDoStatement
					|| parent instanceof ICPPASTCatchHandler
					|| parent instanceof ICPPASTTryBlockStatement) {
				// A switch body's braces sit at the switch's own level, two below the raised
				// count.
				if (parent instanceof IASTSwitchStatement) {
					checkLine(statement, lineNumber, count - 2);
					checkLine(statement, endNumber, count - 2);
				} else if (count > 0) {

					// The braces of a loop, branch, case or try body sit at their owner's level,
					// one below the level the owner added.
					checkLine(statement, lineNumber, count - 1);
					checkLine(statement, endNumber, count - 1);
				} else {
					checkLine(statement, lineNumber, count);
					checkLine(statement, endNumber, count);
				}
			} else {
				// Other blocks, such as a function body, are checked at the current level and open
				// a level themselves, which leave takes back.
				checkLine(statement, lineNumber, count);
				checkLine(statement, endNumber, count);
				count++;
			}
		}

		return ASTVisitor.PROCESS_CONTINUE;
	}

	public int leave(IASTStatement statement) {
		IASTNode parent = statement.getParent();

		if (statement instanceof IASTSwitchStatement) {
			count -= 2;
		} else if (statement instanceof IASTForStatement
				|| statement instanceof IASTWhileStatement
				|| statement instanceof IASTDoStatement
				|| statement instanceof ICPPASTTryBlockStatement) {
			count--;
		} else if (statement instanceof IASTIfStatement) {
			if (parent instanceof IASTIfStatement) {
				if (((IASTIfStatement) parent).getElseClause() != statement) {
					count--;
				}
			} else {
				count--;
			}
		} else if (statement instanceof IASTCompoundStatement) {
			// These are the same parents for which visit did not raise count, so only the blocks
			// that added a level remove one.
			if (!(parent instanceof IASTForStatement)
					&& !(parent instanceof IASTWhileStatement)
					&& !(parent instanceof IASTIfStatement)
					&& !(parent instanceof IASTCaseStatement)
					&& !(parent instanceof IASTSwitchStatement)
					&& !(parent instanceof IASTDefaultStatement)
					&& !(parent instanceof IASTDoStatement)
					&& !(parent instanceof ICPPASTCatchHandler)
					&& !(parent instanceof ICPPASTTryBlockStatement)
					&& !(parent instanceof IASTCompoundStatement && parent
							.getParent() instanceof IASTSwitchStatement)) {
				count--;
			}
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	@Override
	public int visit(IASTDeclaration decl) {
		// A declaration in a for initializer shares the for line, and a catch parameter shares the
		// catch line; neither is checked.
		if (decl.getParent().getParent() instanceof IASTForStatement) {
			return ASTVisitor.PROCESS_CONTINUE;
		}
		if (decl.getParent() instanceof ICPPASTCatchHandler) {
			return ASTVisitor.PROCESS_CONTINUE;
		}
		int lineNumber = decl.getFileLocation().getStartingLineNumber();
		String line = file.getLine(lineNumber);
		// Access specifier lines sit one level below the members, which is why a class adds two
		// levels.
		if (line.contains("public:") || line.contains("private:")
				|| line.contains("protected:")) {
			checkLine(decl, lineNumber, count - 1);
		} else {
			checkLine(decl, lineNumber, count);
		}
		// A class definition also has its brace line checked when the brace is on the next line,
		// and its closing line checked, before it adds two levels.
		if (line.contains("class") && !line.contains(";")) {
			String nextLine = file.getLine(lineNumber + 1);
			if (nextLine.contains("{")) {
				checkLine(decl, lineNumber + 1, count);
			}
			checkLine(decl, decl.getFileLocation().getEndingLineNumber(), count);
			count += 2;
		}else if(line.contains("namespace")){
			count++;
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	/**
	 * The parser hands a namespace definition only to these methods; it is checked and indents
	 * its members like any other declaration.
	 */
	@Override
	public int visit(ICPPASTNamespaceDefinition namespace) {
		return visit((IASTDeclaration) namespace);
	}

	@Override
	public int leave(ICPPASTNamespaceDefinition namespace) {
		return leave((IASTDeclaration) namespace);
	}

	@Override
	public int leave(IASTDeclaration decl) {
		// The same text tests as in visit are applied to the same first line, so class and
		// namespace levels come off exactly as they went on.
		int lineNumber = decl.getFileLocation().getStartingLineNumber();
		String line = file.getLine(lineNumber);
		if (line.contains("class") && !line.contains(";")) {
			count -= 2;
		}else if(line.contains("namespace")){
			count--;
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}
}
