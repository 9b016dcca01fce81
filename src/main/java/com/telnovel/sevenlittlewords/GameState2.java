/*
 * Keeps one puzzle's progress (which clues are solved, which cards are matched, and the text at
 * each card slot) as a JSON object mirrored to a file in the app's files directory. The
 * constructor picks the file and loads the clues, solutions and card text, either from the
 * database or, for zone 9999, from the downloaded daily-puzzle JSON. It then calls initGameState,
 * which restores, upgrades or creates the state. The getters and setters change only the in-memory
 * JSON arrays, so save() must be called to persist them. Completion and started-zone lists are
 * kept apart from the file, as comma-separated strings in app preferences.
 */
package com.telnovel.sevenlittlewords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameState2
                                        implements iGameState
{
	/**
	 * Static, so every instance shares it. It is only refreshed for zones other than 9999, so a
	 * daily puzzle keeps whatever tag was set last, or the empty string.
	 */
	private static String mZoneTag = "";
	private static String mZoneName;
	private static String mZoneNumber;
	private static String mPuzzleNumber;
	/**
	 * Index of an archived daily puzzle, or -1 when not archived. When it is above -1 it replaces
	 * the puzzle number as the id in the completed list and picks the archived save file.
	 */
	private static int	  mArchiveDP_PuzzleIndex;

    // The game state
    private JSONArray majCluesProgress;
    /**
     * One boolean per card slot, NUM_CARDS long; true means the card in that slot is already
     * matched.
     */
    private JSONArray majCardsProgress;
    /**
     * Text shown at each card slot, index-aligned with majCardsProgress. Matched slots may hold
     * null after an upgrade or reshuffle.
     */
    private JSONArray majCardsPos;

    // Daily puzzle stuff
    private JSONArray majDailyPuzzleClues;
    private JSONArray majDailyPuzzleSolutions;
    private JSONArray majDailyPuzzleCardText;
    private String	  mDailyPuzzleStatus;
    
    
    /**
     * The whole saved document. The three progress arrays above are the same objects stored in it
     * under "cluesProgress", "cardsProgress" and "cardsPos", so editing them edits what save()
     * writes.
     */
    private JSONObject mJsonPuzzle;
    /**
     * True when an existing save failed the upgrade check and was discarded. The caller can read
     * this to tell the user the puzzle restarted.
     */
    private boolean   mWasUpgradedAndReset;
    private String[]  maDBClues;
    private String[]  maDBSolutions;
    private String[]  maDBCardText;
    /**
     * Cached result of the last isSolved() call or explicit set; removeCompletedPuzzle only acts
     * while this is true.
     */
    private boolean   mCompleted;
    private File	  mSavedFile;

    // Constants for NUM_CLUES and NUM_CARDS
	public static final int NUM_CLUES = 7;
	public static final int NUM_CARDS = 20;
	// constant for saved game
	public static final int CURRENT_VERSION = 1;
	private boolean mReshuffle = false;

    public static GameState2 open(String zoneName, String puzzleName, String puzzleInternalName, String zoneNumber, String PuzzleNumber, int DP_puzzleIndex)
    {
        return new GameState2(zoneName, puzzleName, puzzleInternalName, zoneNumber, PuzzleNumber, DP_puzzleIndex);
    }
    
    /**
     * This causes the puzzle to be read, created or upgraded.
     */
    public GameState2(String zoneName, String filePrefix, String fileName, String zoneNumber, String PuzzleNumber, int DP_puzzleIndex)
    {
		// Zone 9999 has no database tag, so the lookup is skipped and the daily puzzle data comes
		// from its JSON file instead.
		if (!zoneNumber.equalsIgnoreCase("9999"))
			mZoneTag = App.it.mDatabase.getZoneTag(zoneNumber);

        mZoneName = zoneName;
        mZoneNumber = zoneNumber;
        mPuzzleNumber = PuzzleNumber;
    	mArchiveDP_PuzzleIndex = DP_puzzleIndex;

        mWasUpgradedAndReset = false;

        if (!zoneNumber.equalsIgnoreCase("9999"))
        {
        	// The database arrays must be filled before initGameState, because initNewGame
        	// shuffles maDBCardText into card positions.
        	getPuzzleData(mZoneNumber, mPuzzleNumber, mZoneTag);
        	
            // Get the saved state file
        	if (mArchiveDP_PuzzleIndex > -1)
        		mSavedFile = GameState2.getArchivedDPFile(fileName);
        	else
        		mSavedFile = GameState2.getFile(filePrefix, fileName);
        }
        else
        {
            // Get the saved state file
        	mSavedFile = GameState2.getDownLoaded_DPFile(mPuzzleNumber);
        }
        // Failures are only logged, so a caller can get an instance whose progress arrays are
        // still null; getCardTextLength and isSolved tolerate that.
        try
        {
        	// This does the upgrade if needed or create puzzle;
        	initGameState();
        }
        catch (Exception e)
        {
            App.log("GameState2 initGameState error: " +e.toString());
        }
    }

    
    /**
     * Delete this game state file, or reset the daily puzzle.
     * This causes a reset in the puzzle if the user clicks back on it
     * 
     */
    public void delete(String zoneNumber, String puzzleNumber)
    {
        // A daily puzzle cannot just be deleted: initGameState throws when its file is missing.
        // Its progress is instead cleared and rewritten in place. Other puzzles lose their file,
        // so the next construction starts a new game.
        if (zoneNumber.equalsIgnoreCase("9999"))
        	resetDailyPuzzle(puzzleNumber);
        else
        {
        	if (mSavedFile.exists())
	            if (!mSavedFile.delete())
	                App.log("File not deleted during reset: " + mSavedFile);
        }
        mCompleted = false;
    }


    @Override
	public void setPuzzleStatus(int nStatus)
	{
	}

	@Override
	public void setPuzzleStatus(String strStatus)
	{
		// Only daily puzzles carry a status. It is stored as a one-element array under "status",
		// the shape initGameState reads back with getString(0). It is not written to disk until
		// save() runs.
		if (mZoneNumber.equalsIgnoreCase("9999"))
		{
	        try
	        {
	            JSONArray version = new JSONArray();
	            version.put(strStatus);
	            mJsonPuzzle.remove("status");
	            mJsonPuzzle.put("status" , version);
	        }
	        catch (JSONException e)
	        {
	            App.log("GameState setDailyPuzzleStatus json error: " + e.toString());
	        }
			mDailyPuzzleStatus = strStatus;
		}
	}

    /*
     * add the puzzle to the completed puzzles.
     */
	@Override
	public void storeCompletedPuzzle()
	{
        try
        {
	        // Does nothing unless every clue is solved. The id is appended to the zone's list only
	        // once, e.g. stored "3,5" plus puzzle 7 gives "3,5,7", and an empty list plus 7 gives
	        // "7".
	        if (isSolved())
	        {
	        	mCompleted = true;
		        String newValue = "";
		    	String value = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
		        List<String> items = Arrays.asList(value.split("\\,"));
		        String puzzlefile = mPuzzleNumber;
		        // Archived daily puzzles are recorded by archive index rather than puzzle number,
		        // so both kinds share one list without clashing ids only if their numbers differ.
		        if (mArchiveDP_PuzzleIndex > -1)
		        	puzzlefile = String.valueOf(mArchiveDP_PuzzleIndex);
		        {
			        if (!items.contains(puzzlefile))
			        {
				        int nCount = items.size();
				        if (value.length() < 1)
				        	puzzlefile = value + puzzlefile;
				        else
				        	puzzlefile = value + "," + (puzzlefile);
			        	newValue = puzzlefile;
			        }
		        	else
		        		newValue = value;
		        }
		        App.prefsEditor.putString("Completed_Puzzles" + mZoneNumber, newValue);
		        App.prefsEditor.commit();
				// Zone info is refreshed with a zero-based zone index (zone "4" gives 3), but not
				// for archived daily puzzles. A non-numeric zone number throws here and is only
				// printed by the catch.
				if (mArchiveDP_PuzzleIndex < 0)
					Utils.setZoneInfo(Integer.parseInt(mZoneNumber) - 1);
	        }
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
    }
	
    @Override
	/*
     * remove the puzzle from completed list
     */
	public void removeCompletedPuzzle()
    {
    	// Works only when this instance believes the puzzle is complete. The list is rebuilt
    	// without the id, e.g. "3,5,7" minus 5 builds "3,7," and the trailing comma is cut to give
    	// "3,7".
    	if (mCompleted)
    	{
	    	String value = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
	        String[] items = value.split("\\,");
	        List<String> numbers = new ArrayList<String>(Arrays.asList(items));
	        String puzzlefile = mPuzzleNumber;
	        if (mArchiveDP_PuzzleIndex > -1)
	        	puzzlefile = String.valueOf(mArchiveDP_PuzzleIndex);
	        if ((numbers.contains(puzzlefile)))
	        {
	        	numbers.remove(puzzlefile);
	        	StringBuilder strBuilder = new StringBuilder();
	        	for (String num : numbers)
	        		strBuilder.append(num + ",");
	        	value = strBuilder.toString();
	        	if (value.trim().length() > 0)
	        		value = value.substring(0, value.length() - 1);
	        }
	        App.prefsEditor.putString("Completed_Puzzles" + mZoneNumber, value);
	        App.prefsEditor.commit();
	        mCompleted = false;
    	}
    }
    
	public boolean isPuzzleComplete()
	{
		boolean bRes = false;
		
    	String puzzlefile = mPuzzleNumber;
		if (mArchiveDP_PuzzleIndex > -1)
		{
    		puzzlefile = String.valueOf(mArchiveDP_PuzzleIndex);
		}
        if (mZoneNumber.equalsIgnoreCase("9999"))
        	bRes = DailyPuzzle.GetPuzzleStatus(puzzlefile).equalsIgnoreCase("\u221a");
        else
        {
	    	String value = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
	        // Splitting an empty preference gives one empty element, so a non-empty id is never
	        // found in it.
	        List<String> completed_puzzles = Arrays.asList(value.split("\\,"));
	        bRes =  completed_puzzles.contains(puzzlefile);
        }
        return (bRes);
    }

    @Override
	public void storeZoneStarted()
	{
		String newValue = "";
		// Adds this zone to the global started-zone list at most once, using the same comma rules
		// as the completed list; nothing is written if it is already present.
		String value = App.prefs.getString("Started_Zone", "");
		List<String> items = Arrays.asList(value.split("\\,"));
		if (!items.contains(mZoneNumber))
		{
			if (value.length() == 0)
				newValue = value + mZoneNumber;
			else
				newValue = value + "," + mZoneNumber;
			App.prefsEditor.putString("Started_Zone", newValue);
			App.prefsEditor.commit();
		}
    }
    
    private void resetDailyPuzzle(String puzzleNumber)
    {
        // Re-reads the daily file rather than building a fresh object, so the clues, solutions,
        // card text and status stored in it survive the reset.
        mSavedFile = getDownLoaded_DPFile(puzzleNumber);
        try
        {
	    	// Load the saved daily puzzle.
	        RandomAccessFile raf = new RandomAccessFile(mSavedFile, "r");
	        byte[] buf;
	        try {
	        	buf = new byte[(int) raf.length()];
	        	raf.readFully(buf);
	        } finally {
	        	raf.close();
	        }
	        mJsonPuzzle = new JSONObject(new String(buf));
	        mJsonPuzzle.remove("cluesProgress");
	        mJsonPuzzle.remove("cardsProgress");
	        mJsonPuzzle.remove("cardsPos");
	        // New empty arrays replace the old ones. shuffleCards appends, so majCardsPos must be
	        // empty before the call, or old positions would stay in front of the new ones.
	        majCluesProgress = new JSONArray();
	        majCardsProgress = new JSONArray();
	        majCardsPos = new JSONArray();

	        for (int i = 0; i < NUM_CLUES; i++)
	        {
	        	majCluesProgress.put(false);
			}
	        for (int i = 0; i < NUM_CARDS; i++)
	        {
	            // Cards progress is set to false
	            majCardsProgress.put(false);
			}
	        mJsonPuzzle.put("cluesProgress", majCluesProgress);
	        mJsonPuzzle.put("cardsProgress", majCardsProgress);
            // Relies on maDBCardText already being loaded from this daily puzzle by the
            // constructor.
            shuffleCards();
	        mJsonPuzzle.put("cardsPos", majCardsPos);
	        save();
        }
        catch (Exception e)
        {
        	App.log("GameState resetDailyPuzzle error: " + e.toString());
        }
    }
    
    
    /**
     * Save a game to its file on disk
     */
    public void save()
    {
        try
        {
            final FileOutputStream fos = new FileOutputStream(mSavedFile);
            try
            {
                // Overwrites the whole file with the current JSON. It uses the platform default
                // charset, matching the new String(buf) used when reading.
                fos.write(mJsonPuzzle.toString().getBytes());
            }
            finally
            {
                fos.close();
            }
        }
        catch (Exception e)
        {
        	App.log("GameState save error: " + e.toString());
        }
    }

    
    /**
     * @return is the puzzle solved.
     */
    public boolean isSolved()
    {
        // Solved means no clue entry is false, tested on the JSON text: "[true,true,false,...]" is
        // unsolved. An empty array has no "false" in it and counts as solved.
        mCompleted =  majCluesProgress != null && !(majCluesProgress.toString().contains("false"));
        return (mCompleted);
    }
        

    @Override
    public String[] getDBClues()
    {
    	return (maDBClues);
    }
    
    @Override
	public void setDBClues(String[] clues)
    {
    	maDBClues = clues;
	}

    @Override
    public String[] getDBSolutions()
    {
    	return (maDBSolutions);
    }

    @Override
	public void setDBSolutions(String[] solutions)
	{
    	maDBSolutions = solutions;
	}

    @Override
    public String[] getDBCardText()
    {
    	return (maDBCardText);
    }
    
    @Override
	public void setDBCardText(String[] cardstext)
	{
    	maDBCardText = cardstext;
	}

    private static File getFile(String filePrefix, String storyName)
    {
    	String fileName = filePrefix + storyName;
    	// Spaces, hyphens and dots all become underscores, e.g. prefix "Zone_1" and name "A-b.c"
    	// give "Zone_1A_b_c".
    	fileName = fileName.replace(" ", "_").replace("-", "_").replace(".", "_");
    	final File dir = App.it.getFilesDir();
        File file = new File(dir, fileName);
        return (file);
    }

    private static File getDownLoaded_DPFile(String PuzzleNumber)
    {
    	// Daily puzzle files follow a fixed pattern with the puzzle number in the middle, e.g.
    	// number 12 gives "Zone_9999puzzle9999_12_slw".
    	String fileName = String.format("Zone_9999puzzle9999_%s_slw", PuzzleNumber);
    	final File dir = App.it.getFilesDir();
        File file = new File(dir, fileName);
        return (file);
    }

    private static File getArchivedDPFile(String fileName)
    {
    	final File dir = App.it.getFilesDir();
        File file = new File(dir, fileName);
        return (file);
    }

	/**
     * Initialize the game state. This is called by the constructor. 
     * 
     * This will create a new game if a saved game does not exist. It will restore a saved game if it does
     * exist.
     * 
     * @throws Exception if the save file can not be read, or the daily puzzle file does not exist.
     */
    private void initGameState() throws Exception
    {
    	// With a saved file, the JSON is parsed and, for normal zones, checked against the
    	// database by upgradeIfNeeded. A null result, or any parse or upgrade error, deletes the
    	// file and starts over. Without a file, normal zones get a new game, but a missing daily
    	// file is an error, because its clues exist only in that file.
    	if (mSavedFile.exists())
    	{
	    	// Load previously saved state if it exists.
	        RandomAccessFile raf = new RandomAccessFile(mSavedFile, "r");
	        byte[] buf;
	        try
	        {
	            buf = new byte[(int)raf.length()];
	            raf.readFully(buf);
	        }
	        finally
	        {
	            raf.close();
	        }
	        JSONObject newjson = null;
	        
	        try
	        {
	            mJsonPuzzle = new JSONObject(new String(buf));
	            if (!mZoneNumber.equalsIgnoreCase("9999"))
	            {
		            newjson = upgradeIfNeeded(mJsonPuzzle, mZoneTag);
		            // upgradeIfNeeded returns null only when the saved cards no longer fit the
		            // puzzle, which marks this instance as reset. A parse error leaves newjson
		            // null too, but then this flag stays false.
		            mWasUpgradedAndReset = (newjson == null);
	            }
	            else
	            {
	            	newjson = mJsonPuzzle;
	            }
	        }
	        catch (Exception e)
	        {
	            // Caught errors in the JSON of the saved game state. Start new game instead.
                App.log("GameState initGameState json error: " + e.toString());
	        }
	        
	        if (newjson == null)
	        {
	            // Entered if:
	            // 0 - Saved setGame can not be restored. Either corrupt or connected an unexpected version.
	            // 1 - user has changed the puzzle and needs to be notified having started at the beginning.
	        	mSavedFile.delete();
	            // we are going to start a new game.
	        	initNewGame();
	        }
	        else
	        {
		        mJsonPuzzle = newjson;
	        }

	        // Re-read from whichever JSON survived, so the fields always point at the arrays that
	        // save() will write.
	        majCluesProgress = mJsonPuzzle.getJSONArray("cluesProgress");
	        majCardsProgress = mJsonPuzzle.getJSONArray("cardsProgress");
	        majCardsPos = mJsonPuzzle.getJSONArray("cardsPos");
	        
	        if (mZoneNumber.equalsIgnoreCase("9999"))
	        {
				// get the daily puzzle fields
				majDailyPuzzleClues = mJsonPuzzle.getJSONArray("clues");
				majDailyPuzzleSolutions = mJsonPuzzle.getJSONArray("solutions");
				majDailyPuzzleCardText = mJsonPuzzle.getJSONArray("cardtext");
				JSONArray statusArray = mJsonPuzzle.getJSONArray("status");
				mDailyPuzzleStatus = statusArray.getString(0);
				
				// Fills maDBClues, maDBSolutions and maDBCardText from the daily JSON; this has to
				// run before the shuffle below, which reads maDBCardText.
				getDailyPuzzleData();

		        // A daily file with no card positions yet gets them shuffled and saved once, so
		        // later loads keep the same layout.
		        if (majCardsPos.length() == 0)
				{
			        mJsonPuzzle.put("cardsPos", majCardsPos);
		            shuffleCards();
	        		save();
				}
			}
    	}
        else
        {
        	if (mZoneNumber.equalsIgnoreCase("9999"))
        	{
        		// the daily puzzle save file doesn't exists;
        		throw new Exception("Daily puzzle file doesn't exists: " + mSavedFile.getAbsolutePath());
        	}
        	else
        		initNewGame();
        }
    }
    
    /*
     * Reshuffle the cards and save the puzzle
     */
    public void handleReShuffle()
    {
        try
        {
	        // The arrays are fetched from the JSON again, then replaced under their keys, because
	        // reShuffleCards builds new arrays that are not the stored ones.
	        majCardsProgress = mJsonPuzzle.getJSONArray("cardsProgress");
	        majCardsPos = mJsonPuzzle.getJSONArray("cardsPos");
			reShuffleCards();
			mJsonPuzzle.remove("cardsPos");
			mJsonPuzzle.remove("cardsProgress");
	        mJsonPuzzle.put("cardsPos", majCardsPos);
	        mJsonPuzzle.put("cardsProgress", majCardsProgress);
	        save();
        }
        catch (JSONException e)
        {
        	App.log("handleReShuffle JSONException: " + e.getMessage());
        }
    }
    
    /**
     * Initialize the puzzle if no saved scored exists
     */
    private void initNewGame()
    {
        // A new game has every clue and card unsolved (7 and 20 false entries) and card positions
        // produced by shuffleCards. It is not saved here; the file appears on the first save().
        mJsonPuzzle = new JSONObject();
        majCluesProgress = new JSONArray();
        majCardsProgress = new JSONArray();
        majCardsPos = new JSONArray();

        for (int i = 0; i < NUM_CLUES; i++)
		{
            majCluesProgress.put(false);
		}
        for (int i = 0; i < NUM_CARDS; i++)
		{
            // Cards progress is set to false
            majCardsProgress.put(false);
		}
        
        try
        {
            mJsonPuzzle.put("cluesProgress", majCluesProgress);
            mJsonPuzzle.put("cardsProgress", majCardsProgress);
            mJsonPuzzle.put("cardsPos", majCardsPos);
        }
        catch (Exception e)
        {
            App.log("GameState initNewGame json error: " + e.toString());
        }
        shuffleCards();
    }

    /**
     * Get the puzzle data from the database
     */
    private void getPuzzleData(String Zone_no, String Puzzle_no, String tag)
    {
    	List<String[]> dbData = App.it.mDatabase.getPuzzleData(Zone_no, Puzzle_no, tag);
    	List<String> CardText = App.it.mDatabase.getWordChunks(Zone_no, Puzzle_no, tag);

    	// Each database row gives a clue in column 0 and its solution in column 1; card text comes
    	// from a separate word-chunk query and may have a different length.
    	maDBClues = new String[dbData.size()];
    	maDBSolutions = new String[dbData.size()];
    	maDBCardText = new String[CardText.size()];
    	
		for (int i = 0; i < dbData.size(); i++)
		{
			String[]s = dbData.get(i);
			maDBClues[i] = s[0];
			maDBSolutions[i] = s[1];
		}
		for (int i = 0; i < CardText.size(); i++)
		{
			maDBCardText[i] = CardText.get(i);
		}
    }

    /**
     * Convert the daily puzzle data to the main puzzle
     */
	private void getDailyPuzzleData() throws JSONException
	{
    	// Clues and solutions are read with the clue count as the bound, so the solutions array
    	// must be at least as long as the clues array or getString throws.
    	maDBClues = new String[majDailyPuzzleClues.length()];
    	maDBSolutions = new String[majDailyPuzzleSolutions.length()];
    	maDBCardText = new String[majDailyPuzzleCardText.length()];
    	
		for (int i = 0; i < majDailyPuzzleClues.length(); i++)
		{
			maDBClues[i] = (majDailyPuzzleClues.getString(i));
			maDBSolutions[i] = (majDailyPuzzleSolutions.getString(i));
		}
		for (int i = 0; i < majDailyPuzzleCardText.length(); i++)
		{
			maDBCardText[i] = (majDailyPuzzleCardText.getString(i));
		}
	}
	
    /**
     * Reshuffle the cards randomly, keeping each card's progress with it
     */
	public void reShuffleCards() {
	    // Uses a random permutation of 0..NUM_CARDS-1 as the source index for each new slot,
	    // moving text and progress together. Null slots, which are matched cards, carry progress
	    // true. The loop bound is the current positions length, which the permutation can only
	    // cover up to NUM_CARDS.
	    JSONArray temparray = new JSONArray();
	    JSONArray tempProgressarray = new JSONArray();
	    List<Integer> randomarray = new ArrayList<Integer>();
	    for (int i = 0; i < NUM_CARDS; i++)
	    {
	        randomarray.add(i);
	    }
	    Collections.shuffle(randomarray);
	    for (int i = 0; i < majCardsPos.length(); i++)
	    {
			try {
		    	if (majCardsPos.isNull(randomarray.get(i)))
		    	{
			        temparray.put(null);
				    tempProgressarray.put(true);
		    	}
		    	else
		    	{
			        temparray.put(majCardsPos.getString(randomarray.get(i)));
				    tempProgressarray.put(majCardsProgress.getBoolean(randomarray.get(i)));
		    	}
			} catch (JSONException e) {
                App.log("GameState reShuffleCards json error: " + e.toString());
			}
	    }
	    // The arrays are replaced rather than edited, so the JSON object still holds the old ones
	    // until handleReShuffle puts these back.
	    majCardsPos = temparray;
	    majCardsProgress = tempProgressarray;
	}

    /**
     * Shuffle the card at the beginning
     */
	private void shuffleCards()
	{
		// With the override set, cards keep their database order, which gives a fixed layout.
		// Otherwise slot i gets card text randomarray[i]. Both branches append to majCardsPos.
		if (App.it.shuffle_override)
		{
		    for (int i = 0; i < maDBCardText.length; i++)
		    {
		        majCardsPos.put(maDBCardText[i]);
		    }
		}
		else
		{
			List<Integer> randomarray = new ArrayList<Integer>();
		    for (int i = 0; i < NUM_CARDS; i++)
		    {
		        randomarray.add(i);
		    }
		    Collections.shuffle(randomarray);
		    // The permutation covers NUM_CARDS indices but only the first maDBCardText.length are
		    // used. With 20 card texts every card appears exactly once.
		    for (int i = 0; i < maDBCardText.length; i++)
		    {
		        majCardsPos.put(maDBCardText[randomarray.get(i)]);
		    }
		}
	}

    /**
     * Handle upgrades if needed
     */
    private JSONObject upgradeIfNeeded(JSONObject json, String zonetag) throws JSONException
    {
        // Get the revealed clues and produce a list of words that are in the solution to those clues.
        List<Boolean> revealedClues = new ArrayList<Boolean>();
        // Only the first NUM_CLUES entries are read; a save with fewer clue entries throws and is
        // treated as corrupt by the caller.
        JSONArray clueProgressList = json.getJSONArray("cluesProgress");
        for (int i = 0; i < NUM_CLUES; i++)
        {
            revealedClues.add(clueProgressList.getBoolean(i));
		}
        // The database returns the word chunks belonging to clues already revealed. Each saved
        // unmatched card whose word is in this list keeps its slot, and the word is removed from
        // the list so duplicates are consumed one at a time.
        List<String> solutionWords = App.it.mDatabase.getFilteredWordChunks(mZoneNumber, mPuzzleNumber, revealedClues, zonetag);
        
        // grab the saved cardsPos
        JSONArray cardPosList = json.getJSONArray("cardsPos");
        JSONArray cardProgressList = json.getJSONArray("cardsProgress");
        
        // Create the new card positions.
        String[] newCardPos = new String[NUM_CARDS];
        
        // Determine the number of matched cards.
        int cardsFound = 0;
        // Matched slots are only counted and left null in newCardPos, so after this loop the null
        // slots are the matched slots plus the unmatched slots whose word is no longer valid.
        for (int i = 0; i < NUM_CARDS; i++)
		{
            if (cardProgressList.getBoolean(i))
            {
                // The card is a match, so we will say that is was found.
                cardsFound++;
            }
            else
            {
                // The card is not a match
                String cardWord = cardPosList.getString(i);
                
                if (solutionWords.remove(cardWord))
                {
                    // The Card word was found in the list of solution words for the revealed clues
                    // Save this known card at its old position.
                    newCardPos[i] = cardWord;
                }
            }
		}
        
        // cardsNotFound is the number of empty card positions
        int cardsNotFound = 0;
        for (String cardWord : newCardPos)
		{
            if (cardWord == null)
            {
                // That's a card who's position needs to be recreated
                cardsNotFound++;
            }
		}
        
        // The number of empty positions, minus the cards already found,
        // must equal the number of unmatched solution words.
        int expectedSolutionWords = cardsNotFound - cardsFound;
        if (solutionWords.size() != expectedSolutionWords)
        {
            //Something isn't right. Notify the user and start new game.
        	Utils.createDialog("", App.it.mStringsDatabase.getTextById(47));
            return (null);
        }

        
        // Finally, write the solution words to the remaining empty spots.
        for (String cardWord : solutionWords)
		{
            // Find the next empty slot and write out the card word.
            for (int i = 0; i < NUM_CARDS; i++)
			{
                // Each leftover solution word goes into the first unmatched empty slot, in list
                // order; matched slots are skipped by the progress check.
                if (!cardProgressList.getBoolean(i) && newCardPos[i] == null)
                {
                    newCardPos[i] = cardWord;
                    break;
                }
			}
		}
        
        // Good to go!
        for (int i2 = 0; i2 < newCardPos.length; i2++)
		{
            // Written in place over the saved array. Matched slots receive null, which is what
            // reShuffleCards detects with isNull.
            cardPosList.put(i2, newCardPos[i2]);
		}
        json.put("cardsPos", cardPosList);
        return (json);
    }

    /**
     * Same storage as setPuzzleStatus(String), but without the zone check, so it also writes a
     * status into a non-daily puzzle's JSON.
     */
    public void setDailyPuzzleStatus(String strStatus)
    {
        try
        {
            JSONArray version = new JSONArray();
            version.put(strStatus);
            mJsonPuzzle.remove("status");
            mJsonPuzzle.put("status" , version);
        }
        catch (JSONException e)
        {
            App.log("GameState setDailyPuzzleStatus json error: " + e.toString());
        }
		mDailyPuzzleStatus = strStatus;
    } 

    public String getDailyPuzzleStatus()
    {
    	return mDailyPuzzleStatus;
    } 

     
    @Override
	public boolean isCompleted()
	{
		return mCompleted;
	}

    @Override
	public void setComplete(boolean bComplete)
	{
		mCompleted = bComplete;
	}
    
    @Override
    public boolean getCluesProgress(int clue)
    {
    	try
    	{
    		// A bad index or non-boolean entry is logged and read as unsolved rather than thrown.
    		return (majCluesProgress.getBoolean(clue));
    	}
    	catch (JSONException e)
    	{
            App.log("GameState getCluesProgress JSONException: " + e.toString());
            return false;
    	}
    }

    @Override
	public void setCluesProgress(int index, boolean bItem)
    {
    	try
    	{
    		// Changes only the in-memory array shared with mJsonPuzzle; call save() to persist it.
    		majCluesProgress.put(index, bItem);
    	}
    	catch (JSONException e)
    	{
            App.log("GameState setCluesProgress JSONException: " + e.toString());
    	}
    }

    @Override
    public boolean getCardsProgress(int card)
    {
    	try
    	{
    		return (majCardsProgress.getBoolean(card));
    	}
    	catch (JSONException e)
    	{
            App.log("GameState getCardsProgress JSONException: " + e.toString());
            return false;
    	}
    }

    @Override
	public void setCardsProgress(int index, boolean bItem)
	{
    	try
    	{
    		majCardsProgress.put(index, bItem);
    	}
    	catch (JSONException e)
    	{
            App.log("GameState setCardsProgress JSONException: " + e.toString());
    	}
	}

    @Override
	public String getCardText(int card)
    {
    	try
    	{
    		// Any failure to read the slot yields the placeholder "XXX" instead of an exception.
    		return (majCardsPos.get(card).toString());
		}
    	catch (JSONException e)
    	{
    		return ("XXX");
		}
    }

    @Override
	public int getCardTextLength()
	{
    	// Guards the case where initialisation failed and left no positions array.
    	if (majCardsPos != null)
    		return majCardsPos.length();
    	else
        	return 0;
	}

    @Override
	public void setCardText(int index, String bItem)
	{
    	try
    	{
    		// Like the progress setters, this changes memory only until save() runs.
    		majCardsPos.put(index, bItem);
    	}
    	catch (JSONException e)
    	{
            App.log("GameState setCardPosText JSONException: " + e.toString());
    	}
	}

	@Override
	public boolean wasUpgradedAndReset()
	{
		return mWasUpgradedAndReset;
	}

	public void setWasUpgradedAndReset(boolean bWasUpgradedAndReset)
	{
		mWasUpgradedAndReset = bWasUpgradedAndReset;
	}
}
