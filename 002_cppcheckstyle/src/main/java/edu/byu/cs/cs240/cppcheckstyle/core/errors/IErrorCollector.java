package edu.byu.cs.cs240.cppcheckstyle.core.errors;

/**
 * Receives the style errors the tests find.
 */
public interface IErrorCollector
{
	void logError( StyleError error );
}
