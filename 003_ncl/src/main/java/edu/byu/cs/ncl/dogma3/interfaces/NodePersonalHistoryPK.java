/*
 * Composite key made of nodeid, periodBegin and periodEnd, with value equality over all three and
 * cached hashCode and toString results. Each setter clears both caches so that the next call
 * recomputes them. The fields are also public, and assigning them directly leaves the caches as
 * they were.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

/** A PrimaryKey class for NodePersonalHistoryLocal */
public class NodePersonalHistoryPK implements java.io.Serializable{

    /**
     * Zero means the hash has not been computed, and a null buffer means the string has not been
     * built; both caches are rebuilt on demand.
     */
    private int _hashCode=0;
    private StringBuffer _toStringValue=null;
    public java.lang.Integer nodeid;
    public java.lang.Long periodBegin;
    public java.lang.Long periodEnd;
    
    public NodePersonalHistoryPK() {}
    
    public NodePersonalHistoryPK(    java.lang.Integer nodeid, 
    java.lang.Long periodBegin, 
    java.lang.Long periodEnd) 
    { 
        this.nodeid =nodeid; 
        this.periodBegin =periodBegin; 
        this.periodEnd =periodEnd; 
    }


    public java.lang.Integer getNodeid() { 
 return nodeid; 
} 
    public java.lang.Long getPeriodBegin() { 
 return periodBegin; 
} 
    public java.lang.Long getPeriodEnd() { 
 return periodEnd; 
} 


    public void  setNodeid(java.lang.Integer nodeid ) { 
 this.nodeid=nodeid; 
// Clearing both caches keeps hashCode and toString consistent with the new value.
_hashCode=0; 
_toStringValue=null; 
} 
    public void  setPeriodBegin(java.lang.Long periodBegin ) { 
 this.periodBegin=periodBegin; 
_hashCode=0; 
_toStringValue=null; 
} 
    public void  setPeriodEnd(java.lang.Long periodEnd ) { 
 this.periodEnd=periodEnd; 
_hashCode=0; 
_toStringValue=null; 
} 




/**
* Sum of the hash codes of the non-null key fields, cached until a key field changes.
*/
  
  
  public int hashCode()
     {
        
         // Sums the hash codes of the non-null fields, wrapping on overflow. Example: nodeid 5,
         // periodBegin 10 and periodEnd 20 give 5 + 10 + 20 = 35. A sum of exactly 0, as when all
         // three fields are null, looks the same as the unset marker and is recomputed on every
         // call.
         if(_hashCode==0)
         {
                 if(nodeid!=null)
         _hashCode += nodeid.hashCode();
     		 if(periodBegin!=null)
         _hashCode += periodBegin.hashCode();
     		 if(periodEnd!=null)
         _hashCode += periodEnd.hashCode();

         }
        return(_hashCode);

      }
      
   public boolean equals(Object obj)
   {
    
     // Null and objects of any other type are unequal.
     if (!(obj instanceof NodePersonalHistoryPK))
     {
      return false;
     }
     
    boolean eq;
    NodePersonalHistoryPK pk = (NodePersonalHistoryPK) obj;
   eq = true;
    if(obj==null)
     {
      eq =false;
     }
     else
     {
       // For each field, both non-null compares by equals, exactly one null makes the keys
       // unequal, and both null counts as a match. Example: (5, null, 20) equals (5, null, 20) but
       // not (5, 10, 20).
       if(nodeid!=null && ((NodePersonalHistoryPK)obj).getNodeid()!=null)
       eq = eq && nodeid.equals(pk.nodeid);
       else if(nodeid!=null || ((NodePersonalHistoryPK)obj).getNodeid()!=null)
       eq =false;
       if(periodBegin!=null && ((NodePersonalHistoryPK)obj).getPeriodBegin()!=null)
       eq = eq && periodBegin.equals(pk.periodBegin);
       else if(periodBegin!=null || ((NodePersonalHistoryPK)obj).getPeriodBegin()!=null)
       eq =false;
       if(periodEnd!=null && ((NodePersonalHistoryPK)obj).getPeriodEnd()!=null)
       eq = eq && periodEnd.equals(pk.periodEnd);
       else if(periodEnd!=null || ((NodePersonalHistoryPK)obj).getPeriodEnd()!=null)
       eq =false;
    }
    return eq;
         
   }
      
     public String toString()
    {
       
       if (_toStringValue == null)
       {
 // Example: nodeid 5, periodBegin 10 and periodEnd 20 render as [.5.10.20.], and a null field
 // prints as null.
 _toStringValue = new StringBuffer("[.");
         _toStringValue.append(nodeid).append('.');
   _toStringValue.append(periodBegin).append('.');
   _toStringValue.append(periodEnd).append('.');
       
       _toStringValue.append(']');
       }
       return _toStringValue.toString();
    }

 }
