// Stand-in for JPF's Config: the settings of one run, read from "+key=value" arguments and from
// the properties files (*.jpf, *.properties) named among them; a "+key=value" argument wins over a
// file's value. A file is looked up on disk, then on the class path.
package gov.nasa.jpf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config extends Properties {
	private static final long serialVersionUID = 1L;

	public Config(String[] args) {
		Properties overrides = new Properties();
		for (String arg : args) {
			if (arg == null) {
				continue;
			}
			int eq = arg.indexOf('=');
			if (arg.startsWith("+") && eq > 1) {
				overrides.setProperty(arg.substring(1, eq).trim(), arg.substring(eq + 1).trim());
			} else if (arg.endsWith(".jpf") || arg.endsWith(".properties")) {
				load(arg);
			}
		}
		putAll(overrides);
	}

	private void load(String name) {
		try {
			InputStream in = new java.io.File(name).isFile() ? new FileInputStream(name)
					: Config.class.getClassLoader().getResourceAsStream(name);
			if (in == null) {
				throw new IllegalArgumentException("configuration file not found: " + name);
			}
			try {
				load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read configuration file " + name, e);
		}
	}

	public String getString(String key, String defaultValue) {
		return getProperty(key, defaultValue);
	}

	/** True when the key is set to "true" (any case). */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getProperty(key));
	}
}
