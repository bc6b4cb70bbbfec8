/*
 * Runs a search screen where the user picks a source from a switch list, types a keyword and sees
 * results as tabbed pages in a ViewPager2. initActivity styles the system bars, wires the text
 * field, the switch list and the buttons, then calls switchTab, which rebuilds the titles and
 * fragments lists, the pager adapter and the tab mediator. The titles list is shared state: tab
 * strategy objects call back through the static call* bridges into setTabTitle*, which read titles
 * by position, so titles are filled in step with fragments before a mediator is attached. Back
 * presses let the embedded web page go back before the screen closes, and onDestroy tears that web
 * view down.
 */
package com.app.appstore;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.SwitchListAdapter;
import com.app.lxkd6.adapter.ViewPager2Adapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivitySearchBinding;
import com.app.music.fragment.HlxAppFragment;
import com.app.music.fragment.HlxSqAppFragment;
import com.app.music.fragment.MusicOneFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.SniffAudioFragment;
import com.app.music.fragment.SniffImageFragment;
import com.app.music.fragment.SniffVideoFragment;
import com.app.music.fragment.SniffWebFragment;
import com.app.music.fragment.StickerFragment;
import com.app.music.fragment.VxatAppFragment;
import com.app.music.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.MusicTabStrategy;
import listener.RefreshListener;
import listener.SniffTabStrategy;
import listener.SwitchButtonClickListener;
import listener.SwitchItemClickListener;
import listener.WallTabStrategy;
import util.StringUtils;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;

    public SniffVideoFragment sniffVideoFragment;

    public SniffAudioFragment sniffAudioFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    /**
     * Pages for the current search; cleared and refilled on each switchTab call and handed to a
     * new ViewPager2Adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels read by position in setTabTitle*, so entry i must label fragments entry i; both
     * lists are filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Mediator currently linking tabs to the pager; null until the first non-empty search and
     * replaced only through attachTabs.
     */
    private TabLayoutMediator mediator;

    /**
     * Exposes the view binding to classes outside this activity.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.navigationBarColor(R.color.colorPrimaryDark);
        immersionBar.autoDarkModeEnable(true);
        boolean lightMode = true;
        // 33 equals Configuration.UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL, so in night mode on a
        // normal device the bar does not fit system windows.
        immersionBar.fitsSystemWindows(getResources().getConfiguration().uiMode != 33);
        if (getResources().getConfiguration().uiMode == 33) {
            lightMode = false;
        }
        // Dark status bar text in day mode, light text in night mode.
        immersionBar.statusBarDarkFont(lightMode);
        // The settings collected above take effect here.
        immersionBar.init();
        // Watches the keyword field so clearing it hides the results at once.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Decodes an obfuscated string with this listener's own key
            public String decryptText(String str) {
                try {
                    // Every two characters form one byte, so an odd trailing character is dropped.
                    int length = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        // The first character of a pair supplies the high four bits from its
                        // position in the lookup string, the second the low four bits.
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // The first byte is XORed with 0x39 alone, then each later byte with the
                    // previous result and key 55; for raw bytes 0x39, 0x37 the first becomes 0 and
                    // the second 0 ^ 0x37 ^ 0x37 = 0, so each byte depends on every byte before
                    // it.
                    byte key = (byte) 55;
                    byte value = (byte) (bytes[0] ^ 0x39);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ key);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field sets the label, then collapses tabs and pager so no stale results
                // stay on screen.
                if (TextUtils.isEmpty(charSequence)) {
                    SearchActivity.this.binding.searchText.setText(decryptText(""));
                    // Must run before the visibility changes so the app bar animates them instead
                    // of jumping.
                    TransitionManager.beginDelayedTransition(SearchActivity.this.binding.appBarLayout, new AutoTransition());
                    SearchActivity.this.binding.tabs.setVisibility(View.GONE);
                    SearchActivity.this.binding.viewpager.setVisibility(View.GONE);
                    return;
                }
                // Non-empty text only updates the label; results are rebuilt when a search is
                // submitted, not on each keystroke.
                SearchActivity.this.binding.searchText.setText(decryptText(""));
            }
        });
        // Three parallel arrays of six values; entry i of each goes into the i-th switch item
        // under its own key.
        String[] firstValues = {stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61)};
        String[] secondValues = {stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61)};
        String[] thirdValues = {stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61), stringDecrypt("", 61)};
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        // The bound of 6 must match the array lengths, or the loop throws
        // ArrayIndexOutOfBoundsException or drops items.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 61), firstValues[i]);
            item.put(stringDecrypt("", 61), secondValues[i]);
            item.put(stringDecrypt("", 61), thirdValues[i]);
            items.add(item);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(items);
        // Item clicks go to SwitchItemClickListener, which receives both this activity and the
        // adapter.
        switchListAdapter.setOnItemClickListener(new SwitchItemClickListener(this, switchListAdapter));
        binding.switchRv.setAdapter(switchListAdapter);
        // The overlay, the switch button and the search label share one listener class, created
        // with codes 2, 0 and 1.
        binding.switchLayout.setOnClickListener(new SwitchButtonClickListener(2, this));
        binding.switchButton.setOnClickListener(new SwitchButtonClickListener(0, this));
        binding.searchText.setOnClickListener(new SwitchButtonClickListener(1, this));
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false leaves other IME actions to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // An empty label still consumes the action but starts no search.
                if (TextUtils.isEmpty(String.valueOf(SearchActivity.this.binding.searchText.getText()))) {
                    return true;
                }
                // The keyboard is hidden first so the results are not covered.
                InputMethodManager inputMethodManager = textView.getContext().getSystemService(InputMethodManager.class);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                }
                SearchActivity.this.binding.tabs.setVisibility(View.VISIBLE);
                // Runs the search with the selected source as type and the field text as keyword.
                SearchActivity.this.switchTab(String.valueOf(SearchActivity.this.binding.switchButton.getText()), String.valueOf(SearchActivity.this.binding.searchEdit.getText()));
                return true;
            }
        });
        // Puts tabs and pager into the state matching the current button and field text; an empty
        // field hides both.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    private void initData() {
    }

    /**
     * Applies a picked source: closes the overlay, copies the item's fields into the button text
     * and field hint, marks the row selected and reruns the search under the new source.
     */
    private void onSwitchItemClick(SwitchListAdapter switchListAdapter, View view, HashMap item, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        // Same view order as hideSwitchLayout: from the card back to the button.
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(item.get(stringDecrypt("", 61))));
        binding.searchEdit.setHint(String.valueOf(item.get(stringDecrypt("", 61))));
        switchListAdapter.setSelection(position);
        // Uses the current field text, so an open search is repeated for the new source, or hidden
        // if the field is empty.
        switchTab(String.valueOf(item.get(stringDecrypt("", 61))), String.valueOf(binding.searchEdit.getText()));
    }

    private void hideSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    /**
     * Opens the source picker; the keyboard is hidden first so it does not cover the list.
     */
    private void showSwitchLayout(View view) {
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        // Card and button are passed in the reverse order of hideSwitchLayout, turning the button
        // into the card.
        StringUtils.transformView(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    /**
     * Acts on the search label: when it equals the given label and is not empty it runs the search
     * like the IME action; otherwise it behaves like back.
     */
    private void onSearchActionClick(View view) {
        if (binding.searchText.getText().equals(stringDecrypt("", 61))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            // Goes through onBackPressed so the web page can step back before the screen closes.
            onBackPressed();
        }
    }

    /**
     * Called by the tab strategies through the static bridges; position must be below
     * titles.size().
     */
    private void setTabTitleFirst(TabLayout.Tab tab, int position) {
        tab.setText(this.titles.get(position));
    }

    private void setTabTitleSecond(TabLayout.Tab tab, int position) {
        tab.setText(this.titles.get(position));
    }

    private void setTabTitleThird(TabLayout.Tab tab, int position) {
        tab.setText(this.titles.get(position));
    }

    private void setTabTitleFourth(TabLayout.Tab tab, int position) {
        tab.setText(this.titles.get(position));
    }

    // Decodes an obfuscated string
    public static String stringDecrypt(String str, int key) {
        // Two characters per byte as in the watcher's decoder, but with its own constants and the
        // key passed in.
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 61 the mask is 61 ^ 94 = 99 (0x63); the first byte is XORed with 97 alone
            // and each later one with the mask and the previous result.
            byte mask = (byte) (key ^ 94);
            byte value = (byte) (bytes[0] ^ 97);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (mask ^ (value ^ bytes[index]));
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }

    // Rebuilds the tabs and pages for the selected source and search keyword
    // The tabs follow the newest pager adapter only: the mediator of the one before lets go of the tabs and the pager.
    private void attachTabs(TabLayoutMediator tabMediator) {
        if (mediator != null) {
            mediator.detach();
        }
        mediator = tabMediator;
        mediator.attach();
    }

    /**
     * Rebuilds results for a source type and keyword; each matching branch refills titles and
     * fragments, sets a new adapter and attaches a new mediator.
     */
    private void switchTab(String type, String keyword) {
        // Both lists are cleared first so old titles cannot be read by position for the new pages.
        this.titles.clear();
        this.fragments.clear();
        // An empty keyword hides tabs and pager and leaves the old adapter and mediator attached.
        if (TextUtils.isEmpty(keyword)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        }
        binding.tabs.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        // Web, image, video and audio pages; only the web page receives the keyword.
        if (type.equals(stringDecrypt("", 61))) {
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.sniffWebFragment = new SniffWebFragment(keyword);
            this.sniffImageFragment = new SniffImageFragment();
            this.sniffVideoFragment = new SniffVideoFragment();
            this.sniffAudioFragment = new SniffAudioFragment();
            this.fragments.add(this.sniffWebFragment);
            this.fragments.add(this.sniffImageFragment);
            this.fragments.add(this.sniffVideoFragment);
            this.fragments.add(this.sniffAudioFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, this.fragments);
            // The limit equals the page count, so every page stays created while tabs are
            // switched.
            binding.viewpager.setOffscreenPageLimit(this.fragments.size());
            binding.viewpager.setAdapter(adapter);
            // Swiping is off for these pages, so tabs are the only way between them.
            binding.viewpager.setUserInputEnabled(false);
            attachTabs(new TabLayoutMediator(binding.tabs, binding.viewpager, new SniffTabStrategy(this)));
        }
        // Two music pages, both built with the keyword.
        if (type.equals(stringDecrypt("", 61))) {
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.musicOneFragment = new MusicOneFragment(keyword);
            this.musicTwoFragment = new MusicTwoFragment(keyword);
            this.fragments.add(this.musicOneFragment);
            this.fragments.add(this.musicTwoFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, this.fragments);
            binding.viewpager.setOffscreenPageLimit(this.fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            attachTabs(new TabLayoutMediator(binding.tabs, binding.viewpager, new MusicTabStrategy(this)));
        }
        // Two wall pages differing only in their boolean flag, plus a sticker page.
        if (type.equals(stringDecrypt("", 61))) {
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.wallFragment1 = new WallFragment(keyword, false);
            this.wallFragment2 = new WallFragment(keyword, true);
            this.stickerFragment = new StickerFragment(keyword);
            this.fragments.add(this.wallFragment1);
            this.fragments.add(this.wallFragment2);
            this.fragments.add(this.stickerFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, this.fragments);
            binding.viewpager.setOffscreenPageLimit(this.fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            attachTabs(new TabLayoutMediator(binding.tabs, binding.viewpager, new WallTabStrategy(1, this)));
        }
        // Three app pages, each built with the keyword.
        if (type.equals(stringDecrypt("", 61))) {
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.titles.add(stringDecrypt("", 61));
            this.vxatAppFragment = new VxatAppFragment(keyword);
            this.hlxAppFragment = new HlxAppFragment(keyword);
            this.hlxSqAppFragment = new HlxSqAppFragment(keyword);
            this.fragments.add(this.vxatAppFragment);
            this.fragments.add(this.hlxAppFragment);
            this.fragments.add(this.hlxSqAppFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, this.fragments);
            binding.viewpager.setOffscreenPageLimit(this.fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            // RefreshListener serves here as the tab configuration strategy for the mediator.
            attachTabs(new TabLayoutMediator(binding.tabs, binding.viewpager, new RefreshListener(1, this)));
        }
    }

    /**
     * Static bridges let listener objects that hold a SearchActivity reach its private handlers.
     */
    public static void callSetTabTitleFirst(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleFirst(tab, position);
    }

    public static void callSetTabTitleThird(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleThird(tab, position);
    }

    public static void callShowSwitchLayout(SearchActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    public static void callSetTabTitleFourth(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleFourth(tab, position);
    }

    public static void callSetTabTitleSecond(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleSecond(tab, position);
    }

    public static void callOnSwitchItemClick(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap item, int position) {
        activity.onSwitchItemClick(adapter, view, item, position);
    }

    public static void callHideSwitchLayout(SearchActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void callOnSearchActionClick(SearchActivity activity, View view) {
        activity.onSearchActionClick(view);
    }

    @Override
    public void onBackPressed() {
        // Conditions are checked in order, so the null check on sniffWebFragment comes before
        // mAgentWeb is touched, and the web page only steps back when it is the visible page 0.
        if (binding.switchButton.getText().equals(stringDecrypt("", 61))
                && this.sniffWebFragment != null && binding.viewpager.getCurrentItem() == 0
                && this.sniffWebFragment.mAgentWeb.back()) {
            this.sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            // Any other case closes the screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy; nothing happens if no web page was
        // ever built.
        SniffWebFragment webFragment = this.sniffWebFragment;
        if (webFragment != null) {
            webFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
}
