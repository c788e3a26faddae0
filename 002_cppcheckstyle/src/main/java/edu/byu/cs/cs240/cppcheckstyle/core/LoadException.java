package edu.byu.cs.cs240.cppcheckstyle.core;

/**
 * Thrown when a configuration file cannot be read or parsed.
 */
public class LoadException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public LoadException( String message )
	{
		super( message );
	}
	
	public LoadException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
