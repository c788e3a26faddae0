package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Full user value: the plain fields plus Jobs and Permissions. For each relation it also keeps
 * lists recording adds, removes and updates since the last clean call.
 */
public class UserValue extends UserLightValue implements Serializable {
  /**
   * These fields hide the same-named ones in UserLightValue. The overriding accessors below read
   * and write only these.
   */
  private Integer id;
  private boolean idHasBeenSet = false;
  private String name;
  private boolean nameHasBeenSet = false;
  private String realName;
  private boolean realNameHasBeenSet = false;
  private String password;
  private boolean passwordHasBeenSet = false;
  private String contactInfo;
  private boolean contactInfoHasBeenSet = false;
  /**
   * Both start as empty lists. Every later assignment takes another UserValue's list, so they stay
   * non-null.
   */
  private Collection Jobs = new ArrayList();
  private Collection Permissions = new ArrayList();
  private Integer pk; // mirrors id as the primary key

// Constructors
  public UserValue() {
  }

  public UserValue(
      Integer id,
      String name,
      String realName,
      String password,
      String contactInfo) {
    this.id = id;
    this.idHasBeenSet = true;
    this.name = name;
    this.nameHasBeenSet = true;
    this.realName = realName;
    this.realNameHasBeenSet = true;
    this.password = password;
    this.passwordHasBeenSet = true;
    this.contactInfo = contactInfo;
    this.contactInfoHasBeenSet = true;
    this.pk = getId();
  }

  /**
   * Jobs and Permissions are shared with otherValue, not copied, so changing one value's lists
   * changes the other's. The tracking lists start empty.
   */
  public UserValue(UserValue otherValue) {
    this.id = otherValue.id;
    this.idHasBeenSet = true;
    this.name = otherValue.name;
    this.nameHasBeenSet = true;
    this.realName = otherValue.realName;
    this.realNameHasBeenSet = true;
    this.password = otherValue.password;
    this.passwordHasBeenSet = true;
    this.contactInfo = otherValue.contactInfo;
    this.contactInfoHasBeenSet = true;
    this.Jobs = otherValue.Jobs;
    this.Permissions = otherValue.Permissions;
    this.pk = getId();
  }

// Primary key access and setting.
  public Integer getPrimaryKey() {
    return pk;
  }

  public void setPrimaryKey(Integer pk) {
    this.pk = pk;
    setId(pk);
  }

// Get and Set Id
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
    this.idHasBeenSet = true;
    this.pk = id;
  }

  public boolean idHasBeenSet() {
    return idHasBeenSet;
  }

// Get and Set Name
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    this.nameHasBeenSet = true;
  }

  public boolean nameHasBeenSet() {
    return nameHasBeenSet;
  }

// Get and Set RealName
  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
    this.realNameHasBeenSet = true;
  }

  public boolean realNameHasBeenSet() {
    return realNameHasBeenSet;
  }

// Get and Set Password
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
    this.passwordHasBeenSet = true;
  }

  public boolean passwordHasBeenSet() {
    return passwordHasBeenSet;
  }

// Get and Set ContactInfo
  public String getContactInfo() {
    return contactInfo;
  }

  public void setContactInfo(String contactInfo) {
    this.contactInfo = contactInfo;
    this.contactInfoHasBeenSet = true;
  }

  public boolean contactInfoHasBeenSet() {
    return contactInfoHasBeenSet;
  }


  // Collection of JobLightValue added with the method of addJob()
  protected Collection addedJobs = new ArrayList();

  // Collection of JobLightValue that have ever been added with the method of addJob()
  protected Collection onceAddedJobs = new ArrayList();

  // Collection of removed JobLightValue with the method of removeJob()
  protected Collection removedJobs = new ArrayList();

  // Collection of updated JobLightValue with the method of updateJob()
  protected Collection updatedJobs = new ArrayList();

  /**
   * Returns the collection of added JobLightValue.
   */
  public Collection getAddedJobs() {
    return addedJobs;
  }

  /**
   * Returns the collection of JobLightValue that have ever been added.
   */
  public Collection getOnceAddedJobs() {
    return onceAddedJobs;
  }

  /**
   * Returns the collection of removed JobLightValue.
   */
  public Collection getRemovedJobs() {
    return removedJobs;
  }

  /**
   * Returns the collection of updated JobLightValue.
   */
  public Collection getUpdatedJobs() {
    return updatedJobs;
  }

  /**
   * Set the provided collection to the added collection. 
       The collection will be copied.
   */
  public void setAddedJobs(Collection addedJobs) {
    this.addedJobs.clear(); 
    this.addedJobs.addAll(addedJobs);
  }

  /**
   * Set the provided collection  to the onceadded collection. 
       The collection will be copied.
   */
  public void setOnceAddedJobs(Collection onceAddedJobs) {
    this.onceAddedJobs.clear();
    this.onceAddedJobs.addAll(onceAddedJobs);
  }

  /**
   * Set the provided collection to the removed collection. 
       The collection will be copied.
   */
  public void setRemovedJobs(Collection removedJobs) {
    this.removedJobs.clear();
    this.removedJobs.addAll(removedJobs);
  }

  /**
   * Set the provided collection to the updated collection. 
       The collection will be copied.
   */
  public void setUpdatedJobs(Collection updatedJobs) {
    this.updatedJobs.clear();
    this.updatedJobs.addAll(updatedJobs);
  }

  /**
   * Get accessor for persistent attribute: Jobs.
   */
  public JobLightValue[] getJobs() {
    // Builds a fresh array on each call, in list order. Editing the array leaves Jobs unchanged,
    // but the elements are the same objects.
    return (JobLightValue[]) Jobs.
        toArray(new JobLightValue[Jobs.size()]);
  }

  /**
   * Set accessor for persistent attribute: Jobs.
   */
  public void setJobs(JobLightValue[] newJobs) {
    // Replaces the contents in array order without touching the tracking lists. A null array
    // throws after Jobs was already cleared.
    this.Jobs.clear();
    for (int i = 0; i < newJobs.length; i++) {
      this.Jobs.add(newJobs[i]);
    }
  }

  /**
   * Clear the persistent attribute: Jobs.
   */

  public void clearJobs() {
    this.Jobs.clear(); 
  }

  /**
   * Add a single value into the persistent attribute: Jobs.
   */
  public void addJob(JobLightValue newItem) {
    // Jobs takes duplicates, so adding an item twice lists it twice. Membership in the tracking
    // lists uses the item's equals.
    this.Jobs.add(newItem); 
    // The item was removed earlier, so cancel the removal.
    if (this.removedJobs.contains(newItem)) {
      this.removedJobs.remove(newItem);
      // It was first added since the last clean, so it goes back to being an add.
      if (this.onceAddedJobs.contains(newItem)) {
        if (!this.addedJobs.contains(newItem)) {
          this.addedJobs.add(newItem);
        }
      }
      else {
        // It was never added here, so it predates this value; re-adding it is recorded as an
        // update.
        if (!this.updatedJobs.contains(newItem)) {
          this.updatedJobs.add(newItem);
        }
      }
    }
    else {
      // onceAddedJobs keeps the item even if it is removed later, which lets a re-add be told
      // apart from an existing job.
      if (!this.onceAddedJobs.contains(newItem)) {
        this.onceAddedJobs.add(newItem);
      }
      if (!this.addedJobs.contains(newItem)) {
        this.addedJobs.add(newItem);
      }
    }
  }

  /**
   * Remove a single value from the persistent attribute: Jobs.
   */
  public void removeJob(JobLightValue deleteItem) {
    // Removes one occurrence from Jobs.
    this.Jobs.remove(deleteItem); 
    // An item added since the last clean is simply forgotten rather than recorded as removed.
    if (this.addedJobs.contains(deleteItem)) {
      this.addedJobs.remove(deleteItem);
    }
    else {
      if (!this.removedJobs.contains(deleteItem)) {
        this.removedJobs.add(deleteItem);
      }
    }
    // A removed item no longer counts as updated.
    if (updatedJobs.contains(deleteItem)) {
      this.updatedJobs.remove(deleteItem);
    }
  }

  /**
   * Update a single value of the persistent attribute: Jobs.
   */
  public void updateJob(JobLightValue updateItem) {
    // An item still pending as an add carries its state with the add, so it is not also listed as
    // updated.
    if (!this.updatedJobs.contains(updateItem) &&
        !this.addedJobs.contains(updateItem)) {
      this.updatedJobs.add(updateItem);
    }
    // Updating a removed item cancels the removal.
    if (this.removedJobs.contains(updateItem)) {
      this.removedJobs.remove(updateItem);
    }

  }

  /**
   * Resets the added, once added, removed and updated Job collections.
   */
  public void cleanJob() {
    // Fresh lists rather than clear(), so collections returned by the getters before this call
    // keep their contents.
    this.addedJobs = new ArrayList();
    this.onceAddedJobs = new ArrayList();
    this.removedJobs = new ArrayList();
    this.updatedJobs = new ArrayList();
  }

  /**
   * Makes this value object share the Jobs collection of the given one.
   */
  public void copyJobsFrom(UserValue userValue) {
    // Shares the list, so later changes made through either value show in both.
    this.Jobs = userValue.Jobs;
    }

  // Collection of PermissionLightValue added with the method of addPermission()
  protected Collection addedPermissions = new ArrayList();

  // Collection of PermissionLightValue that have ever been added with the method of addPermission()
  protected Collection onceAddedPermissions = new ArrayList();

  // Collection of removed PermissionLightValue with the method of removePermission()
  protected Collection removedPermissions = new ArrayList();

  // Collection of updated PermissionLightValue with the method of updatePermission()
  protected Collection updatedPermissions = new ArrayList();

  /**
   * Returns the collection of added PermissionLightValue.
   */
  public Collection getAddedPermissions() {
    return addedPermissions;
  }

  /**
   * Returns the collection of PermissionLightValue that have ever been added.
   */
  public Collection getOnceAddedPermissions() {
    return onceAddedPermissions;
  }

  /**
   * Returns the collection of removed PermissionLightValue.
   */
  public Collection getRemovedPermissions() {
    return removedPermissions;
  }

  /**
   * Returns the collection of updated PermissionLightValue.
   */
  public Collection getUpdatedPermissions() {
    return updatedPermissions;
  }

  /**
   * Set the provided collection to the added collection. 
       The collection will be copied.
   */
  public void setAddedPermissions(Collection addedPermissions) {
    // Same rules as setAddedJobs.
    this.addedPermissions.clear(); 
    this.addedPermissions.addAll(addedPermissions);
  }

  /**
   * Set the provided collection  to the onceadded collection. 
       The collection will be copied.
   */
  public void setOnceAddedPermissions(Collection onceAddedPermissions) {
    this.onceAddedPermissions.clear();
    this.onceAddedPermissions.addAll(onceAddedPermissions);
  }

  /**
   * Set the provided collection to the removed collection. 
       The collection will be copied.
   */
  public void setRemovedPermissions(Collection removedPermissions) {
    this.removedPermissions.clear();
    this.removedPermissions.addAll(removedPermissions);
  }

  /**
   * Set the provided collection to the updated collection. 
       The collection will be copied.
   */
  public void setUpdatedPermissions(Collection updatedPermissions) {
    this.updatedPermissions.clear();
    this.updatedPermissions.addAll(updatedPermissions);
  }

  /**
   * Get accessor for persistent attribute: Permissions.
   */
  public PermissionLightValue[] getPermissions() {
    // Same rules as getJobs: a fresh array in list order, holding the same elements.
    return (PermissionLightValue[]) Permissions.
        toArray(new PermissionLightValue[Permissions.size()]);
  }

  /**
   * Set accessor for persistent attribute: Permissions.
   */
  public void setPermissions(PermissionLightValue[] newPermissions) {
    this.Permissions.clear();
    for (int i = 0; i < newPermissions.length; i++) {
      this.Permissions.add(newPermissions[i]);
    }
  }

  /**
   * Clear the persistent attribute: Permissions.
   */

  public void clearPermissions() {
    this.Permissions.clear(); 
  }

  /**
   * Add a single value into the persistent attribute: Permissions.
   */
  public void addPermission(PermissionLightValue newItem) {
    // Same bookkeeping as addJob: a cancelled removal becomes an add or an update depending on
    // onceAddedPermissions.
    this.Permissions.add(newItem); 
    if (this.removedPermissions.contains(newItem)) {
      this.removedPermissions.remove(newItem);
      if (this.onceAddedPermissions.contains(newItem)) {
        if (!this.addedPermissions.contains(newItem)) {
          this.addedPermissions.add(newItem);
        }
      }
      else {
        if (!this.updatedPermissions.contains(newItem)) {
          this.updatedPermissions.add(newItem);
        }
      }
    }
    else {
      if (!this.onceAddedPermissions.contains(newItem)) {
        this.onceAddedPermissions.add(newItem);
      }
      if (!this.addedPermissions.contains(newItem)) {
        this.addedPermissions.add(newItem);
      }
    }
  }

  /**
   * Remove a single value from the persistent attribute: Permissions.
   */
  public void removePermission(PermissionLightValue deleteItem) {
    // Same bookkeeping as removeJob.
    this.Permissions.remove(deleteItem); 
    if (this.addedPermissions.contains(deleteItem)) {
      this.addedPermissions.remove(deleteItem);
    }
    else {
      if (!this.removedPermissions.contains(deleteItem)) {
        this.removedPermissions.add(deleteItem);
      }
    }
    if (updatedPermissions.contains(deleteItem)) {
      this.updatedPermissions.remove(deleteItem);
    }
  }

  /**
   * Update a single value of the persistent attribute: Permissions.
   */
  public void updatePermission(PermissionLightValue updateItem) {
    // Same bookkeeping as updateJob.
    if (!this.updatedPermissions.contains(updateItem) &&
        !this.addedPermissions.contains(updateItem)) {
      this.updatedPermissions.add(updateItem);
    }
    if (this.removedPermissions.contains(updateItem)) {
      this.removedPermissions.remove(updateItem);
    }

  }

  /**
   * Resets the added, once added, removed and updated Permission collections.
   */
  public void cleanPermission() {
    // Fresh lists, so collections returned earlier keep their contents.
    this.addedPermissions = new ArrayList();
    this.onceAddedPermissions = new ArrayList();
    this.removedPermissions = new ArrayList();
    this.updatedPermissions = new ArrayList();
  }

  /**
   * Makes this value object share the Permissions collection of the given one.
   */
  public void copyPermissionsFrom(UserValue userValue) {
    // Shares the list with userValue instead of copying it.
    this.Permissions = userValue.Permissions;
    }


  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append(
        new StringBuffer()
          .append("id=")
          .append(getId())
          .append(" ")
          .append("name=")
          .append(getName())
          .append(" ")
          .append("realName=")
          .append(getRealName())
          .append(" ")
          .append("password=")
          .append(getPassword())
          .append(" ")
          .append("contactInfo=")
          .append(getContactInfo())
          .toString());
    buffer.append('}');
    return buffer.toString();
  }

  protected boolean hasIdentity() {
    return this.idHasBeenSet;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!hasIdentity()) {
      return false;
    }
    // Only another UserValue can match here.
    if (other instanceof UserValue) {
      UserValue that = (UserValue) other;
      if (!that.hasIdentity()) {
        return false;
      }
      boolean lEquals = true;
      if (this.id == null) {
        lEquals = lEquals && that.id == null;
      } else {
  lEquals = lEquals && this.id.equals(that.id);
      }
      lEquals = lEquals && isIdentical(that);
      return lEquals;
    }
    else {
      return false;
    }
  }

  /**
   * Compares everything except id, including Jobs and Permissions. Order counts: the same jobs
   * added in a different order do not match.
   */
  public boolean isIdentical(Object other) {
    if (other instanceof UserValue) {
      UserValue that = (UserValue) other;
      boolean lEquals = true;
      if (this.name == null) {
        lEquals = lEquals && that.name == null;
      } else {
  lEquals = lEquals && this.name.equals(that.name);
      }
      if (this.realName == null) {
        lEquals = lEquals && that.realName == null;
      } else {
  lEquals = lEquals && this.realName.equals(that.realName);
      }
      if (this.password == null) {
        lEquals = lEquals && that.password == null;
      } else {
  lEquals = lEquals && this.password.equals(that.password);
      }
      if (this.contactInfo == null) {
        lEquals = lEquals && that.contactInfo == null;
      } else {
  lEquals = lEquals && this.contactInfo.equals(that.contactInfo);
      }
            // getJobs always returns an array, empty when there are no jobs.
            if (this.getJobs() == null) {
        lEquals = lEquals && that.getJobs() == null;
      } else {
        lEquals = lEquals && 
            Arrays.equals(this.getJobs(), that.getJobs());
      }
      
        
      if (this.getPermissions() == null) {
        lEquals = lEquals && that.getPermissions() == null;
      } else {
        lEquals = lEquals && 
            Arrays.equals(this.getPermissions(), that.getPermissions());
      }
      return lEquals;
    }
    else {
      return false;
    }
  }

  /**
   * Uses the same fields as isIdentical. An empty Jobs or Permissions list contributes
   * Arrays.hashCode of an empty array, which is 1.
   */
  public int hashCode() {
    int result = 17;
    result = 37 * result + ((this.id == null) ? 0 : this.id.hashCode());
    result = 37 * result + ((this.name == null) ? 0 : this.name.hashCode());
    result = 37 * result + ((this.realName == null) ? 0 : this.realName.hashCode());
    result = 37 * result + ((this.password == null) ? 0 : this.password.hashCode());
    result = 37 * result + ((this.contactInfo == null) ? 0 : this.contactInfo.hashCode());
    // content-based, to match Arrays.equals in isIdentical
    result = 37 * result + ((this.getJobs() == null) ? 0 : Arrays.hashCode(this.getJobs()));
    result = 37 * result + ((this.getPermissions() == null) ? 0 : Arrays.hashCode(this.getPermissions()));
    
    return result;
  }
}
