package cn.jalmetia.chargeclient.adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.List;

import cn.dianzhi.chargeclient.fourgrid_15357.R;

public class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private List<ImageView> circleViews;

	public MyPageChangeListener(List<ImageView> circleViews) {
		this.circleViews = circleViews;
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < circleViews.size(); i++) {
			circleViews.get(i).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
		}
	}
}
