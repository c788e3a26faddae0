package edu.byu.cs.guided.search.visualize.utils;

/**
 * A printf-style format for one value, e.g. "%-9s " pads a mnemonic to nine columns.
 */
public class PrintfFormat {
	private final String format;

	public PrintfFormat(String format) {
		this.format = format;
	}

	public String sprintf(Object value) {
		return String.format(format, value);
	}
}
