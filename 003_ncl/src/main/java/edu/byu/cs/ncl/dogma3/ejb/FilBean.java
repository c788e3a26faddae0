package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

/******************************************************************************
 * <p>The bean for an individual file entry.</p>
 ******************************************************************************/

public abstract class FilBean
	implements EntityBean {

	/*************************************************************************/
	/** <p>Retrieves the record id of the record.</p>
	 * @return The primary key.
	 *************************************************************************/

	public abstract Integer getId();

	/*************************************************************************/
	/** <p>Sets the record id of the record.</p>
	 * @param id The primary key.
	 *************************************************************************/

	public abstract void setId(
		Integer id);

	/*************************************************************************/
	/** <p>Retrieves the name of the record.</p>
	 * @return The lookup name.
	 *************************************************************************/

	public abstract String getName();

	/*************************************************************************/
	/** <p>Sets the name of the record.</p>
	 * @param name The lookup name.
	 *************************************************************************/

	public abstract void setName(
		String name);

	/*************************************************************************/
	/** <p>Retrieves the url of the record.</p>
	 * @return The location of the file.
	 *************************************************************************/

	public abstract String getUrl();

	/*************************************************************************/
	/** <p>Sets the URL of the record.</p>
	 * @param url The location of the file.
	 *************************************************************************/

	public abstract void setUrl(
		String url);

	/*************************************************************************/
	/** <p>Retrieves the hash code of the record.</p>
	 * @return The hash code.
	 *************************************************************************/

	public abstract String getHash();

	/*************************************************************************/
	/** <p>Sets the hash code of the record.</p>
	 * @param hash The hash code.
	 *************************************************************************/

	public abstract void setHash(
		String hash);


	/*************************************************************************/
	// BEGIN RELATIONSHIPS

	/** <p>Returns the collection of part entries associated with this
	 * file entry.</p>
	 * @return The list of parts.
	 *************************************************************************/

	public abstract Collection getParts();

	/*************************************************************************/
	/** <p>Sets the collection of part entries associated with this
	 * file entry.</p>
	 * @param parts The list of parts.
	 *************************************************************************/

	public abstract void setParts(
		Collection parts);

	/*************************************************************************/
	/** <p>Returns the collection of job entries associated with this
	 * file entry.</p>
	 * @return The list of jobs.
	 *************************************************************************/

	public abstract Collection getJobs();

	/*************************************************************************/
	/** <p>Sets the collection of job entries associated with this
	 * file entry.</p>
	 * @param jobs The list of jobs.
	 *************************************************************************/

	public abstract void setJobs(
		Collection jobs);


	/*************************************************************************/
	/** <p>Responds to requests to create a new file entry.</p>
	 * @return The primary key for this file instance.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate()
			throws CreateException {

		// Declared outside the try so it remains in scope while the id is assigned.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// Every file create path draws from the same "files.id" sequence. The number is turned
			// into decimal text and parsed back into an Integer, so a value outside the int range,
			// such as 2147483648, throws a NumberFormatException that the catch below does not
			// handle.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("files.id"))));
		} catch(NamingException namingException) {
			// Only NamingException is converted here. A CreateException from create() passes
			// straight through as declared.
			throw new CreateException(namingException.getMessage());
		}

		// Return a null; the container takes the key from the id field
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. All of the work is done in the
	 * ejbCreate() method above, so this does nothing.</p>
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate()
			throws CreateException {
	}

	/*************************************************************************/
	/** <p>Responds to requests to create a new file entry.</p>
	 * @param name The new file's name.
	 * @param url The location of the file.
	 * @param hash The hash code for the file.
	 * @return The primary key for this file instance.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate(
		String name,
		String url,
		String hash)
			throws CreateException {

		// Declared outside the try so the generator is still available when the id is set.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// This draws the next number from "files.id", the same sequence the other create paths
			// use. A value outside the int range fails with NumberFormatException while the number
			// is converted.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("files.id"))));
		} catch(NamingException namingException) {
			// The NamingException's message is kept, but the exception itself is not attached as
			// the cause.
			throw new CreateException(namingException.getMessage());
		}

		// Set the name, url and hash code
		setName(name);
		// The name, url and hash are stored exactly as given; null values are stored as null.
		setUrl(url);
		setHash(hash);

		// Return a null; the container takes the key from the id field
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. All of the work is done in the
	 * ejbCreate() method above, so this does nothing.</p>
	 * @param name The new file's name.
	 * @param url The location of the file.
	 * @param hash The hash code for the file.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		String name,
		String url,
		String hash)
			throws CreateException {
	}

	/*************************************************************************/
	/** <p>Retrieves the file data.</p>
	 * @return The data for this file entry.
	 *************************************************************************/

	public abstract FilData getData();

	/*************************************************************************/
	/** <p>Updates the file data.</p>
	 * @param data The data for this file entry.
	 *************************************************************************/

	public abstract void setData(
		FilData data);

	/*************************************************************************/
	/** <p>Responds to requests to create a new file entry.</p>
	 * @param data The data for this file entry.
	 * @return The primary key for this file entry.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate(
		FilData data)
			throws CreateException {

		// Set the data and then return null
		setData(data);
		// This path takes no number from the sequence. Whatever setData writes is all the new
		// record gets before the container stores it.
		return null;
	}

	/*************************************************************************/
	/** <p>The files have no initialization to be done after creation.</p>
	 * @param data The file data object.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		FilData data)
			throws CreateException {
	}

	/*************************************************************************/
	// VALUE OBJECT RELATED ROUTINES

	/*************************************************************************/
	/** <p>Retrieves the minimal attributes of this file.</p>
	 * @return The lightweight entry.
	 *************************************************************************/

	public abstract FilLightValue getFilLightValue();

	/*************************************************************************/
	/** <p>Sets the minimal attributes of this file.</p>
	 * @param filLightValue The lightweight entry.
	 *************************************************************************/

	public abstract void setFilLightValue(
		FilLightValue filLightValue);

	/*************************************************************************/
	/** <p>Retrieves the complete value object for this file.</p>
	 * @return The complete entry.
	 *************************************************************************/

	public abstract FilValue getFilValue();

	/*************************************************************************/
	/** <p>Sets the complete value object for this file.</p>
	 * @param filValue The complete entry.
	 *************************************************************************/

	public abstract void setFilValue(
		FilValue filValue);

	/*************************************************************************/
	/** <p>Creates the minimal value object from the data in the
	 * entity bean container.</p>
	 * NOTE: Whenever VALUE OBJECT CHANGE, THIS METHOD MUST CHANGE.
	 * @return The value object.
	 *************************************************************************/

	public FilValue getValueObject() {
		// A new object on every call, with only the name, url and hash copied. The id, parts and
		// jobs stay at FilValue's defaults.
		FilValue value = new FilValue();

		// Fill in the columns
		value.setName(getName());
		value.setUrl(getUrl());
		value.setHash(getHash());

		// Return the value
		return value;
	}

	/*************************************************************************/
	/** <p>Creates the new file.</p>
	 * @param valueObject The value object containing the data.
	 * @return The primary key of the new record.
	 *************************************************************************/

	public Integer ejbCreate(
		FilLightValue valueObject)
			throws CreateException {

		// Declared outside the try so the generator is still in scope when the id is assigned.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// The id comes from "files.id", the same sequence the other create paths use. It goes
			// through decimal text into an Integer, so a number above 2147483647 throws
			// NumberFormatException.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("files.id"))));
		} catch(NamingException namingException) {
			// Only NamingException is converted into a CreateException; other failures pass
			// through.
			throw new CreateException(namingException.getMessage());
		}

		// Save the data
		setName(valueObject.getName());
		// The id in the value object is never read. Only the name, url and hash are copied from
		// it.
		setUrl(valueObject.getUrl());
		setHash(valueObject.getHash());

		// Return a null; the container takes the key from the id field
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. The files have no such
	 * operations to perform.</p>
	 * @param valueObject The value object containing the data.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		FilLightValue valueObject)
			throws CreateException {
	}
}
