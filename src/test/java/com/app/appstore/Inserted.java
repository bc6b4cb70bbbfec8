/*
 * Observes an adapter and adds the itemCount of every insert notification to rows; on registers a
 * new instance, which must happen before the change it is meant to count.
 */
package com.app.appstore;

import androidx.recyclerview.widget.RecyclerView;

/** Counts the rows that an adapter reports as inserted, as a page that load more appends is to be reported. */
class Inserted extends RecyclerView.AdapterDataObserver {
    int rows;

    static Inserted on(RecyclerView.Adapter<?> adapter) {
        Inserted inserted = new Inserted();
        adapter.registerAdapterDataObserver(inserted);
        return inserted;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Only range inserts are counted, so a list refreshed with notifyDataSetChanged leaves
        // rows unchanged.
        rows += itemCount;
    }
}
