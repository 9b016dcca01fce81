/*
 * Launch screen that shows the start layout only briefly: onCreate starts SideMenuActivity and
 * finishes itself at once, and the remaining lifecycle callbacks only log.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class StartupActivity extends Activity {

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
            App.log("StartupActivity onCreate");

	        setContentView(R.layout.startscreenlayout);

		    startActivity(new Intent(this, SideMenuActivity.class));

	        // Finishing removes this activity from the back stack, so pressing back in the menu
	        // does not return here.
	        this.finish();		// this is the activity being stopped
	    }

    @Override
    protected void onRestart() {
        super.onRestart();
        App.log("StartupActivity onRestart");
    }


    @Override
    protected void onStart() {
        super.onStart();
        App.log("StartupActivity onStart");


    }

    @Override
    protected void onResume() {
        super.onResume();
        App.log("StartupActivity onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig){
            super.onConfigurationChanged(newConfig);
            App.log("newConfig.orientation = " + newConfig.orientation);

            // Only a change to portrait is acted on. ORIENTATION_PORTRAIT has the same value as
            // SCREEN_ORIENTATION_PORTRAIT, so this requests portrait, and landscape changes are
            // ignored.
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){ //check if it is in PORTRAIT
                setRequestedOrientation(newConfig.orientation); //set the new orientation
            }

        }


	}
