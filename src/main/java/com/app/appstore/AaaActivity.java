/*
 * Sets up a screen: styles the system bars, makes the back button act like the system back action,
 * rounds two cards' corners, then runs a data step.
 */
package com.app.appstore;

import android.os.Bundle;

import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import util.StringUtils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar is transparent and not inset, so content draws beneath it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.bg_vers)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();

        binding.back.setOnClickListener(v -> onBackPressed());

        // Round the card corners (values in the order given to the helper)
        StringUtils.setCornerRadii(context, binding.cardOne,18,18, 0, 0);
        // Unlike the first card, this one gets the same radius for all four values.
        StringUtils.setCornerRadii(context, binding.cardTwo,24,24, 24, 24);
        initData();
    }

    private void initData() {

    }
}
