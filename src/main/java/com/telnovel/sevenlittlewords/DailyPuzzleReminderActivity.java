/*
 * Shows a small fullscreen popup that asks whether daily puzzle reminders should be on, and stores
 * the answer as the boolean preference PREFS_DP_REMINDERS_ON. onCreate wires the two buttons. Each
 * click handler plays a tap, highlights its button and writes the preference through
 * App.prefsEditor, then finishes the activity after a short delay on App's handler. onResume calls
 * scaleLayout to size the popup and fill in its texts from the strings database, and then the
 * title is spoken. The shared buttonAlreadyPressed flag lets only the first tap on either button
 * take effect.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DailyPuzzleReminderActivity extends Activity
{

    /**
     * Looked up in onCreate and resized in scaleLayout on every resume.
     */
    private LinearLayout	mDP_Reminder_Layout = null;	// top most layout for dialog
	private Button			mYesButton;
	private Button			mNoThanksButton;

	/**
	 * Shared by both click listeners and never reset, so once either button is tapped, further
	 * taps on either one are ignored; a second answer cannot overwrite the first while the close
	 * delay runs.
	 */
	private boolean			buttonAlreadyPressed  = false;


    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // setContentView comes after requestWindowFeature because Android requires window features
        // to be requested before content is added; the fullscreen flag also hides the status bar.
        setContentView(R.layout.daily_puzzle_reminder_diag);


        // get the objects from the layout
        mDP_Reminder_Layout = (LinearLayout) findViewById( R.id.dp_reminder_layout );
        mYesButton = (Button) findViewById( R.id.dp_reminder_yes_button );
        Utils.showBorder( mYesButton );
        // System click sounds are off, so the only sound is the tap that App's sound manager plays
        // in the listener.
        mYesButton.setSoundEffectsEnabled(false);
        mYesButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
    			if ( buttonAlreadyPressed )
    			    return;
    			buttonAlreadyPressed = true;
    			App.it.mSoundManager.playTap();
    			Utils.highLightBorder( mYesButton );
    			Utils.highlightAndRun(mYesButton, new Runnable()
                {
    				@Override
    				public void run()
    				{
    					// Runs through highlightAndRun after the highlight; commit writes the
    					// preference synchronously, so it is stored before the activity closes.
    					App.prefsEditor.putBoolean( "PREFS_DP_REMINDERS_ON", true );
    					App.prefsEditor.commit();
    					// The 500 ms wait keeps the highlight visible. The border is reset before
    					// finish, and overridePendingTransition(0,0) removes the closing
    					// animation.
    					App.it.mHandler.postDelayed( new Runnable()
        	            {
        	                @Override
        	                public void run()
        	                {
        	                    Utils.showBorder( mYesButton );
        	                    finish();
        	                    overridePendingTransition(0,0);
        	                }
        	            }, 500);
    				}
        	     });
            }
        });


        mNoThanksButton = (Button) findViewById( R.id.dp_reminder_no_thanks_button );
        Utils.showBorder( mNoThanksButton );
        mNoThanksButton.setSoundEffectsEnabled(false);
        mNoThanksButton.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
			    if ( buttonAlreadyPressed )
                    return;
                buttonAlreadyPressed = true;
                App.it.mSoundManager.playTap();
                Utils.highLightBorder( mNoThanksButton );
                Utils.highlightAndRun(mNoThanksButton, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        App.prefsEditor.putBoolean( "PREFS_DP_REMINDERS_ON", false );
                        App.prefsEditor.commit();
                        // Same flow as the yes button, but it stores false and closes after 200 ms
                        // instead of 500 ms.
                        App.it.mHandler.postDelayed( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Utils.showBorder( mNoThanksButton );
                                finish();
                                overridePendingTransition(0,0);
                            }
                        }, 200);
                    }
                });
			}
		});

    } // end of onCreate




    @Override
    protected void onResume()
    {
        super.onResume();

        // Sizes and texts are applied again on every resume. The title text is set inside
        // scaleLayout, so scaleLayout must run before speakViewText reads the title.
        scaleLayout();
        TextView titleTextView = (TextView)findViewById( R.id.dp_reminder_title );
        Utils.speakViewText( titleTextView, 500 );

    } // end of method



    @Override
    public void onBackPressed()
    {
        // Back finishes without writing PREFS_DP_REMINDERS_ON, so its stored value stays as it
        // was; the zero transition matches how the buttons close.
        super.onBackPressed();
        overridePendingTransition(0,0);
    } // end of method



    /**
     * Applies fixed sizes in design units passed through Utils.getScaleValue and loads every
     * visible string by id from App's strings database: 54 for the title, 55 for the description,
     * 109 for the yes button and 107 for the no-thanks button.
     */
    private void scaleLayout()
    {
        LinearLayout.LayoutParams params;

        // The popup is 300 by 220 units before scaling, and setPopupShape is applied after the new
        // size is set.
        params = (LinearLayout.LayoutParams) mDP_Reminder_Layout.getLayoutParams();
        int width = Utils.getScaleValue( 300 );
        int height = Utils.getScaleValue( 220 );
        params.width = width;
        params.height = height;
        mDP_Reminder_Layout.setLayoutParams( params );
        Utils.setPopupShape( mDP_Reminder_Layout );


        String str = App.it.mStringsDatabase.getTextById( 54 );
        TextView textView = (TextView) findViewById(R.id.dp_reminder_title );
        params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = Utils.getScaleValue( 35 );
        int padding = Utils.getScaleValue( 2 );
        params.setMargins( padding, Utils.getScaleValue( 10 ), padding, 0 );
        textView.setLayoutParams( params );
        // The title size is passed as a plain 24, while the description and button sizes go
        // through getScaledFontSize first.
        Utils.setTextSize( textView, 24.0f );
        textView.setText( str );
        textView.setTypeface( App.typefaceBold );
        textView.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
        textView.setTextColor( SkinColors.page_title_text );


        str = App.it.mStringsDatabase.getTextById( 55 );
        textView = (TextView) findViewById(R.id.dp_reminder_description );
        params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = Utils.getScaleValue( 90 );
        padding = Utils.getScaleValue( 10 );
        params.setMargins( padding, Utils.getScaleValue( 10 ), padding, Utils.getScaleValue( 5 ) );
        textView.setLayoutParams( params );
        Utils.setTextSize( textView, Utils.getScaledFontSize( 14.0f ) );
        textView.setText( str );
        textView.setTypeface( App.typefaceReg );
        textView.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
        textView.setTextColor( SkinColors.primary_text );



        params = (LinearLayout.LayoutParams) mYesButton.getLayoutParams();
        // Both buttons get the same 120 by 45 unit size, a 5 unit bottom margin and a 10 unit
        // right margin.
        params.width = Utils.getScaleValue( 120 );
        params.height = Utils.getScaleValue( 45 );
        params.bottomMargin = Utils.getScaleValue( 5 );
        padding = Utils.getScaleValue( 10 );
        params.rightMargin = padding;
        mYesButton.setLayoutParams( params );
        str = App.it.mStringsDatabase.getTextById( 109 );
        mYesButton.setText( str );
        Utils.setTextSize( mYesButton, Utils.getScaledFontSize( 16.0f ) );
        mYesButton.setTypeface( App.typefaceReg );
        mYesButton.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
        mYesButton.setTextColor( SkinColors.primary_text );


        params = (LinearLayout.LayoutParams) mNoThanksButton.getLayoutParams();
        params.width = Utils.getScaleValue( 120 );
        params.height = Utils.getScaleValue( 45 );
        params.bottomMargin = Utils.getScaleValue( 5 );
        padding = Utils.getScaleValue( 10 );
        params.rightMargin = padding;
        mNoThanksButton.setLayoutParams( params );
        str = App.it.mStringsDatabase.getTextById( 107 );
        mNoThanksButton.setText( str );
        Utils.setTextSize( mNoThanksButton, Utils.getScaledFontSize( 16.0f ) );
        mNoThanksButton.setTypeface( App.typefaceReg );
        mNoThanksButton.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
        mNoThanksButton.setTextColor( SkinColors.primary_text );


    } // end of method



} // end of class
