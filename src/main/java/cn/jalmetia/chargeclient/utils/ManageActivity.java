/*
 * Process-wide registry of activities. exit finishes every registered activity and then empties
 * the list, so a second exit does nothing until more are added.
 */
package cn.jalmetia.chargeclient.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ManageActivity {
	private static ManageActivity instance = new ManageActivity();
	private List<Activity> activities = new ArrayList<Activity>();

	public static ManageActivity getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are not checked, so adding an activity twice makes exit finish it twice.
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
