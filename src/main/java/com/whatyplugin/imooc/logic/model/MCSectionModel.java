package com.whatyplugin.imooc.logic.model;

/** A section of a course. */
public class MCSectionModel {
	public String id;
}
