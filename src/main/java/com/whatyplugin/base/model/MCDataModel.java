/*
 * Base for parsed models; MCCommonBaseService creates one per data item and calls modelWithData on
 * it.
 */
package com.whatyplugin.base.model;

public abstract class MCDataModel {
	public abstract String getId();

	public abstract MCDataModel modelWithData(Object object);
}
