/*
 * Hex MD5 of the UTF-8 bytes; %032x restores leading zeros that BigInteger drops, so the result is
 * always 32 lowercase characters.
 */
package com.whatyplugin.imooc.logic.utils;

import java.math.BigInteger;
import java.security.*;

public class Md5Util {
	public static String MD5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
