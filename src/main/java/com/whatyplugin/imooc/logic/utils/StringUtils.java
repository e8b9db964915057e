package com.whatyplugin.imooc.logic.utils;

public class StringUtils {
	public static boolean isNetUrl(String s) {
		return s.matches("(?i)https?://.*");
	}
}
