package com.whatyplugin.base.model;

/** One file of a section: where it is and the name it is saved under. */
public class MCXmlSectionModel {
	public String url;
	public String fileName;
}
