/*
 * View binding for the main layout: bind casts the root to LinearLayout and looks up the pager and
 * the four tab radio buttons once, so callers can reach them as fields.
 */
package com.prilania.datapoetry1550.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.haiyun.listdb.R;

/**
 * Binding for activity_main, as Android's data-binding generator would make it.
 */
public class ActivityMainBinding {
    private final LinearLayout rootView;
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for any id the layout does not have, and nothing here checks
        // for that, so the caller only fails later when it uses the field.
        this.mainPage = rootView.findViewById(R.id.main_page);
        this.rbOne = rootView.findViewById(R.id.rb_one);
        this.rbTwo = rootView.findViewById(R.id.rb_two);
        this.rbThree = rootView.findViewById(R.id.rb_three);
        this.rbMy = rootView.findViewById(R.id.rb_my);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the layout's root is not a LinearLayout.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView);
    }
}
