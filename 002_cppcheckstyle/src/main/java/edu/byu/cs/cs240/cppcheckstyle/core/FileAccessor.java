package edu.byu.cs.cs240.cppcheckstyle.core;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;
import org.eclipse.cdt.core.parser.CodeReader;
import org.eclipse.cdt.core.parser.DefaultLogService;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class is responsible for loading the AST into
 * memory and getting version of the file
 */
public class FileAccessor
{
	/**
	 * One parser log service is shared by all instances.
	 */
	private static IParserLogService log = new DefaultLogService();
	
	private IPath path;
	private IASTTranslationUnit ast;
	private CodeFile code;
	
	public FileAccessor( IPath path )
	{
		assert( path != null );
		
		this.path = path;
	}
	
	/**
	 * Parses on the first call and caches the tree. A read failure leaves ast null, so a later
	 * call tries again.
	 */
	public IASTTranslationUnit getAST() throws CoreException
	{
		if( ast == null )
		{
			try
			{
				CodeReader reader = new CodeReader( path.toOSString() );
				
				ast = parse( reader, log );
			} catch( IOException e )
			{
				throw new CoreException( new Status(IStatus.WARNING, "edu.byu.cs.cs240.cppcheckstyle", IStatus.WARNING,
						"Could Not Read File:" + path, e) );
			}
		}
		
		return ast;
	}
	
	/**
	 * Read once and cached, like the AST.
	 */
	public CodeFile getCode() throws CoreException
	{
		if( code == null )
		{
			code = new CodeFile( path );
		}
		
		return code;
	}
	
	private static IASTTranslationUnit parse( CodeReader reader, IParserLogService log ) throws CoreException
	{
		// No predefined macros and no include directories are given to the scanner.
		Map<String, String> definedSymbols = new HashMap<String, String>();
		String[] includePaths = new String[ 0 ];
	
		IScannerInfo info = new ScannerInfo( definedSymbols, includePaths );
		// Parsed as GNU C++. No reader factory is given, so no included file is supplied to the
		// parser and only this file's own text is parsed.
		return GPPLanguage.getDefault().getASTTranslationUnit( reader, info, null, null, log );
	}
}
