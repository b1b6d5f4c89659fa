/*
 * Binds a list of GameGift items to rows showing name, content and a button labelled by whether
 * the gift already has a key. Tapping the button shows the stored key, or requests one through
 * GetGiftKeyControl, then writes it onto the item, refreshes the list and shows it. Only one
 * request is tracked at a time, and cancelControl stops the one in flight.
 */
package com.solvolix.deep19196.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.bean.GameGift;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetGiftKeyControl;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 礼包列表：领取按钮请求礼包码并显示GiftKeyDialog，已领取的直接显示
 */
public class GiftAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GameGift> mGameGifts;
    /**
     * The most recent key request; each new request cancels the previous one before replacing it.
     */
    private GetGiftKeyControl mGetGiftKeyControl;

    public GiftAdapter(ArrayList<GameGift> gameGifts, Context context) {
        // Boolean.FALSE unboxes to false, so the print never runs and the class is only
        // referenced.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mGameGifts = gameGifts;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are never called for it.
        return mGameGifts == null ? 0 : mGameGifts.size();
    }

    @Override
    public Object getItem(int position) {
        return mGameGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the old view, so every widget, including the click listener, is
        // rebound below.
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_gift");
        }
        final GameGift gift = mGameGifts.get(position);
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_gift_name")).setText(gift.getName());
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_gift_content")).setText(gift.getContent());
        Button btTake = (Button) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_gift_take");
        // A null or empty key counts as not yet taken.
        btTake.setText(TextUtils.isEmpty(gift.getKey()) ? "领取" : "查看");
        btTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read again at click time because it may have been filled in after
                // this row was bound.
                if (!TextUtils.isEmpty(gift.getKey())) {
                    DialogManager.getInstance().showGiftKeyDialog(mContext, gift.getKey());
                } else {
                    getGiftKey(gift);
                }
            }
        });
        return convertView;
    }

    private void getGiftKey(final GameGift gift) {
        // Cancelling first means that when two gifts are tapped quickly, only the second request
        // can deliver a result.
        cancelControl();
        mGetGiftKeyControl = new GetGiftKeyControl(mContext);
        mGetGiftKeyControl.getGiftKey(gift.getId(), new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultData) {
                // On failure nothing is shown and the button keeps its "领取" label.
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    // 记下礼包码，该行改为"查看"
                    gift.setKey(((GameGift) resultData).getKey());
                    // The refresh rebinds the row, which relabels its button to "查看".
                    notifyDataSetChanged();
                    DialogManager.getInstance().showGiftKeyDialog(mContext, gift.getKey());
                }
            }
        });
    }

    /**
     * 取消未完成的领取请求
     */
    public void cancelControl() {
        if (mGetGiftKeyControl != null) {
            mGetGiftKeyControl.cancelTask();
        }
    }
}
