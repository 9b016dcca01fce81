/*
 * Shows a full-screen notice panel whose only control is an OK button that closes the activity.
 * onCreate hides the title bar, goes full screen and inflates the layout. Each onResume looks up
 * the panel, builds the button, sizes the views, then speaks the message after 500 ms. The
 * layout's UK button and spacer are hidden, leaving the single OK button.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

// Tells the user that UK English has been turned on and that unfinished
// puzzles were reset (puzzles that were complete stay complete).
public class ConvertedUKpuzzlesActivity extends Activity {
	
	/**
	 * Stays null until onResume assigns it, and scaleLayout dereferences it, so the lookup must
	 * come first.
	 */
	private LinearLayout mOptInLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hide action bar and title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setTitle("");
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.us_or_uk_puzzles);
		
	    findViewById(R.id.window).setSoundEffectsEnabled(false);
		
	}
	
	/**
	 * Reuses the us_puzzles_button frame as an OK button: it relabels the title view and hides the
	 * price view.
	 */
	private void buildUSButton() {
		
		final FrameLayout usButton = (FrameLayout) findViewById(R.id.us_puzzles_button);
		
		// Button: OK
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)usButton.getLayoutParams();
		lp1.width = Utils.getScaleValue(125);
		lp1.height = Utils.getScaleValue(40);
		usButton.setLayoutParams(lp1);
		usButton.setPadding(Utils.getScaleValue(5), Utils.getScaleValue(5), 
				Utils.getScaleValue(5), Utils.getScaleValue(5));
		
		TextView tvTitle = (TextView) usButton.findViewById(R.id.zone_menu_button_title);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(18));
		tvTitle.setText("OK");
		tvTitle.setTypeface(App.typefaceReg);
		tvTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
			    Paint.DEV_KERN_TEXT_FLAG);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
		lp2.width = Utils.getScaleValue(100);
		tvTitle.setLayoutParams(lp2);
		
		TextView tvPrice = (TextView) usButton.findViewById(R.id.zone_menu_button_price);
		tvPrice.setVisibility(View.GONE);
		
		Utils.showBorder(usButton);
		
		usButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	// Any exception from the tap sound or from highlighting is caught and printed, so
		    	// a failed click leaves the activity open.
		    	try {
			    	App.it.mSoundManager.playTap();
			    	Utils.highlightAndRun(usButton, new Runnable() {
						public void run() {
					        finish();
					        // Zero animations make the close instant.
					        ConvertedUKpuzzlesActivity.this.overridePendingTransition(0,0);
						}
					});
		    	} catch (Exception e) { e.printStackTrace(); }
		    }
		});
		
		usButton.setSoundEffectsEnabled(false);
	}
	
	
	/**
	 * Sizes the panel at 300 by 185 scaled units. The text gets 120 of that height plus a 5-unit
	 * bottom margin, and the button row gets 50, so 175 of the 185 units are used.
	 */
	private void scaleLayout() {
		
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)mOptInLayout.getLayoutParams();
		final int width = Utils.getScaleValue(300);
		final int height= Utils.getScaleValue(185);
		lp1.width = width;
		lp1.height = height;
		mOptInLayout.setLayoutParams(lp1);
		mOptInLayout.setBackgroundColor(SkinColors.main_background);

		final TextView no_puzzles_text_view = (TextView) findViewById(R.id.no_puzzles_text_view);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)no_puzzles_text_view.getLayoutParams();
		lp2.height = Utils.getScaleValue(120);
		int m = Utils.getScaleValue(5);
		lp2.setMargins(m, 0, m, m);
		no_puzzles_text_view.setLayoutParams(lp2);
		no_puzzles_text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14));
		
		String text = "All puzzles can now be played in UK English. " +
			"We have turned this setting on for you. " +
			"Any puzzles that you had started but not finished " +
			"(puzzles with ellipses (3 dots) on them) have been reset. " +
			"Puzzles that were complete (puzzles with a checkmark) remain complete.";
		
		no_puzzles_text_view.setText(text);
		no_puzzles_text_view.setTypeface(App.typefaceBold);
		no_puzzles_text_view.setPaintFlags(Paint.ANTI_ALIAS_FLAG | 
				Paint.SUBPIXEL_TEXT_FLAG |
				Paint.DEV_KERN_TEXT_FLAG);

		LinearLayout usOrUkLayout = (LinearLayout)findViewById(R.id.us_uk_buttons_layout);
		LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams)usOrUkLayout.getLayoutParams();
		lp3.height = Utils.getScaleValue(50);
		usOrUkLayout.setLayoutParams(lp3);

		View usOrUKButton = (FrameLayout) findViewById(R.id.uk_puzzles_button);
		// Hiding the UK button and the spacer leaves the OK frame alone in the button row.
		usOrUKButton.setVisibility(View.GONE);
		TextView tvS = (TextView) findViewById(R.id.us_uk_buttons_spacer);
		tvS.setVisibility(View.GONE);
	}	
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, so the zero-animation override applies to
        // that close.
        this.overridePendingTransition(0,0);
    }
	
	@Override
	protected void onResume() 
	{
        AppEventsLogger.activateApp(App.it);
        
		super.onResume();

		mOptInLayout = (LinearLayout) findViewById(R.id.no_puzzles_layout);

		// Runs on each resume, so the click listener is replaced every time the activity returns.
		buildUSButton();
		
		scaleLayout();

		Utils.speakViewText((TextView)findViewById(R.id.no_puzzles_text_view), 500);
	}

}
