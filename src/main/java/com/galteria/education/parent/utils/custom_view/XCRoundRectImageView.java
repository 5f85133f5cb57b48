/*
 * Clips the image to the view's full bounds with rounded corners of 10 density-independent pixels,
 * using a canvas clip around the normal ImageView drawing.
 */
package com.galteria.education.parent.utils.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁成圆角矩形显示的ImageView（圆角半径10dp）。
 */
public class XCRoundRectImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 10dp to pixels on every draw; at density 3 the corner radius is 30px.
        float radius = 10 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn on this canvas after the
        // view's content.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
