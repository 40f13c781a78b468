/*
 * Utility helpers. A singleton holds an application context for the network check and server URL
 * building. Static helpers convert dp to pixels and load remote images into ImageViews without
 * blocking the caller.
 */
package cn.jalmetia.chargeclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import java.net.URL;

import cn.dianzhi.chargeclient.fourgrid_15357.R;

public class JalmetiaUtils {
	private static JalmetiaUtils instance;
	private Context context;

	public static JalmetiaUtils getInstance(Context context) {
		if (instance == null) instance = new JalmetiaUtils();
		// Each call stores the application context rather than the caller, so the singleton never
		// keeps an activity alive.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public static JalmetiaUtils getInstance() {
		// Returns null until getInstance(Context) has been called once.
		return instance;
	}

	public boolean checkIsNetAvailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	public String buildUrl(String path, String params) {
		// The server_url resource, then the path, then params; for example path "/a" with params
		// "?x=1" appends "/a?x=1", and null params appends only the path.
		return context.getString(R.string.server_url) + path + (params == null ? "" : params);
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static ImageView loadImage(Context context, final String url) {
		final ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		new Thread() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
					// Decoding runs on the worker thread, but the bitmap is posted back because
					// views may only change on the main thread; on failure the view stays empty.
					view.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return view;
	}
}
