/*
 * Shows a full-screen promo popup with no title bar, holding a title, three message lines and
 * three buttons, and rescales their sizes, margins, fonts and colours in code each time the
 * activity resumes. onCreate only sets up the window and inflates the layout. scaleLayout then
 * finds each view by id, sizes it through the Utils scale helpers, and gives every button the same
 * kind of click handler, which branches on the button's index tag. The first tap sets a flag that
 * blocks later taps. That tap then opens a store listing, commits pending preferences, or saves a
 * do-not-show flag, and the popup finishes with no transition animation.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MWPromoPopup extends Activity {
	
    /**
     * Set by the first button tap and never cleared, so a quick second tap on any button cannot
     * replay the sound, write preferences again or start the store intent twice.
     */
    private boolean buttonAlreadyPressed = false;

	
	@Override
    public void onCreate(Bundle icicle) {
		
		 super.onCreate(icicle);
		 // requestWindowFeature has to run before setContentView; the platform rejects window
		 // features requested after content is added.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     this.setTitle("");
	     this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     setContentView(R.layout.monkey_wrench_promo_popup);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scaling runs in onResume, not onCreate, so it is applied again whenever the popup
		// returns to the foreground, for example after coming back from the store.
		scaleLayout();
	}
	
	
	/**
	 * Sizes are design units passed through Utils.getScaleValue: the container is 280, the title
	 * and text are 260, and the buttons are 250, so content stays narrower than the frame. Each
	 * view's LayoutParams are cast to LinearLayout.LayoutParams, so every view must sit directly
	 * inside a LinearLayout or the cast throws.
	 */
	private void scaleLayout(){
		
			LinearLayout mw_popup_layout = (LinearLayout) this.findViewById(R.id.mw_popup_layout);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mw_popup_layout.getLayoutParams();
			
			int dialogWidth = Utils.getScaleValue(280);
			
			lp.width = dialogWidth;
			mw_popup_layout.setLayoutParams(lp);
			Utils.setPopupShape(mw_popup_layout);
			
			/* Title */
			
					
			TextView mw_message_title = (TextView) this.findViewById(R.id.mw_message_title);
			
			LinearLayout.LayoutParams tvLP = (LinearLayout.LayoutParams) mw_message_title.getLayoutParams();
			tvLP.width = Utils.getScaleValue(260);
			tvLP.height = Utils.getScaleValue(35);
				
			int margin = Utils.getScaleValue(2);
			
			// The title gets small equal side margins and a 5-unit top gap but no bottom margin;
			// the first message line's top margin supplies the space below it.
			tvLP.setMargins(margin, Utils.getScaleValue(5), margin, 0);
			mw_message_title.setLayoutParams(tvLP);
			mw_message_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(22));
			
			mw_message_title.setTypeface(App.typefaceBold);
			mw_message_title.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			mw_message_title.setTextColor(SkinColors.page_title_text);			
			
			
			
			/* Text Lines 1-3 */
			
			int[] aTextIDs = { R.id.mw_message_1, R.id.mw_message_2, R.id.mw_message_3};
			int x = 0;
			for (x = 0; x < aTextIDs.length; x++) {
				
				
					TextView text_view = (TextView) this.findViewById(aTextIDs[x]);
				
					LinearLayout.LayoutParams tvLP1 = (LinearLayout.LayoutParams) text_view.getLayoutParams();
		
					tvLP1.width = Utils.getScaleValue(260);
					if(x == 0){
						
						tvLP1.setMargins(0, Utils.getScaleValue(15), 0, 0);	
					}
					else{
					
						tvLP1.setMargins(0, Utils.getScaleValue(10), 0, 0);
					}
					
					text_view.setLayoutParams(tvLP1);
					text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14));
					
					text_view.setTypeface(App.typefaceReg);
					text_view.setPaintFlags(Paint.ANTI_ALIAS_FLAG
							| Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					text_view.setTextColor(SkinColors.primary_text);
				
				
			}
			
			
			
			/* Button Text 1-3  */
			
			
			int[] aBtnIDs = { R.id.mw_download_now_btn, R.id.mw_remind_me_later_btn, R.id.mw_dont_remind_me_btn };			
			for (x = 0; x < aBtnIDs.length; x++) {
				Button button = (Button) this.findViewById(aBtnIDs[x]);

				Utils.showBorder(button);
				
				button.setSoundEffectsEnabled(false);
				button.setTextColor(SkinColors.primary_text);
					
				
				LinearLayout.LayoutParams tvLP1 = (LinearLayout.LayoutParams) button.getLayoutParams();

				tvLP1.width = Utils.getScaleValue(250);
				tvLP1.height = Utils.getScaleValue(40);
				// Index 0 gets a 20-unit gap above the button group, index 2 also gets a 20-unit
				// bottom margin so the last button clears the frame, and index 1 keeps the common
				// 10-unit gap.
				if(x == 0){
					
					tvLP1.setMargins(0, Utils.getScaleValue(20), 0, 0);	
				}
				else if (x == 2){
				
					tvLP1.setMargins(0, Utils.getScaleValue(10), 0, Utils.getScaleValue(20));
				}
				else{
				
					tvLP1.setMargins(0, Utils.getScaleValue(10), 0, 0);
				}
				
				button.setLayoutParams(tvLP1);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(16));

				button.setTypeface(App.typefaceReg);
				button.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
				
				// The loop index becomes the tag, so the order of aBtnIDs fixes what tags 0, 1 and
				// 2 mean in the listener below.
				button.setTag(x);

				button.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
		                
		                if (buttonAlreadyPressed == false) {
		                    buttonAlreadyPressed = true;
		                    
		         			App.it.mSoundManager.playTap();			
		         			
		         			Button button = (Button) v;
		         			Utils.highLightBorder(button);
		         			
		         			int btnIdx = (Integer) button.getTag();		
		         			
		         			if(btnIdx == 0)
		         			{
		         				//download button
		         				
		         				gotoMWInStore();
		         				
		         			}
		         			else if(btnIdx == 1)
		         			{
		         				// Remind-me-later adds no new value; it only commits whatever
		         				// edits are already pending in App.prefsEditor.
		         				App.prefsEditor.commit();
		         			}
		         			else if(btnIdx == 2)
		         			{
		         				//do not remind me
		         				
		         				 App.prefsEditor.putBoolean("MW_Do_Not_Show_Promo", true);
		                         // Without this commit the MW_Do_Not_Show_Promo flag would stay
		                         // pending in the editor and not be saved.
		                         App.prefsEditor.commit();
		         			}
		         			
		                    // Every branch reaches this point, so any button closes the popup;
		                    // calling overridePendingTransition(0,0) right after finish suppresses
		                    // the exit animation.
		                    finish();
		                    overridePendingTransition(0,0);

		                }
						
					}
				});
				// end for
			}
			
			// Runs after all views are styled, passing the title view and 500 to
			// Utils.speakViewText.
			Utils.speakViewText(mw_message_title, 500);
		
	}	
	
	/**
	 * Chooses the listing address from the market flags, checking onGoogleMarket first so it wins
	 * if both are set, then fires an ACTION_VIEW intent. wasPausedForNewIntent is set before
	 * startActivity, so it is already true when this activity pauses for the store.
	 */
	private void gotoMWInStore()
	{
	
		
		String http = "";
		
		if(App.it.onGoogleMarket)
		{
			http = "https://play.google.com/store/apps/details?id=com.telnovel.monkeywrench";
			
		}
		else if (App.it.onAmazonMarket)
		{
			http = "http://www.amazon.com/gp/mas/dl/android?p=com.telnovel.monkeywrench";
		}
		
     	App.it.wasPausedForNewIntent = true;
    	 
        Uri url = Uri.parse(http);
        Intent i = new Intent("android.intent.action.VIEW", url);
        startActivity(i);  
        overridePendingTransition(0,0);
            
        
        
	}
	
	@Override
    public void onBackPressed() {
        
        // Back closes the popup with no animation, like the buttons do, but changes no preference
        // and does not set buttonAlreadyPressed.
        super.onBackPressed(); 
        overridePendingTransition(0,0);
    }
	
	
}
