package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;
import edu.byu.cs.ncl.dogma3.interfaces.UserData;
import edu.byu.cs.ncl.dogma3.interfaces.UserLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.UserValue;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

public abstract class UserBean implements EntityBean
{
	public abstract Integer getId();
	public abstract void setId( Integer id );

	public abstract String getName();
	public abstract void setName( String name );

	public abstract String getRealName();
	public abstract void setRealName( String realName );

	public abstract String getPassword();
	public abstract void setPassword( String password );

	public abstract String getContactInfo();
	public abstract void setContactInfo( String contactInfo );

	public abstract Collection getJobs();
	public abstract void setJobs( Collection jobs );

	public abstract Collection getPermissions();
	public abstract void setPermissions( Collection permissions );

	/**
	 * Creates a user entity and initializes it with the unique id.
	 *
	 * @return the primary key of the newly created <code>User</code>
	 *
	 * @throws CreateException if it fails to create and initialize the entity bean
	 */
	public Integer ejbCreate() throws CreateException
	{
		try
		{
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId( new Integer( Integer.toString( sequenceGenerator.getNextSequenceNumber( "users.id" ) ) ) );
		}
		catch ( NamingException e )
		{
			throw new CreateException( e.getMessage() );
		}
		return null;
	}

	public void ejbPostCreate() throws CreateException
	{
	}

	/**
	 * Creates a user entity with the specified name, real name, password, and contact information
	 * and initializes it with a unique id.
	 *
	 * @param name credentials for the user
	 * @param realName the user's familiar name
	 * @param password the password for validating the user
	 * @param contactInfo information used to contact the user
	 *
	 * @return the primary key of the newly created <code>User</code>
	 *
	 * @throws CreateException if it fails to create and initialize the entity bean
	 */
	public Integer ejbCreate( String name, String realName, String password, String contactInfo ) throws CreateException
	{
		try
		{
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId ( new Integer ( Integer.toString ( sequenceGenerator.getNextSequenceNumber( "users.id" ) ) ) );
		}
		catch ( NamingException e )
		{
			throw new CreateException( e.getMessage() );
		}
		setName( name );
		setRealName( realName );
		setPassword( password );
		setContactInfo( contactInfo );
		return null;
	}

	public void ejbPostCreate( String name, String realName, String password, String contactInfo ) throws CreateException
	{
	}
	
	
	public abstract UserData getData();
	public abstract void setData( UserData data );

	public Integer ejbCreate( UserData data ) throws CreateException
	{
		setData( data );
		return null;
	}

	public void ejbPostCreate( UserData data ) throws CreateException
	{
	}	
	
	public abstract UserLightValue getUserLightValue();
	public abstract void setUserLightValue( UserLightValue userLightValue );

	public abstract UserValue getUserValue();
	public abstract void setUserValue( UserValue userValue );
	
	public UserValue getValueObject()
	{
		UserValue valueObject = new UserValue();
		valueObject.setName( getName() );
		valueObject.setRealName( getRealName() );
		valueObject.setPassword( getPassword() );
		valueObject.setContactInfo( getContactInfo() );
		return valueObject;
	}

	public Integer ejbCreate( UserLightValue value ) throws CreateException
	{
		try
		{
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId ( new Integer ( Integer.toString ( sequenceGenerator.getNextSequenceNumber( "users.id" ) ) ) );

		}
		catch ( NamingException e )
		{
			throw new CreateException( e.getMessage() );
		}
		setName( value.getName() );
		setRealName( value.getRealName() );
		setPassword( value.getPassword() );
		setContactInfo( value.getContactInfo() );
		return null;
	}

	public void ejbPostCreate( UserLightValue value ) throws CreateException
	{
	}
}
