/*
 * Home screen that checks the network, then starts three background requests for the ad banner,
 * the column grid and the recommendation list. Each reply reaches a TaskHandler, which parses the
 * XML with Simple's Persister into a Response and branches on msg.what: 1 for columns, 2 for
 * recommendations, anything else for ads. The ad branch fills the ViewPager and indicator dots,
 * then starts a Timer whose task sends the next page index through the handler field. Grid and
 * list clicks open other activities with a URL built from a column id and data type, and onDestroy
 * cancels the timer and drops queued page messages.
 */
package cn.jalmetia.chargeclient.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.dianzhi.chargeclient.fourgrid_15357.R;
import cn.jalmetia.chargeclient.adapter.HomeGridViewAdapter;
import cn.jalmetia.chargeclient.adapter.HomeListViewAdapter;
import cn.jalmetia.chargeclient.adapter.MyPageChangeListener;
import cn.jalmetia.chargeclient.adapter.MyViewPagerAdapter;
import cn.jalmetia.chargeclient.adapter.PagerContentProvider;
import cn.jalmetia.chargeclient.bean.Adver;
import cn.jalmetia.chargeclient.bean.Column;
import cn.jalmetia.chargeclient.bean.News;
import cn.jalmetia.chargeclient.bean.RecommendBean;
import cn.jalmetia.chargeclient.bean.Response;
import cn.jalmetia.chargeclient.ui.main.BaseActivity;
import cn.jalmetia.chargeclient.utils.HttpTask;
import cn.jalmetia.chargeclient.utils.ManageActivity;
import cn.jalmetia.chargeclient.utils.JalmetiaUtils;
import cn.jalmetia.chargeclient.utils.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class FourGridHomeActivity extends BaseActivity {
	
	private ViewPager viewPager;
	private LinearLayout circleViewsLayout;
	private PagerContentProvider pagerContentProvider;
	/**
	 * Written by the ad reply and read from the timer thread by ChangeGalleryTask to decide where
	 * paging wraps.
	 */
	private List<Adver> adList;
	/**
	 * Kept as a field because the grid click listener looks up the clicked Column by position long
	 * after the reply was handled.
	 */
	private ArrayList<Column> columnList;
	private ArrayList<RecommendBean> recommendList;
	private ArrayList<View> pagerViews;
	private List<News> newsList;
	private ListView homeListView;
	private GridView homeGridView;
	/**
	 * Stays null when the network check fails, which is why every dismiss call checks for null
	 * first.
	 */
	private ProgressDialog dialog;
	private Timer timer;
	/**
	 * Receives the page index computed on the timer thread in arg1 and applies it on the thread
	 * that created this handler, so the ViewPager is changed from the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int position = msg.arg1;
			viewPager.setCurrentItem(position);
		}
		
	};	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		/** 填充布局资源 */
		setContentView(R.layout.four_grid_home);
		ManageActivity.getInstance().addActivity(this);
		/** 初始化界面 */
		initeViews();
		/** 判断网络，并获取数据 */
		boolean result = JalmetiaUtils.getInstance(this).checkIsNetAvailable();
		// The dialog is closed only by the recommendation reply or by a failure, not by the ad or
		// column replies.
		if(result){
			/** 进度条 */
			dialog = new ProgressDialog(this);
			dialog.show();
			/** 数据获取 */
			getDataFromNet();
		}else{
			NetDisable(this);
		}
		
    }
	
	/**
	 * 初始化布局控件
	 */
	private void initeViews(){
		setCurrentTitle(PrefHelper.getClientKeyword(FourGridHomeActivity.this));
		/** 获取viewPager控件 */
		viewPager = (ViewPager)findViewById(R.id.main_viewPager);
		/** 获取小圆点布局 */
		circleViewsLayout = (LinearLayout)findViewById(R.id.circleViews_linearLayout);
		/** 获取首页 gridView */
		homeGridView = (GridView)findViewById(R.id.home_gridview);
		/** 获取首页 listView */
		homeListView = (ListView)findViewById(R.id.home_listView);
		setOnRightBtnClickListener(this);
	}

	/**
	 * 从网络获取广告、栏目及推荐数据
	 */
	public void getDataFromNet() {
		/*
		 * 构建URL
		 */
		/** 广告URL */
		String url = buildUrl("adver/indexAdver.xml?", null);
		/** 打开任务, 发送网络请求 获取广告*/
		new HttpTask(url, null, new TaskHandler()).start();
		/** 栏目URL */
		url = buildUrl("dscolumns/getDsColumnsList.xml?", null);
		/** 打开任务, 发送网络请求 获取栏目*/
		new HttpTask(url,null, new TaskHandler(),1).start();
		/** 推荐URL */
		url = buildUrl("recommend/getRecommendList.xml?", null);
		/** 打开任务, 发送网络请求 获取推荐*/
		new HttpTask(url, null, new TaskHandler(), 2).start();
	}
	
	/**
	 * 跳转到详情页
	 * @param news
	 */
	public void toDetial(News news) {
		String id = news.getId();
		Intent intent = new Intent();
		intent.putExtra("rcolumn", "最新信息");		
		intent.putExtra("id", id);
		/** 清除目标页之上的Activity */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Builds the query "columnId=<id>&dataType=<type>"; for columnId "12" and dataType 3 this
		// gives "columnId=12&dataType=3", which buildUrl joins to the content list path.
		StringBuffer buffer = new StringBuffer();
		String columnId = news.getColumnId();
		int dataType = news.getDataType();
		buffer = buffer.append("columnId="+columnId);
		String urlStr = buffer.append("&dataType="+dataType).toString();
		urlStr = JalmetiaUtils.getInstance().buildUrl("content/contentList.xml?", urlStr);
		intent.putExtra("url",urlStr);
		intent.putExtra("hasHead", false);
		intent.putExtra("columnname", news.getTitle());
		intent.putExtra("from_type", 5);
		/** 清除目标页之上的Activity */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The whole News object is also passed as a Serializable, so the detail page gets both the
		// id and the full item.
		Bundle bundle = new Bundle();
		bundle.putSerializable("news", news);
		intent.putExtras(bundle);	
		intent.setClass(this, DetailInfoActivity.class);
		startActivity(intent);
	}
	
	/**
	 * ViewPager切换任务
	 */
	class ChangeGalleryTask extends TimerTask {
		@Override
		public void run() {
			// An exception escaping a TimerTask would end the Timer's thread and stop all later
			// page changes, so everything is caught here.
			try {
				Message msg = handler.obtainMessage();
				int currentPosition = viewPager.getCurrentItem();
				// Wraps to the first page after the last; with 3 ads, position 2 becomes 0 and
				// position 1 becomes 2. With no ads the current position is sent back unchanged.
				if (adList != null && !adList.isEmpty()) {
					if (adList.size() - 1 == currentPosition) {
						currentPosition = 0;
					} else {
						++currentPosition;
					}
				}
				msg.arg1 = currentPosition;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 计算每一项的宽度px值
	 * @param ItemCount
	 * @param horizontalSpacePx
	 * @return
	 */
	public int calculateItemWithPx(int ItemCount,int horizontalSpacePx){
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		int displayWithPx = display.widthPixels;
		// Integer division truncates. For example, if the screen is 1080px, the spacing is 18px
		// and dip2px gives 30 for the 10dp margin, four items get (1080 - 3*18 - 30)/4 = 249px
		// each.
		int itemWithPx = (displayWithPx-(ItemCount-1)*horizontalSpacePx-JalmetiaUtils.dip2px(FourGridHomeActivity.this,10))/ItemCount;
		return itemWithPx;
	}
	
	/**
	 * 返回手机屏幕宽度 PX值
	 * @return
	 */
	public int getDisplayWithPx(){
		// Used to give HomeListViewAdapter the full screen width for laying out its rows.
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		int displayWithPx = display.widthPixels;
		return displayWithPx;
	}
	
	/**
	 * 跳转到展示页：InfoZakerActivity
	 * 礼品类型（dataType为7）跳转到礼品列表页：GiftsListActivity
	 * @param columnId
	 * @param dataType
	 * @param name
	 */
		private void toZake(String columnId, int dataType,String name) {
			// Gift columns ignore columnId and name and open the gift list with a fixed URL; every
			// other type goes to InfoZakerActivity with the same query form used in toDetial.
			if(dataType == 7){//跳转礼品。
				String urlStr = JalmetiaUtils.getInstance().buildUrl("frpro/v1002/qfrprolstp.xml?", null);
				Intent intent = new Intent(FourGridHomeActivity.this,GiftsListActivity.class);
				intent.putExtra("url",urlStr);
				startActivity(intent);
			}else{
				StringBuffer buffer = new StringBuffer();
				buffer = buffer.append("columnId="+columnId);
				String urlStr = buffer.append("&dataType="+dataType).toString();
				urlStr = JalmetiaUtils.getInstance().buildUrl("content/contentList.xml?", urlStr);
				Intent intent = new Intent(FourGridHomeActivity.this,InfoZakerActivity.class);
				intent.putExtra("url",urlStr);
				intent.putExtra("hasHead", false);
				intent.putExtra("columnname", name);
				startActivity(intent);
			}
			
		}
	
	/**
	 * Handler
	 */
	class TaskHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null payload is treated as a failed request, while anything that is not a String
			// would throw here and be caught below.
			String resource = (String) msg.obj;
			if (resource == null) {
				/** 关闭进度条 */
				if(dialog != null) dialog.dismiss();
				showToast("网络状态不佳，请重试");
			} else {
				/** SimpleFramework的核心类 */
				Serializer serializer = new Persister();
				try {
					// Malformed XML throws here and lands in the catch at the end, which shows the
					// same message as a network failure.
					Response response = serializer.read(Response.class,resource);
					switch (msg.what) {
					case 1:   /** 栏目 */
						int horizontalSpacePx;
						int columnWidthPx;
						// A null list throws at setNumColumns, and the outer catch reports that.
						columnList = (ArrayList<Column>) response.getFirstColumns();
						/** 每项之间间隔6dp */
						horizontalSpacePx = JalmetiaUtils.dip2px(FourGridHomeActivity.this, 6);
						/** 每一项的宽度 */
						columnWidthPx = calculateItemWithPx(4, horizontalSpacePx);
						homeGridView.setColumnWidth(columnWidthPx);
						// The column count equals the item count, so every column sits in a single
						// row.
						homeGridView.setNumColumns(columnList.size());
						homeGridView.setHorizontalSpacing(horizontalSpacePx);
						homeGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
						homeGridView.setLayoutParams(new LinearLayout.LayoutParams((horizontalSpacePx + columnWidthPx)* columnList.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
						HomeGridViewAdapter mAdapter = new HomeGridViewAdapter(FourGridHomeActivity.this,columnList);
						homeGridView.setAdapter(mAdapter);
						/** 设置点击监听器 */
						homeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The position indexes the columnList field, so a later column
								// reply would change which Column a click resolves to.
								Column column = columnList.get(position);
								toZake(column.getColumnId(),column.getDataType(),column.getName());
							}
						});
						
						break;
					case 2:    /** 推荐 */
						// Closes the dialog as soon as recommendations arrive, even if the ad or
						// column replies are still pending.
						if(dialog != null) dialog.dismiss();
						/** 获取推荐数据 构建ListView */
						recommendList = (ArrayList<RecommendBean>) response.getRecommendList();
						// A null recommendation list leaves the list view without an adapter and
						// shows no message.
						if(recommendList != null){
							HomeListViewAdapter adapter = new HomeListViewAdapter(FourGridHomeActivity.this,recommendList,getDisplayWithPx());
							homeListView.setAdapter(adapter);
						}
						break;
					default:   /** 广告 */
						/** 获取广告数据 */
						adList = response.getAdvers();
						
						// Returning early means no dots, pager pages or timer are set up when
						// there are no ads.
						if (adList == null || adList.isEmpty()) {
							showToast("取广告出错!");
							return;
						}
						/** 构建小圆点 */
						ArrayList<View> circleViews = PagerContentProvider.getInstance().getCircleViews(
								FourGridHomeActivity.this, adList.size());
						/** 构建ViewPager */
						viewPager.setAdapter(new MyViewPagerAdapter(PagerContentProvider.getInstance().getPicViews(FourGridHomeActivity.this, adList)));
						viewPager.setOnPageChangeListener(new MyPageChangeListener(PagerContentProvider.getInstance().getCircleImageViews()));
						for (int i = 0; i < circleViews.size(); ++i) {
							/** 为小圆布局填充ImageView */
							circleViewsLayout.addView(circleViews.get(i));
						}
						timer = new Timer();
						// The first automatic page change comes 5 seconds after the ads load, then
						// one page every 5 seconds.
						timer.scheduleAtFixedRate(new ChangeGalleryTask(), 5000, 5000);
					}
				
				} catch (Exception e) {
					e.printStackTrace();
					if(dialog != null) dialog.dismiss();
					showToast("网络状态不佳，请重试");
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling first stops new ticks, and removing queued messages next keeps a pending page
		// change from reaching the ViewPager after it is set to null below.
		if (timer != null) timer.cancel();
		handler.removeCallbacksAndMessages(null);
		viewPager = null;
		circleViewsLayout = null;
		pagerContentProvider = null;
		adList = null;
		columnList = null;
		recommendList = null;
		pagerViews = null;
		newsList = null;
		homeListView = null;
		homeGridView = null;
	}

}
