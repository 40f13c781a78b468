/*
 * A background thread that downloads a URL's body as UTF-8 text and delivers it to a Handler as
 * the message's obj, with a chosen what code.
 */
package cn.jalmetia.chargeclient.utils;

import android.os.Handler;
import android.os.Message;

import java.net.URL;

public class HttpTask extends Thread {
	private String url;
	private Message message;

	public HttpTask(String url, String params, Handler handler) {
		this(url, params, handler, 0);
	}

	public HttpTask(String url, String params, Handler handler, int what) {
		this.url = url;
		// The message is taken from the handler now, so the reply always goes to the handler given
		// at construction.
		this.message = handler.obtainMessage(what);
	}

	@Override
	public void run() {
		try {
			message.obj = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message is sent even after a failure, with obj left null, so receivers must handle a
		// null body.
		message.sendToTarget();
	}
}
