package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Convenient "value object" representation of entity bean to get effect of
 * single method call on remote interface.
 * 
 */

public class FilValue extends   FilLightValue          
            implements Serializable  {

    // -------------------------------------------------------------------------
    //    Private variables
    // -------------------------------------------------------------------------

    private Integer id;
    /**
     * These fields hide the private fields of the same names in FilLightValue. Every accessor is
     * overridden here, so only this class's copies are read or written.
     */
    private boolean idHasBeenSet = false;
    private String name;
    private boolean nameHasBeenSet = false;
    private String url;
    private boolean urlHasBeenSet = false;
    private String hash;
    private boolean hashHasBeenSet = false;

    /**
     * Parts and Jobs start as empty lists and this class never sets them to null. getParts and
     * getJobs therefore return an empty array rather than null.
     */
    private Collection Parts = new ArrayList();

    private Collection Jobs = new ArrayList();



    private Integer pk ;

    // -------------------------------------------------------------------------
    //    Constructors
    // -------------------------------------------------------------------------

    /**
     * Explicit no argument constructor
     */
    public FilValue() {
    }

    /**
     * Quick constructor that sets all non-collection fields
     */
    public FilValue(
        Integer id, 
        String name, 
        String url, 
        String hash
    ) {
        this.id = id;
        idHasBeenSet = true;
        this.name = name;
        nameHasBeenSet = true;
        this.url = url;
        urlHasBeenSet = true;
        this.hash = hash;
        hashHasBeenSet = true;
        pk = getId();
    }

    /**
     * Constructor used to create objects based on existing values in objects.
     * The Parts and Jobs collections are shared by reference.
     */
    public FilValue(FilValue otherValue) {
        this.id = otherValue.id;
        // As in the light value, every flag becomes true whatever the source had.
        idHasBeenSet = true;
        this.name = otherValue.name;
        nameHasBeenSet = true;
        this.url = otherValue.url;
        urlHasBeenSet = true;
        this.hash = otherValue.hash;
        hashHasBeenSet = true;
        // Parts and Jobs are shared, not copied: adding to or clearing them through either object
        // changes both. The tracking lists are not copied and start empty.
        this.Parts = otherValue.Parts;
        this.Jobs = otherValue.Jobs;
        pk = getId();
    }

    // -------------------------------------------------------------------------
    //    Primary keys
    // -------------------------------------------------------------------------

    /**
     * Get the primary key.
     */
    public Integer getPrimaryKey() {
        return pk;
    }

    /**
     * Set the primary key.
     */
    public void setPrimaryKey(Integer pk) {
        this.pk = pk;
        this.setId(pk);
    }

    // -------------------------------------------------------------------------
    //     Accessor and "hasBeenSet" methods for primitive and non-collection fields
    // -------------------------------------------------------------------------

    /**
     * Get the id field, which is also the primary key.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Set the id field, which is also the primary key.
     */
    public void setId(Integer id) {
        this.id = id;
        idHasBeenSet = true;
        this.pk = id;
    }

    /**
     * Tells whether the id field has been set (updated) or not.
     */
    public boolean idHasBeenSet() {
        return idHasBeenSet;
    }

    /**
     * Get the name field.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name field.
     */
    public void setName(String name) {
        this.name = name;
        nameHasBeenSet = true;
    }

    /**
     * Tells whether the name field has been set (updated) or not.
     */
    public boolean nameHasBeenSet() {
        return nameHasBeenSet;
    }

    /**
     * Get the url field.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set the url field.
     */
    public void setUrl(String url) {
        this.url = url;
        urlHasBeenSet = true;
    }

    /**
     * Tells whether the url field has been set (updated) or not.
     */
    public boolean urlHasBeenSet() {
        return urlHasBeenSet;
    }

    /**
     * Get the hash field.
     */
    public String getHash() {
        return hash;
    }

    /**
     * Set the hash field.
     */
    public void setHash(String hash) {
        this.hash = hash;
        hashHasBeenSet = true;
    }

    /**
     * Tells whether the hash field has been set (updated) or not.
     */
    public boolean hashHasBeenSet() {
        return hashHasBeenSet;
    }

    // -------------------------------------------------------------------------
    //     Accessor methods for collection-based fields
    // -------------------------------------------------------------------------

    protected Collection addedParts = new ArrayList();
    /**
     * Remembers every Part added through addPart, and removePart leaves it in place. A Part
     * removed and added again is therefore tracked as added, not updated. Only cleanPart empties
     * this list.
     */
    protected Collection onceAddedParts = new ArrayList();

    protected Collection removedParts = new ArrayList();
    protected Collection updatedParts = new ArrayList();

    /**
     * Get the collection of added Parts.
     */
    public Collection getAddedParts() {
        return addedParts;
    }

    /**
     * Get the collection of once added Parts.
     */
    public Collection getOnceAddedParts() {
        return onceAddedParts;
    }

    /**
     * Get the collection of removed Parts.
     */
    public Collection getRemovedParts() {
        return removedParts;
    }

    /**
     * Get the collection of updated Parts.
     */
    public Collection getUpdatedParts() {
        return updatedParts;
    }

    /**
     * Copies the elements into the existing list instead of keeping the argument. A null argument
     * throws NullPointerException after the list has already been cleared.
     */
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

    /** Get the Parts field as an array.
     */
    public PartLightValue[] getParts() {
        // Builds a new array on each call, so changing the array does not change Parts.
        return (PartLightValue[]) Parts.toArray(
            new PartLightValue[Parts.size()]);
    }

    /** Set the Parts field from an array.
     */
    public void setParts(PartLightValue[] Parts) {
        // Replaces the contents only and leaves the tracking lists unchanged. A null array throws
        // NullPointerException after Parts has already been cleared.
        this.Parts.clear();
        for (int i=0; i < Parts.length; i++){
            this.Parts.add(Parts[i]);
        }
    }
    /**
     * Clear the Parts collection to avoid duplications.
     */
    public void clearParts() {
        this.Parts.clear();
    }

    /**
     * Add an element to the Parts collection and track the change.
     */
    public void addPart(PartLightValue added) {
        // Always appends, so adding the same Part twice leaves two entries in Parts. Each tracking
        // list still holds it at most once, matched by equals.
        this.Parts.add(added);
        // A pending removal is cancelled here. A Part first added through addPart goes back to
        // added; any other Part was already present and becomes updated.
        if( this.removedParts.contains(added) ) {
            this.removedParts.remove(added);
            if( this.onceAddedParts.contains(added) ){
                if( !this.addedParts.contains(added) ) {
                    this.addedParts.add(added);
                }
            } else {
                if( !this.updatedParts.contains(added) ) {
                    this.updatedParts.add(added);
                }
            }
        } else {
            // A Part that was never removed is new, so it is recorded both as added and as once
            // added.
            if( !this.onceAddedParts.contains(added) ) {
                this.onceAddedParts.add(added);
            }
            if( !this.addedParts.contains(added) ) {
                this.addedParts.add(added);
            }
        }
    }

    /**
     * Remove an element from the Parts collection and track the change.
     */
    public void removePart(PartLightValue removed) {
        // Only the first equal entry is removed. A Part still pending as added simply drops out of
        // added, since it needs no removal; otherwise it is recorded as removed.
        this.Parts.remove(removed);
        if( this.addedParts.contains(removed) ) {
            this.addedParts.remove(removed);
        } else {
            if( !this.removedParts.contains(removed) ) {
                this.removedParts.add(removed);
            }
        }
        // A removed Part needs no pending update.
        if( this.updatedParts.contains(removed) ) {
            this.updatedParts.remove(removed);
        }
    }

    /**
     * Track a modified element of the Parts collection.
     */
    public void updatePart(PartLightValue updated) {
        // A Part pending as added is carried whole, so it is not also listed as updated.
        if( !this.updatedParts.contains(updated) &&
            !this.addedParts.contains(updated)){
            this.updatedParts.add(updated);
        }
        // Updating cancels a pending removal, but it does not put the Part back into Parts.
        if( this.removedParts.contains(updated) ) {
            this.removedParts.remove(updated);
        }
    }

    /**
     * Reset the tracked changes of the Parts collection.
     */
    public void cleanPart() {
        // New lists are made rather than clearing the old ones, so lists returned earlier by the
        // getters keep their old contents. Parts itself is left as it is.
        this.addedParts = new ArrayList();
        this.onceAddedParts = new ArrayList();
        this.removedParts = new ArrayList();
        this.updatedParts = new ArrayList();
    }

    /**
     * Copy the Parts collection by reference.
     */
    public void copyPartsFrom(FilValue from) {
        // Shares from's list by reference, so later changes through either object show in both.
        // The tracking lists are not copied.
        this.Parts = from.Parts;
    }
    protected Collection addedJobs = new ArrayList();
    protected Collection onceAddedJobs = new ArrayList();

    protected Collection removedJobs = new ArrayList();
    protected Collection updatedJobs = new ArrayList();

    /**
     * Get the collection of added Jobs.
     */
    public Collection getAddedJobs() {
        return addedJobs;
    }

    /**
     * Get the collection of once added Jobs.
     */
    public Collection getOnceAddedJobs() {
        return onceAddedJobs;
    }

    /**
     * Get the collection of removed Jobs.
     */
    public Collection getRemovedJobs() {
        return removedJobs;
    }

    /**
     * Get the collection of updated Jobs.
     */
    public Collection getUpdatedJobs() {
        return updatedJobs;
    }

    public void setAddedJobs(Collection addedJobs) {
        this.addedJobs.clear();
        this.addedJobs.addAll(addedJobs);
    }

    public void setOnceAddedJobs(Collection onceAddedJobs) {
        this.onceAddedJobs.clear();
        this.onceAddedJobs.addAll(onceAddedJobs);
    }

    public void setRemovedJobs(Collection removedJobs) {
        this.removedJobs.clear();
        this.removedJobs.addAll(removedJobs);
    }

    public void setUpdatedJobs(Collection updatedJobs) {
        this.updatedJobs.clear();
        this.updatedJobs.addAll(updatedJobs);
    }

    /** Get the Jobs field as an array.
     */
    public JobLightValue[] getJobs() {
        return (JobLightValue[]) Jobs.toArray(
            new JobLightValue[Jobs.size()]);
    }

    /** Set the Jobs field from an array.
     */
    public void setJobs(JobLightValue[] Jobs) {
        this.Jobs.clear();
        for (int i=0; i < Jobs.length; i++){
            this.Jobs.add(Jobs[i]);
        }
    }
    /**
     * Clear the Jobs collection to avoid duplications.
     */
    public void clearJobs() {
        this.Jobs.clear();
    }

    /**
     * Add an element to the Jobs collection and track the change.
     */
    public void addJob(JobLightValue added) {
        // The same tracking rules as addPart apply. A pending removal is cancelled and the Job
        // returns to added or becomes updated; otherwise it is recorded as added and as once
        // added.
        this.Jobs.add(added);
        if( this.removedJobs.contains(added) ) {
            this.removedJobs.remove(added);
            if( this.onceAddedJobs.contains(added) ){
                if( !this.addedJobs.contains(added) ) {
                    this.addedJobs.add(added);
                }
            } else {
                if( !this.updatedJobs.contains(added) ) {
                    this.updatedJobs.add(added);
                }
            }
        } else {
            if( !this.onceAddedJobs.contains(added) ) {
                this.onceAddedJobs.add(added);
            }
            if( !this.addedJobs.contains(added) ) {
                this.addedJobs.add(added);
            }
        }
    }

    /**
     * Remove an element from the Jobs collection and track the change.
     */
    public void removeJob(JobLightValue removed) {
        // As in removePart, a Job still pending as added drops out of added; otherwise it is
        // recorded as removed. Any pending update is dropped.
        this.Jobs.remove(removed);
        if( this.addedJobs.contains(removed) ) {
            this.addedJobs.remove(removed);
        } else {
            if( !this.removedJobs.contains(removed) ) {
                this.removedJobs.add(removed);
            }
        }
        if( this.updatedJobs.contains(removed) ) {
            this.updatedJobs.remove(removed);
        }
    }

    /**
     * Track a modified element of the Jobs collection.
     */
    public void updateJob(JobLightValue updated) {
        // A Job pending as added is not also listed as updated. A pending removal is cancelled
        // without putting the Job back into Jobs.
        if( !this.updatedJobs.contains(updated) &&
            !this.addedJobs.contains(updated)){
            this.updatedJobs.add(updated);
        }
        if( this.removedJobs.contains(updated) ) {
            this.removedJobs.remove(updated);
        }
    }

    /**
     * Reset the tracked changes of the Jobs collection.
     */
    public void cleanJob() {
        // New lists are made, so lists returned earlier by the getters keep their old contents.
        this.addedJobs = new ArrayList();
        this.onceAddedJobs = new ArrayList();
        this.removedJobs = new ArrayList();
        this.updatedJobs = new ArrayList();
    }

    /**
     * Copy the Jobs collection by reference.
     */
    public void copyJobsFrom(FilValue from) {
        this.Jobs = from.Jobs;
    }


    /**
     * Debug information.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append((new StringBuffer()).append("id=").append(getId())
            .append(" ").append("name=").append(getName()).append(" ")
            .append("url=").append(getUrl()).append(" ").append("hash=")
            .append(getHash()).toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Used in equals(). No further tests of objects should be made if they
     * have no identity.
     */
    protected boolean hasIdentity(){
        // Reads this class's own id flag, which the FilValue constructors, setId or setPrimaryKey
        // set.
        return idHasBeenSet;
    }

    /**
     * Indicates whether some other object is equal to this one.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!this.hasIdentity()){
            return false;
        }

        // Only another FilValue can be equal to a FilValue.
        if (other instanceof FilValue) {
            FilValue that = (FilValue) other;

            if (!that.hasIdentity()){
                return false;
            }

            boolean lEquals = true;

            if (this.id == null) {
                lEquals = lEquals && (that.id == null);
            } else {
                lEquals = lEquals && this.id.equals(that.id);
            }


            lEquals = lEquals && this.isIdentical(that);

            return lEquals;
        }
        return false;
    }

    /**
     * Indicates whether other object is "identical" to this one.
     * The difference with the equals() method is that here we don't
     * compare the identities of both objects, just the rest of 
     * values.
     */
    public boolean isIdentical(Object other)
    {
        if (other instanceof FilValue) {
            FilValue that = (FilValue) other;
            boolean lEquals = true;

            if(this.name == null) {
                lEquals = lEquals && (that.name == null);
            } else {
                lEquals = lEquals && this.name.equals(that.name);
            }

            if(this.url == null) {
                lEquals = lEquals && (that.url == null);
            } else {
                lEquals = lEquals && this.url.equals(that.url);
            }

            if(this.hash == null) {
                lEquals = lEquals && (that.hash == null);
            } else {
                lEquals = lEquals && this.hash.equals(that.hash);
            }

            // getParts never returns null here, so Arrays.equals decides. It compares element by
            // element in order, so the same Parts in a different order are not identical.
            if(this.getParts() == null) {
                lEquals = lEquals && (that.getParts() == null);
            } else {
                lEquals = lEquals && Arrays.equals(this.getParts(), that.getParts());
            }

            if(this.getJobs() == null) {
                lEquals = lEquals && (that.getJobs() == null);
            } else {
                lEquals = lEquals && Arrays.equals(this.getJobs(), that.getJobs());
            }

            return lEquals;

        } else {
            return false;
        }
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        int result = 17;

        result = 37 * result + ((this.id != null) ? this.id.hashCode():0);

        result = 37 * result + ((this.name != null) ? this.name.hashCode():0);
        result = 37 * result + ((this.url != null) ? this.url.hashCode():0);
        result = 37 * result + ((this.hash != null) ? this.hash.hashCode():0);
        // Parts and Jobs feed the hash, so adding or removing one changes hashCode. A FilValue
        // held in a hash-based set, or used as a map key, must not have them changed while it is
        // stored there.
        result = 37 * result + Arrays.hashCode(this.getParts());
        result = 37 * result + Arrays.hashCode(this.getJobs());

        return result;
    }

}
