/*
 * Holds a group's id, description and ordered node list, and keeps a change log of nodes. addNode,
 * removeNode and updateNode edit the list and sort each node into added, once-added, removed or
 * updated collections, so that only net changes since the last cleanNode remain. The constructors,
 * setId and setPrimaryKey keep the primary key equal to the id. Equality needs a set id on both
 * sides, then compares id, description and the node array in order.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class GroupValue extends GroupLightValue implements Serializable
{
	private Integer id;
	private boolean idHasBeenSet = false;
	private String description;
	private boolean descriptionHasBeenSet = false;
	/**
	 * Current members in insertion order; getNodes copies them into an array, and equals and
	 * hashCode depend on that order.
	 */
	private Collection Nodes = new java.util.ArrayList();
	
	/**
	 * Mirrors id: every path that sets id also sets pk, so getPrimaryKey and getId agree after any
	 * of them.
	 */
	private Integer pk;
	
	public GroupValue()
	{
	}
	

	public GroupValue( Integer id , String description )
	{
		this.id = id;
		idHasBeenSet = true;
		this.description = description;
		descriptionHasBeenSet = true;
		pk = getId(); 
	}

	/**
	 * Shares otherValue's Nodes collection by reference, so a node added to either value appears
	 * in both lists; the change-log collections start empty. The id flag is set even if otherValue
	 * never had one.
	 */
	public GroupValue( GroupValue otherValue )
	{
		this.id = otherValue.id;
		idHasBeenSet = true;
		this.description = otherValue.description;
		descriptionHasBeenSet = true;
		this.Nodes = otherValue.Nodes;
		pk = getId(); 
	}
	
	public Integer getPrimaryKey()
        {
                return pk;
        }

        /**
         * Goes through setId, which also sets idHasBeenSet, so the value can then take part in
         * equals.
         */
        public void setPrimaryKey(Integer pk)
        {
                this.pk = pk;
                setId(pk);
        }

	public Integer getId(){
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		this.idHasBeenSet = true;
		pk = id; 
	}


	public boolean idHasBeenSet(){
		return this.idHasBeenSet;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		this.descriptionHasBeenSet = true;
	}


	public boolean descriptionHasBeenSet(){
		return this.descriptionHasBeenSet;
	}

   protected Collection addedNodes = new ArrayList();
   /**
    * Remembers every node added by addNode since the last cleanNode, even after it is removed, so
    * a later re-add can be told apart from restoring an original member.
    */
   protected Collection onceAddedNodes = new ArrayList();
   protected Collection removedNodes = new ArrayList();
   protected Collection updatedNodes = new ArrayList();

   public Collection getAddedNodes()
   {
      return addedNodes;
   }

   public Collection getOnceAddedNodes()
   {
      return onceAddedNodes;
   }

   public Collection getRemovedNodes()
   {
      return removedNodes;
   }

   public Collection getUpdatedNodes()
   {
      return updatedNodes;
   }

   /**
    * Copies into the existing collection with clear before addAll, so passing the very collection
    * returned by getAddedNodes leaves it empty; the same holds for the three setters below.
    */
   public void setAddedNodes(Collection addedNodes)
   {
      this.addedNodes.clear();
      this.addedNodes.addAll(addedNodes);
   }

   public void setOnceAddedNodes(Collection onceAddedNodes)
   {
      this.onceAddedNodes.clear();
      this.onceAddedNodes.addAll(onceAddedNodes);
   }

   public void setRemovedNodes(Collection removedNodes)
   {
      this.removedNodes.clear();
      this.removedNodes.addAll(removedNodes);
   }

   public void setUpdatedNodes(Collection updatedNodes)
   {
      this.updatedNodes.clear();
      this.updatedNodes.addAll(updatedNodes);
   }

    public NodeLightValue[] getNodes() {
       return (NodeLightValue[])Nodes.toArray(new edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue[Nodes.size()]);
    }
	
	public void setNodes( NodeLightValue [] Nodes ) {
		this.Nodes.clear();
		for( int i = 0; i < Nodes.length; i++ )
			this.Nodes.add( Nodes[i] ); 
	}
	
	public void clearNodes() {
                Nodes.clear();
        } 
	
	/**
	 * Example: a node that was an original member is removed (it goes into removedNodes) and then
	 * added back; it is not in onceAddedNodes, so it moves from removed to updated rather than to
	 * added.
	 */
	public void addNode(NodeLightValue added){
		Nodes.add(added);
		if (this.removedNodes.contains(added)){
			removedNodes.remove(added);
			//re-added after removal: a node first added in this session counts as added, otherwise as updated
			if (this.onceAddedNodes.contains(added)) {
				if (!addedNodes.contains(added))
					addedNodes.add(added);
			}
			else {
				if (!updatedNodes.contains(added))
					updatedNodes.add(added);
			}
		}
		else {
         // First-time add: recorded both as added and as once-added, with duplicates skipped.
         if (!onceAddedNodes.contains(added))
            onceAddedNodes.add(added);
			if (!addedNodes.contains(added))
				addedNodes.add(added);
		}
	}
	
	/**
	 * A node added in this session and removed again is only dropped from addedNodes, so the log
	 * shows no change; any other node is recorded once in removedNodes.
	 */
	public void removeNode(NodeLightValue removed){
		Nodes.remove(removed);
		if (addedNodes.contains(removed))
			addedNodes.remove(removed);
		else {
			if (!removedNodes.contains(removed))
				removedNodes.add(removed);
		}
		
		//handles the case that the removed node was just updated
		if (updatedNodes.contains(removed))
			updatedNodes.remove(removed);
	}
	
	/**
	 * Only nodes not already marked added are logged as updated, since an added node will be
	 * written in full anyway.
	 */
	public void updateNode(NodeLightValue updated){
		if (!updatedNodes.contains(updated) && !addedNodes.contains(updated))
			updatedNodes.add(updated);
		//this may happen if something was removed, then later modified
		if (removedNodes.contains(updated))
			removedNodes.remove(updated);
	}
	
	/**
	 * Replaces the lists instead of clearing them, so collections obtained earlier from the
	 * getters keep their old contents.
	 */
	public void cleanNode(){
		addedNodes = new ArrayList();
		onceAddedNodes = new ArrayList();
		removedNodes = new ArrayList();
		updatedNodes = new ArrayList();
	}
	
   /**
    * Shares from's collection by reference and leaves the change log untouched.
    */
   public void copyNodesFrom(GroupValue from)
   {
      this.Nodes = from.Nodes;
   }


	public String toString()
	{
		// Example output: "{id=3 description=null}".
		StringBuffer str = new StringBuffer("{");
		str.append( new StringBuffer().append( "id=" ).append( getId() ).append( " " ).append( "description=" ).append( getDescription() ).toString() );
		str.append('}');
		return( str.toString() );
	}

   protected boolean hasIdentity() {
      return idHasBeenSet;
   }

   /**
    * Without a set id, a value equals only itself; both sides must have an id before fields are
    * compared.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if ( ! hasIdentity() ) {
         return false;
      }
      if (other instanceof GroupValue) {
        GroupValue that = (GroupValue) other;
        // Must have a identity to compare
        if ( ! that.hasIdentity() ) {
            return false;
        }
        boolean lEquals = true;
        if( this.id == null || that.id == null )
        {
          lEquals = lEquals && this.id == that.id;
        } else {
          lEquals = lEquals && this.id.equals( that.id );
        }

        // Also requires the same description and the same nodes in the same order.
        lEquals = lEquals && isIdentical( that );

        return lEquals;
      }
      return false;
   }
   
   public boolean isIdentical(Object other) {
	if (other instanceof GroupValue) {
		GroupValue that = (GroupValue) other;
		boolean lEquals = true;
		
		if( this.description == null || that.description == null )
		{
			lEquals = lEquals && this.description == that.description;
		} else {
			lEquals = lEquals && this.description.equals( that.description );
		}
		if( this.getNodes() == null || that.getNodes() == null )
		{
			lEquals = lEquals && this.getNodes() == that.getNodes();
		} else {
			lEquals = lEquals && Arrays.equals( this.getNodes(), that.getNodes() );
		}
		
		return lEquals;
	}
	return false;
   }

   /**
    * Example: id=5, null description and no nodes: 17 gives 37*17+5=634, then 37*634+0=23458, then
    * 37*23458+1=867947, since Arrays.hashCode of an empty array is 1.
    */
   public int hashCode() {
      int result = 17;
      result = 37*result + ( id != null ? id.hashCode() : 0 );
      result = 37*result + ( description != null ? description.hashCode() : 0 );
      result = 37*result + ( getNodes() != null ? Arrays.hashCode( getNodes() ) : 0 );
      return result;
   }}
