/*
 * Builds each recommendation row as a vertical stack. The image on top spans the display width.
 * The base adapter's text view sits below it. Tapping the row hands the item to the host
 * activity's toDetial.
 */
package cn.jalmetia.chargeclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.jalmetia.chargeclient.bean.RecommendBean;
import cn.jalmetia.chargeclient.ui.FourGridHomeActivity;
import cn.jalmetia.chargeclient.utils.JalmetiaUtils;

public class HomeListViewAdapter extends ArrayAdapter<RecommendBean> {
	private int displayWidthPx;

	public HomeListViewAdapter(Context context, ArrayList<RecommendBean> list, int displayWidthPx) {
		super(context, android.R.layout.simple_list_item_1, list);
		this.displayWidthPx = displayWidthPx;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new row and starts a new image download.
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.VERTICAL);
		// The image is full width and one third as tall; with displayWidthPx 1080 it is 1080 by
		// 360 pixels.
		row.addView(JalmetiaUtils.loadImage(getContext(), getItem(position).getPic()), displayWidthPx, displayWidthPx / 3);
		// A null convertView makes the base adapter inflate a fresh text view, filled from the
		// item's toString, which is the News title.
		row.addView(super.getView(position, null, row));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FourGridHomeActivity) getContext()).toDetial(getItem(position));
			}
		});
		return row;
	}
}
