/*
 * Holds one job's scalar columns as a serializable value: id, user id, description, output URL,
 * two limits, status, start and finish. Each column has a flag recording whether a setter or
 * constructor ever assigned it. Setting the id also sets the separate pk field, so the two stay in
 * step whenever the setters are used. Equality requires both sides to have had their id assigned,
 * then compares the id and, through isIdentical, every other column. hashCode mixes all nine
 * columns, and the flags and pk take no part in either.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class JobLightValue
   implements Serializable
{
   /**
    * Each value field is paired with a HasBeenSet flag that its setter turns on. Nothing here
    * turns a flag back off, so a flag means "assigned at least once", even if the value assigned
    * was null.
    */
   private Integer id;
   private boolean idHasBeenSet = false;

   private Integer userid;
   private boolean useridHasBeenSet = false;

   private String description;
   private boolean descriptionHasBeenSet = false;

   private String outputurl;
   private boolean outputurlHasBeenSet = false;

   private Integer timeLimit;
   private boolean timeLimitHasBeenSet = false;

   private Integer partTimeLimit;
   private boolean partTimeLimitHasBeenSet = false;

   private Integer status;
   private boolean statusHasBeenSet = false;

   private Long started;
   private boolean startedHasBeenSet = false;

   private Long finished;
   private boolean finishedHasBeenSet = false;

   /**
    * Primary key kept apart from id. setId copies id into it and setPrimaryKey copies it into id,
    * so after either call both hold the same Integer; it has no flag of its own.
    */
   private Integer pk;

   public JobLightValue() 
   {
   }

   /**
    * Routes every argument through its setter, so all nine flags end up true. setId has already
    * copied id into pk, so the final assignment only repeats it.
    */
   public JobLightValue(
      Integer id,
      Integer userid,
      String description,
      String outputurl,
      Integer timeLimit,
      Integer partTimeLimit,
      Integer status,
      Long started,
      Long finished
   ) {
      setId(id);
      setUserid(userid);
      setDescription(description);
      setOutputurl(outputurl);
      setTimeLimit(timeLimit);
      setPartTimeLimit(partTimeLimit);
      setStatus(status);
      setStarted(started);
      setFinished(finished);
      pk = getId();
   }

   /**
    * Copies the source's fields directly and marks all nine flags true whatever the source's flags
    * were, so a copy of a default-constructed value has identity. pk comes from the copied id, not
    * from the source's pk. A null argument throws NullPointerException at the first field read.
    */
   public JobLightValue(JobLightValue otherValue) {
      this.id = otherValue.id;
      this.idHasBeenSet = true;

      this.userid = otherValue.userid;
      this.useridHasBeenSet = true;

      this.description = otherValue.description;
      this.descriptionHasBeenSet = true;

      this.outputurl = otherValue.outputurl;
      this.outputurlHasBeenSet = true;

      this.timeLimit = otherValue.timeLimit;
      this.timeLimitHasBeenSet = true;

      this.partTimeLimit = otherValue.partTimeLimit;
      this.partTimeLimitHasBeenSet = true;

      this.status = otherValue.status;
      this.statusHasBeenSet = true;

      this.started = otherValue.started;
      this.startedHasBeenSet = true;

      this.finished = otherValue.finished;
      this.finishedHasBeenSet = true;

      this.pk = getId();
   }

public Integer getPrimaryKey() {
      return pk;
   }

   /**
    * Assigns pk and then calls setId with the same key, which raises the id flag and writes pk a
    * second time; passing null leaves both null but still gives the value identity.
    */
   public void setPrimaryKey(Integer pk) {
   this.pk = pk;


      setId(pk);
   }

   public Integer getId() {
   return id;
   }

   /**
    * Besides storing id and raising its flag, overwrites pk, so a later setId with a different
    * number replaces a key set through setPrimaryKey.
    */
   public void setId(Integer id) {
      this.id = id;
      idHasBeenSet = true;


   pk = id;
   }
   /**
    * These flag accessors report assignment, not non-nullness: after setId(null) this returns
    * true.
    */
   public boolean idHasBeenSet()
   {
      return idHasBeenSet;
   }
   public Integer getUserid() {
   return userid;
   }

   public void setUserid(Integer userid) {
      this.userid = userid;
      useridHasBeenSet = true;

   }
   public boolean useridHasBeenSet()
   {
      return useridHasBeenSet;
   }
   public String getDescription() {
   return description;
   }

   public void setDescription(String description) {
      this.description = description;
      descriptionHasBeenSet = true;

   }
   public boolean descriptionHasBeenSet()
   {
      return descriptionHasBeenSet;
   }
   public String getOutputurl() {
   return outputurl;
   }

   public void setOutputurl(String outputurl) {
      this.outputurl = outputurl;
      outputurlHasBeenSet = true;

   }
   public boolean outputurlHasBeenSet()
   {
      return outputurlHasBeenSet;
   }
   public Integer getTimeLimit() {
   return timeLimit;
   }

   public void setTimeLimit(Integer timeLimit) {
      this.timeLimit = timeLimit;
      timeLimitHasBeenSet = true;

   }
   public boolean timeLimitHasBeenSet()
   {
      return timeLimitHasBeenSet;
   }
   public Integer getPartTimeLimit() {
   return partTimeLimit;
   }

   public void setPartTimeLimit(Integer partTimeLimit) {
      this.partTimeLimit = partTimeLimit;
      partTimeLimitHasBeenSet = true;

   }
   public boolean partTimeLimitHasBeenSet()
   {
      return partTimeLimitHasBeenSet;
   }
   public Integer getStatus() {
   return status;
   }

   public void setStatus(Integer status) {
      this.status = status;
      statusHasBeenSet = true;

   }
   public boolean statusHasBeenSet()
   {
      return statusHasBeenSet;
   }
   public Long getStarted() {
   return started;
   }

   public void setStarted(Long started) {
      this.started = started;
      startedHasBeenSet = true;

   }
   public boolean startedHasBeenSet()
   {
      return startedHasBeenSet;
   }
   public Long getFinished() {
   return finished;
   }

   public void setFinished(Long finished) {
      this.finished = finished;
      finishedHasBeenSet = true;

   }
   public boolean finishedHasBeenSet()
   {
      return finishedHasBeenSet;
   }

   /**
    * Renders all nine columns in declaration order with nulls printed as "null", e.g. {id=5
    * userid=2 description=null ... finished=null}; pk and the flags are left out.
    */
   public String toString() {
      StringBuffer str = new StringBuffer("{");
      str.append(
      new StringBuffer()
      .append("id=").append(getId())
      .append(" ")
      .append("userid=").append(getUserid())
      .append(" ")
      .append("description=").append(getDescription())
      .append(" ")
      .append("outputurl=").append(getOutputurl())
      .append(" ")
      .append("timeLimit=").append(getTimeLimit())
      .append(" ")
      .append("partTimeLimit=").append(getPartTimeLimit())
      .append(" ")
      .append("status=").append(getStatus())
      .append(" ")
      .append("started=").append(getStarted())
      .append(" ")
      .append("finished=").append(getFinished())
      .toString()
      );
      str.append('}');
      return str.toString();
   }


   /**
    * A value has identity once its id has been assigned by a setter or constructor; protected, so
    * subclasses can call it.
    */
   protected boolean hasIdentity()        {
      return idHasBeenSet;
   }

			/**
			 * The same reference is always equal. Otherwise both sides need identity, so two
			 * default-constructed values are unequal even with all fields null. Then ids are
			 * compared null-safely and isIdentical checks the other eight columns.
			 */
			public boolean equals(Object other){
   if(this == other) {
   return true;
   }

   if(!this.hasIdentity()) {
   return false;
   }

   if (other instanceof JobLightValue) {
      JobLightValue that = ((JobLightValue) other);
      if(!that.hasIdentity()) {
         return false;
      }
      boolean lEquals = true;
      if( this.id == null) {
         lEquals = lEquals && that.id == null;
      } else {
         lEquals = lEquals && this.id.equals( that.id );
      }
      lEquals = lEquals && isIdentical(that);
      return lEquals;
   } else {
      return false;
   }
}


/**
 * Compares the eight non-id columns, a null matching only a null. It ignores id, pk and the flags
 * and does not require identity, so two jobs with different ids but the same contents are
 * identical. A non-JobLightValue or null argument gives false.
 */
public boolean isIdentical(Object other) {
   if (other instanceof JobLightValue) {
      JobLightValue that = ((JobLightValue) other);
		boolean lEquals = true;
		if( this.userid == null )
		{
		   lEquals = lEquals && that.userid == null;
		}
		else
		{
		   lEquals = lEquals && this.userid.equals( that.userid );
		}
		if( this.description == null )
		{
		   lEquals = lEquals && that.description == null;
		}
		else
		{
		   lEquals = lEquals && this.description.equals( that.description );
		}
		if( this.outputurl == null )
		{
		   lEquals = lEquals && that.outputurl == null;
		}
		else
		{
		   lEquals = lEquals && this.outputurl.equals( that.outputurl );
		}
		if( this.timeLimit == null )
		{
		   lEquals = lEquals && that.timeLimit == null;
		}
		else
		{
		   lEquals = lEquals && this.timeLimit.equals( that.timeLimit );
		}
		if( this.partTimeLimit == null )
		{
		   lEquals = lEquals && that.partTimeLimit == null;
		}
		else
		{
		   lEquals = lEquals && this.partTimeLimit.equals( that.partTimeLimit );
		}
		if( this.status == null )
		{
		   lEquals = lEquals && that.status == null;
		}
		else
		{
		   lEquals = lEquals && this.status.equals( that.status );
		}
		if( this.started == null )
		{
		   lEquals = lEquals && that.started == null;
		}
		else
		{
		   lEquals = lEquals && this.started.equals( that.started );
		}
		if( this.finished == null )
		{
		   lEquals = lEquals && that.finished == null;
		}
		else
		{
		   lEquals = lEquals && this.finished.equals( that.finished );
		}
	return lEquals;

   } else {
      return false;
   }
}


/**
 * Starts at 17 and, for each of the nine columns, multiplies by 37 and adds the column's hash or 0
 * for null, wrapping on int overflow. With id 5 the first step gives 37*17+5 = 634. Equal values
 * share all nine columns, so their hashes agree.
 */
public int hashCode(){
   int result = 17;

   result = 37*result + ((this.id != null) ?this.id.hashCode() : 0 );

   result = 37*result + ((this.userid != null) ?this.userid.hashCode() : 0 );
   result = 37*result + ((this.description != null) ?this.description.hashCode() : 0 );
   result = 37*result + ((this.outputurl != null) ?this.outputurl.hashCode() : 0 );
   result = 37*result + ((this.timeLimit != null) ?this.timeLimit.hashCode() : 0 );
   result = 37*result + ((this.partTimeLimit != null) ?this.partTimeLimit.hashCode() : 0 );
   result = 37*result + ((this.status != null) ?this.status.hashCode() : 0 );
   result = 37*result + ((this.started != null) ?this.started.hashCode() : 0 );
   result = 37*result + ((this.finished != null) ?this.finished.hashCode() : 0 );
   return result;
}
}
