/*
 * Carries a job's scalar fields and its related rows between the entity and its callers, with a
 * record of changes for each relation. Each of the five collections sits in a private Related
 * object: the add and remove methods update both its members and its pending lists, the get
 * methods hand out array copies of the members, and the clean methods start the pending lists
 * over. The copy constructor shares the members with the source but not the pending lists.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Convenient "value object" representation of the Job entity bean: the scalar fields of
 * JobLightValue plus the related user and the light values of the related commands, parts, job
 * histories, requirements and files. As in FilValue, each collection tracks what was added and
 * removed since its last clean, and JobCMP.setJobValue applies those changes to the relations.
 */
public class JobValue extends JobLightValue implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; the copy constructor points both values at the same UserLightValue.
     */
    private UserLightValue User = null;
    private Related Commands = new Related();
    private Related Parts = new Related();
    private Related JobHistorys = new Related();
    private Related Requirements = new Related();
    private Related Fils = new Related();

    public JobValue() {
    }

    /**
     * Copies the scalar fields and the user. The collections are shared with otherValue by
     * reference, as in FilValue; the tracking lists start empty.
     */
    public JobValue(JobValue otherValue) {
        super(otherValue);
        this.User = otherValue.User;
        // Because share reuses the items list, a later add on either value shows in both arrays,
        // but only the value it was called on records it as added.
        this.Commands = otherValue.Commands.share();
        this.Parts = otherValue.Parts.share();
        this.JobHistorys = otherValue.JobHistorys.share();
        this.Requirements = otherValue.Requirements.share();
        this.Fils = otherValue.Fils.share();
    }

    public UserLightValue getUser() {
        return User;
    }

    public void setUser(UserLightValue User) {
        this.User = User;
    }

    public CommandLightValue[] getCommands() {
        // toArray into an array of the exact size gives a new typed array on each call; changing
        // that array leaves the collection as it was, though its elements are the same objects.
        return (CommandLightValue[]) Commands.items.toArray(new CommandLightValue[Commands.items.size()]);
    }

    public void addCommand(CommandLightValue added) {
        Commands.add(added);
    }

    public void removeCommand(CommandLightValue removed) {
        Commands.remove(removed);
    }

    public void clearCommands() {
        // Empties only the members; the added and removed lists keep their contents, so cleared
        // members are not listed as removed, and a value sharing this list through the copy
        // constructor loses them too.
        Commands.items.clear();
    }

    public void cleanCommand() {
        Commands.clean();
    }

    public Collection getAddedCommands() {
        // Returns the live pending list; cleanCommand replaces it rather than emptying it, so a
        // list fetched before the clean keeps its contents.
        return Commands.added;
    }

    public Collection getRemovedCommands() {
        return Commands.removed;
    }

    /**
     * Parts, job histories, requirements and files below repeat the command methods, each over its
     * own Related.
     */
    public PartLightValue[] getParts() {
        return (PartLightValue[]) Parts.items.toArray(new PartLightValue[Parts.items.size()]);
    }

    public void addPart(PartLightValue added) {
        Parts.add(added);
    }

    public void removePart(PartLightValue removed) {
        Parts.remove(removed);
    }

    public void clearParts() {
        Parts.items.clear();
    }

    public void cleanPart() {
        Parts.clean();
    }

    public Collection getAddedParts() {
        return Parts.added;
    }

    public Collection getRemovedParts() {
        return Parts.removed;
    }

    public JobHistoryLightValue[] getJobHistorys() {
        return (JobHistoryLightValue[]) JobHistorys.items.toArray(new JobHistoryLightValue[JobHistorys.items.size()]);
    }

    public void addJobHistory(JobHistoryLightValue added) {
        JobHistorys.add(added);
    }

    public void removeJobHistory(JobHistoryLightValue removed) {
        JobHistorys.remove(removed);
    }

    public void clearJobHistorys() {
        JobHistorys.items.clear();
    }

    public void cleanJobHistory() {
        JobHistorys.clean();
    }

    public Collection getAddedJobHistorys() {
        return JobHistorys.added;
    }

    public Collection getRemovedJobHistorys() {
        return JobHistorys.removed;
    }

    public RequirementLightValue[] getRequirements() {
        return (RequirementLightValue[]) Requirements.items.toArray(new RequirementLightValue[Requirements.items.size()]);
    }

    public void addRequirement(RequirementLightValue added) {
        Requirements.add(added);
    }

    public void removeRequirement(RequirementLightValue removed) {
        Requirements.remove(removed);
    }

    public void clearRequirements() {
        Requirements.items.clear();
    }

    public void cleanRequirement() {
        Requirements.clean();
    }

    public Collection getAddedRequirements() {
        return Requirements.added;
    }

    public Collection getRemovedRequirements() {
        return Requirements.removed;
    }

    public FilLightValue[] getFils() {
        return (FilLightValue[]) Fils.items.toArray(new FilLightValue[Fils.items.size()]);
    }

    public void addFil(FilLightValue added) {
        Fils.add(added);
    }

    public void removeFil(FilLightValue removed) {
        Fils.remove(removed);
    }

    public void clearFils() {
        Fils.items.clear();
    }

    public void cleanFil() {
        Fils.clean();
    }

    public Collection getAddedFils() {
        return Fils.added;
    }

    public Collection getRemovedFils() {
        return Fils.removed;
    }

    public String toString() {
        // Counts commands, parts and files only; job histories and requirements are left out.
        return super.toString() + " user=" + User + " commands=" + Commands.items.size()
            + " parts=" + Parts.items.size() + " fils=" + Fils.items.size();
    }

    /**
     * One related collection with its changes since the last clean. Adding an element that is
     * pending removal cancels the removal; removing one that is pending addition cancels the
     * addition.
     */
    private static class Related implements Serializable {
        private static final long serialVersionUID = 1L;

        Collection items = new ArrayList();
        Collection added = new ArrayList();
        Collection removed = new ArrayList();

        /**
         * Example: with a among the members, remove(a) then add(a) puts a back and leaves both
         * pending lists empty; on an empty value, add(a) twice puts a twice in items but once in
         * added. Matching uses the elements' equals.
         */
        void add(Object o) {
            items.add(o);
            if (!removed.remove(o) && !added.contains(o)) {
                added.add(o);
            }
        }

        void remove(Object o) {
            // items.remove drops only the first equal element, so one of two duplicates stays in
            // the members.
            items.remove(o);
            if (!added.remove(o) && !removed.contains(o)) {
                removed.add(o);
            }
        }

        void clean() {
            // New lists, instead of clear, keep any list already returned by a getAdded or
            // getRemoved method intact.
            added = new ArrayList();
            removed = new ArrayList();
        }

        Related share() {
            // The copy gets the same items list and fresh, empty pending lists.
            Related copy = new Related();
            copy.items = items;
            return copy;
        }
    }
}
