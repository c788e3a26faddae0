package edu.byu.cs.ncl.dogma3.control.data;

import java.io.Serializable;

/**
 * One running job in Statistics: its description, id and the number of its parts now running on
 * nodes.
 */
public class JobStatistics implements Serializable {
	private static final long serialVersionUID = 1L;

	private String description = null;
	private Integer id = null;
	private Integer count = null;

	public JobStatistics() {
	}

	public JobStatistics(String description, Integer id, Integer count) {
		this.description = description;
		this.id = id;
		this.count = count;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
