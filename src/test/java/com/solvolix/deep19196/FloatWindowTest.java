/*
 * Follows the SDK's float ball, found as the ImageView among the activity window's views, through
 * a login session. It covers host pause and resume, home key broadcasts, dragging, a tap that
 * opens the account center, and logout. Each helper lets the main looper run after it, so the
 * ball's state can be read right away.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennotia.bridgedeep19196.DKPAppLife;
import com.rennotia.bridgedeep19196.DKPLogin;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.receiver.HomeListenerReceiver;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

public class FloatWindowTest extends SdkTestBase {

    /** The float ball: the ImageView the SDK added to the activity's window, or null. */
    private View ball() {
        // Robolectric's shadow window manager lists the views added to the window, and the first
        // ImageView is taken as the ball.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v instanceof ImageView) {
                return v;
            }
        }
        return null;
    }

    private void touch(View v, float x, float y, int... actions) {
        for (int action : actions) {
            // Every event uses the same point and time 0; only the action changes.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void home(String reason) {
        // Sends the close-system-dialogs broadcast carrying the reason extra, such as homekey or
        // recentapps.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ballFollowsHostLifecycleHomeKeyAndTouches() throws Exception {
        // The receiver is registered once per process (a static); this test's new Application needs its own.
        Field receiver = HomeListenerReceiver.class.getDeclaredField("mInstance");
        receiver.setAccessible(true);
        receiver.set(null, null);
        // closeAllDialog leaves these two; an open one (from an earlier test) keeps the ball away
        DialogManager.getInstance().closeGameCenterDialog();
        DialogManager.getInstance().closeLBCZDialog();
        loggedInAs("player01", "secret01");
        DKPAppLife life = new DKPAppLife();
        assertNotNull("login shows the ball", ball());
        // Pausing the host removes the ball, and resuming adds it back.
        life.onPause(activity);
        assertNull(ball());
        life.onResume(activity);
        assertNotNull(ball());

        home("recentapps");
        assertNotNull("only the home key releases it", ball());
        home("homekey");
        assertNull(ball());
        life.onResume(activity);

        // a drag moves the ball and opens nothing
        View ball = ball();
        touch(ball, 10, 10, MotionEvent.ACTION_DOWN);
        touch(ball, 90, 70, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        // The drag from (10,10) to (90,70) is a move of 80 by 60, and the ball's layout position
        // shows it.
        assertEquals("80,60", lp.x + "," + lp.y);
        assertFalse(DialogManager.getInstance().isAccountCenterDialogShow());

        // a tap opens the account center, which takes the ball away until it closes
        touch(ball, 90, 70, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // A down and up at one point with no move in between counts as a tap.
        assertTrue(DialogManager.getInstance().isAccountCenterDialogShow());
        assertNull(ball());
        life.onResume(activity);
        assertNull("no ball over an after-login dialog", ball());
        DialogManager.getInstance().closeAccountCenterDialog();
        // Closing the center brings the ball back without a resume.
        assertNotNull(ball());

        new DKPLogin().logoutAccount();
        assertNull(ball());
        life.onResume(activity);
        assertNull("no ball without a user", ball());
    }
}
