/*
 * Keeps daily puzzles as JSON files in the app's files directory, keyed by a yyyyMMdd date with an
 * optional bonus digit, and fetches missing ones over HTTP. getDailyPuzzle and getBonusPuzzle
 * store the calling fragment, the reset flag and the ad flag in static fields, then either route
 * straight to that fragment when the file exists or start a DownloadDailyPuzzleTask. The task's
 * result comes back on the UI thread to checkDailyPuzzleResponse, which parses it with
 * initDailyPuzzle, writes it with save and reports success or an error message to the stored
 * fragment. Because that state is static, a response is delivered to whichever fragment the most
 * recent request stored.
 */
package com.telnovel.sevenlittlewords;

import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telnovel.sevenlittlewords.internet.okHttpConnect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This class does 3 main things:
// - Get a daily puzzle from the server
// - Parse a daily puzzle into a JSONObject and save it to a file
// - Generate a list of all of the daily puzzle dates that are available and store them in an ArrayList

public class DailyPuzzle
{
    /**
     * Format for on-device file names; %s takes the puzzle key, the serial date plus any bonus
     * digit, and getFile builds the path from it.
     */
    public final static String DAILY_PUZZLE_FILENAME_DEVICE = "Zone_9999puzzle9999_%s_slw";
	public final static String DAILY_PUZZLE_FILENAME 		= "puzzle9999_%s.slw";

    public final static String LAST_PLAYED 				= "lastDPPuzzlePlayed";
    public final static String LAST_OLD_PLAYED 			= "lastOlderDPPuzzlePlayed";
    public final static String LAST_DP_MONTH_PLAYED 	= "lastDPMonthPlayed";
    public final static String LAST_DP_LIBRARY_PLAYED 	= "lastDPLibraryPlayed";
		
    public final static String displayFormat = "EEEE, MMM dd";
    public final static String serialFormat = "yyyyMMdd";
	
    /**
     * Values stored as the first element of a puzzle's "status" array; GetPuzzleStatus compares
     * against them ignoring case.
     */
    public static final String NOT_DOWNLOADED = "NOT_DOWNLOADED";
    public static final String DOWNLOADED = "DOWNLOADED";
    public static final String IN_PROGRESS = "IN_PROGRESS";
    public static final String COMPLETED = "COMPLETED";


    /**
     * French short month names in Calendar month order, January at index 0.
     */
    public final static String[] shortMonths = { "janv.", "fvr.", "mars", "avr.", "mai", "juin", "juil.", "aot", "sept.", "oct.", "nov.", "dc." };

    /**
     * Index 0 is empty so indices 1 to 7 line up with Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    public final static String[] shortWeekdays = { "", "dim.", "lun.", "mar.", "mer.", "jeu.", "ven.", "sam." };

    private static boolean mResettingDailyPuzzle = false;
    private static boolean mIsBonusDP = false;
    private static boolean mShowAd = false;

    private String mDailyPuzzleNotAvailable = "";
    private String mInternetNotAvailable = "";

    /**
     * Fragment that receives the result of the latest request; set by getDailyPuzzle and
     * getBonusPuzzle before a download starts and read when it finishes.
     */
    private static Fragment mFragmentParent;

    /**
     * Returns 15 keys, five per day for today and the two days before, today first. For each day
     * the plain date comes first, then the same date with 1 to 4 appended, so i = 7 gives bonus 2
     * from one day ago.
     */
    public static ArrayList<String> getDailyPuzzleKeys()
    {
    	boolean isBonusPuzzle;
    	// English locale keeps the digits ASCII so the keys match file names and server requests.
    	SimpleDateFormat databaseFormat = new SimpleDateFormat(DailyPuzzle.serialFormat, Locale.ENGLISH);
    	ArrayList<String> dates = new ArrayList<String>();

    	for(int i = 0; i < 15; ++i)
    	{
    		int bonusNumber = i % 5;    		
    		int daysAgo = i / 5;
    		
    		isBonusPuzzle = bonusNumber != 0;
    		
            Calendar cal = Calendar.getInstance();
            // A fresh Calendar each iteration, moved back by whole days from now.
            cal.add(Calendar.DATE, -daysAgo );
    		String date =  databaseFormat.format(cal.getTime());
			if(isBonusPuzzle)
				date += bonusNumber;
    		
    		dates.add(date);
    	}    	

    	return dates;
    }
     	
	/**
	 * Maps a saved puzzle's status to a short label: an ellipsis for IN_PROGRESS, empty for
	 * DOWNLOADED, and a check-like mark for any other value such as COMPLETED. A missing file, a
	 * read failure or bad JSON all give an empty string, the same as DOWNLOADED.
	 */
	public static String GetPuzzleStatus(String dateString)
	{
		String status = "";
		
		try
		{
			File file = DailyPuzzle.getFile(dateString);

			if(file.exists())
			{				
				RandomAccessFile rndAccFile = new RandomAccessFile(file, "r" );
				byte[] byteArray;
				try {
					// Reads the whole file into one array sized from its length, cast to int.
					byteArray = new byte[(int) rndAccFile.length()];
					rndAccFile.readFully(byteArray);
				} finally {
					rndAccFile.close();
				}
				
				// Decoded with the platform default charset, the same one save uses when writing.
				JSONObject jsonObject = new JSONObject(new String(byteArray));
				JSONArray jsonArray = jsonObject.getJSONArray("status");

				if(jsonArray.getString(0).equalsIgnoreCase(IN_PROGRESS))
					status = Consts.ELLIPSIS;
				else if(jsonArray.getString(0).equalsIgnoreCase(DOWNLOADED))
					status = "";
				else
					status = "\u221a";
			}
		}
		catch (FileNotFoundException e)
		{
			App.log("Daily puzzle file not found error: " + e.toString());
		}
		catch (IOException e)
		{
			App.log("Daily puzzle file IO error: " + e.toString());
		}
		catch (JSONException e)
		{
			App.log("Daily puzzle JSONException: " + e.toString());
		}
		
		return status;
	}
	
	// Parses the daily puzzle and returns it as a JSONObject
	public static JSONObject initDailyPuzzle(String response)
	{
        // Expects three '|'-separated sections, each split on '~': 7 clues, 7 solutions, then 20
        // card texts; extra entries are ignored. Any shorter section throws
        // ArrayIndexOutOfBoundsException, which the catch turns into a null result, and
        // checkDailyPuzzleResponse treats null as a failed download.
        JSONObject puzzleJSONObject = new JSONObject();
        JSONArray status = new JSONArray();

        JSONArray cluesProgress = new JSONArray();
        JSONArray cardsProgress = new JSONArray();
        JSONArray cardsPos = new JSONArray();

        JSONArray clues = new JSONArray();
        JSONArray solutions = new JSONArray();
        JSONArray cardtext = new JSONArray();

        try
        {
            // Set the game progress info for starting from scratch
            for(int i = 0; i < 7; ++i)
                cluesProgress.put(false);

            // One flag per card, matching the 20 card texts read below; cardsPos starts empty.
            for(int i = 0; i < 20; ++i)
                cardsProgress.put(false);

            puzzleJSONObject.put("cluesProgress", cluesProgress);
            puzzleJSONObject.put("cardsProgress", cardsProgress);
            puzzleJSONObject.put("cardsPos", cardsPos);

            // Parse the actual puzzle content
            String[] parsed = response.split("\\|");
            // The '|' in the split call above is escaped because split takes a regex.
            String[] allClues = parsed[0].split("\\~");
            String[] allSolutions = parsed[1].split("\\~");
            // A response with only two sections passes the length check in
            // checkDailyPuzzleResponse but fails here.
            String[] allText = parsed[2].split("\\~");

            for(int i = 0; i < 7; ++i)
                clues.put(allClues[i]);

            for(int i = 0; i < 7; ++i)
                solutions.put(allSolutions[i]);

            for(int i = 0; i < 20; ++i)
                cardtext.put(allText[i]);

            puzzleJSONObject.put("clues", clues);
            puzzleJSONObject.put("solutions", solutions);
            puzzleJSONObject.put("cardtext", cardtext);
            // A new puzzle starts as DOWNLOADED, which GetPuzzleStatus shows as an empty label.
            status.put(DailyPuzzle.DOWNLOADED);

            puzzleJSONObject.put("status", status);
        }
        catch(Exception e)
        {
            puzzleJSONObject = null;

            App.log("initDailyPuzzle ERROR: Device date might not be set: " + e.toString());
        }

        return puzzleJSONObject;
    }

    /**
     * Overwrites filename in the app's files directory with the JSON text. Failures, including a
     * null object, are printed and swallowed, so callers cannot tell whether the write happened.
     */
    public static void save(String filename, JSONObject puzzleJSONObject)
    {
        try
        {
            File data = App.it.getFilesDir();
            File file = new File(data, filename);
            FileOutputStream fileOS;
            fileOS = new FileOutputStream(file);
            try {
                fileOS.write(puzzleJSONObject.toString().getBytes());
            } finally {
                fileOS.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
	
	public static File getFile(String dateString)
	{
		String filename = String.format(DailyPuzzle.DAILY_PUZZLE_FILENAME_DEVICE, dateString);
        File path = App.it.getFilesDir();
		return new File(path, filename);
	}
	
	/**
	 * Whole days from the puzzle date to today. Both dates pass through the yyyyMMdd format, so
	 * each is midnight. Two days back gives 172,800,000 / 86,400,000 = 2. The quotient is rounded, a
	 * future date is negative, and an unparseable date gives 0.
	 */
	public static int getAge(String serialDate)
	{
	    SimpleDateFormat sdf = new SimpleDateFormat(DailyPuzzle.serialFormat, Locale.getDefault());
	    
	    int age = 0;
	    try
	    {	    
			Date todaysDate = sdf.parse(sdf.format(new Date()));
			Calendar todaysCal = Calendar.getInstance();
			todaysCal.setTime(todaysDate);
		
			Calendar puzzleCal = Calendar.getInstance();
			Date puzzleDate = sdf.parse(serialDate);
			puzzleCal.setTime(puzzleDate);
		
			long todaysMillis = todaysCal.getTimeInMillis();
			long puzzleMillis = puzzleCal.getTimeInMillis();

			// Milliseconds per day
			age = Math.round((todaysMillis - puzzleMillis) / 8.64E07F);
	    }
	    catch(ParseException e)
	    {
	    	e.printStackTrace();
	    }
	    
	    return age;
	}

	/**
	 * Plain daily puzzle; bonus number 0 leaves the key as the bare date.
	 */
	public static void getDailyPuzzle(String serialDate, Fragment fragment, boolean resettingPuzzle, boolean showAd)
	{
		getDailyPuzzle(serialDate, 0, fragment, resettingPuzzle, showAd);
	}

    /**
     * The bonus number is appended to the date to form the key, so bonus 3 turns the eight-digit
     * date into a nine-digit key ending in 3.
     */
    public static void getDailyPuzzle(String serialDate, int bonusPuzzle, Fragment fragment, boolean resettingPuzzle, boolean showAd)
	{
        App.log("getDailyPuzzle: " + serialDate + "; showAd: " + showAd);
    	// These static fields are read later by checkDailyPuzzleResponse, so they must be set
    	// before the download starts.
    	mResettingDailyPuzzle = resettingPuzzle;
    	mFragmentParent = fragment;
    	mIsBonusDP = false;
    	mShowAd = showAd;

		String serialDate1;
    	if(bonusPuzzle > 0)
    		serialDate1 = serialDate + bonusPuzzle;
    	else
    		serialDate1 = serialDate;

		boolean puzzleFileExists = getFile(serialDate1).exists();

    	// An existing file is reused unless a reset was asked for; a reset always downloads again
    	// and overwrites the file through save.
    	if(puzzleFileExists && !mResettingDailyPuzzle)
    	{
    		if(mFragmentParent instanceof DailyPuzzleMenuFragment)
    		{
                App.log("DP getDailyPuzzle goToGameBoard: " + serialDate1);
                ((DailyPuzzleMenuFragment)mFragmentParent).goToGameBoard(serialDate1);
    		}
    		else if(mFragmentParent instanceof Last30DailyPuzzlesFragment)
    		{
    			((Last30DailyPuzzlesFragment)mFragmentParent).goToGameBoard(serialDate1);
    		}
    		else if(mFragmentParent instanceof GameBoardFragment)
    		{
    			((GameBoardFragment)mFragmentParent).dailyPuzzleResponse("", false);
    		}
   		}
    	else
    	{
		    String englishChoice = App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "US");
			
		    // The language parameter comes from the English preference, UK giving EN-UK and
		    // anything else EN-US, and AGE is days since the plain date, without the bonus digit.
		    String url = "http://puzzles.example/7lw-daily-puzzle/getPuzzle_app.php?PUZZLE=" + serialDate + bonusPuzzle + "&LANGUAGE=" + ( englishChoice.equalsIgnoreCase("UK") ? "EN-UK" : "EN-US") + "&AGE=" + getAge(serialDate) + "&APPSTORE=GOOGLE";

            Log.d("@@@", "url: " + url);

            App.log("getDailyPuzzle DownloadDailyPuzzleTask: " + serialDate);
		    // The URL and the key are passed separately; the key becomes the saved file name when
		    // the response arrives.
		    new DownloadDailyPuzzleTask().execute(url, serialDate1);
    	}		
	}
	
	/**
	 * Same flow as getDailyPuzzle for the first bonus puzzle, but it sets mIsBonusDP and uses a
	 * fixed suffix of 1.
	 */
	public static void getBonusPuzzle(String serialDate, Fragment fragment, boolean resettingPuzzle, boolean showAd)
	{
    	mResettingDailyPuzzle = resettingPuzzle;
    	mFragmentParent = fragment;
    	mIsBonusDP = true;
    	mShowAd = showAd;

		// String concatenation appends the digit 1 to the date, giving the same key as
		// getDailyPuzzle with bonus 1.
		boolean puzzleFileExists = getFile(serialDate + 1).exists();

        if(puzzleFileExists && !mResettingDailyPuzzle)
    	{
    		if(mFragmentParent instanceof DailyPuzzleMenuFragment)
    		{
    		    App.log("getBonusPuzzle goToGameBoard: " + serialDate + 1);
                ((DailyPuzzleMenuFragment)mFragmentParent).goToGameBoard(serialDate + 1);
    		}
    		else if(mFragmentParent instanceof Last30DailyPuzzlesFragment)
    		{
    			((Last30DailyPuzzlesFragment)mFragmentParent).goToGameBoard(serialDate + 1);
    		}
    		else if(mFragmentParent instanceof GameBoardFragment)
    		{
    			((GameBoardFragment)mFragmentParent).dailyPuzzleResponse("", false);
    		}
    	}   		
    	else
    	{
		    String englishChoice = App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "US");

		    // The server request names the bonus as the date followed by _1, while the local key
		    // has no underscore.
		    String url = "http://puzzles.example/7lw-daily-puzzle/getPuzzle_app.php?PUZZLE=" + serialDate + "_1&LANGUAGE=" + ( englishChoice.equalsIgnoreCase("UK") ? "EN-UK" : "EN-US") + "&AGE=" + getAge(serialDate) + "&APPSTORE=GOOGLE";

            Log.d("@@@", "url: " + url);

		    new DownloadDailyPuzzleTask().execute(url, serialDate + 1);
    	}		
	}

    /**
     * Runs the HTTP request off the main thread; onPostExecute then runs on the UI thread, where
     * the fragments can be called.
     */
    private static class DownloadDailyPuzzleTask extends AsyncTask<String, Void, String>
    {
    	private String serialDate = "";

    	// params[0] is the url
    	// params[1] is the serial date
		@Override
		protected String doInBackground(String... params)
		{
			// Kept in a field so onPostExecute, which only gets the result, knows which key to
			// save under.
			serialDate = params[1];
			String result = "";

			App.log("DownloadDailyPuzzleTask : " + serialDate);

			try
			{
				result = okHttpConnect.getRequest(params[0]);
			}
			catch(Exception e)
			{
				App.log("DownloadDailyPuzzleTask exception: " + e.getMessage());
				// Any exception becomes an empty result, which checkDailyPuzzleResponse reads as
				// failure and explains through App.it.downloadStatus.
				result = "";
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			checkDailyPuzzleResponse(result, serialDate);
		}
    }

	/**
	 * Saves a usable response and routes to the stored fragment, or builds an error message and
	 * passes it to that fragment. The message starts as string 52 and is cleared only when the
	 * puzzle is saved.
	 */
	private static void checkDailyPuzzleResponse(String response, String serialDate)
	{
		String message = App.it.mStringsDatabase.getTextById(52);
		String internetNotAvailable = App.it.mStringsDatabase.getTextById(51);
		
		boolean redownloadedPuzzle = true;

		if(response.length() > 0)
		{
		    // Fewer than two '|' sections is rejected without parsing; two or more go on to
		    // initDailyPuzzle, which needs three.
		    if(response.split("\\|").length < 2)
		    	redownloadedPuzzle = false;
		    else
		    {
                JSONObject puzzle = DailyPuzzle.initDailyPuzzle(response);

                if(puzzle != null)
                {
                    String filename = String.format(DailyPuzzle.DAILY_PUZZLE_FILENAME_DEVICE, serialDate);

                    DailyPuzzle.save(filename, puzzle);
                }
                else
                    redownloadedPuzzle = false;

                // On a parsed response the message is cleared; when parsing returned null it is kept.
                if(redownloadedPuzzle)
                    message = "";
		    }
		}	
		else
		{
			redownloadedPuzzle = false;
			
			try
			{
				// An empty response is explained from App.it.downloadStatus: NO_INTERNET replaces
				// the message with string 51, the known error values append a code, and anything
				// else appends an unknown-error note.
				if(!App.it.downloadStatus.equals("NO_INTERNET"))
				{
					if(App.it.downloadStatus.equals("NOTHING_RETURNED"))
					{
						message += " (error 100)";
					}					
					else if(App.it.downloadStatus.equals("CONNECTION_TIMED_OUT"))
					{
						message += " error 101)";
					}					
					else if(App.it.downloadStatus.equals("CLIENT_PROTOCOL_EXCEPTION"))
					{
						message += " error 102)";
					}
					else
					{
						message += " (error unknown)";
					}
				}
				else
				{
					message = internetNotAvailable;
				}
			}
			catch (Exception e)
			{
				// Reached when downloadStatus is null, since calling equals on it throws.
				App.log("App.it.downloadStatus is null for some reason.");
				message += " (error unknown)";
			}
		}
		
		if(redownloadedPuzzle)
		{
			App.log("DailyPuzzle got daily puzzle");

            if(mFragmentParent instanceof DailyPuzzleMenuFragment)
			{
                // Counts successful downloads in preferences, committed at once.
                int cnt = App.prefs.getInt("DP_DOWNLOADED_COUNT", 0);
                ++cnt;
                App.prefsEditor.putInt("DP_DOWNLOADED_COUNT", cnt);
                App.prefsEditor.commit();

                App.log("show the puzzle after an ad has played: " + mShowAd);
                // With an ad pending, the puzzle is saved and counted but the menu is not sent to
                // the board here.
                if(!mShowAd)
                {
                    App.log("checkDailyPuzzleResponse goToGameBoard: " + serialDate);
                    ((DailyPuzzleMenuFragment) mFragmentParent).goToGameBoard(serialDate);
                }
            }
            else if(mFragmentParent instanceof Last30DailyPuzzlesFragment)
            {
                int cnt = App.prefs.getInt("DP_DOWNLOADED_COUNT", 0);
                ++cnt;
                App.prefsEditor.putInt("DP_DOWNLOADED_COUNT", cnt);
                App.prefsEditor.commit();

                ((Last30DailyPuzzlesFragment) mFragmentParent).goToGameBoard(serialDate);
            }
            else if(mFragmentParent instanceof GameBoardFragment)
            {
                ((GameBoardFragment) mFragmentParent).dailyPuzzleResponse("", true);
            }
		}
		else
		{			
			if(mFragmentParent instanceof DailyPuzzleMenuFragment)
			{
				((DailyPuzzleMenuFragment) mFragmentParent).dailyPuzzleResponse(message, serialDate);
				App.log("DailyPuzzle", "error getting daily puzzle for DailyPuzzleMenuFragment");
			}
			else if(mFragmentParent instanceof Last30DailyPuzzlesFragment)
			{
				((Last30DailyPuzzlesFragment) mFragmentParent).dailyPuzzleResponse(message, serialDate);
				App.log("DailyPuzzle", "error getting daily puzzle for DailyPuzzleMenuFragment");
			}
			else if(mFragmentParent instanceof GameBoardFragment)
			{
				// The game board gets the stored reset flag instead of the key.
				App.log("DailyPuzzle", "error getting daily puzzle for GameBoardFragment");
				((GameBoardFragment) mFragmentParent).dailyPuzzleResponse(message, mResettingDailyPuzzle);
			}
		}
	}
}
