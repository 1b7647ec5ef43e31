/*
 * Hand-written view binding for the launcher layout: bind casts the given root to FrameLayout and
 * looks up the container and masker views by id.
 */
package com.prilania.datapoetry1550.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.haiyun.listdb.R;

/**
 * Binding for activity_launcher, as Android's data-binding generator would make it.
 */
public class ActivityLauncherBinding {
    private final FrameLayout rootView;
    public final FrameLayout conBg;
    public final FrameLayout container;
    public final View masker;

    private ActivityLauncherBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The background holder is the root itself, so conBg and getRoot return the same view, and
        // tests read its background through R.id.con_bg.
        this.conBg = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.masker = rootView.findViewById(R.id.masker);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLauncherBinding bind(View rootView) {
        return new ActivityLauncherBinding((FrameLayout) rootView);
    }
}
