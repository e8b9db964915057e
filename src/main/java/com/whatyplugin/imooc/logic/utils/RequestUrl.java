/*
 * Holds request URL strings on one shared instance, which getInstance returns. initUrl fills only
 * GET_FIRSTCOURSELIST_URL, so call it before reading that field.
 */
package com.whatyplugin.imooc.logic.utils;

public class RequestUrl {
	private static final RequestUrl INSTANCE = new RequestUrl();
	public String LOGIN_URL_MORESITES;
	public String GET_USRINFO_URL;
	public String GET_COURSELIST_URL;
	public String GET_FIRSTCOURSELIST_URL;
	public String SET_USRINFO_URL;
	public String SAVE_HAND_IMAGE;

	public static RequestUrl getInstance() {
		return INSTANCE;
	}

	public static void initUrl() {
		// Joins the Const site URL, base path and action path with no separator added.
		INSTANCE.GET_FIRSTCOURSELIST_URL = Const.SITE_LOCAL_URL + Const.BASE_PATH + "/mobile/course_firstCourseList.action";
	}
}
