/*
 * Shows a modal message popup with a title, a message, an optional text field and OK and Cancel
 * buttons, all set up from the intent's extras. onCreate builds the full-screen window without a
 * title and sets App.it.messagePopupShown, which onDestroy clears again. Each onResume reruns
 * scaleLayout, which reads the extras, sizes the views through Utils scaling and wires the
 * buttons. OK calls a method, chosen by the "screen" and "OKMethod" strings, on the fragment held
 * by App.it.sideMenuAct. The Cancel button, a tap on the background and Back all go through
 * runCancelMethod, and the shared buttonAlreadyPressed flag lets only the first of these four
 * actions run.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessagePopup extends Activity {

	private Button mOkButton;
	private Button mCancelButton;
	/**
	 * Filled from the "screen" extra in scaleLayout, so the empty default is replaced, and
	 * Bundle.getString gives null when the extra is absent; it is compared to fragment class names
	 * ignoring case.
	 */
	private String _screen = "";
	private String _OKMethod = "";
	/**
	 * A null title shows the button as "OK", while an empty title hides the OK button but keeps
	 * its space.
	 */
	private String _OKTitle = "";
	/**
	 * A null value hides the Cancel button and drops the OK button's left margin; otherwise it
	 * names the cancel callback for runCancelMethod.
	 */
	private String _CancelMethod = "";
	/**
	 * When true, the text field is shown, tapping the background does not cancel, the keyboard is
	 * hidden on OK and the typed text is passed to checkCode.
	 */
	private boolean _HasEditText = false;
	//if true, disables popup from being dismissed by pressing outside the window
	private boolean _StopTapOutside = false;
	private EditText mMessage_EditText;
	private LinearLayout mPopupLayout;
	/**
	 * It is never set back to false, so once any close action has started, a later click or Back
	 * press is ignored, including during OK's 200 ms delay before finish.
	 */
	private boolean buttonAlreadyPressed=false; //if true then this button has already been pressed once - prevents double click
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTitle("");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	    
		setContentView(R.layout.message_popup);
		mPopupLayout=(LinearLayout) findViewById(R.id.message_popup_layout);
		// Cleared again in onDestroy, so the flag is true only while this activity exists.
		App.it.messagePopupShown=true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, the extras are read again and all listeners are set
		// again each time the popup comes back to the front.
		scaleLayout();
		final TextView message_text_view=(TextView) findViewById(R.id.message_text_view);
		// With TalkBack on, the message is made focusable and announced 200 ms later through the
		// shared handler, so the announcement comes after the view has settled.
		if (App.it.talkBackEnabled) {
			message_text_view.setFocusable(true);
			message_text_view.setFocusableInTouchMode(true);
			// give it a moment to sink in
			App.it.mHandler.postDelayed(new Runnable() {
				public void run() {
					message_text_view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
				}
			},200);
		}
	}
	
	@Override public void onDestroy() { 
		super.onDestroy(); 
		App.log("MessagePopup onDestroy.");
		App.it.messagePopupShown=false;
	}
	
	/**
	 * Requires extras with a "msg" string, because msg is dereferenced below without a null check;
	 * "title" may be missing.
	 */
	private void scaleLayout(){
		String title;
		String msg;
        Bundle extras = getIntent().getExtras();
        
    	title = extras.getString("title");
        msg = extras.getString("msg");
        
        _screen=extras.getString("screen");
        _OKMethod=extras.getString("OKMethod");
        _OKTitle=extras.getString("OKTitle");
        _CancelMethod=extras.getString("CancelMethod");
        _HasEditText=extras.getBoolean("HasEditText");
        _StopTapOutside=extras.getBoolean("StopTapOutside");
        
		// Background cancelling is switched off whenever there is a text field, so a stray tap
		// cannot throw away typed text; its click sound is off because playTap plays the app's own
		// sound.
		if(!_HasEditText && !_StopTapOutside){
			//tap anywhere on the darker background to cancel (close) the popup
			LinearLayout layout=(LinearLayout)findViewById(R.id.window);
	        layout.setSoundEffectsEnabled(false);
			layout.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	if (buttonAlreadyPressed) return;
		        	buttonAlreadyPressed = true;
		        	App.it.mSoundManager.playTap();
		        	runCancelMethod();
					finish();
			    	overridePendingTransition(0, 0);
		        }
		    });
		}
		
        TextView titleView=(TextView) findViewById(R.id.message_title_view);
		// A null or empty title removes the title view entirely (GONE), and the spoken text at the
		// end falls back to the message.
		if(title!=null && title.length()>0){
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)titleView.getLayoutParams();
			params.width=Utils.getScaleValue(280);
			int sideMargin=Utils.getScaleValue(2);
			params.setMargins(sideMargin,Utils.getScaleValue(5),sideMargin,0);
			titleView.setLayoutParams(params);
	    	Utils.setTextSize(titleView,Utils.getScaledFontSize(22));
	    	titleView.setText(title);
	    	titleView.setTypeface(App.typefaceBold);
	    	titleView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
	    	titleView.setTextColor(SkinColors.page_title_text);
		}
		else
			titleView.setVisibility(View.GONE);
		
		TextView messageView=(TextView) findViewById(R.id.message_text_view);
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)messageView.getLayoutParams();
		params.width=Utils.getScaleValue(280);
		params.setMargins(0,Utils.getScaleValue(10),0,0);
		messageView.setLayoutParams(params);
		Utils.setTextSize(messageView,Utils.getScaledFontSize(14));
		// The spoken description replaces each "(...)" with the word "ellipse", while the shown
		// text puts a line break before it; for example "Clue (...) end" is shown as "Clue " then
		// "(...) end" on the next line.
		messageView.setContentDescription(msg.replace("(...)","ellipse"));
		
		String msg2=msg.replace("(...)","\n(...)");
		// Any "<" in the message makes it parse as HTML; all other text is shown as is.
		if (msg2.contains("<")) {
			messageView.setText(Html.fromHtml(msg2));
		} 
		else
			messageView.setText(msg2);
		
		messageView.setTypeface(App.typefaceReg);
		messageView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		messageView.setTextColor(SkinColors.primary_text);
		mMessage_EditText=(EditText) findViewById(R.id.message_edit_txt);
		if(_HasEditText){
			mMessage_EditText.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams edit_txt_params=(LinearLayout.LayoutParams)mMessage_EditText.getLayoutParams();
			edit_txt_params.width=Utils.getScaleValue(270);
			edit_txt_params.height=Utils.getScaleValue(30);
			edit_txt_params.setMargins(0,Utils.getScaleValue(10),0,0);
		    mMessage_EditText.setTextSize(Utils.getScaledFontSize(12));
		    mMessage_EditText.setLayoutParams(edit_txt_params);
		    // With TalkBack on, the field is not made focusable in touch mode here.
		    if(!App.it.talkBackEnabled)
		    	mMessage_EditText.setFocusableInTouchMode(true);
		    mMessage_EditText.setTextColor(SkinColors.primary_text);
		    mMessage_EditText.setBackground(Utils.createRectShape(0, SkinColors.borderWidthNormal, SkinColors.edittext_color, 
		    		SkinColors.primary_button_border));
		}
		else
			mMessage_EditText.setVisibility(View.GONE);
		
	    // Widths nest as 300 for the popup, 280 for the title and message and 270 for the field,
	    // each passed through Utils.getScaleValue.
	    LinearLayout.LayoutParams popup_params=(LinearLayout.LayoutParams) mPopupLayout.getLayoutParams();
	    popup_params.width=Utils.getScaleValue(300);
	    mPopupLayout.setLayoutParams(popup_params);
	    Utils.setPopupShape(mPopupLayout);
		
	    LinearLayout popup_button_holder=(LinearLayout) findViewById(R.id.message_button_layout);
		LinearLayout.LayoutParams button_holder_params=(LinearLayout.LayoutParams)popup_button_holder.getLayoutParams();
		button_holder_params.setMargins(0,Utils.getScaleValue(20),0,0);
		popup_button_holder.setLayoutParams(button_holder_params);
		
		// Both buttons depend on _CancelMethod, which was read above, for margin and visibility.
		createOKButton();
		createCancelButton();
		
		if (title != null && title.length()>0)
			Utils.speakViewText(titleView,500); 
		else
			Utils.speakViewText(messageView,500); 

	}
	
	private void createOKButton(){
		//if the Cancel button is shown too, add a left margin
		mOkButton = (Button) findViewById(R.id.message_ok_btn);
		Utils.showBorder(mOkButton);
		mOkButton.setSoundEffectsEnabled(false);
		mOkButton.setTextColor(SkinColors.primary_text);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mOkButton.getLayoutParams();
		int w=90;
		int h=50;
		param.width = Utils.getScaleValue(w);
		param.height = Utils.getScaleValue(h);
		int leftMargin=0;
		if(_CancelMethod!=null)
			leftMargin=Utils.getScaleValue(30);
		param.setMargins(leftMargin,0,0,Utils.getScaleValue(10));
		mOkButton.setLayoutParams(param);
		Utils.setTextSize(mOkButton,Utils.getScaledFontSize(16));
		mOkButton.setTypeface(App.typefaceReg);
		mOkButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		// With an empty title the button is INVISIBLE and gets no click listener, so the popup can
		// only be closed by Cancel, Back or a background tap.
		if((_OKTitle!=null) && (_OKTitle.length()==0))
			mOkButton.setVisibility(View.INVISIBLE);
		else{
			String btnTitle = _OKTitle;
			if (_OKTitle == null)
				btnTitle = "OK";
			
			mOkButton.setText(btnTitle);
			mOkButton.setContentDescription(btnTitle);
				    
			mOkButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					if (buttonAlreadyPressed) return;
					buttonAlreadyPressed = true;
					App.it.mSoundManager.playTap();
					final Button button = (Button)v;
					Utils.highLightBorder(button);
					// The dispatch runs inside highlightAndRun, so the fragment is called only
					// after the highlight step, unlike Cancel, which calls its method first.
					Utils.highlightAndRun(mOkButton, new Runnable() {
						public void run() {
							if (_HasEditText) {
								// The keyboard is hidden before the fragment method runs, so that
								// method starts with the keyboard already closed.
								mMessage_EditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(mMessage_EditText.getWindowToken(), 0); // hide keyboard
							}
							// All three values must be non-null; an unmatched screen and method
							// pair calls nothing but the popup still closes, and each cast
							// requires the current fragment to be the named class.
							if(_screen!=null && App.it.sideMenuAct.fragment!=null && _OKMethod!=null){
			        			if(_screen.equalsIgnoreCase("MoreFreePuzzlesFragment")){
			        				if(_OKMethod.equalsIgnoreCase("jewelsPopupOK"))
			        					((MoreFreePuzzlesFragment)App.it.sideMenuAct.fragment).jewelsPopupOK();
			        			}
			        			else if(_screen.equalsIgnoreCase("SupportCodeFragment")){
			        				if(_OKMethod.equalsIgnoreCase("codeDoesNotWorkOK"))
			        					((SupportCodeFragment)App.it.sideMenuAct.fragment).codeDoesNotWorkOK();
			        				else if(_OKMethod.equalsIgnoreCase("itemsUnlockedOK"))
			        					((SupportCodeFragment)App.it.sideMenuAct.fragment).itemsUnlockedOK();
			        			}
			        			else if(_screen.equalsIgnoreCase("OptionsMenuFragment")){
			        				if(_OKMethod.equalsIgnoreCase("playUK_OK"))
			        					((OptionsMenuFragment)App.it.sideMenuAct.fragment).playUK_OK();
			        			}
			        			else if(_screen.equalsIgnoreCase("GameBoardFragment")){
			        				if(_OKMethod.equalsIgnoreCase("resetGame"))
			        					((GameBoardFragment)App.it.sideMenuAct.fragment).resetGame();
			        			}
			        			else if(_screen.equalsIgnoreCase("PuzzleMenuFragment")){
			        				// The only call that receives the text field's contents.
			        				if(_OKMethod.equalsIgnoreCase("checkCode"))
			        					((PuzzleMenuFragment)App.it.sideMenuAct.fragment).checkCode(mMessage_EditText.getText().toString());
			        			}
			        			else if(_screen.equalsIgnoreCase("StoreFragment")){
									// "Purchase_Anyway" is used by two screens, and _screen
									// decides which fragment's purchaseZone runs.
									if(_OKMethod.equalsIgnoreCase("Purchase_Anyway"))
										((StoreFragment) App.it.sideMenuAct.fragment).purchaseZone();
			        			}
			        			else if(_screen.equalsIgnoreCase("DailyPuzzleLibraryFragment")){
									if(_OKMethod.equalsIgnoreCase("Purchase_Anyway"))
										((DailyPuzzleLibraryFragment) App.it.sideMenuAct.fragment).purchaseZone();
			        			}
							}
							// The 200 ms delay keeps the highlighted border visible before it is
							// reset and the activity is finished without an animation.
							App.it.mHandler.postDelayed(new Runnable() {
								public void run() {
									Utils.showBorder(button);
									finish();
							    	overridePendingTransition(0, 0);
								}
							},200);
							
						}
					});

				}
			});		    
		}
	}
	
	/**
	 * A null _CancelMethod makes the button GONE, so it takes no space and no listener is set;
	 * otherwise the label is always "Cancel", whatever the extras hold.
	 */
	private void createCancelButton(){
		mCancelButton=(Button) findViewById(R.id.message_cancel_button);
		if(_CancelMethod==null)
			mCancelButton.setVisibility(View.GONE);
		else{
			Utils.showBorder(mCancelButton);
			mCancelButton.setSoundEffectsEnabled(false);
			mCancelButton.setTextColor(SkinColors.primary_text);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mCancelButton.getLayoutParams();
			int w=90;
			int h=50;
			param.width = Utils.getScaleValue(w);
			param.height = Utils.getScaleValue(h);
			param.bottomMargin = Utils.getScaleValue(10);
			mCancelButton.setLayoutParams(param);
			Utils.setTextSize(mCancelButton,Utils.getScaledFontSize(16));
			mCancelButton.setTypeface(App.typefaceReg);
			mCancelButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			
			Utils.showBorder(mCancelButton);
			mCancelButton.setText("Cancel");
			mCancelButton.setContentDescription("Cancel");
					    
			mCancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					if (buttonAlreadyPressed) return;
					buttonAlreadyPressed = true;
					App.it.mSoundManager.playTap();
					final Button button = (Button) v;
					Utils.highLightBorder(button);
					// The cancel callback runs at once, before the highlight, so the fragment
					// hears about the cancel even if the finish runnable is delayed.
					runCancelMethod();
					Utils.highlightAndRun(mCancelButton, new Runnable() {
						public void run() {
							Utils.showBorder(button);
							finish();
					    	overridePendingTransition(0, 0);
						}
					});
					

				}
			});		    
		}
	}
	

	
	/**
	 * Calls a cancel callback only when the current fragment's exact class matches _screen, so
	 * nothing runs if the user has moved to another screen; for example screen "GameBoardFragment"
	 * with CancelMethod "resetCancel" calls resetCancel(). Any exception, such as a null fragment,
	 * is logged under "7LWE" and swallowed, so every close path still finishes.
	 */
	private void runCancelMethod(){
		try{
			if(_screen!=null){
    			if(_screen.equalsIgnoreCase("OptionsMenuFragment")){
    				if(App.it.sideMenuAct.fragment.getClass()==OptionsMenuFragment.class)
    					if(_CancelMethod.equalsIgnoreCase("playUK_Cancel"))
    						((OptionsMenuFragment)App.it.sideMenuAct.fragment).playUK_Cancel();
    			}
    			else if(_screen.equalsIgnoreCase("GameBoardFragment")){
    				if(App.it.sideMenuAct.fragment.getClass()==GameBoardFragment.class)
    					if(_CancelMethod.equalsIgnoreCase("resetCancel")){
    						((GameBoardFragment)App.it.sideMenuAct.fragment).resetCancel();
    					}
    			}
			}
		}
		catch(Exception e){
			Log.e("7LWE","runCancelMethod error: "+e.getMessage());
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back cancels, as the Cancel button and the background tap do.
		if (buttonAlreadyPressed) return;
		buttonAlreadyPressed = true;
		runCancelMethod();
		// The default Back handling finishes the activity, and the zero transition then matches
		// the other close paths, which also close with no animation.
		super.onBackPressed();
    	overridePendingTransition(0, 0);
	}

}
