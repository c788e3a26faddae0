package edu.byu.cs.ncl.dogma3.tapestry.stats;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One period of a statistics table: its begin and end and the CPUs in use during it.
 */
public class Data implements Serializable {
	private static final long serialVersionUID = 1L;

	private Timestamp begin;
	private Timestamp end;
	private Integer cpus;

	public Data(Timestamp begin, Timestamp end, Integer cpus) {
		this.begin = begin;
		this.end = end;
		this.cpus = cpus;
	}

	public Timestamp getBegin() {
		return begin;
	}

	public Timestamp getEnd() {
		return end;
	}

	public Integer getCpus() {
		return cpus;
	}
}
