/*
 * A vertical scroll view that also drags the side menu's top view sideways under the finger. On a
 * down event it records the touch point and the top view's position. Move events shift the top
 * view while it has room in the swipe direction. On release the view animates closed or open,
 * depending on whether it passed the parent's continue point. The menu geometry is copied from
 * SideMenuActivity's static fields at construction, so those fields must be set before this view
 * is built.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class BO_ScrollView extends ScrollView {

	private SideMenuActivity mParent;
	
	private boolean mActionUp;
	private boolean mScrollViewMoving;
	private int mMenuWidth;
	private int mContinuePoint;
	private int mTopViewLeftPosition;
	
	PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
    PointF StartPT = new PointF(); // Record Start Position of the top view

	public BO_ScrollView(Context context, SideMenuActivity pParent) {
		super(context);
		mParent = pParent;
		mMenuWidth = SideMenuActivity.mMenuWidth;
		mContinuePoint = SideMenuActivity.mContinuePoint;
		mTopViewLeftPosition = SideMenuActivity.mTopViewLeftPosition;
		mScrollViewMoving = false;
		mActionUp = false;
	}
	
	/**
	 * Marks the view as moving only when the vertical offset changes by more than 5 between
	 * callbacks.
	 */
	@Override 
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		mScrollViewMoving = false;
		int diff = t - oldt;
		if(diff > 5 || diff < -5){
			mScrollViewMoving = true;
		}
		
	} 
 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// The superclass handles the event first so vertical scrolling keeps working. Returning
		// true afterwards keeps later events of the same gesture coming to this view.
		super.onTouchEvent(ev);
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
				mActionUp = false;

				DownPT.x = ev.getX();
				DownPT.y = ev.getY();

				StartPT = new PointF(mParent.top_view.getX(), mParent.top_view.getY());
				break;
		case MotionEvent.ACTION_MOVE:
				{
				int topviewleft = (int) mParent.top_view.getX();
				float currentX = ev.getX();

				// A right swipe is followed only while the top view is left of the menu width, and
				// a left swipe only while it is right of 0.
				if ((DownPT.x < currentX && topviewleft < mMenuWidth)	|| (DownPT.x > currentX && topviewleft > 0)) { // swipe to right or swipe to left
					PointF mv = new PointF(ev.getX() - DownPT.x, ev.getY() - DownPT.y);
					mParent.top_view.setX((int) (StartPT.x + mv.x));
					StartPT = new PointF(mParent.top_view.getX(), mParent.top_view.getY());
				}
			}
				break;
		case MotionEvent.ACTION_UP:
				{
				App.log("scrollview screen ACTION_UP");
				mActionUp = true;

				int left_position_of_top_view = (int) mParent.top_view.getX();
				// Released before the continue point, the view animates back to the closed
				// position, using the fast animation when it is at 1 or less. Otherwise it
				// animates open to the menu width.
				if (left_position_of_top_view < mContinuePoint) { // go to closed view
					if (left_position_of_top_view > 1)
						mParent.animateTopView(mTopViewLeftPosition,	0, mParent.top_view, 0);
					else
						mParent.animateTopViewFast(mTopViewLeftPosition, 0, mParent.top_view, 0);						
				} else
					// go to open view
					if (left_position_of_top_view > 1)
						mParent.animateTopView(mMenuWidth, 0, mParent.top_view, 0);
				}
				break;
		default:
				break;
		}
		
		return true;
	}

}
