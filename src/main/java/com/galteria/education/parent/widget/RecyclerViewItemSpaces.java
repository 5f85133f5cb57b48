/*
 * Gives every RecyclerView item the same pixel insets on each side, with no special case for the
 * first or last item.
 */
package com.galteria.education.parent.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给RecyclerView的每一项四周留出间距（像素）。
 */
public class RecyclerViewItemSpaces extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    public RecyclerViewItemSpaces(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring items are separated by bottom + top; for example, 8 + 8 gives 16 px
        // between them vertically.
        outRect.set(left, top, right, bottom);
    }
}
