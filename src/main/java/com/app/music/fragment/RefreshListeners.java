/*
 * Connects SmartRefreshLayout's pull-down gesture to WallFragment's static refresh. The fragment
 * and binding are captured at construction and passed along on each pull.
 */
package com.app.music.fragment;

import androidx.annotation.NonNull;

import com.app.lxkd6.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** The refresh listeners of the search screen's wallpaper tabs. */
public final class RefreshListeners {
    private RefreshListeners() {
    }

    /** Pulling a wallpaper tab down reloads its first page. */
    public static final class RefreshListener implements OnRefreshListener {
        private final WallFragment fragment;
        private final FragmentWallBinding binding;

        public RefreshListener(WallFragment fragment, FragmentWallBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The layout that fired the event must be a SmartRefreshLayout, or the cast throws
            // ClassCastException.
            WallFragment.refresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
        }
    }
}
