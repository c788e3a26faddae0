/*
 * Extends PlatformLightValue with collections of related commands and nodes, and change tracking
 * for each. Add, remove and update calls edit the live collection and record the element in the
 * added, onceAdded, removed or updated lists, which a caller reads to learn what changed. The
 * class declares its own id, os, architecture, flag and pk fields, separate from the parent's
 * private ones, and its overridden accessors, equals and hashCode use only these. The copy
 * constructor and the copy...From methods share the other object's collection instead of copying
 * elements. The clean methods reset all four tracking lists of one relation.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class PlatformValue extends PlatformLightValue implements Serializable {

   private Integer id;
   private boolean idHasBeenSet = false;
   private String os;
   private boolean osHasBeenSet = false;
   private String architecture;
   private boolean architectureHasBeenSet = false;
   /**
    * getCommands needs every element to be a CommandLightValue, or toArray throws
    * ArrayStoreException; the same holds for Nodes and NodeLightValue.
    */
   private Collection Commands = new ArrayList();
   private Collection Nodes = new ArrayList();



   private Integer pk;

   public PlatformValue() {}

   public PlatformValue(Integer id, String os, String architecture) {
      this.id = id;
      this.idHasBeenSet = true;
      this.os = os;
      this.osHasBeenSet = true;
      this.architecture = architecture;
      this.architectureHasBeenSet = true;
      this.pk = this.getId();
   }

   public PlatformValue(PlatformValue otherValue) {
      this.id = otherValue.id;
      this.idHasBeenSet = true;
      this.os = otherValue.os;
      this.osHasBeenSet = true;
      this.architecture = otherValue.architecture;
      this.architectureHasBeenSet = true;




      // Assigns the other object's collections themselves, so later adds or removes through either
      // PlatformValue show in both; the tracking lists are not copied and start empty.
      this.Commands = otherValue.Commands;
	  this.Nodes = otherValue.Nodes;


      this.pk = this.getId();
   }

   public Integer getPrimaryKey() {
      return pk;
   }

   public void setPrimaryKey(Integer pk) {
      this.pk = pk;
      this.setId(pk);
   }


   public Integer getId() {
      return this.id;
   }
   public void setId(Integer id) {
      this.id = id;
      this.idHasBeenSet = true;
      this.pk = id;
   }
   public boolean idHasBeenSet() {
      return idHasBeenSet;
   }
   public String getOs() {
      return this.os;
   }
   public void setOs(String os) {
      this.os = os;
      this.osHasBeenSet = true;
   }
   public boolean osHasBeenSet() {
      return osHasBeenSet;
   }
   public String getArchitecture() {
      return this.architecture;
   }
   public void setArchitecture(String architecture) {
      this.architecture = architecture;
      this.architectureHasBeenSet = true;
   }
   public boolean architectureHasBeenSet() {
      return architectureHasBeenSet;
   }

   //--- Relationship Get/Set Methods



	
	protected Collection addedCommands = new ArrayList();
	/**
	 * Remembers every command once added as new, so a later remove and re-add can tell a new
	 * command from one that existed before.
	 */
	protected Collection onceAddedCommands = new ArrayList();
	protected Collection removedCommands = new ArrayList();
	protected Collection updatedCommands = new ArrayList();
	
	public Collection getAddedCommands()
	{
		return addedCommands;
	}
	
	public Collection getOnceAddedCommands()
	{
		return onceAddedCommands;
	}
	
	public Collection getRemovedCommands()
	{
		return removedCommands;
	}
	public Collection getUpdatedCommands()
	{
		return updatedCommands;
	}
	
	public void setAddedCommands( Collection addedCommands )
	{
		// Clears and refills the existing list instead of replacing it, so a collection obtained
		// earlier from getAddedCommands sees the new contents.
		this.addedCommands.clear();
		this.addedCommands.addAll( addedCommands );
	}
	
	public void setOnceAddedCommands( Collection onceAddedCommands )
	{
		this.onceAddedCommands.clear();
		this.onceAddedCommands.addAll( onceAddedCommands );
	}
	
	public void setRemovedCommands( Collection removedCommands )
	{
		this.removedCommands.clear();
		this.removedCommands.addAll( removedCommands );
	}
	
	public void setUpdatedCommands( Collection updatedCommands )
	{
		this.updatedCommands.clear();
		this.updatedCommands.addAll( updatedCommands );
	}
	
	public edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue[] getCommands()
	{
		return (edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue[])
			Commands.toArray( new edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue[Commands.size()] );
	}
	
	/**
	 * Replaces the contents element by element; the array must not be null, and the tracking lists
	 * are left untouched.
	 */
	public void setCommands( edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue[] Commands )
	{		
		this.Commands.clear();
		for( int i=0 ; i < Commands.length ; ++i )
		{
			this.Commands.add( Commands[i] );
			
		}
	}

	public void clearCommands()
	{
		Commands.clear();
	}

	/**
	 * For a command c not in removedCommands, c goes into onceAddedCommands and addedCommands. If
	 * c was removed earlier, it leaves removedCommands and goes back into addedCommands when it
	 * was once added, otherwise into updatedCommands, so a pre-existing command taken out and put
	 * back is still recorded. Membership tests use the element's equals.
	 */
	public void addCommand(CommandLightValue added)
	{
		Commands.add(added);
		if(removedCommands.contains(added))
		{
			removedCommands.remove(added);
			if(onceAddedCommands.contains(added))
			{
				if(!addedCommands.contains(added))
					addedCommands.add(added);
			}
			else
			{
				if(!updatedCommands.contains(added))
					updatedCommands.add(added);
			}
		}
		else
		{
			if(!onceAddedCommands.contains(added))
				onceAddedCommands.add(added);
			if(!addedCommands.contains(added))
				addedCommands.add(added);
		}
	}

	/**
	 * Removing an element still pending in addedCommands cancels that add instead of recording a
	 * removal; anything else is recorded once in removedCommands, and any pending update is
	 * dropped. Example: add c, then remove c, leaves c only in onceAddedCommands.
	 */
	public void removeCommand(CommandLightValue removed)
	{
		Commands.remove(removed);
		if(addedCommands.contains(removed))
			addedCommands.remove(removed);
		else if(!removedCommands.contains(removed))
		{
			removedCommands.add(removed);				
		}

		if(updatedCommands.contains(removed))
			updatedCommands.remove(removed);
	}
	
	public void updateCommand(CommandLightValue updated)
	{                
		// An element pending as added is not also marked updated; an update cancels a pending
		// removal but does not put the element back into Commands.
		if ( !updatedCommands.contains(updated) && !addedCommands.contains(updated))
		{
			updatedCommands.add(updated);
		}                
		if(removedCommands.contains(updated))
			removedCommands.remove(updated);
	}
	
	/**
	 * Assigns fresh lists rather than clearing, so collections handed out earlier by the getters
	 * keep their old contents.
	 */
	public void cleanCommand() {
		addedCommands = new ArrayList();
		onceAddedCommands = new ArrayList();
		removedCommands = new ArrayList();
		updatedCommands = new ArrayList();
	}
	
	public void copyCommandsFrom( PlatformValue from )
	{
		// Shares from's collection object rather than copying it; tracking lists are not touched.
		this.Commands = from.Commands;
	}
	


	
	
      
     
      /**
       * Node tracking follows the same rules as command tracking above, with NodeLightValue
       * elements.
       */
      protected Collection addedNodes = new ArrayList();
   protected Collection onceAddedNodes = new ArrayList();
   protected Collection removedNodes = new ArrayList();
   protected Collection updatedNodes = new ArrayList();
   
   public Collection getAddedNodes() {
      return addedNodes;
   }

   public Collection getOnceAddedNodes() {
      return onceAddedNodes;
   }

   public Collection getRemovedNodes() {
      return removedNodes;
   }
   public Collection getUpdatedNodes() {
      return updatedNodes;
   }

   public void setAddedNodes(Collection addedNodes) {
      this.addedNodes.clear();
      this.addedNodes.addAll(addedNodes);
   }

   public void setOnceAddedNodes(Collection onceAddedNodes) {
      this.onceAddedNodes.clear();
      this.onceAddedNodes.addAll(onceAddedNodes);
   }

   public void setRemovedNodes(Collection removedNodes) {
      this.removedNodes.clear();
      this.removedNodes.addAll(removedNodes);
   }

   public void setUpdatedNodes(Collection updatedNodes) {
      this.updatedNodes.clear();
      this.updatedNodes.addAll(updatedNodes);
   }
   public edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue[] getNodes() {
      return (edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue[])
         Nodes.toArray(new edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue[Nodes.size()]);
   }
   public void setNodes(edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue[] Nodes) {
		this.Nodes.clear();
		for (int i=0 ; i < Nodes.length ; ++i) {
			this.Nodes.add(Nodes[i]);

		}
   }

   public void clearNodes() {
	this.Nodes.clear();
   }
			
   /**
    * Same cases as addCommand: a previously removed node that was once added returns to
    * addedNodes, otherwise it goes to updatedNodes.
    */
   public void addNode(NodeLightValue added) {
			Nodes.add(added);
			if (removedNodes.contains(added)) {
				removedNodes.remove(added);
				if (onceAddedNodes.contains(added)) {
					if (!addedNodes.contains(added))
						addedNodes.add(added);
				} else {
					if (!updatedNodes.contains(added))
						updatedNodes.add(added);
		}
			} else {
				if (!onceAddedNodes.contains(added))
					onceAddedNodes.add(added);
				if (!addedNodes.contains(added))
					addedNodes.add(added);
			}
   }
			
   public void removeNode(NodeLightValue removed)
{
	Nodes.remove(removed);
	if (addedNodes.contains(removed))
		addedNodes.remove(removed);
	else if (!removedNodes.contains(removed)) {
		removedNodes.add(removed);
	}
	if (updatedNodes.contains(removed))
		updatedNodes.remove(removed);
}
			
public void updateNode(NodeLightValue updated) {
	if (!updatedNodes.contains(updated) && !addedNodes.contains(updated)) {
		updatedNodes.add(updated);
	}
	if (removedNodes.contains(updated))
		removedNodes.remove(updated);
}
						
public void cleanNode() {
	addedNodes = new ArrayList();
	onceAddedNodes = new ArrayList();
	removedNodes = new ArrayList();
	updatedNodes = new ArrayList();

}
			
public void copyNodesFrom(PlatformValue from) {
		this.Nodes = from.Nodes;
}

   	//--- Utility Methods

    public String toString() {
      StringBuffer str = new StringBuffer("{");
      str.append(new StringBuffer().append("id=").append( getId() ).append(" ").append("os=").append( getOs() ).append(" ").append("architecture=").append( getArchitecture() ).toString());
      str.append('}');
      return(str.toString());
   }

   /**
    * Overrides the parent so identity uses this class's own flag; the parent's flag stays false
    * because its setters and constructors are never reached from this class.
    */
   protected boolean hasIdentity() {
      return idHasBeenSet;
   }

   public boolean equals(Object other) {
      if( this == other ) {
         return true;
      }
      if( !hasIdentity() ) {
         return false;
      }
      // A PlatformLightValue that is not a PlatformValue is never equal here, even with matching
      // fields.
      if(other instanceof PlatformValue) {
         PlatformValue that = (PlatformValue) other;
         if( !that.hasIdentity() ) {
            return false;
         }
         boolean lEquals = true;

         if( this.id == null ) {
            lEquals = lEquals && ( that.id == null );
         } else {
            lEquals = lEquals && ( this.id.equals( that.id ) );
         }
         lEquals = lEquals && this.isIdentical( that );
         return lEquals;
      }
      return false;
   }

	public boolean isIdentical(Object other)
	{
		if(other instanceof PlatformValue)
		{
			PlatformValue that = (PlatformValue) other;
			boolean lEquals = true;

			if (this.os == null) {
				lEquals = lEquals && (that.os == null);
			} else {
				lEquals = lEquals && (this.os.equals(that.os));
			}
			if (this.architecture == null) {
				lEquals = lEquals && (that.architecture == null);
			} else {
				lEquals = lEquals && (this.architecture.equals(that.architecture));
			}
			// getCommands builds a new array each call and never returns null, so these branches
			// always reach Arrays.equals, which compares elements in order using their equals.
			if(this.getCommands() == null) {
			  lEquals = lEquals && (that.getCommands() == null);
			} else {
			  lEquals = lEquals && (Arrays.equals(this.getCommands(), that.getCommands()));
			}
			if(this.getNodes() == null) {
			  lEquals = lEquals && (that.getNodes() == null);
			} else {
			  lEquals = lEquals && (Arrays.equals(this.getNodes(), that.getNodes()));
			}

			return lEquals;
		}
		return false;
	}

   public int hashCode() {
      int result = 17;
         result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
         result = 37*result + ((this.os != null) ? this.os.hashCode() : 0);
         result = 37*result + ((this.architecture != null) ? this.architecture.hashCode() : 0);
         // Commands and nodes are hashed element by element in collection order, matching the
         // order-sensitive comparison in isIdentical.
         result = 37*result + ((this.getCommands() != null) ? Arrays.hashCode(this.getCommands()) : 0);
      result = 37*result + ((this.getNodes() != null) ? Arrays.hashCode(this.getNodes()) : 0);
      return result;
   }
}
