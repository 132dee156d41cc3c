/*
 * Checks the GlideApp entry point: a request built through it loads a real image file, and plain
 * default options set on it are kept as GlideOptions.
 */
package com.telnono.local.weather.network.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedRequestLoadsTheImage() throws Exception {
        File png = new File(context.getCacheDir(), "seven-by-five.png");
        // Width 7 and height 5 differ, so a swapped size would fail the checks.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // GlideApp casts to GlideRequests, and GlideRequests' load to GlideRequest.
        FutureTarget<Drawable> image = GlideApp.with(context).load(png).submit();
        // Glide hands its result to the main thread, which under Robolectric waits until it is
        // idled. Up to 1000 rounds of 10 ms allow about 10 seconds.
        for (int i = 0; i < 1000 && !image.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the load never finished, get() blocks until it does.
        BitmapDrawable drawable = (BitmapDrawable) image.get();
        assertEquals(7, drawable.getBitmap().getWidth());
        assertEquals(5, drawable.getBitmap().getHeight());
    }

    @Test
    public void plainDefaultOptionsAreStoredAsGlideOptions() throws Exception {
        // The empty string model is only built into a request and is never loaded.
        GlideRequest<Drawable> request = GlideApp.with(context).setDefaultRequestOptions(new RequestOptions()).load("");
        // The options are private in RequestBuilder, so reflection reads them.
        Field options = RequestBuilder.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        assertTrue(options.get(request) instanceof GlideOptions);
    }
}
