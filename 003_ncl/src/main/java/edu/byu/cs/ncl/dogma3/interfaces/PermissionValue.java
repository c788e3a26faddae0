/*
 * Holds a Permission's id, description and associated users, and tracks changes to user membership
 * in four lists: added, once added, removed and updated. addUser, removeUser and updateUser move a
 * user between these lists according to its history. A caller can then read which users were newly
 * linked, unlinked or re-linked, and cleanUser starts the tracking afresh. Every inherited
 * accessor and equality method is overridden to use this class's own private fields. equals needs
 * the id set on both sides, then compares description and the users in order.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** <p> Value Object pattern version of a "Permission". Use this as an internal
 * container to hold entity data between client and server. This is a one way
 * container. Changes made to this object will not be reflected in the database.
 * Use create, update, and remove methods instead. It should not be used to pass
 * data between the server and clients.
 */
@SuppressWarnings("unchecked")
public class PermissionValue extends PermissionLightValue implements Serializable {

    private Integer id;

    private boolean idHasBeenSet = false;

    private String description;

    private boolean descriptionHasBeenSet = false;

    /**
     * Current users. The copy constructor and copyUsersFrom make two values share this same list,
     * so a change made through one shows in the other.
     */
    private Collection Users = new ArrayList();

    private Integer pk;

    public PermissionValue() {
    }

    public PermissionValue(Integer id, String description) {
        this.id = id;
        idHasBeenSet = true;
        this.description = description;
        descriptionHasBeenSet = true;
        pk = getId();
    }

    /**
     * Flags are set true regardless of the source. The user list is shared, not copied, and the
     * four tracking lists start empty.
     */
    public PermissionValue(PermissionValue otherValue) {
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.description = otherValue.description;
        this.descriptionHasBeenSet = true;
        this.Users = otherValue.Users;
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
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
        idHasBeenSet = true;
        pk = id;
    }

    public boolean idHasBeenSet() {
        return idHasBeenSet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        descriptionHasBeenSet = true;
    }

    public boolean descriptionHasBeenSet() {
        return descriptionHasBeenSet;
    }

    protected Collection addedUsers = new ArrayList();

    /**
     * Every user ever added through addUser; lets addUser tell a user new to this value from one
     * that was present before tracking began.
     */
    protected Collection onceAddedUsers = new ArrayList();

    protected Collection removedUsers = new ArrayList();

    protected Collection updatedUsers = new ArrayList();

    public Collection getAddedUsers() {
        return addedUsers;
    }

    public Collection getOnceAddedUsers() {
        return onceAddedUsers;
    }

    public Collection getRemovedUsers() {
        return removedUsers;
    }

    public Collection getUpdatedUsers() {
        return updatedUsers;
    }

    /**
     * Copies into the existing list, so a list obtained earlier from getAddedUsers sees the new
     * contents; a null argument makes addAll throw NullPointerException after the list has been
     * cleared.
     */
    public void setAddedUsers(Collection addedUsers) {
        this.addedUsers.clear();
        this.addedUsers.addAll(addedUsers);
    }

    public void setOnceAddedUsers(Collection onceAddedUsers) {
        this.onceAddedUsers.clear();
        this.onceAddedUsers.addAll(onceAddedUsers);
    }

    public void setRemovedUsers(Collection removedUsers) {
        this.removedUsers.clear();
        this.removedUsers.addAll(removedUsers);
    }

    public void setUpdatedUsers(Collection updatedUsers) {
        this.updatedUsers.clear();
        this.updatedUsers.addAll(updatedUsers);
    }

    /**
     * Returns a new array on each call, so changing the array does not affect the stored list.
     */
    public UserLightValue[] getUsers() {
        return (UserLightValue[]) Users.toArray(new UserLightValue[Users.size()]);
    }

    /**
     * Replaces the list contents without touching any of the tracking lists.
     */
    public void setUsers(UserLightValue[] Users) {
        this.Users.clear();
        for (int i = 0; i < Users.length; i++) {
            this.Users.add(Users[i]);
        }
    }

    public void clearUsers() {
        Users.clear();
    }

    /**
     * Example: a new user u lands in once added and added; after removeUser(u) it leaves added,
     * and a second addUser(u) puts it back in added. A user loaded through setUsers and then
     * removed goes to removed. Re-adding that user moves it from removed to updated, because it
     * was never in once added. Membership tests use the user's equals.
     */
    public void addUser(UserLightValue added) {
        Users.add(added);
        if (removedUsers.contains(added)) {
            removedUsers.remove(added);
            if (onceAddedUsers.contains(added)) {
                if (!addedUsers.contains(added)) {
                    addedUsers.add(added);
                }
            }
            else {
                if (!updatedUsers.contains(added)) {
                    updatedUsers.add(added);
                }
            }
        }
        else {
            if (!onceAddedUsers.contains(added)) {
                onceAddedUsers.add(added);
            }
            if (!addedUsers.contains(added)) {
                addedUsers.add(added);
            }
        }
    }

    public void removeUser(UserLightValue removed) {
        Users.remove(removed);
        // A user added since tracking began is simply dropped from added, so it is never reported
        // as removed.
        if (addedUsers.contains(removed)) {
            addedUsers.remove(removed);
        }
        else {
            if (!removedUsers.contains(removed)) {
                removedUsers.add(removed);
            }
        }
        if (updatedUsers.contains(removed)) {
            updatedUsers.remove(removed);
        }
    }

    /**
     * Marks a user as changed unless it is already in updated or added, and cancels any pending
     * removal; the users list itself is not touched.
     */
    public void updateUser(UserLightValue updated) {
        if (!updatedUsers.contains(updated) && !addedUsers.contains(updated)) {
            updatedUsers.add(updated);
        }
        if (removedUsers.contains(updated)) {
            removedUsers.remove(updated);
        }
    }

    /**
     * Assigns new lists instead of clearing, so collections returned earlier by the getters keep
     * their old contents; the users list is unchanged.
     */
    public void cleanUser() {
        addedUsers = new ArrayList();
        onceAddedUsers = new ArrayList();
        removedUsers = new ArrayList();
        updatedUsers = new ArrayList();
    }

    public void copyUsersFrom(PermissionValue from) {
        this.Users = from.Users;
    }

    /**
     * Users are not printed.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append(new StringBuffer()
                .append("id=")
                .append(getId())
                .append(" ")
                .append("description=")
                .append(getDescription())
                .toString());
        str.append('}');
        return str.toString();
    }

    protected boolean hasIdentity() {
        return idHasBeenSet;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!this.hasIdentity()) {
            return false;
        }
        else if (other instanceof PermissionValue) {
            PermissionValue that = (PermissionValue) other;
            if (!that.hasIdentity()) {
                return false;
            }
            boolean lEquals = true;
            if (this.id == null) {
                lEquals = lEquals && (that.id == null);
            }
            else {
                lEquals = lEquals && this.id.equals(that.id);
            }
            lEquals = lEquals && this.isIdentical(that);
            return lEquals;
        }
        else {
            return false;
        }
    }

    /**
     * Compares the description, then the users element by element in list order, so the same users
     * in a different order are not identical; id is not compared here.
     */
    public boolean isIdentical(Object other) {
        if (other instanceof PermissionValue) {
            PermissionValue that = (PermissionValue) other;
            boolean lEquals = true;
            if (this.description == null) {
                lEquals = lEquals && (that.description == null);
            }
            else {
                lEquals = lEquals && this.description.equals(that.description);
            }
            if (this.getUsers() == null) {
                lEquals = lEquals && (that.getUsers() == null);
            }
            else {
                lEquals = lEquals && Arrays.equals(this.getUsers(), that.getUsers());
            }
            return lEquals;
        }
        else {
            return false;
        }
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + ((this.id != null) ? this.id.hashCode() : 0);
        result = 37 * result + ((this.description != null) ? this.description.hashCode() : 0);
        // content-based, to agree with Arrays.equals in isIdentical
        result = 37 * result + ((this.getUsers() != null) ? Arrays.hashCode(this.getUsers()) : 0);
        return result;
    }
}
