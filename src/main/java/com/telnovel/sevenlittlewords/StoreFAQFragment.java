/*
 * Shows the puzzle store FAQ as a scrolling table of question and answer rows built from one
 * strings-database entry. onStart fixes the table width and sets the title. scaleLayouts then
 * rebuilds the scroll view and table before setFAQContent fills it; this order is required because
 * the table only exists after scaleLayouts. App.it.screenFrom decides whether an exit button
 * returns to the store or bonus collections, or the side menu button shows instead. onResume
 * speaks the title for screen readers.
 */
package com.telnovel.sevenlittlewords;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public class StoreFAQFragment extends Fragment {


	private FrameLayout mMainLayout;

	/**
	 * Null until scaleLayouts creates it, and replaced with a fresh table on every onStart.
	 */
	private TableLayout mTableFAQs = null;
	/**
	 * Set in onStart before scaleLayouts and setFAQContent, which size the scroll view, the table
	 * and every row's text with it.
	 */
	private int mTableWidth;
	private ScrollView mScrollView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = null;
		
        rootView = inflater.inflate(R.layout.store_faq, container, false);
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;

		mTableWidth = Utils.getScaleValue(280);
		
		//read screen title (FAQ) word from json
        setViewText();
		
		scaleLayouts();

	    //faqs
	    setFAQContent();
	}

    @Override
    public void onResume() {
        super.onResume();

        TextView tv = (TextView) getView().findViewById(R.id.faq_title);
        tv.setContentDescription("Puzzle Store Frequently Asked Questions");
        int delay = 0;
        // wasPaused is shared app state. After a pause, the font scale is reloaded and speech
        // waits 500 ms; the flag is then cleared, so a plain resume speaks at once.
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            delay = 500;
        }
        Utils.speakViewText(tv, delay);
        App.it.wasPaused = false;
    }


    private void setViewText() {
        String title = App.it.mStringsDatabase.getTextById(186);
        TextView tvTitle = (TextView) getView().findViewById(R.id.faq_title);
        tvTitle.setText(title);
    }

    /**
     * Treats entry 188 as one text in which each question starts with <b> and ends with </b>,
     * followed by newline-separated answer lines. For example, "<b>Q?</b>\nA1\nA2" yields rows
     * "Q?\n", "A1\n" and "A2", then two empty spacer rows.
     */
    private void setFAQContent() {
        int id = 188;
        String strFAQ = App.it.mStringsDatabase.getTextById(id);

        int fontSize = (int) Utils.getScaledFontSize(16);
        // The regex matches a literal <b>. Element 0 is any text before the first tag, and the
        // loop skips it by starting at 1.
        String[] faqs = strFAQ.split("\\<b>");
        mTableFAQs.removeAllViews();
        for (int f = 1; f < faqs.length; f++) {
            // The entry at index 7 is never shown.
            if (f != 7) {
                String[] lines = faqs[f].split("\n");
                lines[0] = lines[0].replace("</b>", "\n");
                TableRow br = new TableRow(getView().getContext());
                // A row must be added before its layout params are read back, since they exist
                // only once the parent assigns them. The same holds for each TextView added to a
                // row, whose params are TableRow.LayoutParams.
                mTableFAQs.addView(br, new TableLayout.LayoutParams());
                TableLayout.LayoutParams lpB = (TableLayout.LayoutParams) br.getLayoutParams();
                lpB.width = TableLayout.LayoutParams.WRAP_CONTENT;
                lpB.height = TableLayout.LayoutParams.WRAP_CONTENT;
                br.setLayoutParams(lpB);
                TextView textQuestion = new TextView(getView().getContext());
                br.addView(textQuestion);
                textQuestion.setTextColor(SkinColors.primary_text);
                Utils.setTextSize(textQuestion, (float) fontSize);
                textQuestion.setTypeface(App.typefaceBold);
                textQuestion.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                textQuestion.setText(lines[0]);
                textQuestion.setContentDescription(lines[0]);
                TableRow.LayoutParams lp = (TableRow.LayoutParams) textQuestion.getLayoutParams();
                lp.width = mTableWidth;
                lp.height = TableRow.LayoutParams.WRAP_CONTENT;
                textQuestion.setLayoutParams(lp);
                for (int i = 1; i < lines.length; i++) {
                    br = new TableRow(getView().getContext());
                    mTableFAQs.addView(br, new TableLayout.LayoutParams());
                    TextView textAnswer = new TextView(getView().getContext());
                    br.addView(textAnswer);
                    textAnswer.setTextColor(SkinColors.primary_text);
                    Utils.setTextSize(textAnswer, (float) fontSize);
                    textAnswer.setTypeface(App.typefaceReg);
                    textAnswer.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    final SpannableString s = new SpannableString(lines[i]);
                    // Only the first occurrence of the support address becomes tappable. The span
                    // covers 20 characters, the address's length, and a tap plays a sound and
                    // opens a support e-mail.
                    if (lines[i].indexOf("help@puzzles.example") > -1) {
                        // make the support address tappable to open an e-mail
                        s.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                App.it.mSoundManager.playTap();
                                AppUtils.sendSupportEmail(getActivity());
                            }
                        }, lines[i].indexOf("help@puzzles.example"), lines[i].indexOf("help@puzzles.example") + 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
                        textAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Every answer line except the last gets a trailing newline for spacing.
                    if (i < lines.length - 1) {
                        textAnswer.setText(TextUtils.concat(s, "\n"));
                    }
                    else
                    {
                        textAnswer.setText(s);
                    }
                    lp = (TableRow.LayoutParams) textAnswer.getLayoutParams();
                    lp.width = mTableWidth;
                    lp.height = TableRow.LayoutParams.WRAP_CONTENT;
                    textAnswer.setLayoutParams(lp);
                    // The content description spells the address in words so that screen readers
                    // say it naturally.
                    textAnswer.setContentDescription(lines[i].replace("help@puzzles.example", "help at puzzles dot example"));
                }
                // Two empty rows separate one FAQ from the next.
                for (int i = 0; i < 2; i++) {
                    br = new TableRow(getView().getContext());
                    mTableFAQs.addView(br, new TableLayout.LayoutParams());
                    TextView textAnswer = new TextView(getView().getContext());
                    br.addView(textAnswer);
                    textAnswer.setText("");
                }

            }
        }
    }

	/**
	 * Sizes the outer frame to the app window width and full display height, picks the exit or
	 * menu button, and swaps in a new scroll view and table; it must run before setFAQContent.
	 */
	private void scaleLayouts() {
		
		final int displayHeight = Utils.getDisplayHeight();
		
		LinearLayout mainMenuLayout = (LinearLayout)getView().findViewById(R.id.window);		
		Utils.scaleAppWindow(displayHeight, mainMenuLayout);

        mMainLayout = (FrameLayout) getView().findViewById(R.id.faq_outer_layout);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
		lp.width = App.it.appWindowWidth;
		lp.height = displayHeight;
		mMainLayout.setLayoutParams(lp);
		
		mMainLayout.setBackgroundColor(SkinColors.main_background);

		int marginSetting = 0;
		final FrameLayout buttonMenuFrame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
		final FrameLayout buttonExitFrame = (FrameLayout) getView().findViewById(R.id.button_exit);
		// Coming from the store or bonus collections shows the exit button, wired to
		// closeThisScreen. Otherwise the menu button shows and the side menu marks the FAQ as its
		// current item.
		if ((App.it.screenFrom.contains("store_screen")) || (App.it.screenFrom.contains("bonus_collections"))) {
			buttonMenuFrame.setVisibility(View.GONE);
			Utils.scaleExitButton(getActivity(), true);
			App.it.sideMenuAct.setButtonMenuLayout(buttonExitFrame, true, true);
			buttonExitFrame.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.highlightAndRun(getView().findViewById(R.id.button_exit_image), new Runnable() {
						@Override
						public void run() {
							closeThisScreen();
						}
					});
				}
			});
			buttonExitFrame.setSoundEffectsEnabled(false);

		} else {
			buttonExitFrame.setVisibility(View.GONE);
			Utils.scaleMenuButton((Button)getView().findViewById(R.id.button_menu));
			App.it.sideMenuAct.setButtonMenuLayout(buttonMenuFrame, true, false);
			buttonExitFrame.setSoundEffectsEnabled(false);
			App.it.sideMenuAct.mCurrentMenuIndex = App.it.sideMenuAct.mIndexOfPuzzleStoreFAQ;
		}

		AppUtils.setScreenTitle((TextView) getView().findViewById(R.id.faq_title));
        marginSetting = Utils.getScaleValue(50);

		// Removing the previous scroll view keeps repeated onStart calls from stacking copies in
		// the frame.
		mMainLayout.removeView(mScrollView);
		mScrollView = new ScrollView(getView().getContext());
		mMainLayout.addView(mScrollView);
		FrameLayout.LayoutParams rllp = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
		rllp.width = mTableWidth;
		// The scroll area starts below a scaled 50 margin and stops a scaled 15 above the bottom.
		// For example, if scaling leaves both unchanged, an 800-pixel display gives 800 - 50 - 15
		// = 735.
		rllp.height = (displayHeight - marginSetting) - Utils.getScaleValue(15);
		rllp.gravity = Gravity.CENTER_HORIZONTAL;
		rllp.setMargins(0, marginSetting, 0, 0);
		mScrollView.setLayoutParams(rllp);
		mScrollView.setVerticalScrollBarEnabled(false);
		mScrollView.setHorizontalScrollBarEnabled(false);

		if (mTableFAQs != null) {
			mTableFAQs.removeAllViews();
		}
		mTableFAQs = null;
		mTableFAQs = new TableLayout(getView().getContext());
		mScrollView.addView(mTableFAQs);
		// ScrollView is a FrameLayout, so the table receives FrameLayout.LayoutParams.
		FrameLayout.LayoutParams rllpm = (FrameLayout.LayoutParams) mTableFAQs.getLayoutParams();
		rllpm.width = mTableWidth;
		mTableFAQs.setLayoutParams(rllpm);
		mTableFAQs.setPadding(0, 0, 0, 0);
	}
	

	
	/**
	 * Plays a tap and switches back to the screen named in screenFrom. That is either the store,
	 * tagged "store~" plus lastStore (such as "store~3"), or bonus collections; for any other
	 * origin only the tap plays.
	 */
	public void closeThisScreen() {
		App.it.mSoundManager.playTap();
		if (App.it.screenFrom.contains("store_screen")) {
			StoreFragment newFragment = new StoreFragment();
			String storeNumStr = "store~" + String.valueOf(App.it.lastStore);
			App.it.sideMenuAct.switchFragment(newFragment, storeNumStr);
		} else if (App.it.screenFrom.contains("bonus_collections")) {
			BonusCollectionsFragment newFragment = new BonusCollectionsFragment();
			App.it.sideMenuAct.switchFragment(newFragment, "");
		}
	}
}
