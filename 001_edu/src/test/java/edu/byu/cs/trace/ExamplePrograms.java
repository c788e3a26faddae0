package edu.byu.cs.trace;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

/**
 * The example programs of src/test/resources/programs (ex.Bank/ex.Account: a guarded exception,
 * ex.Deadlock/ex.Worker: a lock-order deadlock, lock.Door/lock.Keypad/lock.Alarm: an exception
 * behind a branch on a returned value, ex.Grid: an exception behind a loop and a computed return,
 * ex.Quota: an exception in a loop behind a call taking a long constant), compiled as the analysis
 * expects them.
 */
public class ExamplePrograms {
	static final File SOURCES = new File("src/test/resources/programs");

	/**
	 * Copies sources and error files into a fresh folder under target and compiles the classes
	 * into its "classes" folder with --release 8 -g.
	 */
	public static File compileInto(String name) throws IOException {
		File dir = new File("target/" + name);
		dir.mkdirs();
		List<String> args = new ArrayList<String>(Arrays.asList("--release", "8", "-g", "-d", new File(dir, "classes").getPath()));
		for (File f : SOURCES.listFiles()) {
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		for (String pkg : new String[] {"ex", "lock"}) {
			new File(dir, pkg).mkdirs();
			for (File f : new File(SOURCES, pkg).listFiles()) {
				File copy = new File(dir, pkg + "/" + f.getName());
				Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
				args.add(copy.getPath());
			}
		}
		assertTrue(ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) == 0);
		return dir;
	}
}
