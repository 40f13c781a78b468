/*
 * Robolectric tests of the home screen against a local Python stub content server. The server
 * starts once for the class and stops at the end. Each test opens a fresh home activity and lets
 * background downloads finish with land. The tests cover offline start, a failed request, the ad
 * carousel, grid and list navigation, the exit button and a screenshot.
 */
package cn.jalmetia.chargeclient.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import cn.dianzhi.chargeclient.fourgrid_15357.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static java.lang.Process server;
	FourGridHomeActivity home;
	ViewPager pager;
	LinearLayout dots;
	GridView grid;
	ListView list;

	@BeforeClass
	public static void startServer() throws Exception {
		// The stub serves stubs/data.txt on port 8089; its error output is discarded.
		server = new ProcessBuilder("python3", "stubs/content_server.py", "8089", "stubs/data.txt").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Blocks until the server prints its first line, so no test sends a request before the
		// server is ready.
		new java.util.Scanner(server.getInputStream()).nextLine();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.destroy();
		// Waiting for the process to end frees the port before failedRequestClosesDialogAndSaysSo
		// starts the server again.
		server.waitFor();
	}

	/**
	 * About two seconds in total, 40 pauses of 50 ms. Idling the main looper after each pause
	 * delivers results that background threads posted to the main thread.
	 */
	static void land() throws Exception {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Before
	public void openHome() {
		// Tests that change conditions first call this again, so the new activity is created under
		// those conditions.
		home = Robolectric.setupActivity(FourGridHomeActivity.class);
		pager = home.findViewById(R.id.main_viewPager);
		dots = home.findViewById(R.id.circleViews_linearLayout);
		grid = home.findViewById(R.id.home_gridview);
		list = home.findViewById(R.id.home_listView);
	}

	int dot(int index) {
		// The resource id the dot's current drawable was built from, compared against dot_selected
		// or dot_normal.
		return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	<T extends Activity> T tap(AdapterView<?> view, int position, Class<T> type) throws Exception {
		// Clicks both the built row and the adapter item, so a screen starts whether it listens on
		// row views or on item clicks.
		view.getAdapter().getView(position, null, view).performClick();
		view.performItemClick(null, position, position);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the started screen from the captured intent and waits so its own download
		// completes.
		T page = Robolectric.buildActivity(type, intent).setup().get();
		land();
		return page;
	}

	@Test
	public void offlineSendsNothingAndSaysSoAndAnswerWithoutAdsBuildsNoCarousel() throws Exception {
		// A null active network makes the app see itself as offline; openHome then rebuilds the
		// activity under that condition.
		shadowOf((android.net.ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openHome();
		land();
		// The visible dialog must be the no-network alert, not the loading progress dialog.
		assertTrue(getLatestDialog().isShowing() && !(getLatestDialog() instanceof ProgressDialog));
		assertNull(grid.getAdapter());
		// Feeds a reply with no advertisements straight to the handler; the app must toast an
		// error and leave the pager without an adapter.
		home.new TaskHandler().handleMessage(Message.obtain(null, 0, "<response/>"));
		assertEquals("取广告出错!", getTextOfLatestToast());
		assertNull(pager.getAdapter());
	}

	@Test
	public void failedRequestClosesDialogAndSaysSo() throws Exception {
		// With the server stopped the request fails. The server restarts afterwards so later tests
		// still have it.
		stopServer();
		openHome();
		land();
		startServer();
		assertFalse(getLatestDialog().isShowing());
		assertEquals("网络状态不佳，请重试", getTextOfLatestToast());
	}

	@Test
	public void carouselShowsAdsAndTurnsByItself() throws Exception {
		land();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertEquals(R.drawable.dot_selected, dot(0));
		// Each ChangeGalleryTask run advances one page and wraps past the last, so with two ads
		// the pages go 0, 1, 0 and the dots follow.
		for (int page : new int[] {1, 0}) {
			home.new ChangeGalleryTask().run();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, pager.getCurrentItem());
			assertEquals(R.drawable.dot_selected, dot(page));
			assertEquals(R.drawable.dot_normal, dot(1 - page));
		}
		// A turn queued just before onDestroy is then delivered, so handling it after destruction
		// must not crash.
		home.new ChangeGalleryTask().run();
		home.onDestroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridShowsColumnsAndOpensTheirListsOrGifts() throws Exception {
		land();
		assertEquals(3, grid.getCount());
		assertEquals("财经", ((TextView) grid.getAdapter().getView(1, null, grid)).getText());
		// Grid position 0 must open a news list of two items; position 2 must open the gifts
		// screen.
		ListView page = tap(grid, 0, InfoZakerActivity.class).getListView();
		assertEquals(2, page.getCount());
		assertEquals("要闻二", page.getItemAtPosition(1).toString());
		page = tap(grid, 2, GiftsListActivity.class).getListView();
		assertEquals("充电宝", page.getItemAtPosition(0).toString());
	}

	@Test
	public void opensWithKeywordAndDialogUntilRecommendationsThenDetailAndLeaves() throws Exception {
		// The title comes from the client keyword, so the app_name default applies when no keyword
		// is stored.
		assertEquals("四格资讯", ((TextView) home.findViewById(R.id.title_text)).getText());
		assertTrue(getLatestDialog() instanceof ProgressDialog);
		land();
		assertFalse(getLatestDialog().isShowing());
		assertEquals(2, list.getCount());
		assertEquals("电价下调", ((TextView) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1)).getText());
		DetailInfoActivity detail = tap(list, 0, DetailInfoActivity.class);
		assertEquals("新站开业", detail.getTitle());
		assertEquals("城东新站开业。", ((TextView) shadowOf(detail).getContentView()).getText());
		// The right button runs ManageActivity's exit, which must finish the home screen.
		home.findViewById(R.id.right_btn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshot() throws Exception {
		land();
		View root = home.getWindow().getDecorView();
		// The bitmap matches the laid-out window size; the PNG is written under target for manual
		// inspection.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream("target/home.png"));
		System.out.println("Screenshot of the home screen: target/home.png");
	}
}
