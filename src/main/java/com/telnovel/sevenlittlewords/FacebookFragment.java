/*
 * Shows a screen with a title, an image, a description and a button that opens an external web
 * page in whatever app handles ACTION_VIEW. onStart reloads the font scaling factor, clears the
 * first-run flag, sets the description text and then sizes every view for the current display.
 * onResume speaks the title, with a delay when App reports that the app was paused. The fields
 * fontScalingFactor, mFirstRun, wasPaused and wasPausedForNewIntent all live in App.it and are
 * read or written here.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FacebookFragment extends Fragment
{
	Button	mFacebookButton;



	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
    	// attachToRoot is false because the fragment framework adds the returned view to the
    	// container itself.
    	View v = inflater.inflate( R.layout.facebook_fragment, container, false );
	 	return v;
    }




    @Override
 	public void onStart()
    {
    	super.onStart();
    	App.it.fontScalingFactor = App.prefs.getFloat( "fontScalingFactor", 1.0f );
    	App.it.mFirstRun = false;
		// setViewText runs before scaleLayouts, so the description already has its text when it is
		// sized. Both call getView, which only returns the view after onCreateView.
		setViewText();
	    scaleLayouts();

	    // disable sound effects on the window view
    	View windowView = (View) getView().findViewById(R.id.window);
    	windowView.setSoundEffectsEnabled(false);

	    // postDelayed runs this on the UI thread 100 ms after being posted, and it makes the image
	    // unfocusable both by key and by touch.
	    final ImageView view = (ImageView)getView().findViewById( R.id.facebook_image );
        view.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                view.setFocusable( false );
                view.setFocusableInTouchMode( false );
            }
        }, 100 );

    } // end of method



    @Override
	public void onResume()
	{
		super.onResume();

		TextView titleTextView = (TextView)getView().findViewById( R.id.facebook_title_text );
		// When resuming after a pause, the font factor is reloaded and speech waits 500 ms;
		// otherwise the title is spoken with a delay of 0. wasPaused is cleared afterwards, so the
		// next resume without a pause uses no delay.
		int delay = 0;
    	if ( App.it.wasPaused )
    	{
        	App.it.fontScalingFactor = App.prefs.getFloat( "fontScalingFactor", 1.0f );
	    	App.it.mFirstRun = false;
		    delay = 500;
    	}
    	Utils.speakViewText( titleTextView, delay );
    	App.it.wasPaused = false;

    } // end of method



	/**
	 * scale the layouts
	 */
	private void scaleLayouts()
    {
		LinearLayout.LayoutParams params;


		// Setup the window
		int displayHeight = Utils.getDisplayHeight();
		Utils.scaleAppWindow( displayHeight, (LinearLayout)getView().findViewById(R.id.window) );


		// Set the top level layout
		FrameLayout topLayout = (FrameLayout) getView().findViewById( R.id.facebook_top_layout );
		// The cast to LinearLayout.LayoutParams requires the top layout's parent to be a
		// LinearLayout. The screen takes the app window width and the full display height.
		params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
		params.width = App.it.appWindowWidth;
		params.height = displayHeight;
		topLayout.setLayoutParams(params);
    	topLayout.setBackgroundColor( SkinColors.main_background );


		// Move button menu and set layout margins
		FrameLayout buttonMenuFrame = (FrameLayout) getView().findViewById( R.id.button_menu_frame );
		Button buttonMenu = (Button) getView().findViewById(R.id.button_menu);
		Utils.scaleMenuButton( buttonMenu );
		App.it.sideMenuAct.setButtonMenuLayout( buttonMenuFrame, true, false );



        // Centers the 430-unit main layout vertically. For example, with a display height of 1000
        // and getScaleValue(430) returning 600, the top margin is (1000 - 600) / 2 = 200. The
        // margin goes negative when the scaled height exceeds the display.
        int topMargin = ( displayHeight - Utils.getScaleValue( 430 ) ) / 2;


        // scale the main layout
        LinearLayout mainLayout = (LinearLayout)getView().findViewById( R.id.facebook_mainLayout );
        // FrameLayout params are used because the main layout's parent must be a FrameLayout for
        // this cast; gravity TOP makes topMargin count from the top edge.
        FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
        mainLayoutParams.height = Utils.getScaleValue( 430 );
        mainLayoutParams.gravity = Gravity.TOP;
        mainLayoutParams.topMargin = topMargin;
        mainLayout.setLayoutParams( mainLayoutParams );



		// Title text
		TextView titleText = (TextView) getView().findViewById( R.id.facebook_title_text );
		AppUtils.setScreenTitle( titleText );



		// image
        ImageView imageView = (ImageView)getView().findViewById( R.id.facebook_image );
        params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = Utils.getScaleValue( 200 );
        params.height = Utils.getScaleValue( 200 );
        params.topMargin = Utils.getScaleValue( 75 );
        imageView.setLayoutParams( params );

        // use the larger image on large scales
        if( Utils.getScaleValue(320) > 400 )
			imageView.setBackgroundResource( R.drawable.facebookbigblue_400 );
        else
			imageView.setBackgroundResource( R.drawable.facebookbigblue );



		// description text
		TextView facebookText = (TextView)getView().findViewById( R.id.facebook_text );
        params = (LinearLayout.LayoutParams)facebookText.getLayoutParams();
        params.width = Utils.getScaleValue( 300 );
        params.height = Utils.getScaleValue( 40 );
        params.setMargins( 0, Utils.getScaleValue(20), 0, 0 );
        facebookText.setLayoutParams( params );
        Utils.setTextSize( facebookText, Utils.getScaledFontSize( 14.0f ) );
        facebookText.setTextColor( SkinColors.primary_text );


		// button
        mFacebookButton = (Button)getView().findViewById( R.id.facebook_button );
    	mFacebookButton.setSoundEffectsEnabled(false);
	    params = (LinearLayout.LayoutParams) mFacebookButton.getLayoutParams();
	    params.width = Utils.getScaleValue( 200 );
		params.height = Utils.getScaleValue( 50 );
		params.setMargins( 0, Utils.getScaleValue(5), 0, 0 );
		mFacebookButton.setLayoutParams( params );
		Utils.setTextSize( mFacebookButton, Utils.getScaledFontSize(20.0f) );
		mFacebookButton.setTypeface( App.typefaceReg );
		mFacebookButton.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		mFacebookButton.setTextColor( SkinColors.button_text );
		Utils.showBorder( mFacebookButton );
		mFacebookButton.setOnClickListener( new OnClickListener()
	    {
            @Override
            public void onClick( View v )
            {
                App.it.mSoundManager.playTap();

                Uri uri = Uri.parse("http://www.facebook.com/example.page");
                // The flag is set before startActivity, so it is already true when the new
                // activity pauses this one.
                App.it.wasPausedForNewIntent = true;
                Intent facebook = new Intent(Intent.ACTION_VIEW, uri );
                startActivity(facebook);
                // Zero transitions remove the switch animation when leaving for the page.
                getActivity().overridePendingTransition(0, 0);
            }

	    });




    } // end of method




    /**
     * set text to views
     */
    private void setViewText()
    {
    	// String id 118 fills the description view; its size and colour are set later in
    	// scaleLayouts.
    	String text = App.it.mStringsDatabase.getTextById(118);
    	TextView textView = (TextView) getView().findViewById( R.id.facebook_text );
	    textView.setText(text);
	    textView.setTypeface( App.typefaceReg );
		textView.setPaintFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );

    } // end of method




} // end of class
