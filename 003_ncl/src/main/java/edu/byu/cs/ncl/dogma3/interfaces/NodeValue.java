/*
 * Holds one node's attribute values and three child collections (personal histories, parts and
 * groups), with a flag for each attribute telling whether it has been assigned. Each child
 * collection has four tracking lists (added, onceAdded, removed, updated). The add, remove and
 * update methods keep those lists in step, so a caller can read what changed since the last clean
 * call. The primary key pk mirrors id, because both full constructors, setId and setPrimaryKey
 * copy id into it. equals needs both sides to have id set, then compares id and, through
 * isIdentical, every attribute and relation; hashCode mixes the same fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class NodeValue
  extends NodeLightValue
  implements Serializable
{
  private Integer id;
  /**
   * Each HasBeenSet flag becomes true once its value is assigned, even when the value is null, and
   * no method here sets it back to false.
   */
  private boolean idHasBeenSet = false;
  private String address;
  private boolean addressHasBeenSet = false;
  private Integer processors;
  private boolean processorsHasBeenSet = false;
  private Integer mhz;
  private boolean mhzHasBeenSet = false;
  private Integer platformid;
  private boolean platformidHasBeenSet = false;
  private Integer freeSpace;
  private boolean freeSpaceHasBeenSet = false;
  private Timestamp lastCheckin;
  private boolean lastCheckinHasBeenSet = false;
  private PlatformLightValue Platform;
  private boolean PlatformHasBeenSet = false;
  /**
   * Main child collections, which may hold duplicates; the copy constructor and the copy...From
   * methods make two objects share the same instance, so a change through one shows in the other.
   */
  private Collection NodePersonalHistorys = new ArrayList();
  private Collection Parts = new ArrayList();
  private Collection Groups = new ArrayList();
  /**
   * Kept equal to id by both full constructors, setId and setPrimaryKey; after the no-arg
   * constructor it stays null until one of those setters runs.
   */
  private Integer pk;

  public NodeValue()
  {
  }

  /**
   * Marks every scalar attribute as set but leaves Platform unset, so PlatformHasBeenSet stays
   * false; pk is taken from the id just stored.
   */
  public NodeValue(Integer id, String address, Integer processors, Integer mhz, Integer platformid, Integer freeSpace, Timestamp lastCheckin)
  {
    this.id = id;
    idHasBeenSet = true;

    this.address = address;
    addressHasBeenSet = true;

    this.processors = processors;
    processorsHasBeenSet = true;

    this.mhz = mhz;
    mhzHasBeenSet = true;

    this.platformid = platformid;
    platformidHasBeenSet = true;

    this.freeSpace = freeSpace;
    freeSpaceHasBeenSet = true;

    this.lastCheckin = lastCheckin;
    lastCheckinHasBeenSet = true;

    this.pk = getId();
  }

  /**
   * Marks every attribute set whatever the source's flags were, shares the source's three child
   * collections rather than copying them, and starts with empty tracking lists; pk comes from the
   * copied id, not from otherValue.pk.
   */
  public NodeValue(NodeValue otherValue)
  {
    this.id = otherValue.id;
    idHasBeenSet = true;
    this.address = otherValue.address;
    addressHasBeenSet = true;
    this.processors = otherValue.processors;
    processorsHasBeenSet = true;
    this.mhz = otherValue.mhz;
    mhzHasBeenSet = true;
    this.platformid = otherValue.platformid;
    platformidHasBeenSet = true;
    this.freeSpace = otherValue.freeSpace;
    freeSpaceHasBeenSet = true;
    this.lastCheckin = otherValue.lastCheckin;
    lastCheckinHasBeenSet = true;
    this.Platform = otherValue.Platform;
    PlatformHasBeenSet = true;
    this.NodePersonalHistorys = otherValue.NodePersonalHistorys;

    this.Parts = otherValue.Parts;

    this.Groups = otherValue.Groups;

    this.pk = getId();
  }

  // get primary key method.
  //
  public Integer getPrimaryKey() {
    return pk;
  }

  /**
   * setId assigns pk again and marks id as set, so afterwards getPrimaryKey and getId return the
   * same value and equals treats the object as having identity.
   */
  public void setPrimaryKey(Integer pk) {
    this.pk = pk;
    setId(pk);
  }



  // ---------- Attribute methods ------------


  public Integer getId()
  {
    return id;
  }
  /**
   * Setting id also moves pk, so the two never drift apart through this setter; setId(null) still
   * counts as identity for equals.
   */
  public void setId(Integer id)
  {
    this.id = id;
    this.idHasBeenSet = true;
    this.pk = id;
  }
  public boolean idHasBeenSet() {
    return idHasBeenSet;
  }
  public String getAddress()
  {
    return address;
  }
  public void setAddress(String address)
  {
    this.address = address;
    this.addressHasBeenSet = true;
  }
  public boolean addressHasBeenSet() {
    return addressHasBeenSet;
  }
  public Integer getProcessors()
  {
    return processors;
  }
  public void setProcessors(Integer processors)
  {
    this.processors = processors;
    this.processorsHasBeenSet = true;
  }
  public boolean processorsHasBeenSet() {
    return processorsHasBeenSet;
  }
  public Integer getMhz()
  {
    return mhz;
  }
  public void setMhz(Integer mhz)
  {
    this.mhz = mhz;
    this.mhzHasBeenSet = true;
  }
  public boolean mhzHasBeenSet() {
    return mhzHasBeenSet;
  }
  public Integer getPlatformid()
  {
    return platformid;
  }
  public void setPlatformid(Integer platformid)
  {
    this.platformid = platformid;
    this.platformidHasBeenSet = true;
  }
  public boolean platformidHasBeenSet() {
    return platformidHasBeenSet;
  }
  public Integer getFreeSpace()
  {
    return freeSpace;
  }
  public void setFreeSpace(Integer freeSpace)
  {
    this.freeSpace = freeSpace;
    this.freeSpaceHasBeenSet = true;
  }
  public boolean freeSpaceHasBeenSet() {
    return freeSpaceHasBeenSet;
  }
  public Timestamp getLastCheckin()
  {
    return lastCheckin;
  }
  public void setLastCheckin(Timestamp lastCheckin)
  {
    this.lastCheckin = lastCheckin;
    this.lastCheckinHasBeenSet = true;
  }
  public boolean lastCheckinHasBeenSet() {
    return lastCheckinHasBeenSet;
  }

  // ---------- Relationship methods ------------
  public PlatformLightValue getPlatform()
  {
    return Platform;
  }
  public void setPlatform(PlatformLightValue Platform)
  {
    // Marks the relation set even for null; equals and hashCode then compare and hash Platform
    // through its own equals and hashCode.
    this.Platform = Platform;
   PlatformHasBeenSet = true;
  }

    // NodePersonalHistorys -- Dirty Elements

  protected Collection addedNodePersonalHistorys = new ArrayList();
  /**
   * onceAdded keeps every item added since the last clean, even after it is removed again, while
   * added keeps only those still present; removed and updated list items not added since the last
   * clean that were taken out or changed.
   */
  protected Collection onceAddedNodePersonalHistorys = new ArrayList();
  protected Collection removedNodePersonalHistorys = new ArrayList();
  protected Collection updatedNodePersonalHistorys = new ArrayList();

  /**
   * The getters return the live lists, so changes a caller makes to them alter the tracking state
   * directly.
   */
  public Collection getAddedNodePersonalHistorys() {
    return addedNodePersonalHistorys;
  }

  public Collection getOnceAddedNodePersonalHistorys() {
    return onceAddedNodePersonalHistorys;
  }

  public Collection getRemovedNodePersonalHistorys() {
    return removedNodePersonalHistorys;
  }

  public Collection getUpdatedNodePersonalHistorys() {
    return updatedNodePersonalHistorys;
  }

  /**
   * Copies the elements of the given collection into the existing list, so the list object that
   * getAddedNodePersonalHistorys returned earlier stays the live one.
   */
  public void setAddedNodePersonalHistorys(Collection addedNodePersonalHistorys) {
    this.addedNodePersonalHistorys.clear();
    this.addedNodePersonalHistorys.addAll(addedNodePersonalHistorys);
   }

  public void setOnceAddedNodePersonalHistorys(Collection onceAddedNodePersonalHistorys) {
    this.onceAddedNodePersonalHistorys.clear();
    this.onceAddedNodePersonalHistorys.addAll(onceAddedNodePersonalHistorys);
  }

  public void setRemovedNodePersonalHistorys(Collection removedNodePersonalHistorys) {
    this.removedNodePersonalHistorys.clear();
    this.removedNodePersonalHistorys.addAll(removedNodePersonalHistorys);
   }

  public void setUpdatedNodePersonalHistorys(Collection updatedNodePersonalHistorys) {
    this.updatedNodePersonalHistorys.clear();
    this.updatedNodePersonalHistorys.addAll(updatedNodePersonalHistorys);
  }


  /**
   * Builds a new typed array on each call, so changing the array does not change the collection.
   */
  public NodePersonalHistoryLightValue[] getNodePersonalHistorys()
  {
    return (NodePersonalHistoryLightValue[]) NodePersonalHistorys.toArray(new NodePersonalHistoryLightValue[NodePersonalHistorys.size()]);
  }
  /**
   * Replaces the contents without touching any tracking list, so nothing is recorded as added or
   * removed; a null array throws NullPointerException on length.
   */
  public void setNodePersonalHistorys(NodePersonalHistoryLightValue[] NodePersonalHistorys)
  {
    this.NodePersonalHistorys.clear();
    for (int i = 0; i < NodePersonalHistorys.length; i++)
    {
      this.NodePersonalHistorys.add(NodePersonalHistorys[i]);
    }
  }
  public void clearNodePersonalHistorys()
  {
    NodePersonalHistorys.clear();
  }
  /**
   * Matching uses the elements' equals. The main collection always gains the item, while each
   * tracking list holds it at most once. Example: item Y, not added since the last clean, is
   * removed, so removed=[Y]; adding Y again takes it off removed, and because onceAdded lacks Y it
   * goes into updated. A brand-new item goes into onceAdded and added.
   */
  public void addNodePersonalHistory(NodePersonalHistoryLightValue added)
  {
    NodePersonalHistorys.add(added);
    if(removedNodePersonalHistorys.contains(added)){
      removedNodePersonalHistorys.remove(added);
      if(onceAddedNodePersonalHistorys.contains(added)){
        if(!addedNodePersonalHistorys.contains(added))addedNodePersonalHistorys.add(added);
      }
      else {
        if(!updatedNodePersonalHistorys.contains(added))updatedNodePersonalHistorys.add(added);
      }
    }
    else{
      if(!onceAddedNodePersonalHistorys.contains(added))onceAddedNodePersonalHistorys.add(added);
      if(!addedNodePersonalHistorys.contains(added))addedNodePersonalHistorys.add(added);
    }
  }
  /**
   * Collection.remove drops only the first match. An item still in added is just taken off added
   * and not listed as removed. Any other item goes into removed once. In both cases it leaves
   * updated.
   */
  public void removeNodePersonalHistory(NodePersonalHistoryLightValue removed)
  {
    NodePersonalHistorys.remove(removed);
    if(addedNodePersonalHistorys.contains(removed)){
      addedNodePersonalHistorys.remove(removed);
    }
    else{
      if(!removedNodePersonalHistorys.contains(removed))removedNodePersonalHistorys.add(removed);
    }
    if(updatedNodePersonalHistorys.contains(removed))updatedNodePersonalHistorys.remove(removed);
  }
  /**
   * An item already in added is not also listed as updated. Taking it off removed does not put it
   * back into the main collection.
   */
  public void updateNodePersonalHistory(NodePersonalHistoryLightValue updated)
  {
    if(!updatedNodePersonalHistorys.contains(updated)&&!addedNodePersonalHistorys.contains(updated))updatedNodePersonalHistorys.add(updated);
    if(removedNodePersonalHistorys.contains(updated))removedNodePersonalHistorys.remove(updated);
  }
  /**
   * Swaps in new empty lists rather than clearing the old ones, so lists returned earlier by the
   * getters keep their old contents; the main collection is left as is.
   */
  public void cleanNodePersonalHistory() {
    addedNodePersonalHistorys = new ArrayList();
    onceAddedNodePersonalHistorys = new ArrayList();
    removedNodePersonalHistorys = new ArrayList();
    updatedNodePersonalHistorys = new ArrayList();
  }
  /**
   * Shares from's collection by reference; this object's tracking lists are not changed.
   */
  public void copyNodePersonalHistorysFrom(NodeValue from){
    NodePersonalHistorys = from.NodePersonalHistorys;
  }

    // Parts -- Dirty Elements

  protected Collection addedParts = new ArrayList();
  /**
   * Same bookkeeping as for personal histories, applied to parts.
   */
  protected Collection onceAddedParts = new ArrayList();
  protected Collection removedParts = new ArrayList();
  protected Collection updatedParts = new ArrayList();

  public Collection getAddedParts() {
    return addedParts;
  }

  public Collection getOnceAddedParts() {
    return onceAddedParts;
  }

  public Collection getRemovedParts() {
    return removedParts;
  }

  public Collection getUpdatedParts() {
    return updatedParts;
  }

  public void setAddedParts(Collection addedParts) {
    this.addedParts.clear();
    this.addedParts.addAll(addedParts);
   }

  public void setOnceAddedParts(Collection onceAddedParts) {
    this.onceAddedParts.clear();
    this.onceAddedParts.addAll(onceAddedParts);
  }

  public void setRemovedParts(Collection removedParts) {
    this.removedParts.clear();
    this.removedParts.addAll(removedParts);
   }

  public void setUpdatedParts(Collection updatedParts) {
    this.updatedParts.clear();
    this.updatedParts.addAll(updatedParts);
  }


  public PartLightValue[] getParts()
  {
    return (PartLightValue[]) Parts.toArray(new PartLightValue[Parts.size()]);
  }
  public void setParts(PartLightValue[] Parts)
  {
    this.Parts.clear();
    for (int i = 0; i < Parts.length; i++)
    {
      this.Parts.add(Parts[i]);
    }
  }
  public void clearParts()
  {
    Parts.clear();
  }
  /**
   * Example: addPart(P) for a new P gives onceAdded=[P], added=[P]; removePart(P) then empties
   * added but leaves onceAdded=[P] and removed empty.
   */
  public void addPart(PartLightValue added)
  {
    Parts.add(added);
    if(removedParts.contains(added)){
      removedParts.remove(added);
      if(onceAddedParts.contains(added)){
        if(!addedParts.contains(added))addedParts.add(added);
      }
      else {
        if(!updatedParts.contains(added))updatedParts.add(added);
      }
    }
    else{
      if(!onceAddedParts.contains(added))onceAddedParts.add(added);
      if(!addedParts.contains(added))addedParts.add(added);
    }
  }
  /**
   * Because an item added since the last clean leaves only added, removing it never puts it into
   * removedParts.
   */
  public void removePart(PartLightValue removed)
  {
    Parts.remove(removed);
    if(addedParts.contains(removed)){
      addedParts.remove(removed);
    }
    else{
      if(!removedParts.contains(removed))removedParts.add(removed);
    }
    if(updatedParts.contains(removed))updatedParts.remove(removed);
  }
  /**
   * Lists the part as updated only if it is in neither updatedParts nor addedParts; it does not
   * check that the part is in Parts.
   */
  public void updatePart(PartLightValue updated)
  {
    if(!updatedParts.contains(updated)&&!addedParts.contains(updated))updatedParts.add(updated);
    if(removedParts.contains(updated))removedParts.remove(updated);
  }
  /**
   * Replaces the four part lists, so references from getAddedParts and the others taken before
   * this call stop tracking changes.
   */
  public void cleanPart() {
    addedParts = new ArrayList();
    onceAddedParts = new ArrayList();
    removedParts = new ArrayList();
    updatedParts = new ArrayList();
  }
  /**
   * After this call both objects add to and remove from one shared Parts collection, while each
   * keeps its own tracking lists.
   */
  public void copyPartsFrom(NodeValue from){
    Parts = from.Parts;
  }

    // Groups -- Dirty Elements

  protected Collection addedGroups = new ArrayList();
  /**
   * Same bookkeeping as for personal histories, applied to groups.
   */
  protected Collection onceAddedGroups = new ArrayList();
  protected Collection removedGroups = new ArrayList();
  protected Collection updatedGroups = new ArrayList();

  public Collection getAddedGroups() {
    return addedGroups;
  }

  public Collection getOnceAddedGroups() {
    return onceAddedGroups;
  }

  public Collection getRemovedGroups() {
    return removedGroups;
  }

  public Collection getUpdatedGroups() {
    return updatedGroups;
  }

  public void setAddedGroups(Collection addedGroups) {
    this.addedGroups.clear();
    this.addedGroups.addAll(addedGroups);
   }

  public void setOnceAddedGroups(Collection onceAddedGroups) {
    this.onceAddedGroups.clear();
    this.onceAddedGroups.addAll(onceAddedGroups);
  }

  public void setRemovedGroups(Collection removedGroups) {
    this.removedGroups.clear();
    this.removedGroups.addAll(removedGroups);
   }

  public void setUpdatedGroups(Collection updatedGroups) {
    this.updatedGroups.clear();
    this.updatedGroups.addAll(updatedGroups);
  }


  public GroupLightValue[] getGroups()
  {
    return (GroupLightValue[]) Groups.toArray(new GroupLightValue[Groups.size()]);
  }
  public void setGroups(GroupLightValue[] Groups)
  {
    this.Groups.clear();
    for (int i = 0; i < Groups.length; i++)
    {
      this.Groups.add(Groups[i]);
    }
  }
  public void clearGroups()
  {
    Groups.clear();
  }
  /**
   * Example: group G, not added since the last clean, is removed, so removedGroups=[G];
   * addGroup(G) then clears it from removedGroups and lists it in updatedGroups, since
   * onceAddedGroups lacks G.
   */
  public void addGroup(GroupLightValue added)
  {
    Groups.add(added);
    if(removedGroups.contains(added)){
      removedGroups.remove(added);
      if(onceAddedGroups.contains(added)){
        if(!addedGroups.contains(added))addedGroups.add(added);
      }
      else {
        if(!updatedGroups.contains(added))updatedGroups.add(added);
      }
    }
    else{
      if(!onceAddedGroups.contains(added))onceAddedGroups.add(added);
      if(!addedGroups.contains(added))addedGroups.add(added);
    }
  }
  /**
   * updatedGroups is always cleared of the item, so a removed group is never reported as both
   * removed and updated.
   */
  public void removeGroup(GroupLightValue removed)
  {
    Groups.remove(removed);
    if(addedGroups.contains(removed)){
      addedGroups.remove(removed);
    }
    else{
      if(!removedGroups.contains(removed))removedGroups.add(removed);
    }
    if(updatedGroups.contains(removed))updatedGroups.remove(removed);
  }
  /**
   * Adds to updatedGroups only when the group is in neither updatedGroups nor addedGroups, and
   * drops it from removedGroups without returning it to Groups.
   */
  public void updateGroup(GroupLightValue updated)
  {
    if(!updatedGroups.contains(updated)&&!addedGroups.contains(updated))updatedGroups.add(updated);
    if(removedGroups.contains(updated))removedGroups.remove(updated);
  }
  /**
   * Resets only the group tracking lists; Groups itself is left as is.
   */
  public void cleanGroup() {
    addedGroups = new ArrayList();
    onceAddedGroups = new ArrayList();
    removedGroups = new ArrayList();
    updatedGroups = new ArrayList();
  }
  /**
   * Shares from's Groups collection by reference rather than copying its entries.
   */
  public void copyGroupsFrom(NodeValue from){
    Groups = from.Groups;
  }

  public String toString()
  {
    StringBuffer str = new StringBuffer("{");
    // Lists only the scalar attributes, for example {id=5 address=... lastCheckin=null}; pk,
    // Platform and the child collections are left out.
    str.append( new StringBuffer().append("id=").append(getId()).append(" ").append("address=").append(getAddress()).append(" ").append("processors=").append(getProcessors()).append(" ").append("mhz=").append(getMhz()).append(" ").append("platformid=").append(getPlatformid()).append(" ").append("freeSpace=").append(getFreeSpace()).append(" ").append("lastCheckin=").append(getLastCheckin()).toString());
    str.append('}');
    return str.toString();
  }

  /**
   * Identity depends on the id flag, not on id being non-null.
   */
  protected boolean hasIdentity()
  {
    return this.idHasBeenSet;
  }

  public boolean equals(Object other)
  {
    // The same reference is equal to itself even when no id has been set.
    if(this == other)
    {
      return true;
    }
    // An object whose id was never set is equal to nothing but itself, and the same holds when
    // other has no id.
    if(!hasIdentity())
    {
      return false;
    }
    if(other instanceof NodeValue)
    {
      NodeValue that = (NodeValue) other;
      if(!that.hasIdentity())
      {
        return false;
      }
      boolean lEquals = true;
      if(this.id == null)
      {
        lEquals = lEquals && (that.id == null);
      }
      else
      {
        lEquals = lEquals && this.id.equals(that.id);
      }

      // After the ids match, every attribute and relation must also match, so two objects with the
      // same id but different addresses are not equal.
      lEquals = lEquals && this.isIdentical(that);

      return lEquals;
    }
    return false;
  }

  // this method will compare the attributes and relations of two objects, excluding the primary key
  //
  public boolean isIdentical(Object other)
  {
    // Compares everything but id, field by field, with two nulls counting as a match.
    if(other instanceof NodeValue)
    {
      NodeValue that = (NodeValue) other;
      boolean lEquals = true;
      if(this.address == null)
      {
        lEquals = lEquals && (that.address == null);
      }
      else
      {
        lEquals = lEquals && this.address.equals(that.address);
      }

      if(this.processors == null)
      {
        lEquals = lEquals && (that.processors == null);
      }
      else
      {
        lEquals = lEquals && this.processors.equals(that.processors);
      }

      if(this.mhz == null)
      {
        lEquals = lEquals && (that.mhz == null);
      }
      else
      {
        lEquals = lEquals && this.mhz.equals(that.mhz);
      }

      if(this.platformid == null)
      {
        lEquals = lEquals && (that.platformid == null);
      }
      else
      {
        lEquals = lEquals && this.platformid.equals(that.platformid);
      }

      if(this.freeSpace == null)
      {
        lEquals = lEquals && (that.freeSpace == null);
      }
      else
      {
        lEquals = lEquals && this.freeSpace.equals(that.freeSpace);
      }

      if(this.lastCheckin == null)
      {
        lEquals = lEquals && (that.lastCheckin == null);
      }
      else
      {
        lEquals = lEquals && this.lastCheckin.equals(that.lastCheckin);
      }

      if(this.Platform == null)
      {
        lEquals = lEquals && (that.Platform == null);
      }
      else
      {
        lEquals = lEquals && this.Platform.equals(that.Platform);
      }

      if(this.getNodePersonalHistorys() == null)
      {
        lEquals = lEquals && (that.getNodePersonalHistorys() == null);
      }
      else
      {
        // Arrays.equals compares element by element in order, so the same items in a different
        // order, or with a duplicate, make the objects differ.
        lEquals = lEquals && Arrays.equals(this.getNodePersonalHistorys(), that.getNodePersonalHistorys());
      }

      if(this.getParts() == null)
      {
        lEquals = lEquals && (that.getParts() == null);
      }
      else
      {
        lEquals = lEquals && Arrays.equals(this.getParts(), that.getParts());
      }

      if(this.getGroups() == null)
      {
        lEquals = lEquals && (that.getGroups() == null);
      }
      else
      {
        lEquals = lEquals && Arrays.equals(this.getGroups(), that.getGroups());
      }

      return lEquals;
    }
    return false;
  }

  public int hashCode()
  {
    // For id 5 the first step gives 37*17+5 = 634; each later field multiplies by 37 before adding
    // its own hash, null adds 0, and int overflow simply wraps.
    int result = 17;
    result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
    result = 37*result + ((this.address != null) ? this.address.hashCode() : 0);
    result = 37*result + ((this.processors != null) ? this.processors.hashCode() : 0);
    result = 37*result + ((this.mhz != null) ? this.mhz.hashCode() : 0);
    result = 37*result + ((this.platformid != null) ? this.platformid.hashCode() : 0);
    result = 37*result + ((this.freeSpace != null) ? this.freeSpace.hashCode() : 0);
    result = 37*result + ((this.lastCheckin != null) ? this.lastCheckin.hashCode() : 0);
    result = 37*result + ((this.Platform != null) ? this.Platform.hashCode() : 0);
    // Arrays.hashCode of an empty array is 1, so an empty collection still changes the result, and
    // element order counts, in line with equals.
    result = 37 * result + ((this.getNodePersonalHistorys() != null) ? Arrays.hashCode(this.getNodePersonalHistorys()) : 0);
    result = 37 * result + ((this.getParts() != null) ? Arrays.hashCode(this.getParts()) : 0);
    result = 37 * result + ((this.getGroups() != null) ? Arrays.hashCode(this.getGroups()) : 0);

    return result;
  }


}
