/*
 * Holds one advertisement's image URL, bound from the pic XML attribute.
 */
package cn.jalmetia.chargeclient.bean;

import org.simpleframework.xml.Attribute;

public class Adver {
	@Attribute
	private String pic;

	public String getPic() {
		return pic;
	}
}
