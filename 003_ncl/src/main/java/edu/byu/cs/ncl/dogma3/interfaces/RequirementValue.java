/*
 * Extends the requirement value holder with a collection of job value objects and four lists that
 * record how that collection changed since the last cleanJob. addJob, removeJob and updateJob keep
 * those lists consistent with one another, while setJobs, clearJobs and copyJobsFrom change the
 * collection without recording anything. Equality and hashing also cover the jobs, in order.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class RequirementValue extends RequirementLightValue implements Serializable {
    public RequirementValue() {
    }

    public RequirementValue(Integer id, String description, String type, String value) {
        this.id = id;
        this.idHasBeenSet = true;
        this.description = description;
        this.descriptionHasBeenSet = true;
        this.type = type;
        this.typeHasBeenSet = true;
        this.value = value;
        this.valueHasBeenSet = true;
        pk = getId();
    }

    /**
     * Shares the source's Jobs collection rather than copying it, so jobs added or removed through
     * either object show up in both. The tracking lists of the new object start empty.
     */
    public RequirementValue(RequirementValue otherValue) {
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.description = otherValue.description;
        this.descriptionHasBeenSet = true;
        this.type = otherValue.type;
        this.typeHasBeenSet = true;
        this.value = otherValue.value;
        this.valueHasBeenSet = true;
        this.Jobs = otherValue.Jobs;
        pk = getId();
    }

    public Integer getPrimaryKey() {
        return pk;
    }

    public void setPrimaryKey(Integer pk) {
        this.pk = pk;
        setId(pk);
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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
        this.descriptionHasBeenSet = true;
    }

    public boolean descriptionHasBeenSet() {
        return descriptionHasBeenSet;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
        this.typeHasBeenSet = true;
    }

    public boolean typeHasBeenSet() {
        return typeHasBeenSet;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
        this.valueHasBeenSet = true;
    }

    public boolean valueHasBeenSet() {
        return valueHasBeenSet;
    }

    /**
     * Jobs newly added since the last cleanJob; a later removeJob takes them out again.
     */
    protected Collection addedJobs = new ArrayList();

    /**
     * Jobs passed to addJob as new additions. removeJob never takes entries out of this list,
     * which lets addJob tell a re-added new job from a re-added original one.
     */
    protected Collection onceAddedJobs = new ArrayList();

    /**
     * Jobs removed with removeJob that were not pending in addedJobs; addJob and updateJob take
     * them back out.
     */
    protected Collection removedJobs = new ArrayList();

    protected Collection updatedJobs = new ArrayList();

    public Collection getAddedJobs() {
        return addedJobs;
    }

    public Collection getOnceAddedJobs() {
        return onceAddedJobs;
    }

    public Collection getRemovedJobs() {
        return removedJobs;
    }

    public Collection getUpdatedJobs() {
        return updatedJobs;
    }

    /**
     * Each of these setters empties the existing list and copies the argument's elements into it,
     * so references obtained earlier from the getters see the new contents. A null argument makes
     * addAll throw NullPointerException.
     */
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

    /**
     * Returns a fresh array on each call, so writing into it leaves the collection unchanged.
     */
    public JobLightValue[] getJobs() {
        return (JobLightValue[])Jobs.toArray(new JobLightValue[Jobs.size()]);
    }

    /**
     * Replaces the contents without touching the tracking lists, which makes it suitable for
     * loading a starting state. A null array throws NullPointerException.
     */
    public void setJobs(JobLightValue[] Jobs) {
        this.Jobs.clear();
        for( int i = 0; i < Jobs.length; i++ ) {
            this.Jobs.add(Jobs[i]);
        }
    }

    public void clearJobs() {
        Jobs.clear();
    }

    /**
     * A job never seen before goes into onceAddedJobs and addedJobs. A job loaded with setJobs,
     * then removed and added again, leaves removedJobs and goes into updatedJobs instead. A job
     * first added here, then removed and added again, lands back in addedJobs. Membership tests
     * use the job's own equals.
     */
    public void addJob(JobLightValue added) {
        Jobs.add(added);
        if( removedJobs.contains(added) ) {
            removedJobs.remove(added);
            if( onceAddedJobs.contains(added) ) {
                if( !addedJobs.contains(added) ) {
                    addedJobs.add(added);
                }
            } else if( !updatedJobs.contains(added) ) {
                updatedJobs.add(added);
            }
        } else {
            if( !onceAddedJobs.contains(added) ) {
                onceAddedJobs.add(added);
            }
            if( !addedJobs.contains(added) ) {
                addedJobs.add(added);
            }
        }
    }

    /**
     * Removes one matching element from the collection. A job still pending in addedJobs is just
     * dropped from it, as if it had never been added, while any other job is recorded once in
     * removedJobs. The job is also dropped from updatedJobs.
     */
    public void removeJob(JobLightValue removed) {
        Jobs.remove(removed);
        if( addedJobs.contains(removed) ) {
            addedJobs.remove(removed);
        } else if( !removedJobs.contains(removed) ) {
            removedJobs.add(removed);
        }
        if( updatedJobs.contains(removed) ) {
            updatedJobs.remove(removed);
        }
    }

    /**
     * Records a change without touching the collection. Jobs in addedJobs are skipped because they
     * are already pending as additions, and an update cancels a pending removal.
     */
    public void updateJob(JobLightValue updated) {
        if( !updatedJobs.contains(updated) && !addedJobs.contains(updated) ) {
            updatedJobs.add(updated);
        }
        if( removedJobs.contains(updated) ) {
            removedJobs.remove(updated);
        }
    }

    /**
     * Swaps in new empty lists instead of clearing the old ones, so lists obtained earlier from
     * the getters keep their contents. Jobs itself is left as it is.
     */
    public void cleanJob() {
        addedJobs = new ArrayList();
        onceAddedJobs = new ArrayList();
        removedJobs = new ArrayList();
        updatedJobs = new ArrayList();
    }

    public void copyJobsFrom(RequirementValue from) {
        this.Jobs = from.Jobs;
    }

    /**
     * Leaves the jobs out, so two objects that differ only in their jobs print the same.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append(new StringBuffer().append("id=").append(getId()).append(" ").append("description=")
            .append(getDescription()).append(" ").append("type=").append(getType()).append(" ").append("value=")
            .append(getValue()).toString());
        buffer.append('}');
        return buffer.toString();
    }

    protected boolean hasIdentity() {
        return idHasBeenSet;
    }

    /**
     * The other object must be a RequirementValue here, so an instance of this class never equals
     * a plain RequirementLightValue by this method.
     */
    public boolean equals(Object other) {
        if( this == other ) {
            return true;
        }

        if( !hasIdentity() ) {
            return false;
        }
        if( other instanceof RequirementValue ) {
            RequirementValue that = (RequirementValue)other;
            if( !that.hasIdentity() ) {
                return false;
            }
            boolean lEquals = true;
            if( this.id == null ) {
                lEquals = lEquals && (that.id == null);
            } else {
                lEquals = lEquals && (this.id.equals(that.id));
            }

            lEquals = lEquals && isIdentical(that);
            return lEquals;
        }
        return false;
    }

    /**
     * Also compares the job arrays with Arrays.equals, element by element in order, so the same
     * jobs in a different order make the objects differ.
     */
    public boolean isIdentical(Object other) {
        if( other instanceof RequirementValue ) {
            RequirementValue that = (RequirementValue)other;
            boolean lEquals = true;
            if( this.description == null ) {
                lEquals = lEquals && (that.description == null);
            } else {
                lEquals = lEquals && (this.description.equals(that.description));
            }

            if( this.type == null ) {
                lEquals = lEquals && (that.type == null);
            } else {
                lEquals = lEquals && (this.type.equals(that.type));
            }

            if( this.value == null ) {
                lEquals = lEquals && (that.value == null);
            } else {
                lEquals = lEquals && (this.value.equals(that.value));
            }

            if( getJobs() == null ) {
                lEquals = lEquals && (that.getJobs() == null);
            } else {
                lEquals = lEquals && (Arrays.equals(getJobs(), that.getJobs()));
            }

            return lEquals;
        }
        return false;
    }

    /**
     * The job array's Arrays.hashCode is folded in as a fifth step, so the hash follows the
     * current jobs and their order.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 37 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 37 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 37 * result + (this.value != null ? this.value.hashCode() : 0);
        result = 37 * result + (getJobs() != null ? Arrays.hashCode(getJobs()) : 0);
        return result;
    }

    /**
     * These fields belong to this class. The same-named private fields in RequirementLightValue
     * are separate, and each accessor here reads and writes only these.
     */
    private Integer id;

    private boolean idHasBeenSet = false;

    private String description;

    private boolean descriptionHasBeenSet = false;

    private String type;

    private boolean typeHasBeenSet = false;

    private String value;

    private boolean valueHasBeenSet = false;

    private Collection Jobs = new ArrayList();

    private Integer pk;
}
