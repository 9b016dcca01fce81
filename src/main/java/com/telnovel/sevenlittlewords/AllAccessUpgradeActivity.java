/*
 * Shows a full-screen popup that offers the All Access Pass and a second, context-dependent button
 * for either a zone pack, unlimited hints or free hints. onResume reads the zoneNum, msgType and
 * price extras and then calls scaleLayout, which sizes every view and builds the buttons. The
 * extras must be read first, because the message text, pack text and button choice all branch on
 * mMsgType. Both action buttons hand the real work to whichever fragment App.it.sideMenuAct
 * currently holds and then close the popup without animation.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

public class AllAccessUpgradeActivity extends Activity
{
	private LinearLayout mPopupLayout = null;
	private TextView mTvTitle;
	private TextView mtvText, mtvPurchaseText;
	/**
	 * Filled from the launching intent on every resume. mZoneNum is a numeric string that is later
	 * parsed with Integer.parseInt, and mMsgType is compared case-insensitively against "hint" and
	 * "pack".
	 */
	private String mZoneNum, mMsgType, mPrice;
    private boolean purchaseButtonWasAlreadyPressed = false;
    /**
     * Re-read from the "numberOfHintsUsed" preference each time it is needed, so it reflects hints
     * used elsewhere since the last read.
     */
    private int mNumUses = 0;
    /**
     * Free-hint threshold; with 12 hints used, 15 - 12 = 3 remain, and at 15 or more the purchase
     * wording takes over.
     */
    private final int mNumAllowedUses = 15;
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle("");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.all_access_upgrade);
		// A tap anywhere on the root view dismisses the popup.
		findViewById(R.id.window).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				App.it.mSoundManager.playTap();
				finish();
				// Passing zero for both animations makes the popup vanish instantly instead of
				// sliding out.
				overridePendingTransition(0,0);
			}
		});
		// The listener plays its own tap sound through the sound manager, so the system click
		// sound is turned off to avoid hearing two sounds.
		findViewById(R.id.window).setSoundEffectsEnabled(false);
	}
	
	/**
	 * Converts fixed design sizes through Utils.getScaleValue and applies them to the popup and
	 * its children, then builds the All Access, purchase and cancel buttons in that order. It runs
	 * on every resume and reads mMsgType, so it must come after the extras are loaded.
	 */
	private void scaleLayout()
	{
		mPopupLayout = (LinearLayout) findViewById(R.id.all_access_upgrade_layout);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPopupLayout.getLayoutParams();
		int popupWidth = Utils.getScaleValue(290);
		int popupHeight = Utils.getScaleValue(260);
		lp.width = popupWidth;
		lp.height = popupHeight;
		lp.setMargins(0, Utils.getScaleValue(25), 0, 0);
		mPopupLayout.setLayoutParams(lp );
		mPopupLayout.setBackgroundColor(SkinColors.main_background);
		Utils.setPopupShape(mPopupLayout);
		
		TextView mtvSmiley = (TextView) findViewById(R.id.aa_smiley);
		lp = (LinearLayout.LayoutParams) mtvSmiley.getLayoutParams();
		// The negative top margin pulls the smiley slightly above the top edge of the popup, and
		// setMargins then zeroes the other three sides.
		lp.topMargin = Utils.getScaleValue(-2);
		lp.setMargins(0, lp.topMargin, 0, 0);
		mtvSmiley.setLayoutParams(lp);
		Utils.setTextSize(mtvSmiley, 22);
		mtvSmiley.setTypeface(App.smileyTypeface);
		mtvSmiley.setPaintFlags(Consts.FONT_FLAGS);
		// A non-breaking space as the content description keeps screen readers from reading out
		// the smiley glyph's characters.
		mtvSmiley.setContentDescription("\u00a0");
		mtvSmiley.setTextColor(SkinColors.smiley_color);
		mtvSmiley.setFocusable(false);
		mtvSmiley.setFocusableInTouchMode(false);
		
		mTvTitle = (TextView) findViewById(R.id.all_access_upgrade_title);
		lp = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
		lp.topMargin = Utils.getScaleValue(5);
		mTvTitle.setLayoutParams(lp);
		Utils.setTextSize(mTvTitle, 18);
		mTvTitle.setTypeface(App.typefaceBold);
		mTvTitle.setPaintFlags(Consts.FONT_FLAGS);
		mTvTitle.setTextColor(SkinColors.primary_text);
		mTvTitle.setFocusable(true);
		mTvTitle.setFocusableInTouchMode(true);
		
		mtvText = (TextView) findViewById(R.id.all_access_upgrade_text);
		lp = (LinearLayout.LayoutParams) mtvText.getLayoutParams();
		int top = Utils.getScaleValue(5);
		int width = Utils.getScaleValue(245);
		int height = Utils.getScaleValue(40);
		lp.width = width;
		lp.height = height;
		lp.setMargins(0, top, 0, 0);
		mtvText.setLayoutParams(lp);
		Utils.setTextSize(mtvText, 14);
		mtvText.setText(getMessage(mMsgType));
		// For TalkBack a space is inserted before the plus sign, so "10,000+" becomes "10,000 +".
		if(App.it.talkBackEnabled)
			mtvText.setContentDescription(getMessage(mMsgType).replace("+", " +"));
		mtvText.setTypeface(App.typefaceReg);
		mtvText.setPaintFlags(Consts.FONT_FLAGS);
		mtvText.setTextColor(SkinColors.primary_text);
		mtvText.setFocusable(true);
		mtvText.setFocusableInTouchMode(true);
		
		buildAllAccessButton();
		buildPurchaseButton();
		buildCancelButton();
	}
	
	/**
	 * Only "hint" (in any case) gets the hints-first wording; "pack" and every other value get the
	 * upgrade wording. A null type throws a NullPointerException at equalsIgnoreCase.
	 */
	private String getMessage(String type)
	{
		String msg = "";
		if(type.equalsIgnoreCase("hint"))
			msg = "Get unlimited hints PLUS access to 10,000+ puzzles.";
		else
			msg = "Upgrade to 10,000+ puzzles with free, unlimited hints.";
		return msg;
	}
	
	private void buildAllAccessButton()
	{
		final FrameLayout allAccessBtn = (FrameLayout) findViewById(R.id.all_access_upgrade_button);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) allAccessBtn.getLayoutParams();
		lp.width = Utils.getScaleValue(170);
		lp.height = Utils.getScaleValue(60);
		lp.setMargins(0, Utils.getScaleValue(10), 0, 0);
		allAccessBtn.setLayoutParams(lp);
		TextView tv = (TextView) allAccessBtn.findViewById(R.id.zone_menu_button_title);
		Utils.setTextSize(tv, Utils.getScaledFontSize(18));
		tv.setText("All Access Pass");
		tv.setTypeface(App.typefaceBold);
		tv.setPaintFlags(Consts.FONT_FLAGS);
		lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
		tv.setLayoutParams(lp);
		tv.setTextColor(SkinColors.button_text);
		// Set Price
		TextView priceTv = (TextView) allAccessBtn.findViewById(R.id.zone_menu_button_price);
		priceTv.setTypeface(App.typefaceReg);
		priceTv.setPaintFlags(Consts.FONT_FLAGS);
		priceTv.setTextColor(SkinColors.button_text);
		priceTv.setText("FREE Trial");
		Utils.setTextSize(priceTv, Utils.getScaledFontSize(18));
		
		allAccessBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				App.it.mSoundManager.playTap();
				Utils.highLightBorder(allAccessBtn);
				// After the highlight, the runnable restores the border and asks the current
				// fragment to open its All Access screen; GameBoardFragment takes true as its
				// argument. The popup closes even when the fragment is null or of an unlisted
				// type.
				Utils.highlightAndRun(allAccessBtn, new Runnable() { 
					@Override public void run() {
						Utils.showBorder(allAccessBtn);
						if(App.it.sideMenuAct.fragment != null)
						{
							if(App.it.sideMenuAct.fragment instanceof MyPuzzlesFragment)
								((MyPuzzlesFragment)App.it.sideMenuAct.fragment).openAllAccessScreen();
							else if(App.it.sideMenuAct.fragment instanceof StoreFragment)
								((StoreFragment)App.it.sideMenuAct.fragment).openAllAccessScreen();
							else if(App.it.sideMenuAct.fragment instanceof DailyPuzzleLibraryFragment)
								((DailyPuzzleLibraryFragment)App.it.sideMenuAct.fragment).openAllAccessScreen();
							else if(App.it.sideMenuAct.fragment instanceof GameBoardFragment)
								((GameBoardFragment)App.it.sideMenuAct.fragment).openAllAccessScreen(true);
							else
								App.log("sideMenuAct.fragment is what?");
						}
						finish();
						overridePendingTransition(0,0);
					}
				});
			}
		});
	}

	/**
	 * Hidden, so the popup closes only through a backdrop tap, the back key or one of the action
	 * buttons.
	 */
	private void buildCancelButton()
	{
		FrameLayout cancelLayout = (FrameLayout) findViewById(R.id.all_access_upgrade_cancel_button);
		cancelLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed()
	{
		// The finish call that follows is there so that overridePendingTransition(0,0) can
		// suppress the exit animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(0,0);
	}
	
	@Override
	protected void onResume()
	{
		// Records an app activation with the Facebook events logger on every resume.
		AppEventsLogger.activateApp(App.it);
		super.onResume();
		// getExtras() must not be null here. The whole layout is then rebuilt from these values on
		// each resume.
		mZoneNum = getIntent().getExtras().getString("zoneNum");
		App.log("AA upgrade onResume mZoneNum = " + mZoneNum);
		mMsgType = getIntent().getExtras().getString("msgType");
		mPrice = getIntent().getExtras().getString("price");
		scaleLayout();
		if(App.it.talkBackEnabled)
		{
			mTvTitle.setFocusable(true);
			mTvTitle.setFocusableInTouchMode(true);
			Utils.speakViewText(mTvTitle, 500);
		}
	}
	
	/**
	 * Fills the text above the purchase button. The layout's text acts as a format template; for
	 * "pack" it receives the zone's puzzle count and the price. For "hint" it uses database string
	 * 68 with the remaining free hints while some are left, and a fixed price sentence once none
	 * are. Any other type leaves the template unchanged.
	 */
	private void buildPackText()
	{
		int scaleTop = Utils.getScaleValue(5);
		mtvPurchaseText = (TextView) findViewById(R.id.all_access_purchase_text);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mtvPurchaseText.getLayoutParams();
		int width = Utils.getScaleValue(245);
		int height = Utils.getScaleValue(30);
		lp.width = width;
		lp.height = height;
		lp.setMargins(0, scaleTop, 0, 0);
		mtvPurchaseText.setLayoutParams(lp);
		Utils.setTextSize(mtvPurchaseText, 14);
		mtvPurchaseText.setTypeface(App.typefaceReg);
		mtvPurchaseText.setPaintFlags(Consts.FONT_FLAGS);
		mtvPurchaseText.setTextColor(SkinColors.primary_text);
		// The layout text is a format template filled in for puzzle packs
		String puzzlePackText = mtvPurchaseText.getText().toString();
		if(mMsgType.equalsIgnoreCase("pack"))
		{
			int numPuzzles = App.it.mDatabase.getPuzzleCount(mZoneNum);
			puzzlePackText = String.format(puzzlePackText, String.valueOf(numPuzzles), mPrice);
		}
		else if(mMsgType.equalsIgnoreCase("hint"))
		{
			mNumUses = App.prefs.getInt("numberOfHintsUsed", 0);
			if(mNumUses < mNumAllowedUses)
			{
				puzzlePackText = String.format(
					App.it.mStringsDatabase.getTextById(68),
					(mNumAllowedUses - mNumUses)
				);
			}
			else
				puzzlePackText = "Or get just Unlimited Hints for " + mPrice;
		}
		mtvPurchaseText.setText(puzzlePackText);
		// The description is set to the filled string so that TalkBack never reads the raw
		// template.
		mtvPurchaseText.setContentDescription(puzzlePackText);
		mtvPurchaseText.setFocusable(true);
		mtvPurchaseText.setFocusableInTouchMode(true);
	}
	
	/**
	 * Builds the pack text first and then chooses the button label. A zone number of 0 or more
	 * uses that zone's name, while -1 or less gives "Unlimited Hints". While free hints remain in
	 * "hint" mode, the label becomes "Free Hints". A non-numeric zoneNum makes parseInt throw a
	 * NumberFormatException.
	 */
	private void buildPurchaseButton()
	{
		buildPackText();
		
		Utils.getScaleValue(10);
		final FrameLayout buyPack = (FrameLayout) findViewById(R.id.all_access_pack_button);
		buyPack.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buyPack.getLayoutParams();
		int width = Utils.getScaleValue(170);
		int height = Utils.getScaleValue(50);
		lp.width = width;
		lp.height = height;
		lp.setMargins(0, Utils.getScaleValue(5), 0, 0);
		buyPack.setLayoutParams(lp);
		String productName = "";
		if(Integer.parseInt(mZoneNum) > -1)
			productName = App.it.mDatabase.getZoneNameByNumber(Integer.parseInt(mZoneNum));
		else
			productName = "Unlimited Hints";
		mNumUses = App.prefs.getInt("numberOfHintsUsed", 0);
		boolean isHintZero = mMsgType.equalsIgnoreCase("hint") && mNumUses < mNumAllowedUses;
		if(isHintZero)
			productName = "Free Hints";
		final TextView nameTv = (TextView) buyPack.findViewById(R.id.zone_menu_button_title);
		Utils.setTextSize(nameTv, Utils.getScaledFontSize(16));
		nameTv.setText(productName);
		nameTv.setTypeface(App.typefaceReg);
		nameTv.setPaintFlags(Consts.FONT_FLAGS);
		lp = (LinearLayout.LayoutParams) nameTv.getLayoutParams();
		lp.width = Utils.getScaleValue(200);
		nameTv.setLayoutParams(lp);
		nameTv.setTextColor(SkinColors.button_text);
		Utils.showBorder(buyPack);
		buyPack.setEnabled(true);
		TextView priceTv = (TextView) buyPack.findViewById(R.id.zone_menu_button_price);
		// The price label is hidden because the price already appears in the pack text above the
		// button.
		priceTv.setVisibility(View.GONE);
		mNumUses = App.prefs.getInt("numberOfHintsUsed", 0);
		// While free hints remain, the button shows the hints instead of buying
		if(mMsgType.equalsIgnoreCase("hint") && mNumUses < mNumAllowedUses)
		{
			buyPack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					App.it.mSoundManager.playTap();
					Utils.highLightBorder(buyPack);
					Utils.highlightAndRun(buyPack, new Runnable() { @Override public void run() {
						Utils.showBorder(buyPack);						
						((GameBoardFragment)App.it.sideMenuAct.fragment).showHints();
						finish();
						overridePendingTransition(0,0);
					}});
				}
			});
		}
		else
		{
			// Buying is routed to purchaseZone on the library, store and puzzle fragments and to
			// purchaseProduct on the game board. If any of these calls throws, the error is only
			// logged and finish is skipped, so the popup stays open.
			buyPack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					App.log("AA upgrade purchase pack tapped.");
					App.it.mSoundManager.playTap();
					Utils.highLightBorder(buyPack);
					Utils.highlightAndRun(buyPack, new Runnable() { @Override public void run() {
						Utils.showBorder(buyPack);
						try
						{
							if(App.it.sideMenuAct.fragment != null)
							{
								if(App.it.sideMenuAct.fragment instanceof MyPuzzlesFragment)
									((MyPuzzlesFragment)App.it.sideMenuAct.fragment).purchaseZone();
								else if(App.it.sideMenuAct.fragment instanceof StoreFragment)
									((StoreFragment)App.it.sideMenuAct.fragment).purchaseZone();
								else if(App.it.sideMenuAct.fragment instanceof DailyPuzzleLibraryFragment)
									((DailyPuzzleLibraryFragment)App.it.sideMenuAct.fragment).purchaseZone();
								else if(App.it.sideMenuAct.fragment instanceof GameBoardFragment)
									((GameBoardFragment)App.it.sideMenuAct.fragment).purchaseProduct();
								else
									App.log("sideMenuAct.fragment is what?");
							}
							finish();
							overridePendingTransition(0,0);
						}
						catch(Exception e)
						{
							App.log("Zone purchase click error: " + e.toString());
						}
					}});
				}
			});
		}
	}
	
	/**
	 * Shows a dialog with an empty title and the text of database string 51.
	 */
	private void showNoInternetPopup()
    {
		Utils.createDialog("", App.it.mStringsDatabase.getTextById(51));
    }
	
}
