/*
 * Layout whose intercept hook hands every motion event dispatched through it to
 * ViewTracker.handleTouch, then keeps the default interception result so touches still reach the
 * views beneath.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchOverlay extends RelativeLayout {
    private ViewTracker owner;

    TouchOverlay(ViewTracker owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        owner.handleTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
