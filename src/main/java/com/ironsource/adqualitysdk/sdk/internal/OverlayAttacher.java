/*
 * Main-thread task that adds the given overlay to a view group at full size as its last child,
 * then registers the group's layout-change listener.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class OverlayAttacher extends Task3 {
    private ViewGroup group;
    private RelativeLayout overlay;
    private View.OnLayoutChangeListener listener;

    OverlayAttacher(ViewGroup group, RelativeLayout overlay, View.OnLayoutChangeListener listener) {
        super();
        this.group = group;
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public void execute() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        group.addView(overlay, params);
        // Removing first means a repeated run still leaves one registration of this listener on
        // the group.
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }
}
