package com.whatyplugin.imooc.logic.contants;

public class Contants {
	/** The file of the user defaults that holds the signed-in user and the user's site. */
	public static final String USERINFO_FILE = "userinfo";
	public static final String UID = "uid";
	public static final String DEFAULT_UID = "0";
	public static final String NICKNAME = "nickName";
	public static final String LOGIN_TOKEN = "loginToken";
	public static final String ADDRESS = "address";
	public static final String SITE_CODE = "siteCode";
	public static final String LEARNSPACEADDRESS = "learnspaceAddress";
	/** Width of a course image on a screen 720 pixels wide. */
	public static final int COURSE_IMAGE_WIDTH = 240;
}
