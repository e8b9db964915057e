/*
 * Image display styles; BaseAdapterHelper draws CICLE_IMAGE as a circle.
 */
package com.whatyplugin.base.asyncimage;

public class MCAsyncImageDefine {
	public enum ImageType {
		CICLE_IMAGE
	}
}
