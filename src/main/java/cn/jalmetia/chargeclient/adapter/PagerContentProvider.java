/*
 * Singleton that builds the carousel's content: indicator dot views and one image view per
 * advertisement.
 */
package cn.jalmetia.chargeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.jalmetia.chargeclient.bean.Adver;
import cn.jalmetia.chargeclient.utils.JalmetiaUtils;

public class PagerContentProvider {
	private static PagerContentProvider instance = new PagerContentProvider();
	private ArrayList<View> circleImageViews;

	public static PagerContentProvider getInstance() {
		return instance;
	}

	public ArrayList<View> getCircleViews(Context context, int count) {
		// Each call replaces the stored list, so getCircleImageViews returns the latest dots, or
		// null before the first call.
		circleImageViews = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			circleImageViews.add(new ImageView(context));
		}
		// Sets the starting state with dot 0 selected and the rest normal; with count 0 there is
		// nothing to mark.
		new MyPageChangeListener(circleImageViews).onPageSelected(0);
		return circleImageViews;
	}

	public List<View> getCircleImageViews() {
		return circleImageViews;
	}

	public List<View> getPicViews(Context context, List<Adver> advers) {
		List<View> views = new ArrayList<View>();
		for (Adver adver : advers) {
			// Each image downloads on its own thread and appears once loaded.
			views.add(JalmetiaUtils.loadImage(context, adver.getPic()));
		}
		return views;
	}
}
