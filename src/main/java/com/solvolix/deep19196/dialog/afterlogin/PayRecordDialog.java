/*
 * Shows the signed-in user's payment records in a full-screen dialog with a pull-to-refresh list,
 * loading them from the server one page at a time. onCreate builds the data list and adapter,
 * binds the views, prepares one shared ActionCallBack, registers listeners and then starts a
 * refresh. onRefresh and onLoadMore each cancel any outstanding GetPayRecordControl, create a new
 * one and request page currentPage of pageSze records with the shared callback. The callback adds
 * each page to mPayRecords, which the adapter displays, advances currentPage and finishes the
 * refresh or load-more state of mRefreshLayout.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.adapter.PayRecordAdapter;
import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.bean.PayRecord;
import com.solvolix.deep19196.bean.response.PayRecordResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetPayRecordControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.widget.refresh.OnRefreshListener;
import com.solvolix.deep19196.widget.refresh.PullToRefreshLayout;
import com.solvolix.deep19196.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayRecordDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener {
    private View contentView;
    private TextView tvTtitle;
    private ImageView imgBack;
    private ActionCallBack getGetPayRecordCallBack;
    private GetPayRecordControl mGetPayRecordControl;
    private PayRecordAdapter mPayRecordAdapter;
    private PullableListView listView;
    /**
     * Backing list shared with mPayRecordAdapter; the callback clears it and appends to it, then
     * notifies the adapter.
     */
    ArrayList<PayRecord> mPayRecords;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index sent with each request; it is reset to 0 on refresh and advanced only
     * after a successful response.
     */
    private int currentPage;
    private int pageSze;
    /**
     * Gates onLoadMore; it is cleared once the held record count reaches the server's total and
     * set again on refresh.
     */
    private boolean isLoadMore;

    public PayRecordDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        currentPage = 0;
        pageSze = PullableListView.PAGE_SIZE;
        isLoadMore = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_pay_record");
        // initData must run before initView, which attaches the adapter that initData creates.
        // initCallBack and initListener must run before autoRefresh so the request callback and
        // the refresh listener are already in place.
        initData();
        initView();
        initCallBack();
        initListener();
        mRefreshLayout.autoRefresh();
        setContentView(contentView);
    }

    //初始化
    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_back");
        tvTtitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
        tvTtitle.setText("充值记录");
        imgBack.setVisibility(View.VISIBLE);
        mRefreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "yl_game_gift_refresh");
        listView = (PullableListView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "recharge_record_recyclerview");
        // Load-more starts disabled on the list view.
        listView.setCanLoadMore(false);
        listView.setAdapter(mPayRecordAdapter);
    }

    private void initData() {
        setCancelable(true);
        currentPage = 0;
        // Overrides the PAGE_SIZE value set in the constructor, so each request asks for 10
        // records.
        pageSze = 10;
        isLoadMore = true;
        mPayRecords = new ArrayList<>();
        mPayRecordAdapter = new PayRecordAdapter(mPayRecords, mContext);
    }


    private void initCallBack() {
        getGetPayRecordCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // state 2: refreshing
                if (mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                   // A refresh replaces the list, so old records are dropped before the new first
                   // page is added; if the request fails, the list stays empty.
                   mPayRecords.clear();
                   mPayRecordAdapter.notifyDataSetChanged();
                }
                if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
                    // Advances the page for the next request: a refresh asks for page 0, and once
                    // it succeeds a later load-more asks for page 1.
                    currentPage++;
                    PayRecordResponse payRecordResponse = (PayRecordResponse) data;
                    // The total arrives as a string, so a non-numeric value makes parseInt throw
                    // NumberFormatException. The comparison uses the count held before this page
                    // is added.
                    if (mPayRecords.size() >= Integer.parseInt(payRecordResponse.getTotal())) {
                        isLoadMore = false;
                        listView.setCanLoadMore(false);
                    }
                    ArrayList<PayRecord> payRecords = payRecordResponse.getData();
                    if (payRecords != null && payRecords.size() > 0) {
                        mPayRecords.addAll(payRecords);
                        ((PayRecordAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                    // The layout state shows which gesture started this request, so the matching
                    // finish call is made; 0 is passed on success and 1 on failure.
                    if (mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                        mRefreshLayout.refreshFinish(0);
                    } else {
                        mRefreshLayout.loadmoreFinish(0);
                    }
                } else {
                    if (mRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                        // On failure, data is cast to String and passed as the message for the
                        // failed refresh.
                        mRefreshLayout.refreshFinish(1, (String) data);
                    } else {
                        mRefreshLayout.loadmoreFinish(1);
                    }
                }
            }
        };
    }


    private void initListener() {
        imgBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any outstanding request when the dialog leaves the window; the control is null if
        // no request was ever made.
        if (mGetPayRecordControl != null) {
            mGetPayRecordControl.cancelTask();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == imgBack.getId()) {
            DialogManager.getInstance().closePayRecordDialog();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        currentPage =0;
        isLoadMore = true;
        // Only the most recent control is kept, so the previous request is cancelled before the
        // control is replaced.
        if(mGetPayRecordControl!=null){
            mGetPayRecordControl.cancelTask();
        }
        mGetPayRecordControl = new GetPayRecordControl(mContext);
        mGetPayRecordControl.getPayRecordInfo(UserHelper.getUserInfo().getUserName(), currentPage,pageSze,getGetPayRecordCallBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Skipped once every record is held; it uses the same page counter and callback as
        // onRefresh.
        if (isLoadMore) {
            if(mGetPayRecordControl!=null){
                mGetPayRecordControl.cancelTask();
            }
            mGetPayRecordControl = new GetPayRecordControl(mContext);
            mGetPayRecordControl.getPayRecordInfo(UserHelper.getUserInfo().getUserName(), currentPage,pageSze,getGetPayRecordCallBack);
        }
    }
}
