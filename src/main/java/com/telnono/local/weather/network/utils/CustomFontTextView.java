/*
 * Shows text in a typeface loaded from the app's assets. The asset path comes from the first
 * attribute of the CustomFontTextView styleable in XML. Code can also set it at any time through
 * setCustomFont(Context, String).
 */
package com.telnono.local.weather.network.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.telnono.local.weather.network.R;

public class CustomFontTextView extends TextView {

    private static final String TAG = "TextView";

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /**
     * This constructor reads no XML attributes, so the default typeface stays until
     * setCustomFont(ctx, asset) is called.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the first attribute declared in the CustomFontTextView styleable.
        String customFont = a.getString(0);
        setCustomFont(ctx, customFont);
        // The TypedArray is recycled after reading so the framework can reuse it, and it must not
        // be used after this.
        a.recycle();
    }

    /**
     * Returns true only when the asset loaded and was applied. Any exception from loading is
     * logged and returns false, and the current typeface is kept.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }

}
