/*
 * Empty type used as list elements for section download setup.
 */
package com.whatyplugin.base.model;

public class MCXmlSectionModel {
}
