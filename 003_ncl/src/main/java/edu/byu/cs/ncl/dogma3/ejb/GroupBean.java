package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.GroupData;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.GroupValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

/******************************************************************************
 * <p>The bean for an individual group entry.</p>
 ******************************************************************************/

public abstract class GroupBean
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
	/** <p>Retrieves the description of the record.</p>
	 * @return The description.
	 *************************************************************************/

	public abstract String getDescription();

	/*************************************************************************/
	/** <p>Sets the description of the record.</p>
	 * @param description The description.
	 *************************************************************************/

	public abstract void setDescription(
		String description);


	/*************************************************************************/
	// BEGIN RELATIONSHIPS

	/** <p>Returns the collection of node entries associated with this
	 * group entry.</p>
	 * @return The list of nodes.
	 *************************************************************************/

	public abstract Collection getNodes();

	/*************************************************************************/
	/** <p>Sets the collection of node entries associated with this
	 * group entry.</p>
	 * @param nodes The list of nodes.
	 *************************************************************************/

	public abstract void setNodes(
		Collection nodes);


	/*************************************************************************/
	/** <p>Responds to requests to create a new group entry.</p>
	 * @return The primary key for this group instance.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate()
			throws CreateException {

		// Declared outside the try so the generator is still in scope when the id is assigned.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// Every group create path draws from the same "groups.id" sequence. The number is
			// turned into decimal text and parsed back, so a value above 2147483647 throws
			// NumberFormatException, which is not caught here.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("groups.id"))));
		} catch(NamingException namingException) {
			// Only NamingException becomes a CreateException, and only its message is kept. A
			// CreateException from create() passes through as declared.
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
	/** <p>Responds to requests to create a new group entry.</p>
	 * @param description The new group's description.
	 * @return The primary key for this group instance.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate(
		String description)
			throws CreateException {

		// Declared outside the try so the generator is still available when the id is set.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// The id comes from "groups.id", shared with the other group create paths. A number
			// outside the int range fails during the text-to-Integer conversion.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("groups.id"))));
		} catch(NamingException namingException) {
			// The NamingException's message is kept; the exception itself is not attached as the
			// cause.
			throw new CreateException(namingException.getMessage());
		}

		// Set the description
		setDescription(description);

		// Return a null; the container takes the key from the id field
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. All of the work is done in the
	 * ejbCreate() method above, so this does nothing.</p>
	 * @param description The new group's description.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		String description)
			throws CreateException {
	}

	/*************************************************************************/
	/** <p>Retrieves the group data.</p>
	 * @return The data for this group entry.
	 *************************************************************************/

	public abstract GroupData getData();

	/*************************************************************************/
	/** <p>Updates the group data.</p>
	 * @param data The data for this group entry.
	 *************************************************************************/

	public abstract void setData(
		GroupData data);

	/*************************************************************************/
	/** <p>Responds to requests to create a new group entry.</p>
	 * @param data The data for this group entry.
	 * @return The primary key for this group entry.
	 * @throws CreateException
	 *************************************************************************/

	public Integer ejbCreate(
		GroupData data)
			throws CreateException {

		// Set the data and then return null
		setData(data);
		// This path takes no number from the sequence. Whatever setData writes is all the new
		// record gets.
		return null;
	}

	/*************************************************************************/
	/** <p>The groups have no initialization to be done after creation.</p>
	 * @param data The group data object.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		GroupData data)
			throws CreateException {
	}

	/*************************************************************************/
	// VALUE OBJECT RELATED ROUTINES

	/*************************************************************************/
	/** <p>Retrieves the minimal attributes of this group.</p>
	 * @return The lightweight entry.
	 *************************************************************************/

	public abstract GroupLightValue getGroupLightValue();

	/*************************************************************************/
	/** <p>Sets the minimal attributes of this group.</p>
	 * @param groupLightValue The lightweight entry.
	 *************************************************************************/

	public abstract void setGroupLightValue(
		GroupLightValue groupLightValue);

	/*************************************************************************/
	/** <p>Retrieves the complete value object for this group.</p>
	 * @return The complete entry.
	 *************************************************************************/

	public abstract GroupValue getGroupValue();

	/*************************************************************************/
	/** <p>Sets the complete value object for this group.</p>
	 * @param groupValue The complete entry.
	 *************************************************************************/

	public abstract void setGroupValue(
		GroupValue groupValue);

	/*************************************************************************/
	/** <p>Creates the minimal value object from the data in the
	 * entity bean container.</p>
	 * NOTE: Whenever VALUE OBJECT CHANGE, THIS METHOD MUST CHANGE.
	 * @return The value object.
	 *************************************************************************/

	public GroupValue getValueObject() {
		// A new object is built on every call. Only the description is copied, so the id and nodes
		// stay at GroupValue's defaults.
		GroupValue value = new GroupValue();

		// Fill in the columns
		value.setDescription(getDescription());

		// Return the value
		return value;
	}

	/*************************************************************************/
	/** <p>Creates the new group.</p>
	 * @param valueObject The value object containing the data.
	 * @return The primary key of the new record.
	 *************************************************************************/

	public Integer ejbCreate(
		GroupLightValue valueObject)
			throws CreateException {

		// Declared outside the try so the generator is still in scope when the id is assigned.
		SequenceSessionLocal sequenceGenerator = null;

		// Get the Sequence Session Bean local interface home

		try {
			// The id comes from "groups.id", the same sequence the other group create paths use.
			// The value object's own id, if it has one, is not used.
			sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			// Assign the next id from the sequence
			this.setId(
				new Integer(
					Integer.toString(
						sequenceGenerator.getNextSequenceNumber("groups.id"))));
		} catch(NamingException namingException) {
			// Only the message of the NamingException reaches the caller.
			throw new CreateException(namingException.getMessage());
		}

		// Save the data
		setDescription(valueObject.getDescription());

		// Return a null; the container takes the key from the id field
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. The groups have no such
	 * operations to perform.</p>
	 * @param valueObject The value object containing the data.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		GroupLightValue valueObject)
			throws CreateException {
	}
}
