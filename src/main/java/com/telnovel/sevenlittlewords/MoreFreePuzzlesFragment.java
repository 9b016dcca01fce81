/*
 * Shows a bonus jewel pack that the player unlocks by signing up for a newsletter instead of
 * buying it. Its state lives in shared preferences: a "bonus.jewels," entry in purchased_skus
 * means the pack is unlocked, and a non-empty NewsLetterUUID means a sign-up was sent and is
 * waiting to be confirmed. onStart lays out the screen at once when the pack is unlocked;
 * otherwise onResume does it after re-reading both flags. The store button either opens
 * NewsletterDialogActivity or checks the pending code through UnlockJewelsTask. A confirmed code
 * records the SKU and shows a MessagePopup whose OK handler, jewelsPopupOK, rebuilds this
 * fragment.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovel.sevenlittlewords.internet.okHttpConnect;

public class MoreFreePuzzlesFragment extends Fragment {

	
	/**
	 * SKU of the jewel pack. Lookups add a trailing comma, so entries in purchased_skus are read
	 * as comma-terminated. The same string is used as a preference key when the pack is unlocked.
	 */
	final private String mJewelsSKU = "bonus.jewels";
	private TextView mTitleLayout;
	/**
	 * True when purchased_skus holds the jewel SKU. onStart and onResume recompute it, and the
	 * click handler reads it live when a tap happens.
	 */
	private boolean mAlreadyUnlocked;
	/**
	 * Text of string 207, set by setViewText and shown in a dialog when the button is tapped after
	 * unlocking. It is null until setViewText has run.
	 */
	private String mUnlockedText;
	/**
	 * True when NewsLetterUUID is non-empty, meaning a sign-up GUID is waiting to be checked.
	 * setViewText clears it when the pack is already unlocked.
	 */
	private boolean mEmailSent;
	private View mMain_layout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mMain_layout = inflater.inflate(R.layout.more_free_puzzles, container, false);
		return mMain_layout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reloads the stored font scale before scaleLayout uses it to size text.
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor",1.0f);
		App.it.mFirstRun = false;
		
        LinearLayout layout = (LinearLayout)getView().findViewById(R.id.window);
        layout.setSoundEffectsEnabled(false);
        
        // The comma suffix means "bonus.jewels2," does not count as a match, while
        // "a,bonus.jewels," does.
        mAlreadyUnlocked = 
        	App.prefs.getString("purchased_skus","").indexOf(mJewelsSKU + ",") > -1;

        // jewels already unlocked: lay out the screen right away
        if (mAlreadyUnlocked) {
			scaleLayout();
			setViewText();
			Utils.setSunriseFunnel(true);
        }	    
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		App.log("MoreFreePuzzlesFragment onResume");
		// Recomputed here because this runs again after returning from NewsletterDialogActivity or
		// MessagePopup, where the preferences may have changed.
		mAlreadyUnlocked = 
	        	App.prefs.getString("purchased_skus","").indexOf(mJewelsSKU + ",") > -1;
		// Read only here. createJewelZone depends on it, which is one reason the locked layout is
		// built in onResume rather than in onStart.
		mEmailSent = (App.prefs.getString("NewsLetterUUID", "").length()>0);
		
		// In the unlocked case onStart has already built the layout, so this skips building it a
		// second time.
		if (!mAlreadyUnlocked) {
			scaleLayout();
			setViewText();
		}

		// After a pause, speech of the title waits 500 ms; otherwise it starts at once.
		int playDelay = 0;
		if (App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor",1.0f);
			App.it.mFirstRun = false;
			playDelay = 500;
		}
		// mTitleLayout is assigned in scaleLayout, so this needs scaleLayout to have run in
		// onStart or just above.
		Utils.speakViewText(mTitleLayout, playDelay);
		// Cleared so the next resume only takes the delayed path if another pause sets it again.
		App.it.wasPaused = false;
	}
	/*************************************************************************
	 *  scale layout and widgets                                             *
	 *************************************************************************/
	 private void scaleLayout() { 	    	
	     
	    // Every size below goes through Utils.getScaleValue, which keeps the layout proportional
	    // to this display height.
	    int displayHeight = Utils.getDisplayHeight();
			
		Utils.scaleAppWindow(displayHeight, (LinearLayout) getView().findViewById(R.id.window));
		 
		int appWidth = App.it.appWindowWidth;
		FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.moreFreePuzzles_framelayout);
		LinearLayout.LayoutParams frl_param = (LinearLayout.LayoutParams)frameLayout.getLayoutParams();	 	
	 	frl_param.width = appWidth;
	 	frl_param.height = displayHeight;
	 	frameLayout.setLayoutParams(frl_param);
	 	frameLayout.setBackgroundColor(SkinColors.main_background);
	 	
        // main layout	
        int height = Utils.getScaleValue(400);
        // Centers the 400-unit main layout vertically. For example, a display height of 1000 and a
        // scaled height of 400 give a top margin of 300. The margin goes negative if the display
        // is shorter than the layout.
        int topMargin = (displayHeight - height)/2;
		LinearLayout mainLayout = (LinearLayout) getView().findViewById(R.id.moreFreePuzzles_mainLayout);
	 	FrameLayout.LayoutParams frame_param = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
	 	frame_param.width = appWidth;
	 	frame_param.height = height;
	 	frame_param.setMargins(0, topMargin, 0, 0);
	 	mainLayout.setLayoutParams(frame_param);
	 	
	 	// Menu button
	 	FrameLayout button_menu_fl = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
	 	Button button_menu = (Button)getView().findViewById(R.id.button_menu);
	 	Utils.scaleMenuButton(button_menu);
		App.it.sideMenuAct.setButtonMenuLayout(button_menu_fl, true, false);
			  	
		// title
		mTitleLayout = (TextView) getView().findViewById(R.id.moreFreePuzzles_title);
		// Must run before setViewText and onResume use mTitleLayout.
		AppUtils.setScreenTitle(mTitleLayout);
		
        // zone 1
        createJewelZone();

		// line		
		View line = (View) getView().findViewById(R.id.moreFreePuzzles_line);
		LinearLayout.LayoutParams ll_param = (LinearLayout.LayoutParams) line.getLayoutParams();
	 	ll_param.width = Utils.getScaleValue(280);
	 	ll_param.height = Utils.getScaleValue(1);
	 	ll_param.setMargins(0, Utils.getScaleValue(10), 0, 0);
	 	line.setLayoutParams(ll_param);
	 	
	 	// text layout
        LinearLayout textLayout = (LinearLayout) getView().findViewById(R.id.moreFreePuzzles_Text_layout);
        LinearLayout.LayoutParams tl_params = (LinearLayout.LayoutParams)textLayout.getLayoutParams();
        tl_params.width = Utils.getScaleValue(280);
        tl_params.setMargins(Utils.getScaleValue(20), Utils.getScaleValue(10), 0, 0);
        tl_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textLayout.setLayoutParams(tl_params);
	 	
 		// status label
 		TextView unlockLabel = (TextView) getView().findViewById(R.id.moreFreePuzzles_Unlock_label);	
 		ll_param = (LinearLayout.LayoutParams) unlockLabel.getLayoutParams();
	 	ll_param.width = Utils.getScaleValue(280);
	 	ll_param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		unlockLabel.setLayoutParams(ll_param);
		unlockLabel.setTextColor(SkinColors.primary_text);	
		 	
	}
	 
    /**
     * Builds the single store row: title, puzzle count and a price button. The button's label and
     * click behavior depend on mEmailSent and mAlreadyUnlocked.
     */
    private void createJewelZone() {
         
    	float titleSize = Utils.getScaledFontSize(15);
    	float countSize = Utils.getScaledFontSize(12);
    	float priceSize = Utils.getScaledFontSize(16);
    	
    	int titleWidth = Utils.getScaleValue(160);
 		int puzzleCountWidth = Utils.getScaleValue(160);
 		int buttonWidth = Utils.getScaleValue(120);
 		int buttonHeight = Utils.getScaleValue(60);
 		int buttonMarginRight = Utils.getScaleValue(20);
    	
         // store zone layout
    	LinearLayout store_layout = (LinearLayout)getView().findViewById(R.id.store_zone);
    	store_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
		LinearLayout.LayoutParams ll_param = (LinearLayout.LayoutParams) store_layout.getLayoutParams();
	 	ll_param.width = Utils.getScaleValue(280);
	 	ll_param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ll_param.gravity = Gravity.CENTER_HORIZONTAL;
	 	ll_param.setMargins(0, Utils.getScaleValue(20), 0, 0);
	 	store_layout.setLayoutParams(ll_param);
	 	
         // title
         TextView title = (TextView) store_layout.findViewById(R.id.store_zone_title);
         Utils.setTextSize(title, titleSize);
     	title.setTypeface(App.typefaceBold);
 		title.setPaintFlags(Paint.ANTI_ALIAS_FLAG |
 				Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
         LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams)title.getLayoutParams();
         ll_params.width = titleWidth;
         ll_params.setMargins(buttonMarginRight, 0, 0, 0);
         title.setPadding(Utils.getScaleValue(2), 0, 0, 0);
         title.setLayoutParams(ll_params);
 		title.setTextColor(SkinColors.primary_text);
         title.setText("Jewels");
     	 
         // puzzle count
         TextView puzzleCount = (TextView) store_layout.findViewById(R.id.store_zone_puzzlecount);
         Utils.setTextSize(puzzleCount, countSize);
     	puzzleCount.setTypeface(App.typefaceReg);
     	puzzleCount.setPaintFlags(Paint.ANTI_ALIAS_FLAG |
     			Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
         ll_params = (LinearLayout.LayoutParams)puzzleCount.getLayoutParams();
         ll_params.width = puzzleCountWidth;
         ll_params.setMargins(buttonMarginRight, 0, 0, 0);
         puzzleCount.setLayoutParams(ll_params);
         puzzleCount.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0, 0);
     	 puzzleCount.setTextColor(SkinColors.primary_text);
         puzzleCount.setText("20 Puzzles");

         // make top layout focusable
         LinearLayout topLayout = (LinearLayout) store_layout.findViewById(R.id.store_zone_top_layout);
         topLayout.setFocusable(true);
         topLayout.setFocusableInTouchMode(false);
         						
         // store zone button
         final boolean unlock = mEmailSent || mAlreadyUnlocked;
         FrameLayout button = (FrameLayout) store_layout.findViewById(R.id.store_zone_button);
         ll_params = (LinearLayout.LayoutParams)button.getLayoutParams();
         ll_params.width = buttonWidth;
         ll_params.height = buttonHeight;
         ll_params.setMargins(0, 0, buttonMarginRight, 0);
         ll_params.gravity = Gravity.CENTER;
         button.setLayoutParams(ll_params); 
         Utils.showBorder(button);

         // button type
         TextView type = (TextView) button.findViewById(R.id.store_button_type);
         type.setVisibility(View.GONE);
         
         // button price
         TextView price = (TextView) button.findViewById(R.id.store_button_price);
         Utils.setTextSize(price, priceSize);
         price.setTypeface(App.typefaceReg);
         price.setPaintFlags(Paint.ANTI_ALIAS_FLAG |
     			Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
 		price.setTextColor(SkinColors.primary_text);
         
         // Shows the first 7 characters of string 209, so that string must be at least 7
         // characters long or substring throws.
         String text = App.it.mStringsDatabase.getTextById(209).substring(0, 7);
         price.setText(text);
         
         // setup a second button for "Signup Again" button
         Button againBtn = (Button) getView().findViewById(R.id.sign_up_again_btn);
         // Hidden by default; only the email-sent branch below makes it visible.
         againBtn.setVisibility(View.INVISIBLE);
         // Used by both branches below. The email-sent branch keeps only its first 6 characters,
         // so it must be at least that long.
         String unlockText = App.it.mStringsDatabase.getTextById(213);
         
         // Three label states: sign-up sent shows truncated 213 plus the sign-up-again button;
         // unlocked shows full 213 on the purchased shape; otherwise the truncated 209 set above
         // stays.
         if (mEmailSent) {
        	text = unlockText.substring(0, 6);
        	price.setText(text);
			createSignUpAgainButton();
        	againBtn.setVisibility(View.VISIBLE);
         } else if (mAlreadyUnlocked) {
        	price.setText(unlockText);
         	price.setTextColor(SkinColors.primary_text);
         	button.setBackground(App.it.shapePurchasedButton);
         	text = unlockText;
         }         
               
         // content description for accessibility purpose
         button.setContentDescription(text + " button");
         button.setSoundEffectsEnabled(false);
         button.setOnClickListener(new View.OnClickListener() {				
 			public void onClick(View view) {
 				App.it.mSoundManager.playTap();
 				final FrameLayout button = (FrameLayout) view;
 			
				 // Once unlocked, the button gives no highlight feedback and only opens the
				 // unlocked dialog.
				 if (!mAlreadyUnlocked) {
					 Utils.highLightBorder(button);
					 Utils.highlightAndRun(button, null);
				 }
 				// continue after a short delay
 				App.it.mHandler.postDelayed(new Runnable() {
 					public void run() {
 						
 						if (!mAlreadyUnlocked) {
 							Utils.showBorder(button);
 						}
 						if (!unlock) {
 							if (Utils.isOnline(getActivity())) {
 								promptForEmail();	
 							} else {
 								showNoInternetPopup();
 							}
 						} else {
							if (mAlreadyUnlocked) {
								Utils.createDialog("", mUnlockedText);
							} else {
								// Find out if newsletter SignUp was sent and 
								// code was given
								if (Utils.isOnline(getActivity())) {
									unLockJewels();	
								} else {
									showNoInternetPopup();
								}
							}						
						}
 					}
 				}, 100);	
 			}
 		});			         				
    }
    
    /**
     * Called only when a sign-up has been sent. It styles the extra button and lets the player
     * open the newsletter form again.
     */
    private void createSignUpAgainButton() {
    	
		// sign up again button layout
    	int width = Utils.getScaleValue(280);
    	int height = Utils.getScaleValue(40);
        Button button = (Button) getView().findViewById(R.id.sign_up_again_btn);	
		LinearLayout.LayoutParams ll_param = (LinearLayout.LayoutParams) button.getLayoutParams();
	 	ll_param.width = width;
	 	ll_param.height = height;
	 	ll_param.setMargins(0, Utils.getScaleValue(15), 0, 0);
        ll_param.gravity = Gravity.CENTER_HORIZONTAL;
		button.setLayoutParams(ll_param);
		button.setTypeface(App.typefaceReg);
		button.setPaintFlags(Paint.ANTI_ALIAS_FLAG |
	     			Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        float buttonSize = Utils.getScaledFontSize(15);
        Utils.setTextSize(button, buttonSize);
        button.setTextColor(SkinColors.button_text);					
		Utils.showBorder(button);	
 				
 		String text = (App.it.mStringsDatabase.getTextById(209));
 		button.setText(text);

 		// content description for accessibility purpose
 		button.setContentDescription(text);
 		button.setSoundEffectsEnabled(false);
 		button.setOnClickListener(new View.OnClickListener() {				
 			public void onClick(View view) {
 				
 		 		App.it.mSoundManager.playTap();
 		 		final Button button = (Button)view;
 	 			Utils.highLightBorder(button);
 		
 	 			// The prompt runs only after the highlight finishes and a further 100 ms passes,
 	 			// and the border is restored first.
 	 			Utils.highlightAndRun(button, new Runnable(){
 	 				public void run() {
 	 	 				// continue after a short delay
 						App.it.mHandler.postDelayed(new Runnable() {
 							public void run() {
 								Utils.showBorder(button);
 								if (Utils.isOnline(getActivity())) {
 									promptForEmail();	
 								} else {
 									showNoInternetPopup();
 								}						
 							}
 						}, 100);	
 	 				}
 	 			});
 			}
 		});	    	
    	
    }
    
	/**
	 * String 51 is the message for having no connection.
	 */
	private void showNoInternetPopup() {
		String message = App.it.mStringsDatabase.getTextById(51);
		Utils.createDialog(null, message);
	}

	/**
	 * Fills the title and status label from the strings database. It must run after scaleLayout,
	 * which assigns mTitleLayout.
	 */
	private void setViewText() {
		
		String text = App.it.mStringsDatabase.getTextById(203);
    	
    	String unlockText = App.it.mStringsDatabase.getTextById(204);
		String emailSentMsg = App.it.mStringsDatabase.getTextById(205);
		mUnlockedText = App.it.mStringsDatabase.getTextById(207);
		
		// title
		mTitleLayout.setText(text);
		int fontSize = (int)Utils.getScaledFontSize(15);
		
		TextView unlockLabel = (TextView) getView().findViewById(R.id.moreFreePuzzles_Unlock_label);

 		unlockLabel.setTypeface(App.typefaceReg);
 		unlockLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG |
     			Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);		
		Utils.setTextSize(unlockLabel, fontSize);	
		
		// The default message. The checks below can replace it or hide it.
		unlockLabel.setText(unlockText);
		if (mEmailSent) {	
			unlockLabel.setText(emailSentMsg);
			Utils.speakViewText(unlockLabel, 300);
		}
		// Unlock takes precedence: the label is hidden and mEmailSent is cleared, even if a
		// sign-up GUID is still stored.
		if (mAlreadyUnlocked) {
			unlockLabel.setVisibility(View.INVISIBLE);
			mEmailSent = false;
		}
		
	}
	
	private void promptForEmail() {
		// open newsletter sign-up activity
		Intent intent = new Intent(getActivity(), NewsletterDialogActivity.class);
		startActivity(intent);
	}

	private void unLockJewels() {
		// The %s receives the stored NewsLetterUUID, or an empty string if none is stored.
		String url = "https://newsletter.example/newsletter_incentive/checkCode.php?GUID=%s";
		url = String.format(url, App.prefs.getString("NewsLetterUUID", ""));
		
		// The request runs off the UI thread, and onPostExecute handles the reply on the UI
		// thread.
		new UnlockJewelsTask().execute(url);
	}
	
	/**
	 * Public so it can be named in the OKMethod extra passed to MessagePopup. It swaps in a fresh
	 * instance so the whole screen is rebuilt in the unlocked state.
	 */
	public void jewelsPopupOK() {
		
		MoreFreePuzzlesFragment newFragment = new MoreFreePuzzlesFragment();
		App.it.sideMenuAct.switchFragment(newFragment, "");
		
	}
		
    private class UnlockJewelsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			 // Stays "" when the request throws, so onPostExecute takes the error branch instead
			 // of receiving null.
			 String result = "";
	         try {
	             result = okHttpConnect.getRequest(params[0]);
	         } catch (Exception e){
	             App.log("DownloadDailyPuzzleTask exception: " + e.getMessage());
	         }
	         
	         return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String message;
			// Only a reply of "1" (case-insensitive) confirms the sign-up. Any other reply,
			// including an empty one, shows string 211 as an error.
			if (result.equalsIgnoreCase("1")) {
				// Clearing the GUID makes mEmailSent false on the next resume. Adding the SKU
				// makes mAlreadyUnlocked true.
				App.prefsEditor.putString("NewsLetterUUID", "");
				Utils.addUnlockedZones("category=newsletter", mJewelsSKU);
				App.prefsEditor.putInt(mJewelsSKU, 0);
				Utils.addSkuToPrefs(mJewelsSKU, false);
				// commit writes the preferences synchronously, so they are saved before the popup
				// or a rebuilt fragment reads them.
				App.prefsEditor.commit();
				
				message = App.it.mStringsDatabase.getTextById(207);
				Intent newScreen = new Intent(
						getActivity(), MessagePopup.class);	
			 	newScreen.putExtra("title","");
			 	newScreen.putExtra("msg",message);
			 	// screen and OKMethod tell MessagePopup which fragment and method to call on OK,
			 	// which here is jewelsPopupOK.
			 	newScreen.putExtra("screen","MoreFreePuzzlesFragment");
			 	newScreen.putExtra("OKMethod","jewelsPopupOK");
			 	Activity activity = getActivity();
		 		activity.startActivity(newScreen);
				// A transition of 0, 0 opens the popup with no animation.
				activity.overridePendingTransition(0, 0);
			} else {
				message = App.it.mStringsDatabase.getTextById(211);
				Utils.createDialog("Error", message);
				
			}
		}
	}
}
