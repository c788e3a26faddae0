/*
 * Holds the node id that an envelope belongs to; it is null until set by the constructor or by the
 * setter.
 */
package edu.byu.cs.ncl.dogma3.client.data;

public class Envelope {
    public Envelope(){

    }

    public Envelope(Integer id){
        nodeID = id;
    }

    public static void main(String[] args) {
    }

    private Integer nodeID = null;

    public Integer getNodeID() {
        return nodeID;
    }

    public void setNodeID(Integer nodeID) {
        this.nodeID = nodeID;
    }

}
