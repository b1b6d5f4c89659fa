/*
 * Tests the gift center and the pay records, two paged lists in the account center, against the
 * test server. Pulls go straight to the list's refresh layout: a pull down reloads page one and a
 * pull up asks for the next page. The gift test also covers taking and copying a key, and loading
 * more when the list is scrolled to its end. Both tests check that a failed refresh empties the
 * list.
 */
package com.solvolix.deep19196;

import static com.solvolix.deep19196.AccountCenterTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solvolix.deep19196.bean.PayInfoWrapper;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.constant.PayTypeConstans;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.widget.refresh.PullToRefreshLayout;
import com.solvolix.deep19196.widget.refresh.PullableListView;

import org.junit.Test;

/** The paged lists of the account center: gift center and pay records. */
public class GiftTest extends SdkTestBase {

    /** Opens an entry of the account center and waits for its list's first page. */
    private ListView list(String entry, String listId, int rows) throws Exception {
        // The entry is clicked in the center just shown, and its list is found in the dialog that
        // opens.
        DialogManager.getInstance().showAccountCenterDialog(activity);
        ListView list = find(click(top(), entry), listId);
        // The first page arrives from the server after the dialog shows, so this waits for the row
        // count.
        idleUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Pulls the list's refresh layout down (dy > 0, refresh) or up (dy < 0, load more). */
    private void pull(ListView list, float dy) {
        View layout = (View) list.getParent();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is sent at y 0, then MOVE and UP at y dy, so the whole pull distance is dy.
            layout.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : dy, 0));
        }
    }

    @Test
    public void giftCenterTakesAKeyAndCopiesIt() throws Exception {
        loggedInAs("player01", "secret01");
        ListView gifts = list("ac_gift", "yl_game_gift_data", 3);
        assertEquals("共3款礼包", text(top(), "win_bag_sum"));
        assertEquals("领取", text(row(gifts, 0), "item_gift_take"));
        click(row(gifts, 0), "item_gift_take");
        idleUntil(() -> DialogManager.getInstance().isGiftKeyDialogShow());
        View key = top();
        assertEquals("DEEP10001", text(key, "tv_gift_key"));
        click(key, "btn_gift_copy");
        assertEquals("DEEP10001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertFalse(DialogManager.getInstance().isGiftKeyDialogShow());
        assertEquals("查看", text(row(gifts, 0), "item_gift_take")); // the taken gift shows its key at once

        // a pull-down reloads the first page in place; the taken gift keeps its key
        PullToRefreshLayout layout = (PullToRefreshLayout) gifts.getParent();
        pull(gifts, 500);
        idleUntil(() -> layout.getState() == PullToRefreshLayout.INIT);
        assertEquals("查看", text(row(gifts, 0), "item_gift_take"));
        assertEquals(3, gifts.getAdapter().getCount());

        // 20 a page: a pull-up loads the last page, then the list stops asking
        for (int i = 4; i <= 23; i++) {
            // Adds 20 gifts, numbered 4 to 23, for 23 in all: one full page of 20 and a last page
            // of 3.
            server.addGift("礼包" + i, "金币x" + i);
        }
        pull(gifts, 500);
        idleUntil(() -> gifts.getAdapter().getCount() == 20);
        pull(gifts, -500);
        idleUntil(() -> gifts.getAdapter().getCount() == 23);
        pull(gifts, -500); // nothing more to load: a pull-down still refreshes
        pull(gifts, 500);
        idleUntil(() -> gifts.getAdapter().getCount() == 20);
        // Laying the list out 20000 px tall puts all 20 rows on screen, so the idle scroll state
        // finds the end and loads the next page.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 480, 20000);
        ((PullableListView) gifts).onScrollStateChanged(gifts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> gifts.getAdapter().getCount() == 23); // the end of the list loads the next page again

        server.stop(); // a failed pull-down empties the list, and the list view is told
        pull(gifts, 500);
        idleUntil(() -> layout.getState() == PullToRefreshLayout.INIT);
        assertEquals(0, gifts.getCount());
    }

    @Test
    public void payRecordsPageByTenAndRefreshRestarts() throws Exception {
        loggedInAs("player01", "secret01");
        // A balance of 100 covers twelve LB payments of 1 each.
        server.setBalance("player01", 100);
        for (int i = 1; i <= 12; i++) {
            PayOrderInfo order = new PayOrderInfo();
            order.setUserName("player01");
            order.setAmount("1");
            order.setProductName("金币" + i);
            // Each order is created on the server and then paid in LB, so it shows as a successful
            // record.
            order.setOrder(RequestApi.deepCreateOrder(activity, order).getOrderid());
            RequestApi.getPayParams(ResultWrapper.class, activity, new PayInfoWrapper(order, PayTypeConstans.LBPAY));
        }
        // Pages hold ten records: the first holds orders 12 down to 3, newest first.
        ListView records = list("ac_pay_record", "recharge_record_recyclerview", 10);
        assertEquals("金币12  1元", text(row(records, 0), "item_record_product"));
        assertEquals("成功", text(row(records, 0), "item_record_state"));
        pull(records, -500);
        idleUntil(() -> records.getAdapter().getCount() == 12);
        assertEquals("金币1  1元", text(row(records, 11), "item_record_product"));
        pull(records, 500);
        idleUntil(() -> records.getAdapter().getCount() == 10);
        server.stop();
        pull(records, 500);
        idleUntil(() -> records.getAdapter().getCount() == 0);
        assertEquals(0, records.getCount());
    }
}
