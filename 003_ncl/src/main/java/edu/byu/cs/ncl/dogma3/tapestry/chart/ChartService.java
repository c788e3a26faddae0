package edu.byu.cs.ncl.dogma3.tapestry.chart;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;

import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * The engine service "chart": its link names a page (and the id path of a component in it) that
 * is an IChartProvider, and it answers with that provider's chart as a PNG image.
 */
public class ChartService extends AbstractService {

	public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
		String page = component.getPage().getPageName();
		String[] context = component.getIdPath() == null ? new String[] { page } : new String[] { page, component.getIdPath() };
		return constructLink(cycle, getName(), context, null, true);
	}

	public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output) throws ServletException, IOException {
		String[] context = getServiceContext(cycle.getRequestContext());
		IPage page = cycle.getPage(context[0]);
		IComponent provider = context.length > 1 ? page.getNestedComponent(context[1]) : page;
		InputStream png = new ChartAsset(cycle, (IChartProvider) provider).getResourceAsStream(cycle);
		output.setContentType("image/png");
		byte[] buffer = new byte[8192];
		for (int n; (n = png.read(buffer)) > 0;)
			output.write(buffer, 0, n);
	}

	public String getName() {
		return ChartAsset.SERVICE;
	}
}
