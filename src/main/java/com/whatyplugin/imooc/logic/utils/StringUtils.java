package com.whatyplugin.imooc.logic.utils;

public class StringUtils {
	/** Whether s is an address with its http:// or https:// scheme. */
	public static boolean isNetUrl(String s) {
		return s != null && s.matches("(?i)https?://.*");
	}
}
