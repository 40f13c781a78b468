/*
 * Keeps pager indicator dots in step with the current page: the dot at the selected index gets
 * dot_selected and every other dot gets dot_normal.
 */
package cn.jalmetia.chargeclient.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import cn.dianzhi.chargeclient.fourgrid_15357.R;

public class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private List<View> circleViews;

	public MyPageChangeListener(List<View> circleViews) {
		this.circleViews = circleViews;
	}

	@Override
	public void onPageSelected(int position) {
		// Every element must be an ImageView. A position outside the list leaves all dots normal.
		for (int i = 0; i < circleViews.size(); i++) {
			((ImageView) circleViews.get(i)).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
		}
	}
}
