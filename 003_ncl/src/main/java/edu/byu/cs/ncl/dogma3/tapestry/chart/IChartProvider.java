package edu.byu.cs.ncl.dogma3.tapestry.chart;

import org.jCharts.Chart;

/**
 * A page or component that draws a chart, shown through a ChartAsset.
 */
public interface IChartProvider {
	public Chart getChart();
}
