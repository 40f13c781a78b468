/*
 * One home-grid column, bound from XML attributes; toString returns name, so list adapters display
 * the column name.
 */
package cn.jalmetia.chargeclient.bean;

import org.simpleframework.xml.Attribute;

public class Column {
	@Attribute
	private String columnId;
	@Attribute
	private String name;
	@Attribute
	private int dataType;

	public String getColumnId() {
		return columnId;
	}

	public String getName() {
		return name;
	}

	public int getDataType() {
		return dataType;
	}

	@Override
	public String toString() {
		return name;
	}
}
