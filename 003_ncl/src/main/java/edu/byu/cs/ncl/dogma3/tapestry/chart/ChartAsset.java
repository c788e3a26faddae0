package edu.byu.cs.ncl.dogma3.tapestry.chart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.asset.AbstractAsset;
import org.jCharts.encoders.PNGEncoder;

/**
 * The chart of an IChartProvider as an image asset. Its URL is a link of the engine service named
 * "chart" for the provider (a page or component), which answers with the provider's chart as a
 * PNG, the same bytes getResourceAsStream gives.
 */
public class ChartAsset extends AbstractAsset {
	static Logger logger = Logger.getLogger(ChartAsset.class);

	public static final String SERVICE = "chart";

	private IChartProvider provider;

	public ChartAsset(IRequestCycle cycle, IChartProvider provider) {
		super(null, null);
		this.provider = provider;
	}

	public String buildURL(IRequestCycle cycle) {
		return cycle.getEngine().getService(SERVICE).getLink(cycle, (IComponent) provider, null).getURL();
	}

	public InputStream getResourceAsStream(IRequestCycle cycle) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			PNGEncoder.encode(provider.getChart(), png);
		} catch (Exception e) {
			logger.error("Unable to draw the chart.", e);
		}
		return new ByteArrayInputStream(png.toByteArray());
	}
}
