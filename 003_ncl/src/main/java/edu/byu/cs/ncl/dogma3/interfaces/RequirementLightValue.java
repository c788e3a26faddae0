/*
 * Holds a requirement's id, description, type and value as a serializable object, with one flag
 * per field that turns true once a constructor or setter assigns it. The pk field mirrors id,
 * since setId and setPrimaryKey each update both. Equality is built on identity: equals needs the
 * id flag set on both sides and matching ids, then hands the other three fields to isIdentical,
 * while hashCode mixes all four fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class RequirementLightValue implements Serializable {

    /**
     * Leaves every flag false, so the object has no identity and equals returns true only when it
     * is compared with itself.
     */
    public RequirementLightValue() {
    }

    /**
     * Marks all four fields as set even when an argument is null, then copies id into pk so
     * getPrimaryKey matches getId.
     */
    public RequirementLightValue(Integer id, String description, String type, String value) {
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
     * Marks every field as set whatever the source's flags were, and copies the field references
     * directly.
     */
    public RequirementLightValue(RequirementLightValue otherValue) {
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.description = otherValue.description;
        this.descriptionHasBeenSet = true;
        this.type = otherValue.type;
        this.typeHasBeenSet = true;
        this.value = otherValue.value;
        this.valueHasBeenSet = true;
        pk = getId();
    }

    public Integer getPrimaryKey() {
        return pk;
    }

    /**
     * Keeps pk and id in step, because setting the key also calls setId, which marks the id as
     * set.
     */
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

    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append(new StringBuffer().append("id=").append(getId()).append(" ").append("description=")
                .append(getDescription()).append(" ").append("type=").append(getType()).append(" ").append("value=")
                .append(getValue()).toString());
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Identity only means that setId, setPrimaryKey or a filling constructor has run, so an id of
     * null still counts.
     */
    protected boolean hasIdentity() {
        return idHasBeenSet;
    }

    /**
     * Both objects must have identity, the ids must match (two null ids match), and isIdentical
     * must hold. For example, two objects built with (5, "a", "t", "v") are equal, but a no-arg
     * instance differs from every other object, even one whose fields are all null too.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!hasIdentity()) {
            return false;
        }
        if (other instanceof RequirementLightValue) {
            RequirementLightValue that = (RequirementLightValue) other;
            if (!that.hasIdentity()) {
                return false;
            }
            boolean lEquals = true;
            if (this.id == null) {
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
     * Ignores id and the set flags and compares description, type and value with null-safe
     * equality, so objects with different ids can still be identical.
     */
    public boolean isIdentical(Object other) {
        if (other instanceof RequirementLightValue) {
            RequirementLightValue that = (RequirementLightValue) other;
            boolean lEquals = true;
            if (this.description == null) {
                lEquals = lEquals && (that.description == null);
            } else {
                lEquals = lEquals && (this.description.equals(that.description));
            }

            if (this.type == null) {
                lEquals = lEquals && (that.type == null);
            } else {
                lEquals = lEquals && (this.type.equals(that.type));
            }

            if (this.value == null) {
                lEquals = lEquals && (that.value == null);
            } else {
                lEquals = lEquals && (this.value.equals(that.value));
            }

            return lEquals;
        }
        return false;
    }

    /**
     * Starts at 17 and folds in each field as 37 times the running result plus the field's hash,
     * with 0 for null. With every field null the result is 31860737.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 37 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 37 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 37 * result + (this.value != null ? this.value.hashCode() : 0);
        return result;
    }

    private Integer id;

    private boolean idHasBeenSet = false;

    private String description;

    private boolean descriptionHasBeenSet = false;

    private String type;

    private boolean typeHasBeenSet = false;

    private String value;

    private boolean valueHasBeenSet = false;

    private Integer pk;
}
