package com.app.lxkd6.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;

    public ViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragmentList) {
        super(activity);
        this.mFragments = fragmentList;
    }

    // A pager inside a fragment keeps its pages in that fragment's child manager, which restores them with it.
    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.mFragments = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return this.mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return this.mFragments.get(position).hashCode();
    }

    // The ids are the fragments' hash codes, so an id is the pager's while its fragment is in the list.
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : this.mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
