package edu.byu.cs.guided.search.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.byu.cs.trace.ExamplePrograms;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The guided search job: RunGuidedTest with the shipped guided.jpf on ex.Bank, whose
 * IllegalStateException is thrown only when check() returned 1, writes the abstract trace it follows
 * and the concrete trace of the path to the exception; so it does for lock.Door. The trace files are
 * numbered across the searches of one JVM, so ex.Bank's search runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuidedSearchJobTest {

	@Test
	public void guidedSearchWritesThePathToTheException() throws Exception {
		File traces = search("guided-search", "exception.txt", "ex.Bank");

		String[] names = traces.list();
		java.util.Arrays.sort(names);
		// the trace as picked, then as refined where check()'s branch went the other way
		assertEquals("[AbstractTrace0.xml, AbstractTrace1.xml, ConcreteTrace0.xml]", java.util.Arrays.toString(names));
		for (String name : names) {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(traces, name));
		}
		String abs = read(traces, "AbstractTrace0.xml");
		assertTrue(abs, abs.contains("<graph id=\"AbstractTrace0\" index=\"0\" tracetype=\"abstract\">"));
		assertTrue(abs, abs.contains("method=\"checkint\" bytecode=\"if_icmpge\" bytecodeline=\"5\""));
		assertTrue(abs, abs.contains("sourceline=\"16\" tracetype=\"abstractonly\" sourcecode=\"        if (status == 0) {\""));
		assertTrue(abs, abs.contains("type=\"conditionalbranch\" expectedbranch=\"T\">"));
		assertTrue(abs, abs.contains("sourcecode=\"        throw new IllegalStateException(&quot;insufficient funds&quot;);\""));
		String refined = read(traces, "AbstractTrace1.xml");
		assertTrue(refined, refined.contains("bytecode=\"putfield\" bytecodeline=\"17\" refinementgroupid=\"1\""));

		String concrete = read(traces, "ConcreteTrace0.xml");
		assertTrue(concrete, concrete.contains("<graph id=\"ConcreteTrace0\" index=\"0\" tracetype=\"concrete\">"));
		// the states on the way: into check(), its branch to "return 1", then status != 0 to the throw
		int start = concrete.indexOf("bytecode=\"invokevirtual ex.Account.withdraw\"");
		int check = concrete.indexOf("bytecode=\"if_icmpge: false\"");
		int status = concrete.indexOf("bytecode=\"ifne: true\"");
		int target = concrete.indexOf("bytecode=\"invokespecial java.lang.IllegalStateException.&lt;init&gt;\"");
		int thrown = concrete.indexOf("bytecode=\"athrow\" bytecodefile=\"Account.class\" bytecodeline=\"30\"");
		assertTrue(concrete, 0 < start && start < check && check < status && status < target && target < thrown);
		assertTrue(concrete, concrete.indexOf("if_icmpge: true") < 0);
		// the trace's locations, withdraw(int) and check(int) included, are marked as visited
		assertTrue(concrete, concrete.substring(status, target).contains("tracetype=\"concreteandabstract\""));
		assertTrue(concrete, concrete.contains("<jpfstate id=\"unvisitedlocations\">\n\t</jpfstate>"));
	}

	/** A target behind a branch on a returned value: the branch's path the trace does not take is dropped, not its state. */
	@Test
	public void guidedSearchWritesThePathToTheTargetBehindABranchOnAReturnedValue() throws Exception {
		File traces = search("guided-door", "door.txt", "lock.Door");
		String concrete = read(traces, traces.list((dir, name) -> name.startsWith("ConcreteTrace"))[0]);
		int judged = concrete.indexOf("bytecode=\"if_icmpne: true\"");
		int verdict = concrete.indexOf("bytecode=\"ifne: true\"");
		int ring = concrete.indexOf("bytecode=\"invokestatic lock.Alarm.ring\"");
		int tries = concrete.indexOf("bytecode=\"ifle: false\"");
		int thrown = concrete.indexOf("bytecode=\"athrow\"", tries);
		assertTrue(concrete, 0 < judged && judged < verdict && verdict < ring && ring < tries && tries < thrown);
		assertTrue(concrete, concrete.contains("<jpfstate id=\"unvisitedlocations\">\n\t</jpfstate>"));
	}

	/** RunGuidedTest with guided.jpf on an example program and the error file as autoSimple.txt; the traces folder. */
	static File search(String name, String errorFile, String main) throws Exception {
		File dir = ExamplePrograms.compileInto(name);
		String d = "target/" + name + "/";
		new File(dir, "run").mkdirs();
		Files.copy(new File(dir, errorFile).toPath(), new File(dir, "run/autoSimple.txt").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File traces = new File(dir, "traces");
		if (traces.isDirectory()) {
			for (File f : traces.listFiles()) {
				f.delete();
			}
		}
		RunGuidedTest.main(new String[] {"guided.jpf", "+search.heuristic.example=" + d + "classes",
				"+search.heuristic.meta.srcloc=" + d + "run/", "+search.heuristic.meta.srcFolderLoc=" + d,
				"+search.heuristic.main=" + main, "+search.trials=1", "+traceset_output_loc=" + d + "traces"});
		return traces;
	}

	static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}
}
