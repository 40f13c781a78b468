package cn.jalmetia.chargeclient.utils;

import android.os.Handler;

import java.net.URL;

/** 请求 url, 把应答 (失败为 null) 发给 handler */
public class HttpTask extends Thread {
	private String url;
	private Handler handler;
	private int what;

	public HttpTask(String url, String params, Handler handler) {
		this(url, params, handler, 0);
	}

	public HttpTask(String url, String params, Handler handler, int what) {
		this.url = url;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		String body = null;
		try {
			body = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.obtainMessage(what, body).sendToTarget();
	}
}
