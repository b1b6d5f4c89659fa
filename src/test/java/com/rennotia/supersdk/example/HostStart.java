/*
 * Runs the example host with the platform server on port 8196 and reports what the first screen
 * shows: the texts of the LoginDialog, if one is up, and a PNG of it. The server starts before the
 * activity and is stopped in finally, even when a step throws.
 */
package com.rennotia.supersdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennotia.platformserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start of the channel SDK: platform server stand-in on its default port, the example host under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void start() throws Exception {
        PlatformServer server = new PlatformServer(8196);
        server.start();
        try {
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            // Lets the work posted to the main looper run so the dialog can appear.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment login = (DialogFragment) host.getFragmentManager().findFragmentByTag("LoginDialog");
            System.out.println("showing: " + (login == null ? "nothing" : "LoginDialog"));
            if (login != null) {
                View decor = login.getDialog().getWindow().getDecorView();
                printTexts(decor);
                // A fixed 720 px width and an unspecified height let the dialog take its natural
                // height, which layout and the bitmap then use.
                decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The path is relative to the working directory, so the PNG lands in a target
                // folder under wherever the test runs.
                try (FileOutputStream out = new FileOutputStream("target/host-start.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: target/host-start.png");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and prints every shown TextView, subclasses such as EditText and
     * Button included, with its text and hint; other groups are only descended into.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + " " + text.getHint());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
