/*
 * Loads every .xml file in a directory into an XmlTraceFile keyed by file name. Each file is
 * DOM-parsed in this order: the path table, the first graph element's attributes, then each
 * jpfstate, whose node children become XmlNodes grouped by state id. The aggregate getters take
 * the union of per-file thread ids, code files, classes and variables across the loaded files.
 * filter picks one trace's nodes by trace type and thread. filter and getReferencedCodeFiles
 * memoize their results, and loadFiles does not reset those caches; clearCaches empties them.
 */
package edu.byu.cs.guided.search.visualize;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The loader passes itself to File.listFiles as the filter.
 */
public class XmlLoader implements FilenameFilter {
	private String path;
	/**
	 * Keys include the extension, e.g. "t1.xml"; filter relies on this by appending ".xml" to the
	 * trace name.
	 */
	private HashMap<String, XmlTraceFile> xmlData;
	/**
	 * Optional; when set, it rewrites the path table before any node resolves its paths.
	 */
	MissingFileReplacer missingFileReplacer;
	/**
	 * Memo of the merged source-path to class-path map; null or empty means it is rebuilt on the
	 * next request.
	 */
	private Map<String, String> referencedCodeFiles;
	/**
	 * Each cached TreeSet is the same instance handed to every caller with that key, so changing
	 * it changes later results.
	 */
	Map<String,TreeSet<XmlNode>> filterCache = new HashMap<String,TreeSet<XmlNode>>();

	public XmlLoader() {
		xmlData = new HashMap<String, XmlTraceFile>();
	}

	public XmlLoader(String path) {
		this();
		this.path = path;
	}

	public MissingFileReplacer getMissingFileReplacer() {
	    return missingFileReplacer;
	}

	public void setMissingFileReplacer(MissingFileReplacer mfr) {
	    this.missingFileReplacer = mfr;
	}

	/**
	 * Needs a path from the constructor or from an earlier loadFiles(String) call.
	 */
	public void loadFiles() throws Exception {
		loadFiles(path);
	}

	public HashMap<String, XmlTraceFile> loadFiles(String path)
			throws Exception {
		// path must name a readable directory; listFiles returns null otherwise.
		File xmlpath = new File(path);
		File[] listOfFiles = xmlpath.listFiles(this);
		this.path = path;
		assert listOfFiles != null : "The list of files cannot be null";

		// Drops the previous load, but the filter and code-file caches are not cleared here.
		xmlData.clear();
		for (int j = 0; j < listOfFiles.length; j++) {
			XmlTraceFile traceFile = readXmlFile(listOfFiles[j]);
			// Runs only after readXmlFile has filled in every field of the trace file.
			traceFile.computeHeapHistory();
			xmlData.put(listOfFiles[j].getName(), traceFile);
		}

		return xmlData;
	}

	public HashMap<String, XmlTraceFile> getLoadedXmlData() {
		return xmlData;
	}

	@Override
	public boolean accept(File dir, String name) {
		// Case-insensitive, so "TRACE.XML" is accepted.
		return (name.toLowerCase().endsWith(".xml"));
	}

	public XmlTraceFile readXmlFile(File xmlFile)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or external DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setXIncludeAware(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(xmlFile);

		// Merges adjacent text nodes so child iteration sees one text node per run.
		doc.getDocumentElement().normalize();

		Set<String> threadIdsInTrace = new TreeSet<String>();
		Set<String> referencedVariables = new TreeSet<String>();

		Map<String, String> codeFilesInTrace = new HashMap<String, String>();
		Map<String, String> classesInTrace = new HashMap<String, String>();

		// Read before the nodes, because each node's srcpath and bytecodepath attributes are ids
		// into this table.
		Map<String, String> pathsInTrace = getPathsInTrace(doc
				.getElementsByTagName("paths"));

		if (missingFileReplacer != null) {
		    pathsInTrace = missingFileReplacer.replaceMissingFiles(pathsInTrace);
		}

		HashMap<String, ArrayList<XmlNode>> rv = new HashMap<String, ArrayList<XmlNode>>();

		NodeList graphLst = doc.getElementsByTagName("graph");

		// Only the first graph element is used; it must carry id, tracetype and index attributes,
		// or getNodeValue is called on null.
		Node rootElem = graphLst.item(0);
		NamedNodeMap graphAttrs = rootElem.getAttributes();
		String graphId = graphAttrs.getNamedItem("id").getNodeValue();
		String traceType = graphAttrs.getNamedItem("tracetype").getNodeValue();
		String tracefileIndex = graphAttrs.getNamedItem("index").getNodeValue();
		
		NodeList jpfStateLst = doc.getElementsByTagName("jpfstate");
		List<Node> jpfStateNodes = new ArrayList<Node>();
		for (int i = 0; i < jpfStateLst.getLength(); i++) {
			Node jpfstate = jpfStateLst.item(i);
			jpfStateNodes.add(jpfstate);
		}

		XmlTraceFile tracefile = new XmlTraceFile();
		tracefile.id = graphId;
		tracefile.traceType = traceType;
		tracefile.index = tracefileIndex;

		for (int i = 0; i < jpfStateNodes.size(); i++) {
			ArrayList<XmlNode> nodesForState = new ArrayList<XmlNode>();

			Node jpfstate = jpfStateNodes.get(i);
			NamedNodeMap attrs = jpfstate.getAttributes();
			Node idAttr = attrs.getNamedItem("id");
			String stateid = idAttr.getNodeValue();
			// stateIds keeps document order, which TraceFileScrollPane and filter iterate; the rv
			// map itself has no order.
			tracefile.stateIds.add(stateid);

			NodeList nodes = jpfstate.getChildNodes();
			for (int j = 0; j < nodes.getLength(); j++) {
				Node node = nodes.item(j);
				if (node instanceof Element) {
					if (node.getNodeName().equals("node")) {
						XmlNode xmlNode = nodeToXmlNode(node, stateid);
						xmlNode.setTraceFile(tracefile);
						nodesForState.add(xmlNode);
						String threadnumber = xmlNode.attributes
								.get("threadnumber");
						// "-1" and "" mark nodes without a thread (filter lists them as
						// "Unexplored"), so they are not recorded as thread ids; the attribute
						// must be present.
						if (!threadnumber.equals("-1")
								&& !threadnumber.equals("")) {
							threadIdsInTrace.add(threadnumber);
						}

						String srcPathId = xmlNode.attributes.get("srcpath");
						String classPathId = xmlNode.attributes
								.get("bytecodepath");

						// An empty bytecodepath means the node has no code location, so path
						// resolution is skipped.
						if(!classPathId.equals("")) {
							String classPath = pathsInTrace.get(classPathId);
							String srcPath = pathsInTrace.get(srcPathId);
	
							assert classPath != null : "Class path for '"
									+ classPathId + "' cannot be null";
							assert srcPath != null : "Source path '"
									+ srcPathId + "' cannot be null";
	
							String sourcePath = xmlNode
									.xxxComputeAbsoluteSourceFilePath(srcPath);
							String newcp = classPath + File.separator
									+ xmlNode.attributes.get("bytecodefile");
	
							// These existence checks run only when assertions are enabled.
							assert new File(newcp).exists() : newcp
									+ " must exist.";
							assert new File(sourcePath).exists() : sourcePath
									+ " must exist.";
	
							// Keyed by absolute source path, so a later node with the same source
							// file overwrites the earlier class path.
							codeFilesInTrace.put(sourcePath, newcp);
							classesInTrace.put(sourcePath,
									xmlNode.attributes.get("class"));
						}
						referencedVariables.addAll(xmlNode.variableInfo.keySet());
					} else if (node.getNodeName().equals("jpfedge")) {}
				}
			}

			rv.put(stateid, nodesForState);
		}

		// The fields are assigned only after every state is parsed.
		tracefile.filename = xmlFile.getAbsolutePath();
		tracefile.xmlNodeInfo = rv;
		tracefile.threadIdsInFile = threadIdsInTrace;
		tracefile.referencedCodeFiles = codeFilesInTrace;
		tracefile.referencedClasses = classesInTrace;
		tracefile.referencedVariables = referencedVariables;
		
		tracefile.pathsInTrace = pathsInTrace;
		
		
		return tracefile;
	}

	/**
	 * Merges every paths element into one id-to-path map; a repeated id keeps the last path seen.
	 */
	private Map<String, String> getPathsInTrace(NodeList pathsTags) {
		HashMap<String, String> rv = new HashMap<String, String>();

		for (int i = 0; i < pathsTags.getLength(); i++) {
			Node pathsTag = pathsTags.item(i);

			NodeList pathTags = pathsTag.getChildNodes();

			for (int j = 0; j < pathTags.getLength(); j++) {
				Node node = pathTags.item(j);
				if (node instanceof Element
						&& node.getNodeName().equals("path")) {
					HashMap<String, String> attrs = getAttributesForNode(node);
					rv.put(attrs.get("id"), attrs.get("path"));
				}
			}
		}

		return rv;
	}

	/**
	 * Dispatches each child on its tag name; text children (named "#text") and unknown tags are
	 * ignored.
	 */
	protected static XmlNode nodeToXmlNode(Node node, String parentId) {
		XmlNode xmlNode = new XmlNode();
		HashMap<String, String> attributes = getAttributesForNode(node);
		xmlNode.setAttributes(attributes);

		NodeList children = node.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String tagname = child.getNodeName();
			if (tagname.equals("threads")) {
				NodeList threadTags = child.getChildNodes();

				HashMap<String, HashMap<String, String>> threadInfo = new HashMap<String, HashMap<String, String>>();
				for (int j = 0; j < threadTags.getLength(); j++) {
					Node threadTag = threadTags.item(j);
					if (threadTag instanceof Element) {
						HashMap<String, String> attrsForNode = getAttributesForNode(threadTag);
						String threadid = attrsForNode.get("threadnumber");
						threadInfo.put(threadid, attrsForNode);
					}
				}

				xmlNode.setThreadInfo(threadInfo);
			} else if (tagname.equals("variables")
					|| tagname.equals("initialvariablevalues")) {
				NodeList variableTags = child.getChildNodes();

				HashMap<String, HashMap<String, String>> variableInfo = new HashMap<String, HashMap<String, String>>();
				for (int j = 0; j < variableTags.getLength(); j++) {
					Node variableTag = variableTags.item(j);
					if (variableTag instanceof Element) {
						HashMap<String, String> attrsForNode = getAttributesForNode(variableTag);
						String variableName = attrsForNode.get("name");
						// TODO : This seems a bit hacky, but it gets the job
						// done
						if (!parentId.equals("unvisitedlocations")
								&& !parentId.equals("none")) {
							variableInfo.put(variableName, attrsForNode);
						}
					}
				}

				// Both tags are parsed the same way; only the field that receives the map differs.
				if (tagname.equals("variables")) {
					xmlNode.setVariableInfo(variableInfo);
				} else {
					xmlNode.setPreExecutionVariableInfo(variableInfo);
				}
			} else if (tagname.equals("operandstack")) {
				HashMap<String, String> attrsForNode = getAttributesForNode(child);
				xmlNode.addOperandStackValues(attrsForNode.get("values"));
			} else if (tagname.equals("PCs")) {
				Map<String, String> pcInfo = new HashMap<String, String>();

				NodeList pcTags = child.getChildNodes();

				for (int j = 0; j < pcTags.getLength(); j++) {
					Node pcTag = pcTags.item(j);

					if (pcTag instanceof Element) {
						HashMap<String, String> attrsForNode = getAttributesForNode(pcTag);
						// Maps each PC value to its contained flag; a repeated value keeps the
						// last flag.
						pcInfo.put(attrsForNode.get("value"),
								attrsForNode.get("contained"));
					}
				}

				xmlNode.setPcInfo(pcInfo);
			}
		}

		return xmlNode;
	}

	/**
	 * Copies the attributes into a fresh map; callers get null from get for any attribute the
	 * element lacks.
	 */
	protected static HashMap<String, String> getAttributesForNode(Node n) {
		NamedNodeMap attrmap = n.getAttributes();
		assert attrmap != null : "Node attributes must never be null";
		HashMap<String, String> attributes = new HashMap<String, String>();
		for (int k = 0; k < attrmap.getLength(); k++) {
			Node attr = attrmap.item(k);
			String name = attr.getNodeName();
			String value = attr.getNodeValue();
			attributes.put(name, value);
		}
		return attributes;
	}

	/**
	 * Thread ids are strings in a TreeSet, so "10" sorts before "2".
	 */
	public Set<String> getThreadIdSet() {
		Set<String> rv = new TreeSet<String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);
			rv.addAll(tracefile.threadIdsInFile);
		}

		return rv;
	}

	public Set<String> getReferencedSourceFiles() {
		Set<String> rv = new TreeSet<String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);
			rv.addAll(tracefile.referencedCodeFiles.keySet());
		}

		return rv;
	}

	public Set<String> getReferencedClassFiles() {
		Set<String> rv = new TreeSet<String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);
			rv.addAll(tracefile.referencedCodeFiles.values());
		}

		return rv;
	}

	/**
	 * A non-empty merged map is memoized; an empty result is rebuilt on every call. For a source
	 * path in several files, the first file in HashMap iteration order wins.
	 */
	public Map<String, String> getReferencedCodeFiles() {
		if(referencedCodeFiles != null && !referencedCodeFiles.isEmpty()) {
			return referencedCodeFiles;
		}
		
		HashMap<String, String> rv = new HashMap<String, String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);

			Map<String, String> map = tracefile.referencedCodeFiles;
			Iterator<String> it2 = map.keySet().iterator();

			while (it2.hasNext()) {
				String sourcePath = it2.next();
				if (!rv.containsKey(sourcePath)) {
					rv.put(sourcePath, map.get(sourcePath));
				}
			}
		}

		referencedCodeFiles = rv;
		
		return rv;
	}

	/**
	 * Same first-wins merge as getReferencedCodeFiles, but it is rebuilt on every call.
	 */
	public Map<String, String> getReferencedClasses() {
		HashMap<String, String> rv = new HashMap<String, String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);

			Map<String, String> map = tracefile.referencedClasses;
			Iterator<String> it2 = map.keySet().iterator();

			while (it2.hasNext()) {
				String sourcePath = it2.next();
				if (!rv.containsKey(sourcePath)) {
					rv.put(sourcePath, map.get(sourcePath));
				}
			}
		}

		return rv;
	}

	public Collection<String> getReferencedVariables() {
		Set<String> rv = new TreeSet<String>();

		Iterator<String> it = xmlData.keySet().iterator();
		while (it.hasNext()) {
			String filename = it.next();
			XmlTraceFile tracefile = xmlData.get(filename);
			rv.addAll(tracefile.referencedVariables);
		}

		return rv;
	}

	/**
	 * trace names a loaded file without its ".xml" suffix; an unknown name makes tracefile null.
	 */
	public TreeSet<XmlNode> filter(String trace, String thread,
			LocationTypeFilter locationTypeFilter) {
		
		// Length-prefixes trace and thread, then appends the enum name, to form a single cache key.
		String filterId = trace.length()+":"+trace+thread.length()+":"+thread+locationTypeFilter;
		
		if(filterCache.containsKey(filterId)) {
			return filterCache.get(filterId);
		}
		
		List<String> validTraceTypes = new ArrayList<String>();

		switch (locationTypeFilter) {
		case ALL_ABSTRACT_LOCATIONS:
			validTraceTypes.add("abstractonly");
			validTraceTypes.add("concreteandabstract");
			break;
		case ALL_CONCRETE_LOCATIONS:
			validTraceTypes.add("concreteonly");
			validTraceTypes.add("concreteandabstract");
			break;
		case ALL_TRACE_LOCATIONS:
			validTraceTypes.add("unknown");
			validTraceTypes.add("abstractonly");
			validTraceTypes.add("concreteonly");
			validTraceTypes.add("concreteandabstract");
			break;
		case LOCATIONS_IN_ABSTRACT_TRACE_ONLY :
			validTraceTypes.add("abstractonly");
			break;
		case LOCATIONS_IN_CONCRETE_TRACE_ONLY :
			validTraceTypes.add("concreteonly");
			break;
		case LOCATIONS_IN_BOTH_CONCRETE_AND_ABSTRACT_TRACES :
			validTraceTypes.add("concreteandabstract");
			break;
		default:
			break;
		}
		
		// Ordering and de-duplication follow XmlNodeComparator, so nodes it treats as equal are
		// kept once.
		TreeSet<XmlNode> rv = new TreeSet<XmlNode>(new XmlNodeComparator());
		XmlTraceFile tracefile = xmlData.get(trace + ".xml");

		for (int k = 0; k < tracefile.stateIds.size(); k++) {
			String stateId = tracefile.stateIds.get(k);
			List<XmlNode> nodeList = tracefile.xmlNodeInfo.get(stateId);

			for (int i = 0; (i < nodeList.size()); i++) {
				XmlNode node = nodeList.get(i);

				String tracetype = node.attributes.get("tracetype");

				// ALL_TRACE_LOCATIONS skips this check and accepts every node whatever its
				// tracetype.
				if (locationTypeFilter != LocationTypeFilter.ALL_TRACE_LOCATIONS
						&& !validTraceTypes.contains(tracetype)) {
					continue;
				}

				String threadnumber = node.attributes.get("threadnumber");
				// "All" matches every thread, "Unexplored" matches "" or "-1", and any other value
				// must equal the thread number exactly, e.g. "3".
				if (thread.equals("All")
						|| (thread.equals("Unexplored") ? (threadnumber
								.equals("") || threadnumber.equals("-1"))
								: thread.equals(threadnumber))) {

					rv.add(node);
				}
			}
		}
		
		filterCache.put(filterId,rv);
		
		return rv;
	}

	/**
	 * referencedCodeFiles is cleared in place, so a map returned earlier by getReferencedCodeFiles
	 * is emptied too, and the next call rebuilds it.
	 */
	public void clearCaches() {
		if (filterCache != null) {
			filterCache.clear();
		}
		if(referencedCodeFiles != null) {
			referencedCodeFiles.clear();
		}
	}
}
