/*
 * Common single-character symbol constants; as a String.split regex, DOT matches any character and
 * must be quoted.
 */
package io.dcloud.H5074A4C4.utils;

/**
 * 常用符号
 *
 */
public class Symbols {

	public static final String AMPERSAND = "&";

	public static final String ARROW = "→";

	public static final String COMMA = ",";

	public static final String DASH = "-";

	public static final String DOT = ".";

	public static final String SLASH = "/";

}
