/*
 * Root of a parsed server reply, holding the advertisement, column, recommendation and news lists.
 */
package cn.jalmetia.chargeclient.bean;

import java.util.List;

import org.simpleframework.xml.Default;

/**
 * Every field is mapped and optional, so a reply missing a list, such as an empty response
 * element, leaves that getter returning null.
 */
@Default(required = false)
public class Response {
	private List<Adver> advers;
	private List<Column> firstColumns;
	private List<RecommendBean> recommendList;
	private List<News> newsList;

	public List<Adver> getAdvers() {
		return advers;
	}

	public List<Column> getFirstColumns() {
		return firstColumns;
	}

	public List<RecommendBean> getRecommendList() {
		return recommendList;
	}

	public List<News> getNewsList() {
		return newsList;
	}
}
