/*
 * Checks that CustomFontTextView loads the font named by its customFont attribute and keeps its
 * typeface when asked for a font that does not exist.
 */
package com.telnono.local.weather.network.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;

import com.telnono.local.weather.network.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTextViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void attributeAppliesTheNamedFontAndAMissingOneKeepsTheTypeface() {
        CustomFontTextView view = new CustomFontTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "test-font.ttf").build());
        Typeface font = view.getTypeface();
        // Robolectric's legacy typeface shadow records the asset path as the family name, which
        // shows that the right file was loaded.
        assertEquals("test-font.ttf", ((ShadowLegacyTypeface) shadowOf(font)).getFontDescription().getFamilyName());
        // A missing asset gives false and leaves the earlier typeface in place.
        assertFalse(view.setCustomFont(context, "missing.ttf"));
        assertSame(font, view.getTypeface());
    }
}
