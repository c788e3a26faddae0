package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Local component view of a NodePersonalHistory entity, reached through the container from within
 * the same JVM.
 */
public interface NodePersonalHistoryLocal extends javax.ejb.EJBLocalObject{
   
 /**
   * Get accessor for persistent attribute: nodeid
   */
public java.lang.Integer getNodeid();
  /**
   * Set accessor for persistent attribute: nodeid
   */
 public void setNodeid(java.lang.Integer nodeid);
 
 /**
   * Get accessor for persistent attribute: periodBegin
   */
public java.lang.Long getPeriodBegin();
  /**
   * Set accessor for persistent attribute: periodBegin
   */
 public void setPeriodBegin(java.lang.Long periodBegin);
 
 /**
   * Get accessor for persistent attribute: periodEnd
   */
public java.lang.Long getPeriodEnd();
  /**
   * Set accessor for persistent attribute: periodEnd
   */
 public void setPeriodEnd(java.lang.Long periodEnd);
 
 /**
   * Get accessor for persistent attribute: availableFor
   */
public java.lang.Integer getAvailableFor();
  /**
   * Set accessor for persistent attribute: availableFor
   */
 public void setAvailableFor(java.lang.Integer availableFor);
 
 /**
   * Get accessor for persistent attribute: node
   */
public edu.byu.cs.ncl.dogma3.interfaces.NodeLocal getNode();
   /**
    * Set accessor for persistent attribute: node
    */
 public void setNode(edu.byu.cs.ncl.dogma3.interfaces.NodeLocal node); 
 
    /**
     * Get all fields in Data class
    */
    public NodePersonalHistoryData getData();
    
    /**
     * Set all fields in Data class
     */
    public void setData(NodePersonalHistoryData data);

     /**
      * The light form carries the four fields but no node.
      */
     public NodePersonalHistoryLightValue getNodePersonalHistoryLightValue();
    
     public void setNodePersonalHistoryLightValue(NodePersonalHistoryLightValue nodePersonalHistoryLightValue);
           

    /**
     * Get all fields in a ValuHolder
     */
   public NodePersonalHistoryValue getNodePersonalHistoryValue();    
    
   /**
    * Set all fields in a ValueObject 
    */
 public void setNodePersonalHistoryValue(NodePersonalHistoryValue nodePersonalHistoryData);

 /**
  * Returns the full value, which can also carry the related node as a NodeLightValue.
  */
 public NodePersonalHistoryValue getValueObject();


}
