package edu.byu.cs.cs240.cppcheckstyle.core.errors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the logged errors grouped by their type, types in name order.
 */
public class ErrorCollector implements IErrorCollector
{
	private Map<String, List<StyleError>> errors = new TreeMap<String, List<StyleError>>();
	
	public void logError( StyleError error )
	{
		List<StyleError> list = errors.get( error.getType() );
		
		if( list == null )
		{
			list = new ArrayList<StyleError>();
			errors.put( error.getType(), list );
		}
		
		list.add( error );
	}
	
	/** the total number of errors logged since the last clear */
	public int count()
	{
		int count = 0;
		
		for( List<StyleError> list : errors.values() )
			count += list.size();
		
		return count;
	}
	
	public void clear()
	{
		errors.clear();
	}
	
	/** each type that has at least one error */
	public Iterable<String> getErrorTypes()
	{
		return errors.keySet();
	}
	
	/** the errors of one type, in the order logged; the list itself, so callers may sort it */
	public List<StyleError> getErrors( String type )
	{
		return errors.get( type );
	}
	
	public Collection<StyleError> getErrors()
	{
		List<StyleError> all = new ArrayList<StyleError>();
		
		for( List<StyleError> list : errors.values() )
			all.addAll( list );
		
		return all;
	}
}
