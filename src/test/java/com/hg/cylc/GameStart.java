/*
 * Starts the Fire activity under Robolectric and prints how many calls reached GameNative's log,
 * without asserting anything.
 */
package com.hg.cylc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start of the game glue: the Fire stand-in loads the native game stand-in and runs MyPlatform.initSDK. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(Fire.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives background work half a second to post back to the main looper, and the second idle
        // then runs what it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("calls that reached the game: " + GameNative.log.size());
    }
}
