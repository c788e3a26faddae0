package edu.byu.cs.ncl.dogma3.client.data;

import java.util.Iterator;
import java.util.Vector;

/**
 * Update envelope wraps updates so updates can be sent in a batch.
 * @see Update
 */
public class UpdateEnvelope extends Envelope {

    public String toString(){
        StringBuffer out = new StringBuffer();

        out.append("Update Envelope NodeID: "+this.getNodeID()+ " CPUCount: "+CPUCount+"\nUpdates: \n");
        Iterator it = updates.iterator();
        while(it.hasNext()){
            out.append(it.next().toString()+"\n");
        }
        return out.toString();
    }

	/**
	 * Stays null until setCPUCount is called, so getCPUCount can return null.
	 */
	private Integer CPUCount = null;
	private Vector updates = new Vector();

    /**
     * Nothing interesting ever happens here
     * @param args none
     */
    public static void main(String[] args){
        
    }

	/**
	 * Returns the number of CPUs that are in the envelope
	 */
	public Integer getCPUCount(){
		return CPUCount;
	}

	/**
	 * Sets the number of CPUs that are in the envelope. The
	 * calling machine will set this value.
	 * @param count The number of CPUs this node has
	 */
	public void setCPUCount(Integer count){
		this.CPUCount = count;
	}

	/**
	 * Returns an array of the updates that are in the envelope
	 */
	public Update[] getUpdates(){
		// Each call builds a new array, so reordering or replacing its slots does not change the
		// envelope. The Update objects themselves are shared.
		Update[] ret = new Update[updates.size()];
        for (int x = 0; x < ret.length; x++ )
            ret[x] =(Update) updates.get(x);
        return ret;
	}

	/**
	 * Sets the updates in the envelope to the given array
	 * @param updates An array of updates
	 */
	public void setUpdates(Update[] updates){
        // Replaces rather than appends. A null array empties the envelope and then throws a
        // NullPointerException.
        this.updates.clear();
        for (int x = 0; x < updates.length; x++)
            this.updates.add(updates[x]);
    }

	/**
	 * Adds an update to the envelope
	 * @param update The update to add to the envelope
	 */
	public void addUpdate(Update update){
        updates.add(update);
    }


	/** 
	 * Retrieves an individual update from the envelope
	 * @param x The index of the update to retrieve
	 * @return The update at the given index
	 */
	public Update findUpdate(int x){
        // Throws ArrayIndexOutOfBoundsException unless x is between 0 and the number of updates
        // minus one.
        return (Update)updates.get(x);
    }
    
    
}
