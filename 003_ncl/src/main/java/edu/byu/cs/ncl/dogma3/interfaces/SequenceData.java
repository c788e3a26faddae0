/*
 * Serializable holder for a named sequence and its index, where the name serves as the primary
 * key. Equality and hashing use both fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class SequenceData implements Serializable
{
    public SequenceData()
    {
    }

    public SequenceData(int index, String name)
    {
        setIndex(index);
        setName(name);
    }

    public SequenceData(SequenceData otherData)
    {
        setIndex(otherData.getIndex());
        setName(otherData.getName());

    }

    /**
     * Returns the name, not the index, so two objects with the same name share a key even when
     * their indexes differ.
     */
    public String getPrimaryKey()
    {
        return getName();
    }


    private int index;

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }


    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }


    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append(
            new StringBuffer().append("index=")
                .append(getIndex())
                .append(" ").append("name=")
                .append(getName()).toString());
        buffer.append('}');
        return buffer.toString();
    }


    /**
     * Compares index and name, with two null names counting as equal. Unlike the key, the index
     * matters here, so {index=1 name=a} and {index=2 name=a} are not equal.
     */
    public boolean equals(Object pOther) {
        if (pOther instanceof SequenceData) {
            SequenceData lTest = (SequenceData)pOther;
            boolean lEquals = true;
            lEquals = lEquals && (this.index == lTest.index);
            if (this.name == null) {
                lEquals = lEquals && (lTest.name == null);
            }
            else {
                lEquals = lEquals && (this.name.equals(lTest.name));
            }

        return lEquals;
        }
        return false;
    }

    /**
     * For index 2 and a null name: 37*17+2 = 631, then 37*631+0 = 23347.
     */
    public int hashCode() {
        int result = 17;
        result = 37*result + this.index;
        result = 37*result + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

}
