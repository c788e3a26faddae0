/*
 * A CoreException carrying a Status under the plugin id, built from a message with an optional
 * severity, or from a ready-made status.
 */
package edu.byu.cs.cs240.cppcheckstyle.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class StyleTestException extends CoreException
{
	private static final long serialVersionUID = 5886268984720656161L;
	
	public StyleTestException( String message )
	{
		// Severity defaults to IStatus.ERROR.
		this( IStatus.ERROR, message );
	}
	
	public StyleTestException( int level, String message )
	{
		super( new Status( level, "edu.byu.cs.cs240.cppcheckstyle", message ) );
	}
	
	public StyleTestException( IStatus status )
	{
		super( status );
	}
}
