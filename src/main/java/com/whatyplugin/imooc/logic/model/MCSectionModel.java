/*
 * Empty section type passed to download setup together with a course.
 */
package com.whatyplugin.imooc.logic.model;

public class MCSectionModel {
}
