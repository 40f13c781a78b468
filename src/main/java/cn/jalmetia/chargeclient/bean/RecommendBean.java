/*
 * A news item plus an image URL, which the home list shows above the title.
 */
package cn.jalmetia.chargeclient.bean;

import org.simpleframework.xml.Attribute;

public class RecommendBean extends News {
	@Attribute
	private String pic;

	public String getPic() {
		return pic;
	}
}
