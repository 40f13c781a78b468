/*
 * One news item bound from XML attributes. It is Serializable so it can travel as the "news"
 * intent extra, and toString returns the title so lists show titles.
 */
package cn.jalmetia.chargeclient.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class News implements Serializable {
	@Attribute
	private String id;
	@Attribute
	private String columnId;
	@Attribute
	private int dataType;
	@Attribute
	private String title;
	@Attribute
	private String content;

	public String getId() {
		return id;
	}

	public String getColumnId() {
		return columnId;
	}

	public int getDataType() {
		return dataType;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return title;
	}
}
