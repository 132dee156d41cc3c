/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry serves: a View
 * built from a layout that draws and animates the indicator named by setIndicator as a plain
 * shape. "CubeTransitionIndicator" is two squares trading corners; other names draw nothing.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long CYCLE_MS = 1600;
    // The corners in the order the squares move through them: top left, top right, bottom right, bottom left
    private static final float[] CORNER_X = {0, 1, 1, 0}, CORNER_Y = {0, 0, 1, 1};
    private final Paint paint = new Paint();
    private String indicatorName;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // The library view reads its indicatorName and indicatorColor attributes here. This stub
        // ignores them, so only setIndicator chooses the indicator.
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setIndicator(String indicatorName) {
        this.indicatorName = indicatorName;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!"CubeTransitionIndicator".equals(indicatorName)) return;
        float side = Math.min(getWidth(), getHeight()) / 3f, room = 2 * side;
        float quarters = 4f * (SystemClock.uptimeMillis() % CYCLE_MS) / CYCLE_MS;
        for (int square = 0; square < 2; square++) {
            float at = (quarters + 2 * square) % 4;
            int from = (int) at, to = (from + 1) % 4;
            float x = room * (CORNER_X[from] + (CORNER_X[to] - CORNER_X[from]) * (at - from));
            float y = room * (CORNER_Y[from] + (CORNER_Y[to] - CORNER_Y[from]) * (at - from));
            canvas.drawRect(x, y, x + side, y + side, paint);
        }
        postInvalidateOnAnimation();
    }
}
