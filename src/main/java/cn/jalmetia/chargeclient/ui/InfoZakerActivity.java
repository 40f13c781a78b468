/*
 * A list screen titled from the "columnname" extra. It downloads the "url" extra on a background
 * thread and parses the reply into a Response. It then lists the news items by title.
 */
package cn.jalmetia.chargeclient.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import cn.jalmetia.chargeclient.bean.News;
import cn.jalmetia.chargeclient.bean.Response;
import cn.jalmetia.chargeclient.utils.HttpTask;

import org.simpleframework.xml.core.Persister;

public class InfoZakerActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("columnname"));
		// The Handler is created on the main thread, so handleMessage runs there and may touch
		// views.
		new HttpTask(getIntent().getStringExtra("url"), null, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					// When the download fails, HttpTask sends a null body, which makes the parse
					// throw and lands in the toast branch below.
					Response response = new Persister().read(Response.class, (String) msg.obj);
					setListAdapter(new ArrayAdapter<News>(InfoZakerActivity.this, android.R.layout.simple_list_item_1, response.getNewsList()));
				} catch (Exception e) {
					Toast.makeText(InfoZakerActivity.this, "网络状态不佳，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}).start();
	}
}
