/*
 * Full-screen dialog that lists the gift packs for the current user's game in a pull-to-refresh
 * list with paged loading. Pull-down (onRefresh) goes back to page 1 and asks
 * GetAllGiftListControl for that page. Pull-up (onLoadMore) asks for currentPage while isLoadMore
 * is true. Both share one callback, which clears the list when the layout is in the REFRESHING
 * state, adds the returned gifts, advances currentPage, and turns off load-more after the last
 * page. Each new request cancels the previous control, so one request is live at a time. Detaching
 * cancels that control and the adapter's own controls.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.adapter.GiftAdapter;
import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.bean.GameGift;
import com.solvolix.deep19196.bean.GameGiftList;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetAllGiftListControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.libs.imageloader.ImageLoader;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.widget.refresh.OnRefreshListener;
import com.solvolix.deep19196.widget.refresh.PullToRefreshLayout;
import com.solvolix.deep19196.widget.refresh.PullableListView;

import java.util.ArrayList;

/**
 * @Description: 礼包中心
 */
public class GiftDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener{

	private View contentView;
	private TextView tvNum;
	private TextView tvGameName;
	private TextView tvTtitle;
	private ImageView imgClose;
	private ImageView imgIcon;
	private ImageLoader mImageLoader;
	private PullableListView listView;
	private PullToRefreshLayout mRefreshLayout; 
	private GiftAdapter mGiftAdapter;
	private ArrayList<GameGift> mUserGiftList; 
	/**
	 * Next page to request, counted from 1; only a successful response advances it.
	 */
	private int currentPage;
	private int pageSze; 
	/**
	 * Whether another page may be requested; it becomes false once currentPage passes the server's
	 * max page.
	 */
	private boolean isLoadMore;  
	private ActionCallBack getGiftListCallBack;
	private GetAllGiftListControl mGetAllGiftListControl;
	
	public GiftDialog(Context context) {
		super(context);
		currentPage = 1;
		// initData sets this to 20 in onCreate, before any request is sent, so this 30 is never
		// used in a request.
		pageSze = 30;
		isLoadMore = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_win_bag");
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO); 
		// initData must run before initView, which hands the adapter created in initData to the
		// list; in the other order the list would get a null adapter.
		initData(); 
		initView();
		initCallBack();
		initListener();
		mRefreshLayout.autoRefresh();
		setContentView(contentView);
	}

	private void initView() {
		tvNum = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_bag_sum");
		imgClose = (ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
		imgIcon = (ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_bag_gamelog");
		tvGameName = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_bag_gametitle");
		tvTtitle = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
		tvTtitle.setText("礼包中心");
		imgClose.setVisibility(View.VISIBLE);
		tvGameName.setText(UserHelper.getUserInfo().getGameName());
		mRefreshLayout =(PullToRefreshLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "yl_game_gift_refresh");
		listView = (PullableListView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "yl_game_gift_data");
		listView.setAdapter(mGiftAdapter); // 展示为列表形式
	}

	private void initData() {
		currentPage = 1;
		pageSze = 20;
		isLoadMore = true;
		mUserGiftList = new ArrayList<GameGift>();
		mGiftAdapter = new GiftAdapter(mUserGiftList, mContext);  
	}

	private void initCallBack() {
		/**
		 * 获取全部礼包网络请求回調
		 */
		getGiftListCallBack = new ActionCallBack() { 
			@Override
			public void onActionResult(int actionCode, Object actionResult) {   
				// The state is checked before the result is handled, so a pull-down result
				// replaces the list instead of adding to it; the clear happens on failure too,
				// leaving the list empty after a failed refresh.
				if(mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING){// 下拉刷新
					mUserGiftList.clear();
					mGiftAdapter.notifyDataSetChanged();
				}
				
				if(actionCode == ResponseConstants.REQUEST_SUCCESS){
					// Example: with max_page 3, loading page 3 makes currentPage 4, which is
					// greater than 3, so load-more is switched off; with max_page 1 the first
					// refresh switches it off at once.
					currentPage ++;
					GameGiftList mGiftList = (GameGiftList)actionResult;
					tvNum.setText("共" + mGiftList.getTotal() + "款礼包");
					// A placeholder icon is set first, then replaced by the game logo loaded from
					// the response's URL.
					imgIcon.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("_yl_splash_19196"));
					mImageLoader.loadImage(mGiftList.getGame_log(), imgIcon,true);
					
					if(currentPage > mGiftList.getMax_page()){
						isLoadMore = false;
						listView.setCanLoadMore(isLoadMore);
					}
					ArrayList<GameGift> tempGift = mGiftList.getData();
					// A null or empty data list leaves the current items and the adapter
					// untouched.
					if(tempGift != null && tempGift.size() > 0){
						mUserGiftList.addAll(tempGift);
						((GiftAdapter)(listView.getAdapter())).notifyDataSetChanged();
					}
					
					// This one callback serves both gestures, so the layout state decides which
					// one to finish.
					if(mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING){// 下拉刷新
						mRefreshLayout.refreshFinish(0);
					}else{// 上拉加载
						mRefreshLayout.loadmoreFinish(0);
					}
				}else{
					if(mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING){// 下拉刷新
						// On failure the result is cast to String and shown as the refresh error
						// message; load-more gets no message.
						mRefreshLayout.refreshFinish(1, (String)actionResult);
					}else{// 上拉加载
						mRefreshLayout.loadmoreFinish(1);
					}
				}
			}
		};
	}

	private void initListener() {
		imgClose.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		FloatWindowManager.getInstance().releaseAllViews();// 显示时释放全部悬浮窗视图
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels requests still running before the float windows are shown again.
		if(mGetAllGiftListControl != null)
			mGetAllGiftListControl.cancelTask();
		if(mGiftAdapter != null)
			mGiftAdapter.cancelControl();
		FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);// 关闭后重新显示悬浮窗
	}
	
	@Override
	public void onClick(View v) {  
		if (v.getId() == imgClose.getId()) {
			DialogManager.getInstance().closeGiftDialog();
		}
	}
 
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) { 
		// Resets paging so that the callback, seeing REFRESHING, rebuilds the list from page 1.
		currentPage = 1;
		isLoadMore = true;
		listView.setCanLoadMore(isLoadMore);
		// Cancelling the old control stops a stale page from arriving after this request.
		if(mGetAllGiftListControl != null)
			mGetAllGiftListControl.cancelTask();
		mGetAllGiftListControl = new GetAllGiftListControl(mContext);
		mGetAllGiftListControl.getAllGiftList(UserHelper.getUserInfo().getUserName(), currentPage, pageSze, getGiftListCallBack); 
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Once the last page has been reached, no request is sent from here.
		if(isLoadMore){
			if(mGetAllGiftListControl != null)
				mGetAllGiftListControl.cancelTask();
			mGetAllGiftListControl = new GetAllGiftListControl(mContext);
			// Requests currentPage, which the last successful response has already advanced.
			mGetAllGiftListControl.getAllGiftList(UserHelper.getUserInfo().getUserName(), currentPage, pageSze, getGiftListCallBack); 
		}
	}

}
