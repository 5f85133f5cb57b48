/*
 * Lays out one ImageView per address passed to setImagesData in a three-column grid of square
 * cells, and has Glide load each address into its cell. setImagesData rebuilds all children and
 * requests a layout pass. onMeasure then derives the cell side from the measured width and sizes
 * every child to it, and onLayout places child i at column i % 3, row i / 3. A tap reports the
 * tapped view and its index to whichever listener is set at the time of the tap.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格图片：按三列排出setImagesData给的图片地址（调用方最多给9个）并加载，点击某张图回调它的下标。
 */
public class ImageGridView extends ViewGroup {

    private static final int COLUMNS = 3;

    private int mSpace;
    private OnImgItemClickListener mOnItemClickListener;

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells, 3dp converted to pixels; the same gap is used between columns and
        // between rows.
        mSpace = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setImagesData(List<String> urls) {
        removeAllViews();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                // Captured on each pass, so every click reports its own position, which equals its
                // index in urls.
                final int index = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, so a listener set after
                        // setImagesData still receives clicks.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onImgItemClick(ImageGridView.this, (ImageView) v, index);
                        }
                    }
                });
                addView(imageView);
                Glide.with(getContext()).load(urls.get(i)).into(imageView);
            }
        }
        requestLayout();
    }

    public void setmOnItemClickListener(OnImgItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Example: a measured width of 300 with no padding and a gap of 3 gives (300 - 6) / 3 = 98. A
     * width too small for the gaps gives 0 instead of a negative size.
     */
    private int cellSize() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, (width - mSpace * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is recorded first because cellSize reads getMeasuredWidth; without this step
        // it would see the width from the previous pass.
        setMeasuredDimension(width, 0);
        int cell = cellSize();
        // Ceiling division: 7 children give (7 + 2) / 3 = 3 rows, so with a cell of 98 and a gap
        // of 3 the height is 3*98 + 2*3 = 300 plus vertical padding. With no children the height
        // is 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpace + getPaddingTop() + getPaddingBottom();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Example: child 4 goes to column 1, row 1, so with a cell of 98 and a gap of 3 it
            // gets left = paddingLeft + 101 and top = paddingTop + 101.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpace);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpace);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnImgItemClickListener {
        void onImgItemClick(ViewGroup parent, ImageView view, int index);
    }
}
