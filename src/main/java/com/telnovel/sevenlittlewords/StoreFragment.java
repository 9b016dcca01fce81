/*
 * Shows one store category of puzzle packs as a scrollable table with one row per zone, and lets
 * the user buy, unlock or open each pack. onStart sizes the screen, loads the category's zones by
 * a tag and builds empty rows. onResume then fills every row through updateZones and
 * setZoneButtonData. Ownership is read from and written to shared preferences keyed by each zone's
 * market ID. A paid press records a pending purchase in fields, which updatePurchase later
 * consumes and clears along with the press guard.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

public class StoreFragment extends Fragment {
	private String currentUser;
	private static final int RC_REQUEST = 10001;

	private FrameLayout mStoreMainLayout;
	private ScrollView mScrollView;
	private TableLayout mZoneMenuButtonsTable;
	/**
	 * Refreshed from Utils.isOnline in onStart and onResume. When false, rows show the
	 * market-unavailable text and presses open the cannot-purchase dialog instead of buying.
	 */
	private boolean mMarketAvailable = true;
	private LayoutInflater mInflater;
	/**
	 * Store category from the "store" argument. It is compared case-insensitively to pick the
	 * subtitle, the database tag and the sort, and checked for "classic" to enlarge the header.
	 */
	private String mStoreType = "";
	private int mTableWidth;
	/**
	 * Zone number as text. When it arrives with fromScreen "allaccess" it is 1-based into
	 * App.it.ZoneList; handleAllAccessUpgrade also saves it, and openAllAccessScreen passes it on.
	 */
	private String mZonePurchaseNumber;
	private String mFromScreen;
	/**
	 * Pending purchase: zone name, market ID and tag, captured when a paid pack button is pressed.
	 * updatePurchase and purchaseZone read them, and updatePurchase resets them to empty whatever
	 * the result.
	 */
	private String mZoneToPurchase = "";
	private String mZoneMarketID_ToPurchase = "";
	private String mZoneTagToPurchase = "";
	/**
	 * Zones of this store category; each row is indexed with the column constants below.
	 */
	private List<String[]> mZoneList = null;
	String mRestorePrev;
	private float mZoneTitleSize;
	private float mZoneTextSize;
	private float mZoneButtonTextSize;
	/**
	 * Column positions within a mZoneList row.
	 */
	private final int NUMBER=0, NAME=1, MARKETID=2, PUBLISHED=3, ORDER=4, PUZZLE_COUNTS=5, DESCRIPTION=6, TAG=7;
	/**
	 * Sort permutation: entry k is a one-element array holding the mZoneList row shown at display
	 * position k. It stays in identity order for categories that are not sorted.
	 */
	private ArrayList<int[]> maSortedZoneArrayIndex = new ArrayList<int[]>();
	/**
	 * One inflated row layout per zone, indexed by display position, so setZoneButtonData can
	 * refill rows without rebuilding the table.
	 */
	private LinearLayout[] maZoneLayouts = null;
	/**
	 * Blocks further button presses while a paid purchase is pending. Only the paid path sets it;
	 * updatePurchase, unlockButtons, onResume and the owned and offline branches clear it.
	 */
	private boolean mZoneButtonAlreadyPressed = false;
	/**
	 * Kept so a repeated scaleLayout can remove the previous label before adding another.
	 */
	private TextView mAllAccessLabel = null;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.store_menu, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		App.log("Store menu onstart.");

		// While this screen is shown, the volume keys adjust the music stream.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0F);
		App.it.mFirstRun = false;

		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Extract data passed in the fragment arguments
		Bundle extras = getArguments();
		// Arguments replace the defaults only when a bundle is present; Bundle.getString returns
		// null for a missing key.
		if (extras != null) {
			mStoreType = extras.getString("store");
			mZonePurchaseNumber = extras.getString("zonePurchaseNumber");
			mFromScreen = extras.getString("fromScreen");
		}

		// Row font sizes are cached before setupZoneButtons and setZoneButtonData use them.
		mZoneTitleSize = Utils.getScaledFontSize(14);
		mZoneTextSize = Utils.getScaledFontSize(12);
		mZoneButtonTextSize = Utils.getScaledFontSize(16);
		mTableWidth = App.it.tableWidth;

		// Order matters: scaleLayout creates the table that setupZoneButtons fills, and getZones
		// sizes mZoneList and maZoneLayouts, which setupZoneButtons indexes. Rows stay blank until
		// onResume calls updateZones.
		scaleLayout();
		setViewText();
		getZones();

		setupZoneButtons();

		// setZoneButtonData, run later from onResume, reads this value to decide whether to show
		// prices.
		mMarketAvailable = Utils.isOnline(getActivity());

		// When opened from the All Access screen with a zone number, go straight to the upgrade
		// step for that zone. The number is 1-based, so "5" reads row 4 of App.it.ZoneList, taking
		// column 10 as the price and column 2 as the market ID.
		if (mFromScreen != null && mFromScreen.trim().length() > 0) {
			if (mFromScreen.equalsIgnoreCase("allaccess")) {
				if (mZonePurchaseNumber.trim().length() > 0) {
					String zonePrice = App.it.ZoneList.get(Integer.parseInt(mZonePurchaseNumber) - 1)[10];
					mZoneMarketID_ToPurchase = App.it.ZoneList.get(Integer.parseInt(mZonePurchaseNumber) - 1)[2];
					handleAllAccessUpgrade(mZonePurchaseNumber, "pack", zonePrice);
				}
			}
		}
	}

	/**
	 * Sizes the window and header to the display, wires the menu and FAQ buttons, and rebuilds the
	 * All Access label, scroll view and zone table. onStart can run again on the same view, so
	 * each dynamic view is removed before it is recreated and nothing is added twice.
	 */
	private void scaleLayout() {
		int display_size = Utils.getDisplayHeight();
		Utils.scaleAppWindow(display_size, (LinearLayout)getView().findViewById(R.id.window));

		mStoreMainLayout = (FrameLayout)getView().findViewById(R.id.storeMainLayout);
		LinearLayout.LayoutParams storeMainLayoutLayoutParams = (LinearLayout.LayoutParams) mStoreMainLayout.getLayoutParams();
		storeMainLayoutLayoutParams.width = App.it.appWindowWidth;
		storeMainLayoutLayoutParams.height = display_size;
		mStoreMainLayout.setLayoutParams(storeMainLayoutLayoutParams);
		mStoreMainLayout.setBackgroundColor(SkinColors.main_background);

		LinearLayout layout_store_header = (LinearLayout)getView().findViewById(R.id.storeHeaderLayout);
		FrameLayout.LayoutParams storeHeaderLayoutParams = (FrameLayout.LayoutParams) layout_store_header.getLayoutParams();
		storeHeaderLayoutParams.width = Utils.getScaleValue(320);
		int height = 70;
		// Classic categories, meaning any store type containing "classic" such as "classic value",
		// get a taller header: 95 instead of 70 scaled units. Their table also starts at 80
		// instead of 65.
		boolean isclassic = mStoreType.contains("classic");
		if (isclassic) height = 95;
		storeHeaderLayoutParams.height = Utils.getScaleValue(height);
		storeHeaderLayoutParams.topMargin = Utils.getScaleValue(10);
		storeHeaderLayoutParams.gravity = Gravity.TOP;
		layout_store_header.setLayoutParams(storeHeaderLayoutParams);

		FrameLayout btnMenuFrame = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
		Button menu_button = (Button)getView().findViewById(R.id.button_menu);
		Utils.scaleMenuButton(menu_button);
		App.it.sideMenuAct.setButtonMenuLayout(btnMenuFrame, true, false);

		TextView title_view = (TextView)getView().findViewById(R.id.store_title);
		// setViewText still sets the title text, but the view stays invisible; only the subtitle
		// is shown.
		title_view.setVisibility(View.INVISIBLE);

		TextView subtitle_view = (TextView)getView().findViewById(R.id.store_subtitle);		
		Utils.setTextSize(subtitle_view, Utils.getScaledFontSize(16));
		LinearLayout.LayoutParams subtitle_paramaters = (LinearLayout.LayoutParams) subtitle_view.getLayoutParams();
		subtitle_paramaters.width = Utils.getScaleValue(320);
		subtitle_paramaters.height = Utils.getScaleValue(25);
		if (isclassic) subtitle_paramaters.height = Utils.getScaleValue(50);
		subtitle_view.setLayoutParams(subtitle_paramaters);
		subtitle_view.setTextColor(SkinColors.page_title_text);

		FrameLayout btnFaqFrame = (FrameLayout)getView().findViewById(R.id.button_faq_frame);
		FrameLayout.LayoutParams btnFaqFrameLayoutParams = (FrameLayout.LayoutParams) btnFaqFrame.getLayoutParams();
		btnFaqFrameLayoutParams.width = Utils.getScaleValue(60);
		btnFaqFrameLayoutParams.height = Utils.getScaleValue(40);
		btnFaqFrameLayoutParams.gravity = Gravity.RIGHT;
		btnFaqFrame.setLayoutParams(btnFaqFrameLayoutParams);
		
		Button faq_button = (Button)getView().findViewById(R.id.button_faq_image);
		faq_button.setTypeface(App.typefaceBold);
		faq_button.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(faq_button, Utils.getScaledFontSize(12));
		Utils.setNavButtonBG(faq_button);
		faq_button.setTextColor(SkinColors.menu_button_text);
		FrameLayout.LayoutParams faq_buttonLayoutParams = (FrameLayout.LayoutParams) faq_button.getLayoutParams();
		faq_buttonLayoutParams.width = Utils.getScaleValue(40);
		faq_buttonLayoutParams.height = Utils.getScaleValue(20);
		faq_buttonLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		faq_buttonLayoutParams.setMargins(0, Utils.getScaleValue(15), Utils.getScaleValue(15), 0);
		faq_button.setLayoutParams(faq_buttonLayoutParams);
		faq_button.setSoundEffectsEnabled(false);
		faq_button.setFocusable(false);
		faq_button.setFocusableInTouchMode(false);
		// Records the current store type and origin so the FAQ screen can come back here, then
		// swaps in StoreFAQFragment.
		faq_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.it.mSoundManager.playTap();
				App.it.lastStore = mStoreType;
				App.it.screenFrom = "store_screen";
				StoreFAQFragment store_faq_frag = new StoreFAQFragment();
				App.it.sideMenuAct.switchFragment(store_faq_frag, "");
			}
		});
		
		// Drops the label from a previous pass. It is recreated only while All Access is enabled,
		// where it takes the hidden FAQ button's place.
		if (mAllAccessLabel != null)
			mStoreMainLayout.removeView(mAllAccessLabel);
		mAllAccessLabel = null;
		if(App.it.allAccessEnabled) {
			faq_button.setVisibility(View.GONE);
		
			FrameLayout headerLayout = mStoreMainLayout;
			TextView tv=new TextView(this.getContext());
			headerLayout.addView(tv);
			mAllAccessLabel = tv;
			Utils.addAllAccessLabel(tv);
		}

		// The scroll area gets the height left below the table top, minus a bottom offset. At a
		// scale factor of 1 with a display height of 800 on a non-classic store, that is 800 - 65
		// - 15 = 720.
		int table_top = Utils.getScaleValue(isclassic ? 80 : 65);
		int table_btm_offset = Utils.getScaleValue(15);
		if (mScrollView != null)
			mStoreMainLayout.removeView(mScrollView);
		mScrollView = new ScrollView(getView().getContext());
		mStoreMainLayout.addView(mScrollView);
		FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams)mScrollView.getLayoutParams();
		scrollParams.width = mTableWidth;
		scrollParams.height = display_size - table_top - table_btm_offset;
		scrollParams.gravity = Gravity.CENTER_HORIZONTAL;
		scrollParams.setMargins(0, table_top, 0, 0);
		mScrollView.setLayoutParams(scrollParams);
		mScrollView.setVerticalScrollBarEnabled(false);
		mScrollView.setHorizontalScrollBarEnabled(false);

		// A fresh table is built on each pass; the old one is emptied and goes away with the
		// removed scroll view.
		if (mZoneMenuButtonsTable != null) 
			mZoneMenuButtonsTable.removeAllViews();
		mZoneMenuButtonsTable = null;
		mZoneMenuButtonsTable = new TableLayout(getView().getContext());
		mScrollView.addView(mZoneMenuButtonsTable);
		FrameLayout.LayoutParams mainTableParams = (FrameLayout.LayoutParams)mZoneMenuButtonsTable.getLayoutParams();
		mainTableParams.width = mTableWidth;
		mZoneMenuButtonsTable.setLayoutParams(mainTableParams);
	}

	/**
	 * Fills the hidden title and the visible subtitle from the strings database by store type. The
	 * difficulty types share one template whose "%@" is replaced by a per-difficulty text. A few
	 * types use literal text, and any unmatched type, including "bonus", leaves the subtitle
	 * empty.
	 */
	private void setViewText() {
		String string1 = "";
		String string2 = "";

		string1 = App.it.mStringsDatabase.getTextById(162);
		mRestorePrev = App.it.mStringsDatabase.getTextById(139);
		if(mStoreType.equalsIgnoreCase("newest")) {		
			string2 = App.it.mStringsDatabase.getTextById(157);
		}
		else if(mStoreType.equalsIgnoreCase("very easy")) {
			String classicpack = App.it.mStringsDatabase.getTextById(143);
			string2 = App.it.mStringsDatabase.getTextById(161).replace("%@", classicpack);
		}
		else if(mStoreType.equalsIgnoreCase("easy")) {
			String classicpack = App.it.mStringsDatabase.getTextById(144);
			string2 = App.it.mStringsDatabase.getTextById(161).replace("%@", classicpack);
		}
		else if(mStoreType.equalsIgnoreCase("moderate")) {
			String classicpack = App.it.mStringsDatabase.getTextById(145);
			string2 =  App.it.mStringsDatabase.getTextById(161).replace("%@", classicpack);
		}
		else if(mStoreType.equalsIgnoreCase("hard")) {
			String classicpack = App.it.mStringsDatabase.getTextById(146);
			string2 =  App.it.mStringsDatabase.getTextById(161).replace("%@", classicpack);
		}
		else if(mStoreType.equalsIgnoreCase("impossible")) {
			String classicpack = App.it.mStringsDatabase.getTextById(147);
			string2 =  App.it.mStringsDatabase.getTextById(161).replace("%@", classicpack);
		}
		else if(mStoreType.equalsIgnoreCase("theme")) {
			string2 = App.it.mStringsDatabase.getTextById(158);
		}
		else if(mStoreType.equalsIgnoreCase("classic value")) {
			string2 = "This section contains over 2,000 puzzles for\nAll Access Pass subscribers only.";
		}
		else if(mStoreType.equalsIgnoreCase("super value")) {
			string2 = App.it.mStringsDatabase.getTextById(160);
		}
		else if(mStoreType.equalsIgnoreCase("spanish")) {
			string2 = "Spanish Puzzles";
		}
		else if(mStoreType.equalsIgnoreCase("australian")) {
			string2 = "Australian Puzzles";
		}
		TextView view = (TextView) getView().findViewById(R.id.store_title);
		view.setText(string1);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		
		view = (TextView) getView().findViewById(R.id.store_subtitle);
		view.setTypeface(App.typefaceBold);
		view.setPaintFlags(Consts.FONT_FLAGS);
		view.setText(string2);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		
		// The classic header is taller, so its subtitle is pushed down by 15 scaled units.
		if(mStoreType.contains("classic") ) {
			LinearLayout.LayoutParams storeDescMainLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			storeDescMainLayoutParams.topMargin = Utils.getScaleValue(15);
			view.setLayoutParams(storeDescMainLayoutParams);
		}

	}

	/**
	 * Maps the store type, case-insensitively, to the key=value tag used to query zones; for
	 * example "very easy" gives "difficulty=veryeasy". An unknown type returns an empty string.
	 */
	private String getZoneTag() {
		String zoneTag = "";
		if (mStoreType.equalsIgnoreCase("newest"))
			zoneTag = "category=newest";
		else if (mStoreType.equalsIgnoreCase("very easy"))
			zoneTag = "difficulty=veryeasy";
		else if (mStoreType.equalsIgnoreCase("easy"))
			zoneTag = "difficulty=easy";
		else if (mStoreType.equalsIgnoreCase("moderate"))
			zoneTag = "difficulty=moderate";
		else if (mStoreType.equalsIgnoreCase("hard"))
			zoneTag = "difficulty=hard";
		else if (mStoreType.equalsIgnoreCase("impossible"))
			zoneTag = "difficulty=impossible";
		else if (mStoreType.equalsIgnoreCase("theme"))
			zoneTag = "category=themed";
		else if (mStoreType.equalsIgnoreCase("classic value"))
			zoneTag = "category=classic_value";
		else if (mStoreType.equalsIgnoreCase("super value"))
			zoneTag = "category=super_value";
		else if (mStoreType.equalsIgnoreCase("bonus"))
			zoneTag = "category=bonus";
		else if (mStoreType.equalsIgnoreCase("spanish"))
			zoneTag = "category=spanish";
		else if (mStoreType.equalsIgnoreCase("australian"))
			zoneTag = "category=australian";

		return zoneTag;
	}

	/**
	 * Loads this category's zones, allocates one row slot per zone and resets the index list to
	 * identity order 0..n-1 before any sort. "newest" and "theme" sort by difficulty then name,
	 * "super value" sorts by puzzle count then name, and other types keep database order.
	 */
	private void getZones() {
		mZoneList = App.it.mDatabase.getStoreZones(getZoneTag());

		maZoneLayouts = new LinearLayout[mZoneList.size()];

		// sort zones via arraylist of arrays

		// load array with source array index
		maSortedZoneArrayIndex.clear();
		// The list was just cleared, so add(i, ...) appends in order.
		for (int i = 0; i < mZoneList.size(); i++) {
			int[] index = {i};
			maSortedZoneArrayIndex.add(i, index);
		}

		// If newest, or theme pack, sort by difficulty, then name.
		if (mStoreType.equalsIgnoreCase("newest") || 
				mStoreType.equalsIgnoreCase("theme")) {
			sortZones();
		}
		else if (mStoreType.equalsIgnoreCase("super value")) {
			sortSuperZones();
		}
		

	}
	
	/**
	 * Linear search of App.it.ZoneList for the first row whose column 0 equals the zone number as
	 * text; returns that row or -1. Callers index ZoneList with the result directly, and
	 * ArrayList.get(-1) throws IndexOutOfBoundsException.
	 */
	private int getGlobalZoneIndex(int zoneNum){
	 
		int curRow = -1;
	 
		for (int row = 0; row < App.it.ZoneList.size(); row++)
		{
			if (App.it.ZoneList.get(row)[0].equalsIgnoreCase(String.valueOf(zoneNum)))
			{
				curRow = row;
				break;
			}
		}
		return curRow;
		 
	}

	/**
	 * Reorders only the index list, leaving mZoneList in database order. Tags rank veryeasy 0,
	 * easy 1, moderate 2, hard 3, impossible 4, and a tag with none of these ranks -1 and sorts
	 * first. Equal ranks fall back to a case-sensitive name compare, so "difficulty=easy" named
	 * "B" comes before "difficulty=hard" named "A".
	 */
	private void sortZones() {
		Collections.sort(maSortedZoneArrayIndex, new Comparator<int[]>() {
			public int compare(int[] lidx, int[] ridx) {
				int cs = 0;

				int lelemidx = lidx[0];
				int relemidx = ridx[0];

				String ltag = mZoneList.get(lelemidx)[TAG];
				String rtag = mZoneList.get(relemidx)[TAG];
				
				String lname = mZoneList.get(lelemidx)[NAME];
				String rname = mZoneList.get(relemidx)[NAME];
				
				int lrank = -1, rrank = -1;
				// Very easy is tested first, and easy is matched as "=easy", so the value after
				// "=" tells the two apart.
				if (ltag.contains("veryeasy") )
					lrank = 0;
				else if (ltag.contains("=easy" ))
					lrank = 1;
				else if (ltag.contains("moderate"))
					lrank = 2;
				else if (ltag.contains("hard"))
					lrank = 3;
				else if (ltag.contains("impossible"))
					lrank = 4;
								
				if (rtag.contains("veryeasy"))
					rrank = 0;
				else if (rtag.contains("=easy"))
					rrank = 1;
				else if (rtag.contains("moderate"))
					rrank = 2;
				else if (rtag.contains("hard"))
					rrank = 3;
				else if (rtag.contains("impossible"))
					rrank = 4;
				
				if (lrank == rrank) {
					int cname = lname.compareTo(rname);
					if (cname > 0)
						cs = 1;
					else if (cname < 0)
						cs = -1;
					else
						cs = 0;
				}
				else if (lrank<rrank)
					cs = -1;
				else if (lrank >rrank)
					cs = 1;
				else
					cs = 0;

				return cs;
			}
		});

	}
	
	/**
	 * Orders by the puzzle-count column as an integer, ascending, then by name, so 40 comes before
	 * 100 even though "100" sorts first as text. A count that is not a whole number makes
	 * Integer.parseInt throw NumberFormatException out of the sort.
	 */
	private void sortSuperZones() {
		Collections.sort(maSortedZoneArrayIndex, new Comparator<int[]>() {
			public int compare(int[] lidx, int[] ridx) {
				int cs = 0;

				int lelemidx = lidx[0];
				int relemidx = ridx[0];

				int lsort = Integer.parseInt(mZoneList.get(lelemidx)[PUZZLE_COUNTS]);
				int rsort = Integer.parseInt(mZoneList.get(relemidx)[PUZZLE_COUNTS]);
				
				String lname = mZoneList.get(lelemidx)[NAME];
				String rname = mZoneList.get(relemidx)[NAME];
				
				if (lsort == rsort) 
				{
					int cname = lname.compareTo(rname);
					if (cname > 0)
						cs = 1;
					else if (cname < 0)
						cs = -1;
					else
						cs = 0;
				}
				else if (lsort < rsort)
					cs = -1;
				else if (lsort > rsort)
					cs = 1;
				else
					cs = 0;

				return cs;
			}
			});
	}

	/**
	 * Builds one blank TableRow per zone from the store_zone layout, applies sizes, fonts and
	 * colours, and stores each row in maZoneLayouts. Text, prices and clicks are added later by
	 * setZoneButtonData. The action button is 120 scaled units wide and the text column takes the
	 * rest, e.g. 300 - 120 = 180 at scale 1.
	 */
	public void setupZoneButtons() {
		int paddingBtm = Utils.getScaleValue(5);
		int int_button_type_width = Utils.getScaleValue(120);
		int int_button_height = Utils.getScaleValue(60);
		int int_width = mTableWidth;
		int textWidth = int_width-int_button_type_width;
		
		// Total width of layout includes padding & border
		int int_zone_row_width = int_width - int_button_type_width;
		
		// Dynamically generate all the zone buttons.
		int size = mZoneList.size();
		// Clears rows from any earlier build before adding new ones.
		mZoneMenuButtonsTable.removeAllViews();
		for (int i = 0; i < size; ++i) {
			TableRow row = new TableRow(this.getView().getContext());
			mZoneMenuButtonsTable.addView(row);

			// Scale each zone button. Total width of layout includes padding & border
			LinearLayout zone_layout = (LinearLayout)mInflater.inflate(R.layout.store_zone, null, false).findViewById(R.id.store_zone);
			zone_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
			row.addView(zone_layout);

			// Save each zone layout for later use.
			maZoneLayouts[i] = zone_layout;

			TableRow.LayoutParams zoneLayoutParams = (TableRow.LayoutParams)zone_layout.getLayoutParams();
			zoneLayoutParams.setMargins(0, paddingBtm, 0, paddingBtm);
			zoneLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			zone_layout.setLayoutParams(zoneLayoutParams);

			TextView title = (TextView)zone_layout.findViewById(R.id.store_zone_title);
			Utils.setTextSize(title, mZoneTitleSize);
			title.setTypeface(App.typefaceBold);
			title.setPaintFlags(Consts.FONT_FLAGS);
			LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams)title.getLayoutParams();
			titleLayoutParams.width = int_zone_row_width;
			titleLayoutParams.setMargins(0, 0, 0, 0);
			title.setPadding(Utils.getScaleValue(2), 0, 0, 0);
			title.setLayoutParams(titleLayoutParams);
			title.setTextColor(SkinColors.primary_text);

			TextView puzzlecount = (TextView)zone_layout.findViewById(R.id.store_zone_puzzlecount);
			Utils.setTextSize(puzzlecount, mZoneTextSize);
			puzzlecount.setTypeface(App.typefaceReg);
			puzzlecount.setPaintFlags(Consts.FONT_FLAGS);
			LinearLayout.LayoutParams puzzlecountLayoutParams = (LinearLayout.LayoutParams)puzzlecount.getLayoutParams();
			puzzlecountLayoutParams.width = textWidth;
			puzzlecountLayoutParams.setMargins(0, 0, 0, 0);
			puzzlecount.setLayoutParams(puzzlecountLayoutParams);
			puzzlecount.setPadding(Utils.getScaleValue(2), 0, 0, 0);
			puzzlecount.setTextColor(SkinColors.primary_text);
			
			LinearLayout top_layout = (LinearLayout)zone_layout.findViewById(R.id.store_zone_top_layout);
			top_layout.setFocusable(true);
			top_layout.setFocusableInTouchMode(false);

			FrameLayout button = (FrameLayout)zone_layout.findViewById(R.id.store_zone_button);
			LinearLayout.LayoutParams zoneButtonLayoutParams = (LinearLayout.LayoutParams)button.getLayoutParams();
			zoneButtonLayoutParams.width = int_button_type_width;
			zoneButtonLayoutParams.height = int_button_height;
			zoneButtonLayoutParams.setMargins(0, 0, 0, 0);
			zoneButtonLayoutParams.gravity = Gravity.CENTER;
			button.setLayoutParams(zoneButtonLayoutParams);
			Utils.showBorder(button);

			TextView buttontype = (TextView)button.findViewById(R.id.store_button_type);
			Utils.setTextSize(buttontype, mZoneButtonTextSize);
			buttontype.setTypeface(App.typefaceReg);
			buttontype.setPaintFlags(Consts.FONT_FLAGS);

			TextView buttonprice = (TextView)button.findViewById(R.id.store_button_price);
			Utils.setTextSize(buttonprice, mZoneButtonTextSize);
			buttonprice.setTypeface(App.typefaceReg);
			buttonprice.setPaintFlags(Consts.FONT_FLAGS);

			// Separator line between rows
			if (i < size - 1) Utils.createLine(this.getView(), mZoneMenuButtonsTable, 0, 0);		
		}
		// A trailing spacer row follows the last zone.
		Utils.addSpaceRow(this.getView(), mZoneMenuButtonsTable, 10);
	}

	/**
	 * Fills the row at display position zone_num. It maps the position through the sort index,
	 * reads name, market ID, count and tag from mZoneList, and reads price and completed count
	 * from the matching App.it.ZoneList row. Ownership comes from the preference under the market
	 * ID, where 0 or 3 count as owned. Button text, background and click action then follow from
	 * ownership, All Access, pack type and the free-zone name.
	 */
	private void setZoneButtonData(int zone_num){
		// Positions past the allocated row slots are ignored.
		if (zone_num >= maZoneLayouts.length)
			return;

		LinearLayout zone_layout = maZoneLayouts[zone_num];

		int sortedZoneId = zone_num;
		// Only these types were sorted in getZones; for the others the display position is already
		// the mZoneList row.
		if (mStoreType.equalsIgnoreCase("newest") || mStoreType.equalsIgnoreCase("theme") || mStoreType.equalsIgnoreCase("super value")){
			int[] idx = maSortedZoneArrayIndex.get(zone_num);
			sortedZoneId = idx[0];
		}

		final String zoneName = mZoneList.get(sortedZoneId)[NAME];
		String marketID = mZoneList.get(sortedZoneId)[MARKETID];
		final String marketIDForFunnel = mZoneList.get(sortedZoneId)[MARKETID];
		final String zoneNum = mZoneList.get(sortedZoneId)[NUMBER];
		final String puzzle_count = mZoneList.get(sortedZoneId)[PUZZLE_COUNTS];
		final String zoneTag = mZoneList.get(sortedZoneId)[TAG];		
		final int globalZoneIndex = getGlobalZoneIndex(Integer.parseInt(mZoneList.get(sortedZoneId)[NUMBER]));

		TextView title = (TextView)zone_layout.findViewById(R.id.store_zone_title);
		TextView puzzlecount = (TextView)zone_layout.findViewById(R.id.store_zone_puzzlecount);

		FrameLayout button = (FrameLayout)zone_layout.findViewById(R.id.store_zone_button);
		TextView buttontype = (TextView)button.findViewById(R.id.store_button_type);
		TextView buttonprice = (TextView)button.findViewById(R.id.store_button_price);
		buttontype.setPadding(0, 0, 0, Utils.getScaleValue(-2));
		buttonprice.setPadding(0, Utils.getScaleValue(-2), 0, 0);
		buttontype.setTextColor(SkinColors.primary_text);
		buttonprice.setTextColor(SkinColors.primary_text);

		title.setText(zoneName);
		button.setEnabled(true);
		Utils.showBorder(button,true);
		
		String purchasePrice = ""; 
		
		// While offline the price stays empty, so the next check shows the market-unavailable text
		// on a disabled-style button. Online, a null price in column 10 becomes "N/A".
		if(mMarketAvailable) { 
			
			purchasePrice = App.it.ZoneList.get(globalZoneIndex)[10];
			if (purchasePrice == null) purchasePrice = "N/A";
			
		}
		

		if (purchasePrice.length() < 1) {
			purchasePrice = App.it.mButtonZoneMarketUnavailableText;
			buttontype.setVisibility(View.GONE);
			button.setBackground(App.it.shapeDisabledButton);
		}
		else {
			buttontype.setVisibility(View.VISIBLE);
			Utils.showBorder(button);
		}
		
		// updatePurchase and a free-zone press without All Access write 0, and an All Access add
		// writes 3. Any other value, including the -1 default, is not owned.
		int owned_result = checkOwnedItem(marketID);
		boolean zonePurchased = ((owned_result == 0 || owned_result == 3)  ? true : false);
		// An unowned zone under All Access offers "Add to My Puzzles". An owned zone shows the
		// purchased style whether or not All Access is on.
		if (zonePurchased || App.it.allAccessEnabled) {
			if (!zonePurchased && App.it.allAccessEnabled){
				purchasePrice = "Add to\nMy Puzzles";
			}
			else {
			buttontype.setVisibility(View.GONE);
			button.setBackground(App.it.shapePurchasedButton);
			purchasePrice = "Available in\nMy Puzzles";
			}
		}

		
		int completed = Integer.parseInt(App.it.ZoneList.get(globalZoneIndex)[8]);
    	String last_played = Utils.getLastPlayedText(zoneNum, "");
    	
    	// Progress text appears once any puzzle is completed or the zone has a last-played entry,
    	// so a zone played with none solved shows a count of 0.
    	String completedText = "";
    	if (completed > 0 || last_played.length() > 0)
    		completedText = App.it.mNumberCompleted.replace("%i", String.valueOf(completed));

		
		setPackInfo(zone_layout, completedText, last_played);
		// The market text loses its " - %@" part and gets the puzzle count for "%i". If the
		// template read "%i puzzles - %@" and the count were 50, this gives "50 puzzles".
		String buttonText = App.it.mButtonZoneMarketText.replace(" - %@", "").replace("%i", puzzle_count);

		// These replace every space, so "50 puzzles" becomes "50 Spanish puzzles".
		if (zoneTag.contains("spanish"))
			buttonText = buttonText.replace(" ", " Spanish ");
		
		if (zoneTag.contains("australian"))
			buttonText = buttonText.replace(" ", " Australia-oriented ");

		// Get type of pack.
		String packType = Utils.GetPackType(zoneTag);
				
		if (packType.equals("Premium")) {
			buttontype.setVisibility(View.GONE);
		}
		
		String difficulty = Utils.GetPackDifficulty(zoneName, zoneTag, packType);
		if (difficulty.length()>0)
			buttonText = buttonText.replaceFirst(" ", Matcher.quoteReplacement(" " + difficulty + " "));
		puzzlecount.setText(buttonText);
		
		String buttonDescription = "Available in\nMy Puzzles";
		boolean bFreeZone = false;
		// Free zone that isn't owned yet.
		if (!zonePurchased && zoneName.equalsIgnoreCase("Abrazos"))
		{
			buttonDescription = App.it.allAccessEnabled ? "Add to\nMy Puzzles" : "Free";
			buttonprice.setText(buttonDescription);
			buttontype.setVisibility(View.GONE);
			button.setEnabled(true);
			Utils.showBorder(button,true);
			
			bFreeZone = true;
		}
		else 
		{
			// Branches are tried in order. Classic packs need All Access unless already bought
			// (0). Under All Access, a zone marked 2 or 3 shows as available and other unowned
			// zones offer an add. Everything else shows pack type and price.
			if(!App.it.allAccessEnabled && packType.contains("Classic") && owned_result != 0) {
				buttonDescription = "All Access\nPass Required";
				buttontype.setVisibility(View.GONE);
				buttonprice.setText("All Access\nPass Required");
			}
			else if(!App.it.allAccessEnabled && packType.contains("Classic") && owned_result == 0) {
				buttonprice.setText("Available in\nMy Puzzles");
				buttontype.setVisibility(View.GONE);
				button.setBackground(App.it.shapePurchasedButton);
			}
			else if(App.it.allAccessEnabled && (owned_result == 2 || owned_result == 3)) {
				buttonprice.setText("Available in\nMy Puzzles");
				buttontype.setVisibility(View.GONE);
				button.setBackground(App.it.shapePurchasedButton);
			}
			else if(App.it.allAccessEnabled && !zonePurchased) {
				buttontype.setVisibility(View.GONE);
				buttonDescription = "Add to\nMy Puzzles";
				buttonprice.setText(buttonDescription);
			}
			else {
				buttontype.setText(packType);
				buttonDescription = purchasePrice;
				buttonprice.setText(buttonDescription);
			}
			
			// Unowned paid non-Classic packs without All Access get the pack type prefixed for the
			// spoken description; "Premium" with price text P gives "Premium P. button.".
			if(!zonePurchased && !App.it.allAccessEnabled && !packType.contains("Classic")) {
				buttonDescription = packType + " " + buttonDescription;
			}
		}
		
		// Sets the spoken accessibility label for the button.
		button.setContentDescription(buttonDescription + ". button.");

		// The anonymous listener needs effectively final copies of these values.
		final boolean ownedFlag = zonePurchased;
		final boolean bFreeZoneFlag = bFreeZone;
		final int completedFlag = completed;
		final String puzzleCountFlag = puzzle_count;

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final FrameLayout button = (FrameLayout) v;

					// Taps are ignored while a paid purchase is pending.
					if (mZoneButtonAlreadyPressed)
						return;
					
					// Owned packs only get a popup pointing to My Puzzles, and the guard is
					// released.
					if (ownedFlag) {
						App.it.mSoundManager.playTap(); 
						String allready_purchased = "You can now play %@ on the My Puzzles screen.";
						allready_purchased = allready_purchased.replace("%@",zoneName);
						Intent in = new Intent(getActivity(), MessagePopup.class);
						in.putExtra("title", "");
						in.putExtra("msg", allready_purchased);
						getActivity().startActivity(in);
						getActivity().overridePendingTransition(0, 0);
						mZoneButtonAlreadyPressed = false;
						return;
					}
					else if (bFreeZoneFlag){
						App.it.mSoundManager.playTap(); 
						
						if(App.it.allAccessEnabled)
							App.prefsEditor.putInt(marketIDForFunnel, 3);
						else
							App.prefsEditor.putInt(marketIDForFunnel, 0);
						
						Utils.addUnlockedZones("free", marketIDForFunnel);
												
						// Add this to SKU list so user only purchases once.
						Utils.addSkuToPrefs(marketIDForFunnel, false);
						
						Utils.setSunriseFunnel(true);
						App.prefsEditor.commit();
						
						updateZones();
						
					}
					else if (App.it.allAccessEnabled) {
						App.it.mSoundManager.playTap(); 
						
						if(App.prefs.getInt(marketIDForFunnel, -1) != 0)
							App.prefsEditor.putInt(marketIDForFunnel, 3);
									
						Utils.addUnlockedZones(zoneTag, marketIDForFunnel);
						Utils.setSunriseFunnel(true);
						App.prefsEditor.commit();
						
						updateZones();
					}
					else if (mMarketAvailable) {
						
						// Without All Access, Classic packs cannot be bought singly; the press
						// opens AllAccessFragment instead.
						if(!App.it.allAccessEnabled && packType.contains("Classic")) {
							
							App.it.mSoundManager.playTap(); 
							
							// Go to upgrade screen.
							AllAccessFragment frag = new AllAccessFragment();
							String prevscreens = "";
							App.it.sideMenuAct.switchFragment(frag, prevscreens);
						}
						else {
							App.it.mSoundManager.playTap(); 
							
							// The pending-purchase state is recorded before any popup or upgrade
							// screen opens, so later calls to purchaseZone or updatePurchase know
							// which zone is meant.
							mZoneButtonAlreadyPressed = true;
							mZoneToPurchase = zoneName;
							mZoneMarketID_ToPurchase = marketIDForFunnel;
							mZoneTagToPurchase = zoneTag;

							String zonePrice = App.it.ZoneList.get(globalZoneIndex)[10];
							if (zonePrice == null) zonePrice = "N/A";
							
							Utils.highLightBorder(button);
							Utils.highlightAndRun(button, null);
							
							// Restores the normal border 100 ms after the highlight, skipping it
							// if the fragment is no longer visible.
							App.it.mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(!isVisible())
										 return;
									Utils.showBorder(button);
								}
							}, 100);

							// If some of this pack's puzzles are already solved, e.g. 30 of 50, a
							// warning popup with Purchase Anyway and Cancel actions opens instead
							// of the upgrade step. The pressed flag stays set in that case.
							if (!App.it.allAccessEnabled)
							{
								String completedMessage = "";
								int iPuzzleCount = Integer.parseInt(puzzleCountFlag);
								
								if (completedFlag == iPuzzleCount)
									completedMessage = "IMPORTANT\nYou have previously solved all of these puzzles.";
								else if (completedFlag > 0 && completedFlag != iPuzzleCount)
									completedMessage = "IMPORTANT\nYou have previously solved " + completedFlag + " of these puzzles.";
								
								if (completedMessage.length() > 0)
								{
									Intent in = new Intent(getActivity(), MessagePopup.class);
									in.putExtra("title", completedMessage);
									in.putExtra("msg", "You played this pack while you were subscribed to All Access Pass.");
									in.putExtra("screen", "StoreFragment");
									in.putExtra("OKMethod", "Purchase_Anyway");
									in.putExtra("OKTitle", "Purchase Anyway");
									in.putExtra("CancelMethod", "Purchase_Cancel");
									getActivity().startActivity(in);
									getActivity().overridePendingTransition(0, 0);
									return;
								}
							}
							
							// With no warning needed, the press goes on to the upgrade screen with
							// this zone and price.
							handleAllAccessUpgrade(zoneNum, "pack", zonePrice);
						}
						
					}
					else {
						// Offline presses only show a dialog and release the guard.
						Utils.createDialog (App.it.mCannotPurchaseText,  App.it.mNotAvailableNowText);
						mZoneButtonAlreadyPressed = false;
					}
					
			}
		});
		button.setSoundEffectsEnabled(false);
	}

	// Generic function to set the pack completed and last played data.
	private void setPackInfo(LinearLayout parent_layout, String puzzlesCompleted, String lastPlayed) {

		int padding = Utils.getScaleValue(2);
		int padding_negative = Utils.getScaleValue(-2);

		float fontCompleted = Utils.getScaledFontSize(12);
		float fontLastPlayed = Utils.getScaledFontSize(10);

		TextView last_played =null;

		if (puzzlesCompleted.length() > 0) {
			TextView completed = (TextView)parent_layout.findViewById(R.id.store_zone_complete);
			Utils.setTextSize(completed, fontCompleted);
			completed.setTypeface(App.typefaceReg);
			completed.setPaintFlags(Consts.FONT_FLAGS);
			completed.setText(puzzlesCompleted);
			completed.setTextColor(SkinColors.primary_text);
			completed.setGravity(Gravity.CENTER_VERTICAL);
			completed.setPadding(padding, padding_negative, 0, 0);
			completed.setVisibility(View.VISIBLE);	
		}
		
		if (lastPlayed.length() > 0) {
			last_played = (TextView)parent_layout.findViewById(R.id.store_zone_last_played);
			Utils.setTextSize(last_played, fontLastPlayed);
			// Falls back to the regular face when no italic face was loaded.
			if (App.typefaceItalic != null)
				last_played.setTypeface(App.typefaceItalic);
			else
				last_played.setTypeface(App.typefaceReg);
			last_played.setPaintFlags(Consts.FONT_FLAGS);
			last_played.setText(lastPlayed);
			last_played.setTextColor(SkinColors.primary_text);
			last_played.setGravity(Gravity.CENTER_VERTICAL);
			last_played.setPadding(padding, 0, 0, 0);
			last_played.setVisibility(View.VISIBLE);	
		}
	}

	/**
	 * Returns true when at least one activity resolves the bare action under MATCH_DEFAULT_ONLY.
	 */
	public boolean isIntentAvailable(String action) {

		PackageManager packageManager = getActivity().getPackageManager();
		Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);

		return list.size() > 0;
	}

	/**
	 * Refills every row in display order. A successful online check turns the market on, but an
	 * offline check here leaves the current value; onStart and onResume set it both ways.
	 */
	public void updateZones() {

		if (Utils.isOnline(getActivity()))
			mMarketAvailable = true;

		// Update element zone shown as purchased.
		for (int i = 0; i < mZoneList.size(); i++)
			setZoneButtonData(i);

	}

	/**
	 * Returns -1 when no preference is stored for the market ID.
	 */
	private int checkOwnedItem(String item) {
		return App.prefs.getInt(item, -1);
	}

	@Override
	public void onResume() {		
		super.onResume();
		App.log("StoreFragment onResume");
		// Reports app activation to the Facebook SDK on every resume.
		AppEventsLogger.activateApp(App.it);
		
		LinearLayout layout_store_header = (LinearLayout)getView().findViewById(R.id.storeHeaderLayout);
		
		// Rows are first filled here after onStart. A NullPointerException while filling them is
		// shown as a market warning instead of ending the app.
		mMarketAvailable = Utils.isOnline(getActivity());
		try {
			updateZones();
		}
		catch (NullPointerException e) {
			Utils.createAlertDialog("Warning", "The Google market doesn't work on this device.");
		}

		// After a pause, font scaling is reloaded and the header is read aloud after a 500 ms
		// delay; otherwise it is read at once. Both pause flags are then cleared, including the
		// one purchaseZone sets.
		if (App.it.wasPaused){
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0F);
			App.it.mFirstRun = false;		
			Utils.speakViewText(layout_store_header, 500);
		}
		else {
			Utils.speakViewText(layout_store_header, 0);
		}
		App.it.wasPaused = false;
		App.it.wasPausedForNewIntent = false;
		
    	// Releases any press guard left from before the screen was covered.
    	mZoneButtonAlreadyPressed = false;

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Any result other than FAILED, including ALREADY_OWNED, marks the pending market ID as owned
	 * (0), commits and passes the zone to Utils.handleSingleZonePurchase. It then redraws the rows
	 * and checks the bonus pack. Pending state and the press guard are cleared on every result.
	 */
	public void updatePurchase(App.purchaseResult result) {
		App.log("StoreFragment Update callback. result = App.purchaseResult.ALREADY_OWNED: " + (result == App.purchaseResult.ALREADY_OWNED));
		
		if(result != App.purchaseResult.FAILED) {
			
			String purchase_trigger = "";
			if(mStoreType.equals("newest")) 
				purchase_trigger = getResources().getString(R.string.PURCHASETRIGGER_puzzle_store_newest_screen);
			else
				purchase_trigger = getResources().getString(R.string.PURCHASETRIGGER_puzzle_store);
		    
		    App.it.mDatabase.getZoneInfoByZoneName(mZoneToPurchase);
			
			App.prefsEditor.putInt(mZoneMarketID_ToPurchase, 0);
	    	App.prefsEditor.commit();
	    	
	    	Utils.handleSingleZonePurchase(result, mZoneToPurchase, mZoneMarketID_ToPurchase, mZoneTagToPurchase);
	    	updateZones();
	    	Utils.checkBonusPackUnlocked(this.getActivity());
		}

		mZoneButtonAlreadyPressed = false;
		mZoneToPurchase = "";
		mZoneMarketID_ToPurchase = "";
		mZoneTagToPurchase = "";
		
	}
	
	public void unlockButtons(){
		mZoneButtonAlreadyPressed = false;
	}
	

	/**
	 * Behaves as a SUCCESS result after releasing the guard.
	 */
	private void wasPurchased() {
		
		unlockButtons();
		updatePurchase(App.purchaseResult.SUCCESS);
		
	}
	
	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Without All Access, opens AllAccessUpgradeActivity with the zone number, message type and
	 * price, and remembers the zone number for openAllAccessScreen. With All Access it does
	 * nothing.
	 */
	private void handleAllAccessUpgrade(String zonePurchaseNumber, String messageType, String purchasePrice) {
		
		if (!App.it.allAccessEnabled) {
			// Go to upgrade screen.
	
			Intent in = new Intent(getActivity(), AllAccessUpgradeActivity.class);
			in.putExtra("zoneNum", zonePurchaseNumber);
			in.putExtra("msgType", messageType);
			in.putExtra("price", purchasePrice);
	
			startActivity(in);
			getActivity().overridePendingTransition(0, 0);
			
			mZonePurchaseNumber = zonePurchaseNumber;
		}
	}
	
	/**
	 * Builds the return path for the All Access screen; store "easy" and zone "12" give
	 * "toscreen~storescreen|store~easy|zonePurchaseNumber~12".
	 */
	public void openAllAccessScreen() {
		AllAccessFragment frag = new AllAccessFragment();
		String prevscreens = String.format("toscreen~storescreen|store~%s|zonePurchaseNumber~%s", mStoreType, mZonePurchaseNumber);
		App.it.sideMenuAct.switchFragment(frag, prevscreens);
	}

	/**
	 * Starts the billing flow for the pending market ID as an in-app product.
	 * wasPausedForNewIntent is set first so the resume that follows is marked. Any exception is
	 * logged and swallowed, leaving the pending state and the press guard unchanged.
	 */
	public void purchaseZone() {

		App.log("Store purchaseZone: marketId=" + mZoneMarketID_ToPurchase);

			try {
				App.it.wasPausedForNewIntent = true;
				App.it.billingManager.initiatePurchaseFlow(mZoneMarketID_ToPurchase, BillingClient.SkuType.INAPP);
			} catch (Exception e) {
				App.log("Google purchase error.");
				App.log(Log.getStackTraceString(e));
				e.printStackTrace();
			}
	}
}
