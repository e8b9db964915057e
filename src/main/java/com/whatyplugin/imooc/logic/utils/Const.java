/*
 * Mutable static settings; the three strings default to "" so RequestUrl's concatenation never
 * inserts "null", while the others start null or false.
 */
package com.whatyplugin.imooc.logic.utils;

public class Const {
	public static String BASE_PATH = "";
	public static boolean SHOW_USERNAME;
	public static String USERNAME;
	public static String PASSWORD;
	public static String DOWNURL;
	public static String[] SENDMAIL;
	public static String SITE_LOCAL_URL = "";
	public static String SITECODE = "";
}
