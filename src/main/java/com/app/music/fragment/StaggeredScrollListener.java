/*
 * Makes a staggered grid recompute which column each item sits in whenever the list's scroll state
 * changes.
 */
package com.app.music.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
	public final StaggeredGridLayoutManager layoutManager;

	public StaggeredScrollListener(StaggeredGridLayoutManager manager) { layoutManager = manager; }

	@Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

		super.onScrollStateChanged(recyclerView, newState);

		layoutManager.invalidateSpanAssignments();
	}
}
