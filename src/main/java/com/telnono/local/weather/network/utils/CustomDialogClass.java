/*
 * Shows a loading dialog with no title bar and a transparent window, whose content is the
 * lout_loader layout. The layout's AVLoadingIndicatorView plays the cube transition animation.
 * Either an Activity or a plain Context can host the dialog.
 */
package com.telnono.local.weather.network.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.local.weather.network.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomDialogClass extends Dialog {
    public Activity activity;
    public Dialog dialog;
    public Context ctx;
    TextView tvLoaderName;
    ImageView img_close;
    String loaderName;
    AVLoadingIndicatorView avi;
    /**
     * Only one of activity and ctx is set, depending on which constructor ran; the other stays null.
     */
    public CustomDialogClass(Activity activity, String loaderName) {
        super(activity);
        this.activity = activity;
        // dialog points back to this same instance.
        this.dialog = this;
        this.loaderName=loaderName;
    }
    public CustomDialogClass(Context context,String loaderName) {
        super(context);
        this.ctx = context;
        this.dialog = this;
        this.loaderName=loaderName;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android refuses window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lout_loader);
        // A transparent window lets only the layout's own shapes show, not the default dialog
        // frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        avi = findViewById(R.id.avi);
        // The indicator is chosen by its name string, which the library resolves to an animation
        // class.
        avi.setIndicator("CubeTransitionIndicator");
        avi.requestFocusFromTouch();
    }
}
