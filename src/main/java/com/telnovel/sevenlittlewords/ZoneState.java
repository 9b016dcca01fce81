/*
 * Keeps one zone's puzzle progress as a JSON object whose "zoneProgress" array holds a solved flag
 * for each puzzle, stored in a per-zone file in the app's files directory. Creating a ZoneState
 * loads that file or builds an all-false array in memory. Callers change majPuzzlesProgress and
 * then call save to write it. Static helpers read and rewrite a separate completed-zones file, and
 * delete also removes the zone from the "Started_Zone" preference list.
 */
package com.telnovel.sevenlittlewords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZoneState {
	
	public static final int CURRENT_VERSION = 1;

	/**
	 * The root object written by save; it holds majPuzzlesProgress under "zoneProgress".
	 */
	public JSONObject majZoneProgress;
	public JSONArray majPuzzlesProgress;
	
	private int mZoneNumber = 0;
	private int mPuzzleCount = 0;
	private File mSavedFile = null;
	
	
	public ZoneState(int theZoneNumber, int thePuzzleCount) {
		mZoneNumber = theZoneNumber;
		mPuzzleCount = thePuzzleCount;
		
		mSavedFile = getFile(mZoneNumber);

		// Load failures are only logged, so after an unreadable file the JSON fields can stay null
		// and later calls log errors or return their defaults.
		try {
			initZoneState();
		} catch (Exception e) {
			App.log("ZoneState initZoneState error: " + e.toString());
		}
	}
	
	public static ZoneState open(int theZoneNumber, int thePuzzleCount) {
		return new ZoneState(theZoneNumber, thePuzzleCount);
	}
	
	/**
	 * Deletes the file, then rebuilds the comma list in prefs without this zone: with "2,5,7" and
	 * zone 5 it becomes "2,7", and an empty pref stays empty.
	 */
	public void delete() {
		mSavedFile.delete();		
		
		final String STARTED_ZONE = "Started_Zone";
		String startedZones = App.prefs.getString(STARTED_ZONE, "");
		String[] strZones = startedZones.split("\\,");
        startedZones = "";
        for (int i = 0; i < strZones.length; i++) {
            if (strZones[i].equalsIgnoreCase(Integer.toString(mZoneNumber)) == false) {
                if (startedZones.length() == 0) {
                	startedZones += strZones[i];
                } else {
                    startedZones += "," + strZones[i];
                }
            }
        }

		App.prefsEditor.putString(STARTED_ZONE, startedZones);
		App.prefsEditor.commit();
	}
	
	public void save() {
		try {
			// Puts majPuzzlesProgress back under its key, so the file holds the array the caller
			// last changed even if the field was replaced.
			majZoneProgress.remove("zoneProgress");
			majZoneProgress.put("zoneProgress", majPuzzlesProgress);

			// Overwrites the whole file with the JSON text encoded in the platform default
			// charset.
			FileOutputStream fileOutputStream = new FileOutputStream(mSavedFile);
			try {
				fileOutputStream.write(majZoneProgress.toString().getBytes());
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			App.log("ZoneState save error: " + e.toString());
		}		
	}
	
	public void storeAsCompleted() {
		// true when the zone is already in the completed list
		boolean addToFile = false;
		
		JSONArray zones = getCompletedZones();
		// A null list means the completed file could not be read, and then nothing is written.
		if (zones != null) {
			int len = zones.length();
			try {
				String zoneItem = "";
				for (int i = 0; i < len; i++) {
					zoneItem = zones.getString(i);
					// Compares text forms, so a stored 4 or "4" both match zone 4.
					if (zoneItem.equalsIgnoreCase(String.valueOf(mZoneNumber))) {
						addToFile = true;
						break;
					}
				}
				if (addToFile == false) {
					zones.put(mZoneNumber);
					storeCompletedZones(zones);
				}
			} catch (Exception e) {
				App.log("ZoneState storeAsCompleted error: " + e.toString());
			}
		}
	}
	
	/**
	 * Checks the serialized text. [true,false] is unsolved, and an empty array "[]" counts as
	 * solved. Progress left null by an unreadable file counts as unsolved.
	 */
	public boolean isSolved() {
		if (majPuzzlesProgress == null)
			return false;
		String strSolvedPuzzles = majPuzzlesProgress.toString();
		
		return(strSolvedPuzzles.contains("false") == false);
	}
	
	private File getFile(int theZoneNumber) {
		// The format adds ".slw", then every dot is replaced, so zone 3 gives the file name
		// "Zone_3_slw".
		String fileName = String.format("Zone_%1$s.slw", String.valueOf(theZoneNumber)).replace(".", "_");
		File fileDirectory = App.it.getFilesDir();
		
		return(new File(fileDirectory, fileName));
	}
	
	private void initZoneState() throws Exception {
		if (mSavedFile.exists() == true) {
			RandomAccessFile raf = new RandomAccessFile(mSavedFile, "r");
			byte[] bytes;
			try {
				// Reads the whole file in one buffer sized by its length; the JSON text is decoded
				// in the default charset.
				bytes = new byte[(int) raf.length()];
				raf.readFully(bytes);
			} finally {
				raf.close();
			}
			
			String puzzlesProgress = new String(bytes);
			
			majZoneProgress = new JSONObject(puzzlesProgress);
			majPuzzlesProgress = majZoneProgress.getJSONArray("zoneProgress");
		} else {
			// A new zone gets mPuzzleCount false entries; with a count of 0 the array is empty and
			// isSolved returns true. Nothing is written to disk until save.
			majPuzzlesProgress = new JSONArray();
			for (int i = 0; i < mPuzzleCount; i++) {
				majPuzzlesProgress.put(false);
			}
			majZoneProgress = new JSONObject();
			majZoneProgress.put("zoneProgress", majPuzzlesProgress);
		}
	}
	
	/**
	 * Returns an empty array when the completed file does not exist, and null when the file exists
	 * but cannot be read or parsed.
	 */
	public static JSONArray getCompletedZones() {
		JSONArray toReturn = null;
		
		String completedFile = App.COMPLETED_ZONE_FILE;
		File fileDirectory = App.it.getFilesDir();
		File completedFileRef = new File(fileDirectory, completedFile);

		if (completedFileRef.exists() == true) {
			try {
				RandomAccessFile raf = new RandomAccessFile(completedFileRef, "r");
				byte[] bytes;
				try {
					bytes = new byte[(int) raf.length()];
					raf.readFully(bytes);
				} finally {
					raf.close();
				}
				
				String savedZones = new String(bytes);
				
				JSONObject completedZones = new JSONObject(savedZones);

				toReturn = completedZones.getJSONArray("completedZones");
			} catch (Exception e) {
				App.log("ZoneState getCompletedZones error: " + e.toString());
			}
		} else {
			toReturn = new JSONArray();
		}
		return toReturn;
	}
	
	/**
	 * Replaces the completed file with {"completedZones": theZones}; errors are logged and never
	 * thrown.
	 */
	public static void storeCompletedZones(JSONArray theZones) {
		JSONObject completedZones = new JSONObject();

		try {
			completedZones.put("completedZones", theZones);
			
			String completedFile = App.COMPLETED_ZONE_FILE;
			File fileDirectory = App.it.getFilesDir();
			File completedFileRef = new File(fileDirectory, completedFile);
			
			FileOutputStream fileOutputStream = new FileOutputStream(completedFileRef);
			try {
				fileOutputStream.write(completedZones.toString().getBytes());
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			App.log("ZoneState storeCompletedZones error: " + e.toString());
		}
	}
	
	/**
	 * Looks for the puzzle files at indexes 1 through mPuzzleCount - 1. If none exist, it deletes
	 * the zone state and returns true; with a count of 1 or less the loop never runs, so it always
	 * deletes.
	 */
	public boolean deleteIfNecessary() {
		boolean puzzlesExists = false;
		boolean toReturn = false;
		
		try {
			for (int i = 1; i < mPuzzleCount; i++) {
			    String puzzleFileName = String.format(App.PUZZLE_FILENAME,
			    		                              mZoneNumber, mZoneNumber, i);
			    File puzzleFileRef = new File(App.it.getFilesDir(), puzzleFileName);
			    
			    puzzlesExists = puzzleFileRef.exists();
			    
			    if (puzzlesExists == true) {
			        break;
			    }
			}
			
			if (puzzlesExists == false) {
				delete();
				toReturn = true;
			}
		} catch (Exception e) {
			App.log("ZoneState deleteIfNecessary error: " + e.toString());
		}
		
		return toReturn;
	}
	
	/**
	 * Counts entries whose text form is "true", so [true,false,true] gives 2. Null progress is
	 * caught and logged, and the method returns 0.
	 */
	public int getNumberOfSolvedPuzzles() {
		int toReturn = 0;
		
		try {
			int len = majPuzzlesProgress.length();
			String puzzleStatus = "";
			
			for (int i = 0; i < len; i++) {
				puzzleStatus = majPuzzlesProgress.getString(i);
				
				if (puzzleStatus.equalsIgnoreCase("true")) {
					toReturn++;
				}
			}
		} catch (Exception e) {
			App.log("ZoneState getNumberOfSolvedPuzzles error: " + e.toString());
		}

		return toReturn;
	}
	
}
