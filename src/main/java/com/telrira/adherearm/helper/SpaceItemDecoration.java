package com.telrira.adherearm.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space in pixels between the items of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int mSpace;

	public SpaceItemDecoration(int space) {
		mSpace = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Space goes only above items after the first, so the list has no top gap. A removed item,
		// at position -1, gets none.
		if (parent.getChildAdapterPosition(view) > 0) {
			outRect.top = mSpace;
		}
	}
}
