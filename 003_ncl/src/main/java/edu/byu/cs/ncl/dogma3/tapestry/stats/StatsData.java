package edu.byu.cs.ncl.dogma3.tapestry.stats;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * A titled list of periods (Data), as an IStatsProvider gives it to be shown.
 */
public class StatsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title = null;
	private List data = new Vector();

	public StatsData() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void addData(Data period) {
		data.add(period);
	}

	public List getData() {
		return data;
	}
}
