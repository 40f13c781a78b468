/*
 * Shared base for screens with a title bar and a right button. It also bundles URL building,
 * toasts and a no-network dialog. Its onClick finishes every activity registered with
 * ManageActivity, so a subclass passing itself to setOnRightBtnClickListener turns that button
 * into an app exit.
 */
package cn.jalmetia.chargeclient.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.dianzhi.chargeclient.fourgrid_15357.R;
import cn.jalmetia.chargeclient.utils.JalmetiaUtils;
import cn.jalmetia.chargeclient.utils.ManageActivity;

public class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Requires the current layout to contain title_text; otherwise findViewById returns null.
	 */
	public void setCurrentTitle(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
	}

	public void setOnRightBtnClickListener(View.OnClickListener listener) {
		findViewById(R.id.right_btn).setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		ManageActivity.getInstance().exit();
	}

	public String buildUrl(String path, String params) {
		// Also resets JalmetiaUtils' stored context to this activity's application context.
		return JalmetiaUtils.getInstance(this).buildUrl(path, params);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void NetDisable(Context context) {
		// The single confirm button only dismisses the dialog.
		new AlertDialog.Builder(context).setMessage("网络不可用").setPositiveButton("确定", null).show();
	}
}
