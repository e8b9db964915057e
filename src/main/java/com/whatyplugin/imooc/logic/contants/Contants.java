/*
 * Shared keys for the userinfo preferences file; MCMainActivity treats DEFAULT_UID "0" as signed
 * out, just like an empty uid.
 */
package com.whatyplugin.imooc.logic.contants;

public class Contants {
	public static final String USERINFO_FILE = "userinfo";
	public static final String UID = "uid";
	public static final String DEFAULT_UID = "0";
	public static final String LOGIN_TOKEN = "loginToken";
	public static final String ADDRESS = "address";
	public static final String SITE_CODE = "siteCode";
	public static final String LEARNSPACEADDRESS = "learnspaceAddress";
	public static final int COURSE_IMAGE_WIDTH = 240;
}
