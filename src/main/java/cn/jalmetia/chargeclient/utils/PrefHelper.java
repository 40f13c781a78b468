/*
 * Reads client_keyword from the private "config" preferences. When the key is unset it falls back
 * to the app_name string.
 */
package cn.jalmetia.chargeclient.utils;

import android.content.Context;

import cn.dianzhi.chargeclient.fourgrid_15357.R;

public class PrefHelper {

	public static String getClientKeyword(Context context) {
		return context.getSharedPreferences("config", 0).getString("client_keyword", context.getString(R.string.app_name));
	}
}
