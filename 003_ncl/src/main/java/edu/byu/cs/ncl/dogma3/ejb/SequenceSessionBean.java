/*
 * Hands out increasing integers per sequence name, reserving them in blocks from a persisted
 * sequence entity so that most calls only advance an in-memory counter. A static map shared by all
 * instances of this bean holds one Entry per name. setSessionContext must load the block size and
 * retry count before any number is requested.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.SequenceLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceUtil;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.TransactionRolledbackLocalException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SequenceSessionBean implements SessionBean
{


	/**
	 * Maps each sequence name to its Entry; being static, it is shared by every instance of the
	 * bean.
	 */
	private static Map _entries = null;
	
	static
	{
		_entries = Collections.synchronizedMap(new Hashtable());
	}
	
	private class Entry
	{
		int last = 0;
	}

	/**
	 * Retrieve the next sequence number associated with the specified name.
	 * 
	 * @param name the name of the sequence to map to
	 * @return the next sequence number from the sequence associated with the specified name
	 */
	public int getNextSequenceNumber( String name )
	{
		// Locking the map serializes all names, so two callers cannot both fetch a block at the
		// same boundary.
		synchronized ( _entries )
		{
		try
		{
			Entry entry = (Entry)_entries.get( name );
			boolean created = false;
			SequenceLocal sequence = null;
			if ( entry == null )
			{
				SequenceLocalHome sequenceHome = SequenceUtil.getLocalHome();
				entry = new Entry();
				try
				{
					sequence = sequenceHome.findByPrimaryKey( name );
				}
				catch (FinderException e)
				{
					sequence = sequenceHome.create( name );
					entry.last = 0;
					created = true;
				}
				_entries.put( name, entry );
			}
			
			// With blockSize 10, after 9 is returned last is 10, and 10 % 10 == 0 triggers a new
			// block; a block size of zero makes this modulo throw ArithmeticException.
			if ( entry.last % _blockSize == 0 )
			{
				// sequence is set only when the entry was added on this call, so a later block
				// boundary looks the entity up again.
				if (sequence == null)
				{
					try
					{
						sequence = SequenceUtil.getLocalHome().findByPrimaryKey( name );
					}
					catch (FinderException e)
					{
						throw new EJBException(e);
					}
				}
				int retry = 0;
				while (true)
				{
					try
					{
						// A sequence created on this call starts at 0 without asking the entity.
						if (created)
						{
							entry.last = 0;
						}
						else
						{
							entry.last = sequence.getValueAfterIncrementingBy( _blockSize );
						}
						break;
					}
					catch (TransactionRolledbackLocalException e)
					{
						// _retryCount retries follow the first try before the rollback is rethrown
						// as EJBException.
						if (retry < _retryCount)
						{
							retry++;
						}
						else
						{
							throw new EJBException(e);
						}
					}
				}
			}
			
			return entry.last++;
		}
		catch (CreateException e)
		{
			throw new EJBException(e);
		}
		catch (NamingException e)
		{
			throw new EJBException(e);
		}
		}
	}
	
	private int _blockSize;
	private int _retryCount;
	
	/**
	 * Callback method to set the session context of the bean. Reads the block size and retry
	 * count into the cached member variables.
	 */
	public void setSessionContext( SessionContext sessionContext )
	{
		try
		{
			Context namingContext = new InitialContext();
			// Each value must be bound as an Integer in the bean environment; a missing name
			// becomes EJBException.
			_blockSize  = ((Integer)namingContext.lookup( "java:comp/env/blockSize" )).intValue();
			_retryCount = ((Integer)namingContext.lookup( "java:comp/env/retryCount" )).intValue();
		}
		catch (NamingException e)
		{
			throw new EJBException( e );
		}
	}

	public void ejbCreate() throws CreateException {}
	
	public void ejbPostCreate( String name ) throws CreateException {}

	public void ejbRemove() throws EJBException, RemoteException {}
	public void ejbActivate() throws EJBException, RemoteException {}
    public void ejbPassivate() throws EJBException, RemoteException {}
}
