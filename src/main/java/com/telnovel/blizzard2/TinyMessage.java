package com.telnovel.blizzard2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovel.sevenlittlewords.AllAccessFragment;
import com.telnovel.sevenlittlewords.App;
import com.telnovel.sevenlittlewords.R;
import com.telnovel.sevenlittlewords.SideMenuActivity;
import com.telnovel.sevenlittlewords.SkinColors;
import com.telnovel.sevenlittlewords.Utils;
import com.telnovel.sevenlittlewords.internet.okHttpConnect;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class displays a message banner at the bottom of the screen.
 */
public class TinyMessage {

	private static String getPHPAddr = "http://blizzard.vendor.example/blizzard2/tinyGet.php";
	private static String getPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/tinyGet.php";
	private static String shownPHPAddr = "http://blizzard.vendor.example/blizzard2/tinyShown.php";
	private static String shownPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/tinyShown.php";
	private static String tappedPHPAddr = "http://blizzard.vendor.example/blizzard2/tinyTapped.php";
	private static String tappedPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/tinyTapped.php";
	private static String mAppID;
	private static Activity mParentActivity;
	private static Reachability mReach;
	public static String mTinyMessageText = "NONE";
	public static String mDestinationURL = "http://blizzard.vendor.example/tiny-request-2.php";
	private static String mVersion;
	public static String mRequestID = "";
	public static String mColorText;
	public static String mColorBackground;
	public static String mFontSize;
	private static boolean mTestMode = false;
	private static boolean mShowBorder = false; //Whether mBorderColor is set.
	private static int mBorderWidth = 1;
	private static String mBorderColor = "";
	private static String mTransparency = "0";
	private static String mTransparencyBorder = "0";
	private static String mTransparencyText = "0";
	public static boolean mIsKilled = false;
	private static FrameLayout mParentLayout;
	private static int mX;
	private static int mY;
	private static int mH;
	private static int mW;
	private static int mCornerRadius;
	private static int mNumberOfTimesToTry;
	private static Button mButton;
	private static Button mOverlayButton;
	public static boolean mTinyMessageIsAvailable = false;
	public static int mNextShowCountdown = 0;
	
	/**
	 * Downloads the TinyMessage content from the server. It is then stored in the relevant class variables. This may
	 * be done on any activity.
	 * @param theActivity - The calling activity.
	 * @param appID - App's unique identifier
	 * @param testMode - Set true for debugging
	 * @param version - App's version number
	 */
	public static void downloadTM(Activity theActivity, String appID, boolean testMode, String version) {
		mIsKilled = false;
		mTestMode = testMode;
		mVersion = version;
		mAppID = appID;

		if (mReach == null) {
			mReach = new Reachability(theActivity, null);
		}

		if (mReach.isConnected) {
			if(mNextShowCountdown > 0) {
				if(App.tinyMessageDebug) App.log("TM not downloading a new one because Next Show Countdown = " + mNextShowCountdown);
				// We are not ready to download the next Tiny Message. We are within the downtime window. The following
				// code decrements the countdown so we know when we may be ready to download the next message.

				decreaseNextShowCount();
			} else {
				if (mNextShowCountdown == 0) {
					downloadTinyMessage2(getPHPAddr, mAppID);
				} else{
					mNextShowCountdown = 0;
				}
			}
		} else {
			decreaseNextShowCount();
		}
	}

	/**
	 * Displays the TinyMessage text and sets up an onClickBehavior.
	 * 
	 * @param theActivity -- Activity from caller
	 * @param theLayout -- The frame layout from the caller
	 */
	public static void show(Activity theActivity, FrameLayout theLayout) {
		mH = Utils.getScaleValue(26);  //This is the height of the button that is displayed.
		mW = App.it.appWindowWidth + Utils.getScaleValue(2);
		mCornerRadius = 0; //no border radius
		mParentActivity = theActivity;
		mParentLayout = theLayout;
        
        if (mIsKilled == false) {
        	if(mNextShowCountdown == 0) {
        		if(mDestinationURL.contains("zone") || mDestinationURL.contains("hint")) {
                    //This Tiny Message is advertising an in-app purchase. We want to include
                    //the purchase price of the item in the Tiny Message. We retrieve the price of the IAP and
                    //put it into the string.
                    String priceIAP = setPriceOfIAP();
                    
                    if(priceIAP == null || priceIAP == "" || priceIAP == "N/A") {
                    	//ONLY SHOW ZONES IF THE PRICE IS KNOWN
                    	if(App.tinyMessageDebug) {
                    		App.log("Tiny message price is still not available so don't show the Tiny message.");
                    	}
                    	mTinyMessageIsAvailable = false;
                		killTinyMessage();
                		return;
                	}
                    if(mTinyMessageText.contains("N/A")) {
                    	if(App.tinyMessageDebug) {
                    		App.log("Tiny message price was not available.  Setting it now.");
                    		App.log("With mDestinationURL = " + mDestinationURL);
                    	}
                    		mTinyMessageText = mTinyMessageText.replace("N/A", priceIAP);
                	} else {
                    	mTinyMessageText = mTinyMessageText.replace("%s", priceIAP);
                    }
                    	if(mDestinationURL.contains("zone")) {
                    		if((Utils.getZoneStatus(mDestinationURL, "") == 0) || App.it.allAccessEnabled) {
                    			//SHOULD NEVER SHOW ZONES THAT ARE UNLOCKED
                    			mTinyMessageIsAvailable = false;
                    			killTinyMessage();
                    			return;
                    		}
                		} else if(mDestinationURL.contains("hint")) {
                			if(((App.prefs.getInt(App.it.mHintMarketId, -1) == 0)) || App.it.allAccessEnabled) {
                				//SHOULD NEVER SHOW HINTS THAT ARE UNLOCKED
                				mTinyMessageIsAvailable = false;
                    			killTinyMessage();
                    			return;
                			}
                		}
        			
                }
                	
                //The following method call displays the button that sits on top of the main layout at the bottom of the screen.
            	showTinyMessage();
        	} else  {
        		if(App.tinyMessageDebug) App.log("TM not showing yet because Next Show Countdown = " + mNextShowCountdown);
        		}   
		}
    }    
	
	public static void start(Activity theActivity, FrameLayout theLayout) {
		mParentActivity = theActivity;
		mParentLayout = theLayout;
		
		if (mReach == null) {
			mReach = new Reachability(mParentActivity, null);
		}
	}

	private static void downloadTinyMessage2(String theURL,String appID) { //download the tiny message text, destination URL, request ID, and delay of Show

		OkHttpClient client = new OkHttpClient();
		
		String strDelay = "";
		if(App.prefs.getBoolean("iscustomer", false))
		{
			strDelay = "&isCustomer=t";
		} else {strDelay = "&isCustomer=f";}
		
		String strInstallID = "&install_id="+App.prefs.getString("install_id", "");
		
		String postString = "?appID=" + appID + "&iap=1" + "&FBSmartLinks=1" + "&ipad=0" + "&version=" + mVersion + strInstallID + strDelay;
		
		if(!App.it.allAccessEnabled) {
			postString += "&all_access=1";
		}
		
		String fullURL = theURL + postString;
		
		if (mTestMode) {
			fullURL = getPHPAddrTest + postString;
		}
        Request request = new Request.Builder().url(fullURL).build();

    	client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
        		if(mIsKilled == false) {
        			App.log("downloadAdInfo2 exception: " + e.getMessage());
        		}
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				 if (!response.isSuccessful()) {
					 throw new IOException("Failed to download file: " + response);
				 }
				 //Ignore the response once the message has been killed
					if (mIsKilled == false) {
						String [] msgInfo = response.body().string().split("\\~");

						if (msgInfo[0].contains("404 Not Found")) {
							// The Tiny Message was not available from server.
							mTinyMessageIsAvailable = false;
							decreaseNextShowCount();
						} else {
							try {
								if(msgInfo.length > 6) {
									mTinyMessageText = msgInfo[0];
									mDestinationURL = msgInfo[1];
									mRequestID = msgInfo[2];
									mColorText = msgInfo[3];
									mColorBackground = msgInfo[4];
									mFontSize = msgInfo[5];
									
									// if we have received all 6 pieces of information, then proceed; otherwise, do not
									//process the tiny message order
									if(mTinyMessageText.length() > 0 && mDestinationURL.length()> 0 && mRequestID.length() > 0 && mColorText.length() > 0 && mColorBackground.length() > 0 && mFontSize.length() > 0) {
										if(App.tinyMessageDebug) App.log("TM downloadTinyMessage Have all info.");
										mNextShowCountdown = Integer.parseInt(msgInfo[6]);
										if(App.tinyMessageDebug) App.log("TM Got mNextShowCountdown = " + mNextShowCountdown);
										//We now have our Next Show Countdown and can use it when calculating when and how often
										//to display tiny messages.
										if(msgInfo.length > 7) {
											mBorderColor = msgInfo[7];
											if(msgInfo.length > 8) {
												mTransparency = msgInfo[8];
												if(msgInfo.length > 9) {
													mTransparencyBorder = msgInfo[9];
													if(msgInfo.length > 10) {
														//We now have the transparency of the text and can correctly display
														//the text on the Tiny Message with the appropriate transparency set.
														mTransparencyText = msgInfo[10];
													
													}
												}
											}
											
										}
										if(mBorderColor.length() > 0) {
											mShowBorder = true;
										} else {
											mShowBorder = false;
										}
										mTinyMessageIsAvailable = true;
										
										if(mTinyMessageText.contains("%s")) {
											if(App.tinyMessageDebug) App.log("TM mDestinationURL = " + mDestinationURL);
											if(mDestinationURL.contains("zone")) {
												if(Utils.getZoneStatus(mDestinationURL, "") == 0 || App.it.allAccessEnabled) {
													//do not show those that are already unlocked!!!
													mNumberOfTimesToTry--;
													if(mNumberOfTimesToTry > 0) {
														downloadTinyMessage2(getPHPAddr, mAppID);
													} else {
														killTinyMessage();
														mTinyMessageIsAvailable = false;
														//Tiny Message Service has been unable to provide an IAP Tiny Message.
														//Cease trying until resumed next.
													}
												} else {
												
												//Need to replace %s
												String int_priceIAP = App.it.ZoneList.get(Utils.getGlobalZoneIndexBySKU(mDestinationURL))[10];
												String priceIAP = "";
												if(int_priceIAP == null || int_priceIAP == "") {
													priceIAP = "N/A";
			                                    } else {
			                                    	priceIAP = int_priceIAP;
			                                    }
												mTinyMessageText = mTinyMessageText.replace("%s", priceIAP);
												//String.replace() does not accept a regex expression, so "%s" is not a regex expression here

												}
											} else if (mDestinationURL.contains("hint")) {
												if(App.prefs.getInt(App.it.mHintMarketId, -1) == 0 || App.it.allAccessEnabled) {
													//do not show those that are already unlocked!!!
													mNumberOfTimesToTry--;
													if(mNumberOfTimesToTry > 0) {
														downloadTinyMessage2(getPHPAddr, mAppID);
													} else {
														killTinyMessage();
														mTinyMessageIsAvailable = false;
													}
												} else {
													mTinyMessageText = mTinyMessageText.replace("%s", App.it.mHintPrice);
												}
											}
										} else {
											if(App.tinyMessageDebug) App.log("TM not an IAP: " + mTinyMessageText);
										}
										
									} else {
										//Not all of the information needed was present so abort this order.
										decreaseNextShowCount();
		                			}
								} else {
									//The incoming response does not have the correct number of data elements in it.
									//Not all of the information needed was present so abort this order.
									mTinyMessageIsAvailable = false;
									decreaseNextShowCount();
								}
							} catch (Exception txtB) {
								//Fail gracefully. Note the exception and do nothing.
								App.log("downloadTinyMessage Exception");
								txtB.printStackTrace();
								mTinyMessageIsAvailable = false;
								decreaseNextShowCount();
							}


						}
					}
			}
    	});
	}
	
	/**
	 * Shows the TinyMessage by adding it to the layout and sliding it up from the bottom of the screen.
	 */
	private static void showTinyMessage() {// This method shall get the message information, and display it on activity
		mIsKilled = false;
		if(App.tinyMessageDebug) App.log("TM showTinyMessage mTinyMessageIsAvailable = " + mTinyMessageIsAvailable);
		if (mTinyMessageIsAvailable == true && mParentActivity != null) {
			mButton = new Button(mParentActivity.getBaseContext());
			// Keep Android from auto-capitalizing the button text
			mButton.setTransformationMethod(null);
			if (SkinColors.themeTypeDay) {
				mButton.setBackground(createRectShape(mColorBackground));
				String transparencyHexExampleValue;
				String transparencyConvertedToHex = convertTransparency(Integer.parseInt(mTransparencyText));
				
				if (transparencyConvertedToHex.length() < 2) {
					transparencyConvertedToHex = "0" + transparencyConvertedToHex;
				}
				transparencyHexExampleValue = "#" + transparencyConvertedToHex + mColorText;
				
					mButton.setTextColor(Color.parseColor(transparencyHexExampleValue));
			} 
			else {
				mButton.setBackground(createRectShape("000000"));
				mButton.setTextColor(SkinColors.normalNight);
			}
			
			float newTextSize = Float.parseFloat(mFontSize);
	
			newTextSize = newTextSize * App.it.fontScalingFactor;
			mButton.setText(mTinyMessageText);
			Utils.setTextSize(mButton, newTextSize);
			mParentLayout.addView(mButton);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mButton.getLayoutParams();
			layoutParams.width = mW;
			layoutParams.height = mH;
			int margin = Utils.getDisplayHeight();
			if (App.it.talkbackOnforKindle) {
				margin = (int)((float)margin * 0.95f);
			}
			layoutParams.setMargins(1, margin, 0, 0);
			
			mButton.setLayoutParams(layoutParams);
			mButton.setPadding(0, 0, 0, 0);
			mButton.setGravity(Gravity.CENTER);
			
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0 - (mH-5)); //slides the message up from below the bottom edge of the display
			translateAnimation.setDuration(250);
			translateAnimation.setFillAfter(true);
			mButton.startAnimation(translateAnimation);
			
			mOverlayButton = new Button(mParentActivity.getBaseContext());
			mParentLayout.addView(mOverlayButton);
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mOverlayButton.getLayoutParams();
			layoutParams2.width = mW;
			layoutParams2.height = mH;
			layoutParams2.setMargins(1, margin - mH, 0, 0);
			mOverlayButton.setLayoutParams(layoutParams2);
			mOverlayButton.setBackgroundColor(mParentActivity.getResources().getColor(R.color.transparent));
			mOverlayButton.setVisibility(View.INVISIBLE);
			
			App.it.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOverlayButton.setVisibility(View.VISIBLE); //This makes it appear after the Tiny Message has slid into place.
                }
            }, 250);//Start displaying this mOverlayButton after 250 milliseconds

			//Report that the TM has been shown.
			String finalURL = shownPHPAddr + "?requestID=" + mRequestID;

			if (mTestMode == true) {
				finalURL = shownPHPAddrTest + "?requestID=" + mRequestID;
			}

			try {
				okHttpConnect.getRequest(finalURL);
			} catch (Exception txtB) {
				App.log("display tiny message exception: " + txtB.getMessage());
			}
			
			// It gets the information from the parent activity to check connection. 
			mOverlayButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	if (mReach.isConnected) {

		                String finalURL = tappedPHPAddr + "?requestID=" + mRequestID;
		                
		            	if(mTestMode == true) {
		                	finalURL = tappedPHPAddrTest + "?requestID=" + mRequestID;
		                }

		            	try {
		    				okHttpConnect.getRequest(finalURL);
		    	        } catch(Exception e) {
		    	        }
		            	if(mIsKilled == false) {
		        			//Do not allow the following elements to run if already killed
		                	killTinyMessage();
		                	if (mDestinationURL.substring(0,3).equalsIgnoreCase("com")) {
		                		((SideMenuActivity)mParentActivity).startPurchase(mDestinationURL);
		                		
		                	} else if (mDestinationURL.equals("all_access")) {
		                		// Go to Side Menu Activity for Purchase
		                		AllAccessFragment allAccessFrag = new AllAccessFragment();
		    					App.it.sideMenuAct.switchFragment(allAccessFrag, "");
		                	} else  {
		                		
		                		App.it.wasPausedForNewIntent = true;

		                		Intent goSite = new Intent(Intent.ACTION_VIEW);
		                	    int position = mDestinationURL.indexOf("^");
		                		
		                	    if(position > -1) {
		                	    	String[] deepLinkParts = mDestinationURL.split("\\^");
		                	    
			                	    try  {
				                	   goSite.setData(Uri.parse(deepLinkParts[1]));  //the deep link
					                   mParentActivity.startActivity(goSite);
				                	} catch (Exception e){
				                		goSite.setData(Uri.parse(deepLinkParts[0])); //the regular link
					                    mParentActivity.startActivity(goSite);
				                	}
		                	    } else  { 
		                	    	//No deep link. Just go to the destination URL.
			                	    goSite.setData(Uri.parse(mDestinationURL));
				                    
									try {
										mParentActivity.startActivity(goSite);
									} catch (Exception e) {
										Log.d("Vendor - Blizzard2", "Failed to start Activity with destination url " + mDestinationURL );
									}
				                   
		                	    }
		                	}
		                }
		            
			    	} else {
				    	Toast.makeText(mParentActivity.getBaseContext(), "The Internet is not available at this time.", Toast.LENGTH_LONG).show();
				    }

			    }
			});

		} else {
			killTinyMessage();
		}
		
		
	}
	
	private static void decreaseNextShowCount() {
		// This method decrements the Next Show Count variable. If it is less than zero, it is set back to zero.
		int decreasedNextShow = mNextShowCountdown - 1;
		if (decreasedNextShow < 0) {
			decreasedNextShow = 0;
			mNextShowCountdown = 0;
		} else {
			mNextShowCountdown = mNextShowCountdown -1;
		}
		if(App.tinyMessageDebug) App.log("TM decreaseNextShowCount. Now: " + mNextShowCountdown);
	}
	
	private static String setPriceOfIAP() {
		if(App.tinyMessageDebug) App.log("TM setPriceOfIAP mDestinationURL = " + mDestinationURL);
		String priceIAP = "";
		if(mDestinationURL.contains("zone")) {
			//We are advertising an IAP for sale.
			
			int globalZoneIndex = Utils.getGlobalZoneIndexBySKU(mDestinationURL);
			String int_priceIAP = "";
			
			if(globalZoneIndex > -1) {
				int_priceIAP = App.it.ZoneList.get(globalZoneIndex)[10];
			}
			
			if(int_priceIAP == null || int_priceIAP == "") {
				priceIAP = "N/A";
            } else {
            	priceIAP = int_priceIAP;
            }
		} else if (mDestinationURL.contains("hint")){
			priceIAP =  App.it.mHintPrice;
		}
		return priceIAP;
	}
	
	public static void killTinyMessage() {
		if(App.tinyMessageDebug) App.log("TM killTinyMessage called.");
		mIsKilled = true;
		if(mButton != null && mButton.getVisibility() == View.VISIBLE) {
			if(App.tinyMessageDebug) App.log("TM killing TinyMessage");
			mParentLayout.removeView(mButton);
			mParentLayout.removeView(mOverlayButton);
		}
	}

  	// Builds the background of the Tiny Message in the given color (RRGGBB, fully opaque)
     private static ShapeDrawable createRectShape(String color) {
		new RoundRectShape(null, null, null);
		color = "#FF" + color; 
		ShapeDrawable shapeDrawable = Utils.createRectShapeWithBorder(
				0,
				SkinColors.borderWidthNormal, 
				Color.parseColor(color), 
				SkinColors.primary_button_border, 
				0,
				1,
				0,
				0);
		return shapeDrawable;
	    }

    /**This method converts the incoming percentage (0 to 100) to the hexadecimal alpha value
     * between 0 and 255, truncating any fraction.
     * Ex. 20 means 20% and converts to 33.
     *      1 means 1% and converts to 2.
     */
	private static String convertTransparency(int numberOfUnits) {
		int intAlpha = (numberOfUnits * 255) / 100;
		
		String hexAlpha = Integer.toHexString(intAlpha);
		
		return hexAlpha;
		
	}

	private static float scaleTextWidth (float theSize) { //A little function to return the scale which we can use to turn the size
		TextView tempText = new TextView(mParentActivity.getBaseContext());
		int desiredWidth = mW; 
		String knownSampleText = "ABCDEFGHIJKLMNOPQRSTUVWXYZ012"; 
		float textSize = (float) 16.0;
		int newTextSize = (int) textSize;
		tempText.setText(knownSampleText);
		
		if (tempText.getPaint().measureText(knownSampleText) > desiredWidth) {
			while (tempText.getPaint().measureText(knownSampleText) > desiredWidth) {
				newTextSize--;
				tempText.setTextSize(newTextSize);
			} 
			
		} else if (tempText.getPaint().measureText(knownSampleText) < desiredWidth) {
			while (tempText.getPaint().measureText(knownSampleText) < desiredWidth) {
				newTextSize++;
				tempText.setTextSize(newTextSize);
				
			} newTextSize--;
			
		} 
		
		float scalingFactor = (float)newTextSize / textSize;
		float scaledSize = theSize * scalingFactor;

		return scaledSize;
	}

	static class ConnectionManager {
		public static final int MAX_CONNECTIONS = 5;
		private static ConnectionManager instance = null;

		private static ConnectionManager getInstance() {
			if (instance == null) {
				instance = new ConnectionManager();
			}
			return instance;
		}

		private ArrayList<Runnable> active = new ArrayList<Runnable>();
		private ArrayList<Runnable> queue = new ArrayList<Runnable>();

		public void push(Runnable r) {
			queue.add(r);
			if (active.size() < MAX_CONNECTIONS) {
				startNext();
			}
		}

		private void startNext() {
			if (!queue.isEmpty()) {
				Runnable r = queue.get(0);
				queue.remove(0);
				active.add(r);
				new Thread(r).start();
			}
		}

		public void didComplete(Runnable r) {
			active.remove(r);
			startNext();
		}
	}
}
