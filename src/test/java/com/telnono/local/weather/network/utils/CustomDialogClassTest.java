/*
 * Checks that CustomDialogClass, built from an activity or from the application, opens as an
 * untitled dialog with a transparent background and a loading indicator that animates.
 */
package com.telnono.local.weather.network.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import com.telnono.local.weather.network.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogClassTest {
    @Test
    public void showOpensTheUntitledTransparentLoaderFromActivityOrContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same checks run for an activity context and for the application context.
        for (CustomDialogClass dialog : new CustomDialogClass[]{new CustomDialogClass(activity, "Loading"),
                new CustomDialogClass(RuntimeEnvironment.getApplication(), "Loading")}) {
            dialog.show();
            assertTrue(dialog.isShowing());
            assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
            // The indicator draws its two squares elsewhere a moment later.
            AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
            shadowOf(Looper.getMainLooper()).idle();
            // The canvas is 60 px square, so each drawn square is 20 px wide.
            Canvas canvas = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
            avi.draw(canvas);
            // 300 ms is 0.75 of the 400 ms that each square spends on one edge, so both squares
            // have moved.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            avi.draw(canvas);
            ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
            // Two draws of two squares each record four rectangles.
            assertEquals(4, drawn.getRectPaintHistoryCount());
            // Entries 0 and 2 are the first square in each draw, so a difference shows that it
            // moved.
            assertNotEquals(drawn.getDrawnRect(0).rect, drawn.getDrawnRect(2).rect);
        }
    }
}
