/*
 * Holds the progress of one word-chunk puzzle: which of the NUM_CLUES clues are solved, which of
 * the NUM_CARDS cards are used, and the order of the cards, all kept in one JSON object that is
 * written to a file in the app's files directory. The constructor chooses the file and the source
 * of the puzzle text: zone 9999 reads clues, solutions and card text from a downloaded JSON file,
 * and other zones read them from the app database and reconcile an older save against it.
 * initGameState then loads the save or starts a new shuffled game, and save writes the JSON back.
 * Completion is also recorded as comma-separated lists in shared preferences. The zone, puzzle and
 * archive fields are static, so isPuzzleComplete answers for the most recently constructed
 * instance.
 */
package com.telnovel.sevenlittlewords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameState {

	public final static int CURRENT_VERSION = 1;
	/**
	 * Static and shared by every instance; the constructor overwrites it only for zones other than
	 * 9999.
	 */
	private static String mZoneTag = "";
	public final static int NUM_CLUES = 7;
	public final static int NUM_CARDS = 20;

	private File mSavedFile;
	/**
	 * These statics are overwritten by each constructor call and read by the static
	 * isPuzzleComplete.
	 */
	private static String mZoneName;
	private static String mZoneNumber;
	private static String mPuzzleNumber;
	private static int mArchiveDP_PuzzleIndex;
	public boolean mCompleted;

	/**
	 * The progress arrays below are the same objects stored under their keys in this JSON, so
	 * changing an array element also changes what save writes.
	 */
	public JSONObject mJsonPuzzle;
	public JSONArray majCluesProgress;
	public JSONArray majCardsProgress;
	public JSONArray majCardsPos;
	private JSONArray majDailyPuzzleClues;
	private JSONArray majDailyPuzzleSolutions;
	private JSONArray majDailyPuzzleCardText;
	private String mDailyPuzzleStatus;
	private boolean mReshuffle = false;
	/**
	 * True only when upgradeIfNeeded rejected an existing save and the game was restarted.
	 */
	public boolean wasUpgradedAndReset;

    public String[] maDBClues;
	public String[] maDBSolutions;
	public String[] maDBCardText;


	/**
	 * Zone 9999 skips the zone tag lookup and the database query, because its text comes from the
	 * downloaded file. For other zones, an archive index above -1 uses tmpFileName alone as the
	 * file name. Exceptions from initGameState are only logged, so the JSON fields may stay unset.
	 */
	public GameState(String zoneName, String fileName, String tmpFileName, String zoneNo, String puzzle, int archiveDP_puzzleIndex) {
		if (!zoneNo.equalsIgnoreCase("9999"))
			mZoneTag = App.it.mDatabase.getZoneTag(zoneNo);
		mZoneName = zoneName;
		mZoneNumber = zoneNo;
		mPuzzleNumber = puzzle;
		mArchiveDP_PuzzleIndex = archiveDP_puzzleIndex;
		wasUpgradedAndReset = false;
		if (!mZoneNumber.equalsIgnoreCase("9999")) {
			getPuzzleData(mZoneNumber, mPuzzleNumber, mZoneTag);
			if (mArchiveDP_PuzzleIndex > -1)
				mSavedFile = getArchivedDPFile(tmpFileName);
			else
				mSavedFile = getFile(fileName, tmpFileName);
		} else {
			mSavedFile = getDownLoaded_DPFile(mPuzzleNumber);
		}
		try {
			initGameState();
		} catch (Exception e) {
			App.log("GameState initGameState error: " + e.toString());
		}
	}

	public static GameState open(String zoneName, String fileName, String tmpFileName, String zoneNo, String puzzle, int archiveDP_puzzleIndex) {
		return new GameState(zoneName, fileName, tmpFileName, zoneNo, puzzle, archiveDP_puzzleIndex);
	}

	public void delete(String zoneNumber, String puzzleNumber) {
		
		// The 9999 zone rewrites its file with cleared progress instead of deleting it, because
		// that file also holds the clues and card text.
		if ( zoneNumber.equalsIgnoreCase("9999") ) {
			resetDailyPuzzle(puzzleNumber);		
		} else if (mSavedFile.exists()) // save file
			if (!mSavedFile.delete())
				App.log("File not deleted during reset: " + mSavedFile);
		mCompleted = false;
	}

	/**
	 * Any exception, including a non-numeric zone number in parseInt, is only printed.
	 */
	public void storeCompletedPuzzle() {
		try {
			// If puzzle is completed, update and store progress.
			if (isSolved()) {
				mCompleted = true;
				
				String puzzlesProgress = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
				// An empty preference splits into one empty string, so an empty list never matches
				// a real puzzle id.
				List<String> completedPuzzles = Arrays.asList(puzzlesProgress.split("\\,"));
				String puzzle = mPuzzleNumber;
				// Archived daily puzzles are recorded by their archive index instead of the puzzle
				// number.
				if (mArchiveDP_PuzzleIndex > -1)
					puzzle = String.valueOf(mArchiveDP_PuzzleIndex);
				boolean curPuzzleInSet = completedPuzzles.contains(puzzle);
				int puzzleCount = completedPuzzles.size();
				// If the current puzzle is not in the 'solved' set, add it
				if (!curPuzzleInSet) {
					// Example: "3,5" with puzzle 7 becomes "3,5,7", and an empty string becomes
					// "7".
					puzzlesProgress += (puzzlesProgress.length() >= 1 ? "," + puzzle : puzzle);
				}
				App.prefsEditor.putString("Completed_Puzzles" + mZoneNumber, puzzlesProgress);
				App.prefsEditor.commit();
				// only update zone info when not playing an archived daily puzzle
				if (mArchiveDP_PuzzleIndex < 0)
					Utils.setZoneInfo(Integer.parseInt(mZoneNumber) - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only acts when this instance marked the puzzle completed. The puzzle is keyed the same way
	 * as in storeCompletedPuzzle.
	 */
	public void removeCompletedPuzzle() {
		
		if (mCompleted) {
			String puzzlesProgress = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
			String[] completedPuzzlesA = puzzlesProgress.split("\\,");
			List<String> completedPuzzles = new ArrayList<String>(Arrays.asList(completedPuzzlesA));
			String thePuzzle = mPuzzleNumber;
			if (mArchiveDP_PuzzleIndex > -1)
				thePuzzle = String.valueOf(mArchiveDP_PuzzleIndex);
			boolean curPuzzleInSet = completedPuzzles.contains(thePuzzle);
			if (curPuzzleInSet) {
				// remove the current puzzle, then rebuild the list.
				completedPuzzles.remove(thePuzzle);
				StringBuilder sb = new StringBuilder();
				Iterator<String> iterator = completedPuzzles.iterator();
				while (iterator.hasNext()) {
					sb.append(iterator.next() + ",");
				}
				// Example: "3,5,7" without 5 is rebuilt as "3,7," and the trailing comma is cut to
				// give "3,7". An emptied list stays "".
				puzzlesProgress = sb.toString();
				if (puzzlesProgress.trim().length() > 0)
					puzzlesProgress = puzzlesProgress.substring(0, puzzlesProgress.length() - 1);				
			}
			App.prefsEditor.putString("Completed_Puzzles" + mZoneNumber, puzzlesProgress);
			App.prefsEditor.commit();
			mCompleted = false;
		}
	}

	/**
	 * Static, so it uses the zone, puzzle and archive values of the last constructed GameState.
	 * Daily puzzles compare the stored status with a fixed marker string, and other zones search
	 * the completed list.
	 */
	public static boolean isPuzzleComplete() {
		String thePuzzle = mPuzzleNumber;
		if (mArchiveDP_PuzzleIndex > -1)
			thePuzzle = String.valueOf(mArchiveDP_PuzzleIndex);
		if (mZoneNumber.equalsIgnoreCase("9999")) {
			String puzzleStatus = DailyPuzzle.GetPuzzleStatus(thePuzzle);
			return puzzleStatus.equalsIgnoreCase("\u221a");			
		} else {
			String puzzlesProgress = App.prefs.getString("Completed_Puzzles" + mZoneNumber, "");
			String[] completedPuzzles = puzzlesProgress.split("\\,");
			return Arrays.asList(completedPuzzles).contains(thePuzzle);			
		}
	}

	public void storeZoneStarted() {
		String zonesProgress = App.prefs.getString("Started_Zone", "");
		List<String> startedZones = Arrays.asList(zonesProgress.split("\\,"));
		boolean curZoneInSet = startedZones.contains(mZoneNumber);
		// If the current zone is not in the 'started' set, add it
		if (!curZoneInSet) {
			// Example: "1" with zone 4 becomes "1,4". A zone already in the list writes nothing.
			zonesProgress += (zonesProgress.length() == 0 ? mZoneNumber : "," + mZoneNumber);
			App.prefsEditor.putString("Started_Zone", zonesProgress);
			App.prefsEditor.commit();
		}
	}

	/**
	 * Reloads the downloaded file, clears the three progress keys, deals a fresh layout and saves.
	 * shuffleCards reads maDBCardText, so this expects the daily card text to have been loaded
	 * already by initGameState.
	 */
	private void resetDailyPuzzle(String puzzleNumber) {
			
		mSavedFile = getDownLoaded_DPFile(puzzleNumber);
		RandomAccessFile f;
		try {
			f = new RandomAccessFile(mSavedFile, "r");
			byte[] b;
			try {
				b = new byte[(int) f.length()];
				f.readFully(b);
			} finally {
				f.close();
			}
			mJsonPuzzle = new JSONObject(new String(b));
			mJsonPuzzle.remove("cluesProgress");
			mJsonPuzzle.remove("cardsProgress");
			mJsonPuzzle.remove("cardsPos");
			// A new majCardsPos array is needed because shuffleCards appends and does not clear.
			majCluesProgress = new JSONArray();
			majCardsProgress = new JSONArray();
			majCardsPos = new JSONArray();
			for (int i = 0; i < NUM_CLUES; i++)
				majCluesProgress.put(false);

			for (int i = 0; i < NUM_CARDS; i++)
				majCardsProgress.put(false);

			mJsonPuzzle.put("cluesProgress", majCluesProgress);
			mJsonPuzzle.put("cardsProgress", majCardsProgress);

			shuffleCards();
			mJsonPuzzle.put("cardsPos", majCardsPos);
			save();
		} catch (Exception e) {
			App.log("GameState resetDailyPuzzle error: " + e.toString());
		}
	}

	/**
	 * Uses the platform default charset. Write failures are only logged, so the in-memory state
	 * and the file can differ.
	 */
	public void save() {
		try {
			FileOutputStream fos = new FileOutputStream(mSavedFile);
			try {
				fos.write(mJsonPuzzle.toString().getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			App.log("GameState save error: " + e.toString());
		}
	}

	/**
	 * The array's JSON text is searched for "false". Example: [true,true] is solved, and an empty
	 * array also counts as solved.
	 */
	public boolean isSolved() {
		if (!majCluesProgress.toString().contains("false")) {
			mCompleted = true;
			return true;
		} else {
			mCompleted = false;
			return false;
		}
	}

	private File getFile(String fileName, String tmpFileName) {
		// Example: "Zone 1" + "p-2.dat" gives "Zone_1p_2_dat".
		String fname = (fileName + tmpFileName).replace(" ", "_").replace("-", "_").replace(".", "_");
		File directory = App.it.getFilesDir();
		return new File(directory, fname);
	}

	private File getDownLoaded_DPFile(String puzzle) {
		// Example: puzzle "12" gives "Zone_9999puzzle9999_12_slw".
		String fileName = String.format("Zone_9999puzzle9999_%s_slw", puzzle);
		File directory = App.it.getFilesDir();
		return new File(directory, fileName);
	}

	private File getArchivedDPFile(String fileName) {
		File directory = App.it.getFilesDir();
		return new File(directory, fileName);
	}

	/**
	 * Any JSONException, such as an index outside the array, yields null.
	 */
	public String getWordChunk(int index) {
		try {
			return majCardsPos.getString(index);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * A save that fails to parse or to upgrade is deleted and replaced by a new game. For zone
	 * 9999 the clues, solutions, card text and status are then read from the same JSON.
	 */
	private void initGameState() throws Exception {
		if (mSavedFile.exists()) {
			// load save file
			RandomAccessFile f = new RandomAccessFile(mSavedFile, "r");
			byte[] b;
			try {
				b = new byte[(int) f.length()];
				f.readFully(b);
			} finally {
				f.close();
			}

			JSONObject upgraded = null;
			try {
				mJsonPuzzle = new JSONObject(new String(b));
				if (!mZoneNumber.equalsIgnoreCase("9999")) {
					upgraded = upgradeIfNeeded(mJsonPuzzle, mZoneTag);
					// Only a null result from upgradeIfNeeded sets the flag. A parse exception
					// also leaves upgraded null and resets the game, but leaves the flag false.
					wasUpgradedAndReset = (upgraded == null);						
				} else {
					upgraded = mJsonPuzzle;
				}
			} catch (Exception e) {
				App.log("GameState initGameState json error: " + e.toString());
			}
			if (upgraded == null) {
				mSavedFile.delete();
				// init new game
				initNewGame();
			} else {
				mJsonPuzzle = upgraded;
			}

			majCluesProgress = mJsonPuzzle.getJSONArray("cluesProgress");
			majCardsProgress = mJsonPuzzle.getJSONArray("cardsProgress");
			majCardsPos = mJsonPuzzle.getJSONArray("cardsPos");

			if (mZoneNumber.equalsIgnoreCase("9999")) {
				majDailyPuzzleClues = mJsonPuzzle.getJSONArray("clues");
				majDailyPuzzleSolutions = mJsonPuzzle.getJSONArray("solutions");
				majDailyPuzzleCardText = mJsonPuzzle.getJSONArray("cardtext");
				JSONArray statusJSONA = mJsonPuzzle.getJSONArray("status");
				mDailyPuzzleStatus = statusJSONA.getString(0);
				getDailyPuzzleData();
				if (majCardsPos.length() == 0) {

					// put stores the array itself, so the cards that shuffleCards appends next are
					// included in what save writes.
					mJsonPuzzle.put("cardsPos", majCardsPos);
					
					shuffleCards();
					save();				
						
				}
			}

		} else {
			// load database
			if ( mZoneNumber.equalsIgnoreCase("9999") ) {
				// The daily puzzle has no database source, so a missing file cannot be replaced by
				// a new game. The constructor catches and logs this exception.
				throw new Exception("Daily puzzle file doesn't exists: " + mSavedFile.getAbsolutePath());			
			}
			initNewGame();
		}
	}

	/**
	 * Reloads the arrays from the JSON before reshuffling, then replaces both keys with the new
	 * arrays that reShuffleCards built and saves them.
	 */
	public void handleReShuffle() throws JSONException {
		
		majCardsProgress = mJsonPuzzle.getJSONArray("cardsProgress");
		majCardsPos = mJsonPuzzle.getJSONArray("cardsPos");
		reShuffleCards();
		mJsonPuzzle.remove("cardsPos");		
		mJsonPuzzle.remove("cardsProgress");
		mJsonPuzzle.put("cardsPos", majCardsPos);
		mJsonPuzzle.put("cardsProgress", majCardsProgress);
		save();
	}
	
	/**
	 * Everything starts unsolved and the cards are dealt by shuffleCards. Nothing is saved here.
	 */
	private void initNewGame() {

		mJsonPuzzle = new JSONObject();

		majCluesProgress = new JSONArray();
		majCardsProgress = new JSONArray();
		majCardsPos = new JSONArray();

		for (int i = 0; i < NUM_CLUES; i++)
			majCluesProgress.put(false);
	
		for (int i = 0; i < NUM_CARDS; i++)
			majCardsProgress.put(false);


		try {
			mJsonPuzzle.put("cluesProgress", majCluesProgress);
			mJsonPuzzle.put("cardsProgress", majCardsProgress);
			mJsonPuzzle.put("cardsPos", majCardsPos);
		} catch (Exception e) {
			App.log("GameState initNewGame json error: " + e.toString());
		}
		shuffleCards();
	}

	/**
	 * Each database row gives a clue at index 0 and its solution at index 1.
	 */
	private void getPuzzleData(String zoneNumber, String puzzleNumber, String tag) {
		List<String[]> puzzleData = App.it.mDatabase.getPuzzleData(zoneNumber, puzzleNumber, tag);
		List<String> cardData = App.it.mDatabase.getWordChunks(zoneNumber, puzzleNumber, tag);

		maDBClues = new String[puzzleData.size()];
		maDBSolutions = new String[puzzleData.size()];
		maDBCardText = new String[cardData.size()];

		for (int index = 0; index < puzzleData.size(); index++) {
			String[] temp = puzzleData.get(index);
			maDBClues[index] = temp[0];
			maDBSolutions[index] = temp[1];
		}

		for (int i = 0; i < cardData.size(); i++) {
			maDBCardText[i] = cardData.get(i);
		}
	}

	private void getDailyPuzzleData()  throws JSONException {			
		maDBClues = new String[majDailyPuzzleClues.length()];
		maDBSolutions = new String[majDailyPuzzleSolutions.length()];
		maDBCardText = new String[majDailyPuzzleCardText.length()];
		
		// Solutions are read by clue index, so a solutions array shorter than the clues array
		// throws a JSONException.
		for (int index = 0; index < majDailyPuzzleClues.length(); index++) {
			String temp = majDailyPuzzleClues.getString(index);
			maDBClues[index] = temp;
			temp = majDailyPuzzleSolutions.getString(index);
			maDBSolutions[index] = temp;
		}

		for (int i = 0; i < majDailyPuzzleCardText.length(); i++) {
			String temp = majDailyPuzzleCardText.getString(i);
			maDBCardText[i] = temp;
		}
		
	}
	
	/**
	 * Expects majCardsPos to hold NUM_CARDS entries, because ids covers 0 to 19. Each non-null
	 * slot takes a random non-null card together with that card's progress flag. Example: if slots
	 * 0 and 3 are null and ids starts [3,7,...], slot 1 skips 3 and takes card 7.
	 */
	public void reShuffleCards() {
		JSONArray tempCardsPos = new JSONArray();
		JSONArray tempCardsState = new JSONArray();
		List<Integer> ids = new ArrayList<Integer>();		
		for (int i = 0; i < NUM_CARDS; i++)
			ids.add(i);
		Collections.shuffle(ids);		
		int next = 0;
		for (int i = 0; i < majCardsPos.length(); i++) {				
			try {
				// A null slot stays null in its own position and is marked done, keeping the
				// locked-card marker intact.
				if (majCardsPos.isNull(i)) {
					// keep locked cards in their position
					tempCardsPos.put(null);
					// A null slot's progress is set to true whatever it was before.
					tempCardsState.put(true);					
				} else {
					while (majCardsPos.isNull(ids.get(next)))
						next++;
					tempCardsPos.put(majCardsPos.getString((ids.get(next))));
					tempCardsState.put(majCardsProgress.getBoolean((ids.get(next))));
					next++;
				}
			} catch (JSONException e) {
				App.log("GameState reShuffleCards json error: " + e.toString());
			}
		}
		majCardsPos = tempCardsPos;
		majCardsProgress = tempCardsState;
	}

	public void shuffleCards() {
		// When the override flag is set, cards keep their database order.
		if (App.it.shuffle_override) {
			int i = 0;
			while(i < maDBCardText.length) {
				majCardsPos.put(maDBCardText[i]);
				i++;
			}
			return;
		}
    	// Each shuffled id from 0 to 19 indexes maDBCardText, so this expects exactly NUM_CARDS
    	// card texts.
    	List<Integer> ids = new ArrayList<Integer>();
    	for (int i=0 ; i < NUM_CARDS ; i++)	
	    	ids.add(i);
		Collections.shuffle(ids);	
		int i = 0;
		while(i < maDBCardText.length) {
			majCardsPos.put(maDBCardText[ids.get(i)]);
			i++;
		}
	}

	/**
	 * Reconciles a saved layout with the current database chunks, filtered by clue progress.
	 * Unlocked cards that still exist keep their slots, and each match uses up one chunk. Returns
	 * null, after showing message 47, when the leftover chunks do not fit the empty slots. jObj is
	 * changed in place.
	 */
	private JSONObject upgradeIfNeeded(JSONObject jObj, String zoneTag) throws JSONException {
		List<Boolean> cluesProgress = new ArrayList<Boolean>();
		JSONArray jCluesProgress = jObj.getJSONArray("cluesProgress");
		for (int i=0 ; i < jCluesProgress.length() ; i++)
			cluesProgress.add(jCluesProgress.getBoolean(i));
		List<String> keepCards = App.it.mDatabase.getFilteredWordChunks(mZoneNumber, mPuzzleNumber, cluesProgress, zoneTag);
		JSONArray cardsPos = jObj.getJSONArray("cardsPos");
		JSONArray cardsProgress = jObj.getJSONArray("cardsProgress");
		String arrangedPos[] = new String[NUM_CARDS];
		int lockedCount = 0;
		for (int i=0 ; i < NUM_CARDS ; i++)	{
			if (cardsProgress.getBoolean(i)) {
				lockedCount++;
			} else {
				String tmp = cardsPos.getString(i);
				boolean removed = keepCards.remove(tmp);
				if (removed) {
					// keep this in place, still valid
					arrangedPos[i] = tmp;
				}
			}
		}
		int emptyPosCount = 0;
		for (int i = 0 ; i < arrangedPos.length ; i++) {
			if (arrangedPos[i] == null) {
				// we need a new word chunk for this one
				emptyPosCount++;
			}
		}
		// Locked slots are also null in arrangedPos, so they are subtracted. Example: 4 locked and
		// 2 unmatched unlocked slots give 6 empty slots and 2 chunks needed.
		int numExtraWC = emptyPosCount - lockedCount;
		if (keepCards.size() != numExtraWC) {
			// extra wordchunks dont match the number of word chunks
			Utils.createDialog("", App.it.mStringsDatabase.getTextById(47));
			return null;
		}
		// now take the extra wordchunks and fill the empty places in
		for (String newCard : keepCards) {
			// Each leftover chunk goes into the first empty unlocked slot.
			for (int i=0 ; i < NUM_CARDS ; i++)	{
				if (!cardsProgress.getBoolean(i)) {
					if (arrangedPos[i] == null) {
						arrangedPos[i] = newCard;
						break;
					}
				}
			}
		}
		// Locked slots are written as null, which reShuffleCards treats as fixed positions.
		for (int i=0 ; i < NUM_CARDS ; i++)
			cardsPos.put(i, arrangedPos[i]);
		jObj.put("cardsPos", cardsPos);
		return jObj;
	}
	
	/**
	 * Stores the status as a one-element array under "status" and in the field. It reaches the
	 * file only on the next save.
	 */
	public void setDailyPuzzleStatus(String newStatus) {
		
		App.log("setDailyPuzzleStatus " + mPuzzleNumber + "; status: " + newStatus);
		
		try {
			JSONArray jArrToHoldStatus = new JSONArray();
			jArrToHoldStatus.put(newStatus);
			mJsonPuzzle.remove("status");
			mJsonPuzzle.put("status", jArrToHoldStatus);
		} catch (JSONException e) {
			App.log("GameState setDailyPuzzleStatus json error: " + e.toString());
		}
		mDailyPuzzleStatus = newStatus;
	}
	
	public String getDailyPuzzleStatus() {
		return mDailyPuzzleStatus;
	}
}
