package com.whatyplugin.base.model;

public class MCXmlSectionModel {
	public String url;
	public String fileName;
}
