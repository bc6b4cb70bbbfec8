/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the binding from the type argument
 * and records the host activity. onViewCreated hands both to onInitView, and lazyLoad runs once,
 * on the first resume after each new view.
 */
package com.app.lxkd6.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/** Fragment whose view binding is inflated from its type argument; lazyLoad runs the first time it resumes. */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    /**
     * Reset in onViewCreated, so a recreated view loads again on its next resume.
     */
    private boolean loaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = requireActivity();
        // Inflated without a container, so the root takes its layout params from the layout alone.
        binding = BaseActivity.inflateBinding(getClass(), inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    /**
     * Empty by default; subclasses override it for work that should wait until the fragment is
     * first shown.
     */
    public void lazyLoad() {
    }
}
