/*
 * Shows a News received as the "news" extra. Its title becomes the activity title and its content
 * fills a single full-screen TextView.
 */
package cn.jalmetia.chargeclient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.jalmetia.chargeclient.bean.News;

public class DetailInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		News news = (News) getIntent().getSerializableExtra("news");
		setTitle(news.getTitle());
		TextView content = new TextView(this);
		content.setText(news.getContent());
		setContentView(content);
	}
}
