/*
 * Stateless session bean that fronts four entity beans (property files, partitions, per-table key
 * counters and properties), reached through JNDI by their local names, and turns their rows into
 * value-object arrays or int status codes. Each method builds its own InitialContext, looks up the
 * home it needs, then calls finders, create, setters or remove on the local beans; the only state
 * held between calls is the session context. Property rows take integer keys from a counter row in
 * the primary-key table named after the property table, which getDogmaPropertyPk reads and then
 * increments before each insert. Most methods return 0 on success and -1 on an expected miss or a
 * logged failure, while a failed naming context, and in many methods any later failure, is wrapped
 * in EJBException. Timestamp properties, stored as Date.toString() text, are written when a file
 * is added and refreshed by the updateTimestamp overloads.
 */
package edu.byu.cs.ncl.dng.config.beans.session.stateless;

import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBeanLocal;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBeanLocalHome;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBeanLocal;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBeanLocalHome;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBeanLocal;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBeanLocalHome;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBeanLocal;
import edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBeanLocalHome;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPartitionObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPrimaryKeyObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyFileObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyObject;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DogmaConfigInterfaceBean implements SessionBean {
	/**
	 * Set by setSessionContext; updateDogmaPropertyFileContents uses it to mark the current
	 * transaction for rollback after a failure.
	 */
	public SessionContext ejbContext;
	private static final String DOGMAPRIMARYKEYTABLE="dogmaprimarykey";
	private static final String DOGMAPARTITIONTABLE="dogmapartition";
	/**
	 * Name of the counter row in the primary-key table that supplies keys for new property rows;
	 * insertIntoDogmaProperty passes it to getDogmaPropertyPk.
	 */
	private static final String DOGMAPROPERTYTABLE="dogmaproperty";

	/**
	 * Returns 0 when filename had no row and one was created, and -1 when a row already exists or
	 * the lookup by key failed with something other than FinderException. For a new file it also
	 * adds a "timestamp" property in the "default" partition holding the current time as
	 * Date.toString() text. An error thrown by create or by that insert is not caught by the
	 * sibling catch; it reaches the outer handler and becomes an EJBException.
	 */
	public int insertIntoDogmaPropertyFile(String filename, String desc) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		// create the initial home
		try {
			DogmaPropertyFileBeanLocalHome home =
				(DogmaPropertyFileBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBean");
			// try to find filename in table, if you can find it, return -1

			try {
				// The result is unused: reaching the next line means the name exists, and control
				// falls through to return -1.
				home.findByPrimaryKey(filename);

			} catch (FinderException e) {
				// create the filename row and its timestamp, return 0
				home.create(filename, desc);
				// Through insertIntoDogmaProperty this also draws a key from the property counter.
				insertIntoDogmaProperty("default",filename,"timestamp",new Date().toString());

				return 0;
			} catch (Exception ex) {
				System.err.println(
					"DogmaConfigInterfaceBean: insertIntoDogmaPropertyFile:");
				System.err.println(
					"\tentityBean=home.findByPropertyFile failed but, ummm...something happened.");
				ex.printStackTrace();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return -1;
	}
  
  /**
   * Copies each partition row into a DogmaPartitionObject holding name, min IP and max IP. An
   * empty table gives a zero-length array, but a finder or copy failure is logged and null is
   * returned, so callers must tell null from empty. Only a failure in the lookup itself, which
   * sits in the outer try, becomes an EJBException.
   */
  public DogmaPartitionObject[] selectStarFromDogmaPartition() throws EJBException {
  Vector returnVector = new Vector();

	// initial the context
	Context jndiContext;
	try {
		jndiContext = new InitialContext();
	} catch (NamingException ne) {
		throw new EJBException(ne);
	}

	// initial the home
	try {
		DogmaPartitionBeanLocalHome home = (DogmaPartitionBeanLocalHome) jndiContext.lookup("local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBean");
		try {
			DogmaPartitionObject dngObject = null;
			
			Collection entityBeanSet = home.findAllRows();
			Iterator it = entityBeanSet.iterator();
			DogmaPartitionBeanLocal dngLocalBean = null;
		
			while (it.hasNext()) {
				dngLocalBean = (DogmaPartitionBeanLocal) it.next();
				dngObject = new DogmaPartitionObject(dngLocalBean.getPartitionname(),dngLocalBean.getMinip(),dngLocalBean.getMaxip());
				returnVector.addElement(dngObject);
			}
			
			// Sized from the vector so toArray fills this array instead of allocating a new one.
			DogmaPartitionObject[] retArray = new DogmaPartitionObject[returnVector.size()];
			returnVector.toArray(retArray);
			return retArray;
		} catch (FinderException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.err.println("DogmaConfigInterfaceBean: selectStarFromDogmaPartition:");
			ex.printStackTrace();
		}
		
	} catch (Exception ne) {
		throw new EJBException(ne);
	}
	return null;
  }
  
  /**
   * Same pattern for property files, copying name and description: null on a logged failure, an
   * empty array for an empty table.
   */
  public DogmaPropertyFileObject[] selectStarFromDogmaPropertyFile() throws EJBException {
  Vector returnVector = new Vector();

	// initial the context
	Context jndiContext;
	try {
		jndiContext = new InitialContext();
	} catch (NamingException ne) {
		throw new EJBException(ne);
	}

	// initial the home
	try {
		DogmaPropertyFileBeanLocalHome home = (DogmaPropertyFileBeanLocalHome) jndiContext.lookup("local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBean");
		try {
			DogmaPropertyFileObject dngObject = null;
			
			Collection entityBeanSet = home.findAllRows();
			Iterator it = entityBeanSet.iterator();
			DogmaPropertyFileBeanLocal dngLocalBean = null;
		
			while (it.hasNext()) {
				dngLocalBean = (DogmaPropertyFileBeanLocal) it.next();
				dngObject = new DogmaPropertyFileObject(dngLocalBean.getFilename(),dngLocalBean.getDescription());
				returnVector.addElement(dngObject);
			}
			
			DogmaPropertyFileObject[] retArray = new DogmaPropertyFileObject[returnVector.size()];
			returnVector.toArray(retArray);
			return retArray;
		} catch (FinderException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.err.println("DogmaConfigInterfaceBean: selectStarFromDogmaPropertyFile:");
			ex.printStackTrace();
		}
		
	} catch (Exception ne) {
		throw new EJBException(ne);
	}
	return null;
  }
  
  /**
   * Same pattern for key counters, copying each counter's current value and its table name.
   */
  public DogmaPrimaryKeyObject[] selectStarFromDogmaPrimaryKey() throws EJBException {
  Vector returnVector = new Vector();

	// initial the context
	Context jndiContext;
	try {
		jndiContext = new InitialContext();
	} catch (NamingException ne) {
		throw new EJBException(ne);
	}

	// initial the home
	try {
		DogmaPrimaryKeyBeanLocalHome home = (DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup("local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
		try {
			DogmaPrimaryKeyObject dngObject = null;
			
			Collection entityBeanSet = home.findAllRows();
			Iterator it = entityBeanSet.iterator();
			DogmaPrimaryKeyBeanLocal dngLocalBean = null;
		
			while (it.hasNext()) {
				dngLocalBean = (DogmaPrimaryKeyBeanLocal) it.next();
				dngObject = new DogmaPrimaryKeyObject(dngLocalBean.getPkeyvalue(),dngLocalBean.getTablename());
				returnVector.addElement(dngObject);
			}
			
			DogmaPrimaryKeyObject[] retArray = new DogmaPrimaryKeyObject[returnVector.size()];
			returnVector.toArray(retArray);
			return retArray;
		} catch (FinderException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.err.println("DogmaConfigInterfaceBean: selectStarFromDogmaPrimaryKey:");
			ex.printStackTrace();
		}
		
	} catch (Exception ne) {
		throw new EJBException(ne);
	}
	return null;
  }
  
  /**
   * Same pattern for properties, copying key, partition, file name, property name and value.
   */
  public DogmaPropertyObject[] selectStarFromDogmaProperty() throws EJBException {
  Vector returnVector = new Vector();

	// initial the context
	Context jndiContext;
	try {
		jndiContext = new InitialContext();
	} catch (NamingException ne) {
		throw new EJBException(ne);
	}

	// initial the home
	try {
		DogmaPropertyBeanLocalHome home = (DogmaPropertyBeanLocalHome) jndiContext.lookup("local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
		try {
			DogmaPropertyObject dngObject = null;
			
			Collection entityBeanSet = home.findAllRows();
			Iterator it = entityBeanSet.iterator();
			DogmaPropertyBeanLocal dngLocalBean = null;
		
			while (it.hasNext()) {
				dngLocalBean = (DogmaPropertyBeanLocal) it.next();
				dngObject = new DogmaPropertyObject(dngLocalBean.getPkey(),dngLocalBean.getPartition(),dngLocalBean.getFilename(),dngLocalBean.getProperty(),dngLocalBean.getValue());
				returnVector.addElement(dngObject);
			}
			
			DogmaPropertyObject[] retArray = new DogmaPropertyObject[returnVector.size()];
			returnVector.toArray(retArray);
			return retArray;
		} catch (FinderException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.err.println("DogmaConfigInterfaceBean: selectStarFromDogmaProperty:");
			ex.printStackTrace();
		}
		
	} catch (Exception ne) {
		throw new EJBException(ne);
	}
	return null;
  }
  
	/**
	 * Adds a counter row for tablename starting at pkeyvalue and returns 0; returns -1 if a row
	 * exists or the existence check failed some other way. A failure in create or setPkeyvalue
	 * escapes the inner catch and is rethrown as EJBException.
	 */
	public int insertIntoDogmaPrimaryKey(String tablename, int pkeyvalue) throws EJBException {
		DogmaPrimaryKeyBeanLocal entityBean = null;

		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		// create the tablename row
		try {
			DogmaPrimaryKeyBeanLocalHome home =
				(DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
			// try to find tablename in table, if you can find it, return -1

			try {
				home.findByPrimaryKey(tablename);
			} catch (FinderException e) {
				// create the tablename row, return 0
				System.err.println("\tuentityBean=home.findByPrimaryKey failed, FinderException");
				entityBean = home.create(tablename);
				// The counter value is set after create, since create takes only the table name.
				entityBean.setPkeyvalue(new Integer(pkeyvalue));
				return 0;
			} catch (Exception ex) {
				System.err.println("DogmaConfigInterfaceBean: insertIntoDogmaPrimaryKey:");
				System.err.println("\tuentityBean=home.findByPrimaryKey failed but, ummm...something happened.");
				ex.printStackTrace();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return -1;
	}

	/**
	 * inserts partition, file,
   * property, value into the dogma configuration.
   *
   * @param partition the partition to insert into
   * @param filename the name of the property file
	 * @param property the name of the property
	 * @param value the value of the property
	 */
	public int insertIntoDogmaProperty(
			String partition,
			String filename,
      String property,
      String value)
	  throws EJBException {
		// initial the context
		Context jndiContext;
		// The key is drawn from the counter before the row is created, and the method returns that
		// key, which callers can later pass to updateDogmaProperty or
		// deleteFromDogmaProperty(int).
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // get the pk for this entry
	  int pk = getDogmaPropertyPk(DOGMAPROPERTYTABLE);

		// create the property row and set it to the attribute values
		try {
			// Any failure from here on, including in create or the setters, is rethrown as
			// EJBException.
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			// Example: with the counter at 42, row 42 is created, the counter is left at 43 and
			// the method returns 42.
			DogmaPropertyBeanLocal EJB =
					home.create(new Integer(pk));
			if (EJB == null) {
				return -1;
			} else {
				// All four fields are set after create because create takes only the key.
				EJB.setPartition(partition);
				EJB.setFilename(filename);
				EJB.setProperty(property);
				EJB.setValue(value);
			}
		}
		catch (Exception ne) {
			throw new EJBException(ne);
		}

		return pk;
	}

  /**
   * Sets every "timestamp" property, across all files and partitions, to one shared current-time
   * string. Returns 0 even when no such row exists. Unlike most methods, the lookup sits inside
   * the try, so a lookup failure is logged and gives -1 instead of an exception.
   */
  public int updateTimestamp() throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}
		
		try {
			// Computed once so every row receives the same text.
			String currtime=new Date().toString();
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			Collection localBeanSet = home.findByPropertyName("timestamp");
			Iterator it = localBeanSet.iterator();
			DogmaPropertyBeanLocal dngLocalBean = null;
			while( it.hasNext() ) {
				dngLocalBean = (DogmaPropertyBeanLocal) it.next();
				dngLocalBean.setValue(currtime);
			}
			return 0;
		} catch (Exception ne) {
			System.err.println("updateTimestamp(): something is wrong.");
			ne.printStackTrace();
		}
		return -1;
	}

  /**
   * Like updateTimestamp() but limited to rows of filename in any partition; when none match it
   * prints a warning, creates nothing and still returns 0.
   */
  public int updateTimestamp(String filename) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}
		
		try {
			String currtime=new Date().toString();
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			Collection localBeanSet = home.findByFileNameAndPropertyName(filename,"timestamp");
			Iterator it = localBeanSet.iterator();
			DogmaPropertyBeanLocal dngLocalBean = null;
			if (!it.hasNext()) {
				System.err.println("DOGMA WARNING: there is no timestamp to update for "+filename);
			}
			while( it.hasNext() ) {
				dngLocalBean = (DogmaPropertyBeanLocal) it.next();
				dngLocalBean.setValue(currtime);
			}
			return 0;
		} catch (Exception ne) {
			System.err.println("updateTimestamp(filename): something is wrong:"+filename);
			ne.printStackTrace();
		}
		return -1;
	}

  /**
   * Refreshes the single timestamp row for this partition and file, creating it when missing;
   * returns 0 in both cases and -1 on any other logged failure.
   */
  public int updateTimestamp(String partition, String filename) throws EJBException {
		// initial the context
		Context jndiContext;
		// Taken before the try so the update path and the insert path write the same value.
		String currtime=new Date().toString();
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}
		
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			DogmaPropertyBeanLocal dngLocalBean =
				home.findByPartitionNameAndFileNameAndPropertyName(partition,filename,"timestamp");
			dngLocalBean.setValue(currtime);
			return 0;
		} catch (ObjectNotFoundException ne) {
			insertIntoDogmaProperty(partition,filename,"timestamp",currtime);
			return 0;
		} catch (Exception ne) {
			System.err.println("updateTimestamp(partition, filename): something is wrong:"+partition+", "+filename);
			ne.printStackTrace();
		}
		return -1;
	}

	/**
	 * Overwrites partition, file, property and value of the row keyed pkey and returns 0, or
	 * returns -1 after logging when no row has that key or any step fails. Nothing is thrown once
	 * the context exists.
	 */
	public int updateDogmaProperty(
			int pkey,
			String partition,
			String filename,
      String property,
      String value)
	  throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // set the attributes for this entry
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			DogmaPropertyBeanLocal EJB =
					home.findByPrimaryKey(new Integer(pkey));
			if (EJB == null) {
				return -1;
			} else {
				EJB.setPartition(partition);
				EJB.setFilename(filename);
				EJB.setProperty(property);
				EJB.setValue(value);
			}
		} catch (Exception ne) {
			System.err.println("updateDogmaProperty: something is wrong.");
			ne.printStackTrace();
			return -1;
		}

		return 0;
	}

	/**
	 * With def true, removes property from filename in every partition and the partition argument
	 * is not used; with def false, removes only the row in the given partition. A missing row in
	 * the def-false case still returns 0. Any other failure, including the lookup, is rethrown as
	 * EJBException.
	 */
	public int deleteFromDogmaProperty(
    String partition,
    String filename,
    String property,
    boolean def) throws EJBException {
	
    Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}
		
		// remove the matching property rows
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
					
      if (def) {
        // An empty result removes nothing and the method returns 0.
        Collection localBeanSet = home.findByFileNameAndPropertyName(filename, property);
        Iterator it = localBeanSet.iterator();
        DogmaPropertyBeanLocal dngLocalBean = null;
        while( it.hasNext() ) {
          dngLocalBean = (DogmaPropertyBeanLocal) it.next();
          dngLocalBean.remove();
        }
      } else {
        try {
          DogmaPropertyBeanLocal EJB =
            home.findByPartitionNameAndFileNameAndProperty(partition,filename,property);
          if (EJB != null) {
            EJB.remove();
          } else {
            return -1;
          }
        } catch(FinderException f) {
          // this is ok, this is what we wanted to do anyway
        }
      }
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return 0;
	}
  
	/**
	 * Removes the property row with key id; a missing key surfaces as a finder exception and is
	 * rethrown as EJBException, not returned as -1.
	 */
	public int deleteFromDogmaProperty(
      int id) throws EJBException {
	
    Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}
		
		// remove the property row with this key
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
					
			DogmaPropertyBeanLocal EJB =
				home.findByPrimaryKey(new Integer(id));

			if (EJB == null) {
				return -1;
			} else {
				EJB.remove();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return 0;
	}

	/**
	 * Returns the counter for tablename and stores the next value, so two calls on a counter at 7
	 * return 7 and then 8. Any failure of the key lookup, not just FinderException, creates the
	 * counter row, whose start value is whatever create gives it. A failure in create or in the
	 * write-back is rethrown as EJBException.
	 */
	public int getTablePkey(String tablename) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		try {
			// initial the primary key bean
			DogmaPrimaryKeyBeanLocalHome home =
				(DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
					
      DogmaPrimaryKeyBeanLocal keyGenEJB=null;
        try {
			    keyGenEJB = home.findByPrimaryKey(tablename);
				} catch (Exception e) {
		    	keyGenEJB = home.create(tablename);
				}

			// get the pk and increment pk for next time
			int pk = keyGenEJB.getPkeyvalue();
			// Written back before returning, so the next call hands out the following value
			// instead of this one.
			keyGenEJB.setPkeyvalue(new Integer(pk + 1));
			return pk;
		} catch (Exception ne) {
			throw new EJBException(ne);
		}
	}

	/**
	 * Same counter logic as getTablePkey; in the shown code it is called only by
	 * insertIntoDogmaProperty to key new property rows.
	 */
	private int getDogmaPropertyPk(String tablename) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		try {
			// initial the primary key bean
			DogmaPrimaryKeyBeanLocalHome home =
				(DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
					
      DogmaPrimaryKeyBeanLocal keyGenEJB=null;
        try {
			    keyGenEJB = home.findByPrimaryKey(tablename);
				} catch (Exception e) {
		    	keyGenEJB = home.create(tablename);
				}

			// get the pk and increment pk for next time
			int pk = keyGenEJB.getPkeyvalue();
			keyGenEJB.setPkeyvalue(new Integer(pk + 1));
			return pk;
		} catch (Exception ne) {
			throw new EJBException(ne);
		}
	}

	/**
	 * Returns 0 after creating a partition with the given IP bounds, and -1 if one with that name
	 * exists. Any exception from the key lookup is taken as absence. A failure in create escapes
	 * the inner catch and is rethrown as EJBException.
	 */
	public int insertIntoDogmaPartition(
    String partition,
    String minip,
    String maxip)
    throws EJBException {
      // initial the context
      Context jndiContext;
      try {
        jndiContext = new InitialContext();
      } catch (NamingException ne) {
        throw new EJBException(ne);
      }

      // create the partition row
      try {
        DogmaPartitionBeanLocalHome home =
          (DogmaPartitionBeanLocalHome) jndiContext.lookup("local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBean");

        // try to find partition in table, if you can find it, return -1
        try {
          home.findByPrimaryKey(partition);
        } catch (Exception e) {
          // create the partition row, return 0 if success
          home.create(partition,minip,maxip);
          return 0;
        }

        // A partition with this name already exists, so return -1 error
        return -1;

      } catch (Exception ne) {
        throw new EJBException(ne);
      }
	}
	
  /**
   * Replaces the properties of filename in partition with the supplied lists. The three arrays are
   * parallel: index i pairs an old name, its new name and a value, so properties and values must
   * be at least as long as oldproperties. A short array, a null entry or any finder or remove
   * error reaches the inner handler, which marks the transaction for rollback and returns -1; a
   * lookup failure returns -1 without that mark.
   */
  public int updateDogmaPropertyFileContents(String partition, String filename, String[] oldproperties, String[] properties, String[] values) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // remove this partition's properties for the file, rename changed
    // properties, then add the values that aren't listed yet
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
				Collection entityBeanSet = null;
        try {
          // Every row of this partition for the file is removed first, so the later rename loop
          // can only reach rows in other partitions.
          entityBeanSet = home.findByPartitionNameAndFileName(partition, filename);
          Iterator it = entityBeanSet.iterator();
          DogmaPropertyBeanLocal dngLocalBean = null;
          while( it.hasNext() ) {
            dngLocalBean = (DogmaPropertyBeanLocal) it.next();
            dngLocalBean.remove();
          }
          for (int i = 0; i < oldproperties.length; i++) {
            // A changed name is applied to every remaining row of the file that still carries the
            // old name, in any partition.
            if (oldproperties[i].compareTo(properties[i])!=0) {
              entityBeanSet = home.findByFileNameAndPropertyName(filename, oldproperties[i]);
              it = entityBeanSet.iterator();
              dngLocalBean = null;
              while( it.hasNext() ) {
                dngLocalBean = (DogmaPropertyBeanLocal) it.next();
                dngLocalBean.setProperty(properties[i]);
              }
            }
            try {
              // Looks for the same name and value in the "default" partition: a match adds
              // nothing, while no match inserts the pair into the given partition. Example:
              // partition "p1", oldproperties {"a"}, properties {"b"}, values {"1"}: p1's rows for
              // the file are removed, remaining "a" rows become "b", and p1 gets b=1 unless
              // "default" already holds b=1 for the file.
              dngLocalBean = home.findByPartitionNameAndFileNameAndPropertyNameAndPropertyValue("default",filename, properties[i],values[i]);
            } catch(FinderException f) {
              insertIntoDogmaProperty(partition,filename,properties[i],values[i]);
            }
          }
				} catch (Exception e) {
			    System.err.println("updateDogmaProperty: something is wrong");
			    e.printStackTrace();
			    // Marks the transaction so the container rolls it back instead of committing,
			    // undoing the removals and renames made above before the failure.
			    ejbContext.setRollbackOnly();
			    return -1;
				}
		} catch (Exception ne) {
			System.err.println("updateDogmaProperty: something is really wrong.");
			ne.printStackTrace();
			return -1;
		}
		
		return 0;
	}
	
  /**
   * Sets the description of the file row named filename; returns -1 after logging when no such row
   * exists or any step fails.
   */
  public int updateDogmaPropertyFile(String filename, String newfilename, String desc) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // find the filename PK
    // set the description for this entry
		try {
			DogmaPropertyFileBeanLocalHome home =
				(DogmaPropertyFileBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBean");
				try {
          DogmaPropertyFileBeanLocal EJB = home.findByPrimaryKey(filename);
          EJB.setDescription(desc);
				} catch (Exception e) {
			    System.err.println("updateDogmaPropertyFile: something is wrong");
			    e.printStackTrace();
			    return -1;
				}
		} catch (Exception ne) {
			System.err.println("updateDogmaPropertyFile: something is really wrong.");
			ne.printStackTrace();
			return -1;
		}
		
		return 0;
	}

  /**
   * Finds the counter row for tablename and overwrites both its table name and its counter value;
   * returns -1 after logging when the row is missing or a step fails.
   */
  public int updateDogmaPrimaryKey(String tablename, String newtablename, int pkeyvalue) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // find the primary key PK
    // set the attributes for this entry
		try {
			DogmaPrimaryKeyBeanLocalHome home =
				(DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
				try {
          DogmaPrimaryKeyBeanLocal EJB = home.findByPrimaryKey(tablename);
          EJB.setTablename(newtablename);
          EJB.setPkeyvalue(new Integer(pkeyvalue));
				} catch (Exception e) {
			    System.err.println("updateDogmaPrimaryKey: something is wrong");
			    e.printStackTrace();
			    return -1;
				}
		} catch (Exception ne) {
			System.err.println("updateDogmaPrimaryKey: something is wrong.");
			ne.printStackTrace();
			return -1;
		}
		
		return 0;
	}
	
  /**
   * Removes the file row, then every property row carrying that file name in any partition. A
   * missing file row surfaces as a finder exception rethrown as EJBException, and the property
   * rows are then left untouched.
   */
  public int deleteFromDogmaPropertyFile(String id) throws EJBException {
		
    // initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		// first delete the file
		try {
			DogmaPropertyFileBeanLocalHome home =
				(DogmaPropertyFileBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBean");
			DogmaPropertyFileBeanLocal EJB =
				home.findByPrimaryKey(id);

			if (EJB == null) {
				return -1;
			} else {
				EJB.remove();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

    // now delete all the properties listed in this file
		try {
			// Reuses the context built above for the second lookup.
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			Collection entityBeanSet = home.findByFileName(id);
			Iterator it = entityBeanSet.iterator();
			DogmaPropertyBeanLocal dngLocalBean = null;
			while( it.hasNext() ) {
				dngLocalBean = (DogmaPropertyBeanLocal) it.next();
				dngLocalBean.remove();
			}
		} catch (Exception e) {
      throw new EJBException(e);
    }

		return 0;
	}
	
  /**
   * A missing counter row surfaces as a finder exception and is rethrown as EJBException, not
   * returned as -1.
   */
  public int deleteFromDogmaPrimaryKey(String id) throws EJBException {
		
    // initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		try {
			DogmaPrimaryKeyBeanLocalHome home =
				(DogmaPrimaryKeyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean");
			DogmaPrimaryKeyBeanLocal EJB =
				home.findByPrimaryKey(id);

			if (EJB == null) {
				return -1;
			} else {
				EJB.remove();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return 0;
	}

  /**
   * Writes the IP range; a new name renames the partition, and its properties go with it. A
   * partition that cannot be found, or a new name already taken, gives -1.
   */
  public int updateDogmaPartition(String partition, String newpartition, String minip, String maxip) throws EJBException {
		// initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

    // find the partition PK
    // set the attributes for this entry
		try {
			DogmaPartitionBeanLocalHome home =
				(DogmaPartitionBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBean");
			// The existing row is looked up first, so an unknown partition fails here and gives -1
			// before anything is written.
			try {
        DogmaPartitionBeanLocal EJB = home.findByPrimaryKey(partition);
        // The same name updates the IP range in place and touches no properties.
        if (partition.equals(newpartition)) {
          EJB.setMinip(minip);
          EJB.setMaxip(maxip);
        } else {
          // The new row is created before anything moves, so a name already taken fails here and
          // gives -1 with the old partition and its properties as they were.
          home.create(newpartition, minip, maxip);
          DogmaPropertyBeanLocalHome props = (DogmaPropertyBeanLocalHome) jndiContext.lookup(
            "local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
          // The finder result is copied into an array first, so the loop walks a fixed list while
          // each row's partition field changes.
          Object[] rows = props.findByPartitionName(partition).toArray();
          for (int i = 0; i < rows.length; i++) {
            ((DogmaPropertyBeanLocal) rows[i]).setPartition(newpartition);
          }
          // The old row is removed last, after every property has been moved to the new name.
          EJB.remove();
        }
      } catch (Exception e) {
			    System.err.println("updateDogmaPartition: something is wrong:"+"can't find primary key for "+partition);
			    e.printStackTrace();
			    return -1;
			}
		} catch (Exception ne) {
			System.err.println("updateDogmaPartition: something is wrong.");
			ne.printStackTrace();
			return -1;
		}
		
		return 0;
	}
	
  /**
   * Removes the partition row, then every property row in that partition. A missing partition
   * surfaces as a finder exception rethrown as EJBException before any property is touched.
   */
  public int deleteFromDogmaPartition(String id) throws EJBException {
		
    // initial the context
		Context jndiContext;
		try {
			jndiContext = new InitialContext();
		} catch (NamingException ne) {
			throw new EJBException(ne);
		}

		// first delete the partition
		try {
			DogmaPartitionBeanLocalHome home =
				(DogmaPartitionBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBean");
			DogmaPartitionBeanLocal EJB =
				home.findByPrimaryKey(id);

			if (EJB == null) {
				return -1;
			} else {
				EJB.remove();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

    // now delete all the properties listed for this partition
		try {
			DogmaPropertyBeanLocalHome home =
				(DogmaPropertyBeanLocalHome) jndiContext.lookup(
					"local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean");
			Collection entityBeanSet = home.findByPartitionName(id);
			Iterator it = entityBeanSet.iterator();
			DogmaPropertyBeanLocal dngLocalBean = null;
			while( it.hasNext() ) {
				dngLocalBean = (DogmaPropertyBeanLocal) it.next();
				dngLocalBean.remove();
			}
		} catch (Exception ne) {
			throw new EJBException(ne);
		}

		return 0;
	}


	/**
	 * These lifecycle callbacks are empty because the bean holds no resources to set up or
	 * release.
	 */
	public void ejbCreate() throws CreateException {}
	public void ejbActivate() throws EJBException {}
	public void ejbPassivate() throws EJBException {}
	public void ejbRemove() throws EJBException {}
	/**
	 * Stores the context the container hands over; updateDogmaPropertyFileContents reads it to
	 * request a rollback.
	 */
	public void setSessionContext(SessionContext sessionContext) throws EJBException {
		this.ejbContext = sessionContext;
	}

}
