/*
 * Local EJB component interface through which callers in the same container read and change one
 * part entity. id and jobid have only getters, so the key cannot be changed here. The other seven
 * fields and the node, Fil and job relations are writable, and whole records move as PartData,
 * PartLightValue or PartValue.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

public interface PartLocal
    extends EJBLocalObject {
  public Integer getId();

  public Integer getJobid();

  public Integer getNodeid();

  public void setNodeid(Integer nodeid);

  public Long getStarted();

  public void setStarted(Long started);

  public Long getFinished();

  public void setFinished(Long finished);

  public Integer getRetVal();

  public void setRetVal(Integer retVal);

  public String getAdditionalArgs();

  public void setAdditionalArgs(String additionalArgs);

  public Integer getInputid();

  public void setInputid(Integer inputid);

  public Long getDownloadTime();

  public void setDownloadTime(Long downloadTime);

  public NodeLocal getNode();

  public void setNode(NodeLocal node);

  public FilLocal getFil();

  public void setFil(FilLocal fil);

  public JobLocal getJob();

  public void setJob(JobLocal job);

  public PartData getData();

  public void setData(PartData data);

  public PartLightValue getPartLightValue();

  public void setPartLightValue(PartLightValue partLightValue);

  public PartValue getPartValue();

  public void setPartValue(PartValue partValue);

  public PartValue getValueObject();
}
