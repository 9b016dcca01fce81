/*
 * Puts two bundled SQLite files in the app's files directory, one holding puzzle content and one
 * holding player progress, and then answers queries against them. create() copies the files from
 * the APK assets and decides how many free puzzles to keep. open() then sets the two handles that
 * every query and update method uses, and close() releases them. Content queries run on the master
 * handle and build their SQL around the product ID '7LW-EN'. Progress reads and writes run on the
 * user handle, which also has the master file attached. The file paths are static, are set by the
 * constructor and are read by the static helpers.
 */
package com.telnovel.sevenlittlewords;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The SQLiteOpenHelper base is given the master name and version 1, but its onCreate and onUpgrade
 * do nothing. Here it is only opened and closed just before a file copy. All real work goes
 * through the two handles set in open().
 */
public class Database extends SQLiteOpenHelper {

	private Context ctx = null;

	/**
	 * Direct read-write handle on the master file, set in open(). Every content query below reads
	 * from it.
	 */
	private SQLiteDatabase _MasterDatabase;
	/**
	 * Read-write handle on the user file, set in open(). The master file is attached to it as
	 * SECOND, and all progress tables are read and written through it.
	 */
	private SQLiteDatabase _MasterUserDatabase;
	/**
	 * These are static and are overwritten by each constructor call. The static dbExists() and
	 * copy helpers read them, so a Database must be constructed before those helpers run.
	 */
	private static String _MasterDBPath = "";
	private static String _UserDBPath = "";

	private SQLiteDatabase _Database;

	/**
	 * File names given to the copies on the device. The *_ASSET constants below are the names of
	 * the source files inside the APK assets.
	 */
	private static final String DB_MASTER_NAME = "7lw_master";
	private static final String DB_USER_NAME = "7lw_User";

	private static final String DB_MASTER_ASSET = "7LW-Master.sqlite";
	private static final String DB_User_ASSET = "7LW-User.sqlite";

	public Database(Context context) {
		super(context, DB_MASTER_NAME, null, 1);
		
		// Resolves to the app's private files directory plus "/7lw_master", with no extension. The
		// user path below is built the same way with "7lw_User".
		_MasterDBPath = context.getFilesDir().getPath() + "/" + DB_MASTER_NAME ;

		_UserDBPath = context.getFilesDir().getPath() + "/" + DB_USER_NAME ;

		this.ctx = context;
	}

	/**
	 * Runs once at startup, before open(). It sets the free-pack size preference, copies the user
	 * file only if it is missing, and copies the master file if it is missing or the app version
	 * is newer. On a fresh install it then trims the free pack to 25 puzzles.
	 */
	public void create() {

		String CurVer = Utils.getCurrentVersion();
		String LastVer = App.prefs.getString("lastVersion", "0");
		int comp = Utils.versionCompare(LastVer, CurVer);

		// The check must happen before the copies below, because once the master file is copied it
		// always exists. The saved result is what later decides whether to trim the free pack.
		boolean dbExists = dbExists();
		// No readable master file counts as a fresh install and gets 25 free puzzles. An existing
		// install without the preference keeps 50. An existing install with the preference keeps
		// whatever value is stored.
		if(!dbExists) {
			App.log("Fresh install - 25 free puzzles.");
			App.prefsEditor.putString("NumberOfPuzzlesInFreePack", "25");
			// commit writes synchronously, so the value is stored before reduceFreePackPuzzles
			// reads it back at the end of this method.
			App.prefsEditor.commit();
		}
		else {
			if(!App.prefs.contains("NumberOfPuzzlesInFreePack")) {
				App.log("Upgrade - keep 50 free puzzles.");
				App.prefsEditor.putString("NumberOfPuzzlesInFreePack", "50");
				App.prefsEditor.commit();
			}
			else {
				String numPuzzlesInFreePack = App.prefs.getString("NumberOfPuzzlesInFreePack", "");
				App.log(String.format("Upgrade - keep %s free puzzles.", numPuzzlesInFreePack));
			}
		}
		// The user file is only ever copied when absent, so stored progress survives upgrades. The
		// master file may be replaced when the app version changes.
		copyDbFromAPK2("User", DB_User_ASSET, _UserDBPath);
		copyDbFromAPK("Master", DB_MASTER_ASSET, _MasterDBPath);
		// Trimming edits the freshly copied files, so it must come after both copies.
		if (!dbExists) {
			reduceFreePackPuzzles();
		}
	}

	/**
	 * Copies the asset only when nothing openable exists at dbPath. Any failure is rethrown as an
	 * unchecked Error that carries the label and the cause text.
	 */
	public void copyDbFromAPK2(String dbLabel, String fileName, String dbPath) {
		if (!dbExists(dbPath)) {
			// Opens and closes the helper's own database, which SQLiteOpenHelper creates if it is
			// missing, before the raw file copy begins.
			this.getReadableDatabase().close();
			try {
				App.log("Copying " + dbLabel + " db to device.");
				copyFile(fileName, dbPath);
			} catch (FileNotFoundException fnfe) {
				// Raised when the asset cannot be opened or the target file cannot be created.
				throw new Error("FileNotFoundException copying " + dbLabel + " database:" + fnfe.toString());
			} catch (Exception e) {
				throw new Error("Error copying database:" + e.toString());
			}
		} 
		else App.log("NOT copying " + dbLabel + " db to device.");
	}

	/**
	 * Like copyDbFromAPK2, but it also overwrites an existing file when
	 * Utils.versionCompare(lastVersion, currentVersion) is negative. A missing "lastVersion"
	 * preference is read as "0". Nothing here updates that preference.
	 */
	public void copyDbFromAPK(String dbLabel, String fileName, String dbPath) {
		String CurVer = Utils.getCurrentVersion();
		String LastVer = App.prefs.getString("lastVersion", "0");
		int comp = Utils.versionCompare(LastVer, CurVer);
		if (!dbExists(dbPath) || comp < 0) {
			this.getReadableDatabase().close();
			try {
				App.log("Copying " + dbLabel + " db to device.");
				copyFile(fileName, dbPath);
			} catch (FileNotFoundException fnfe) {
				throw new Error("FileNotFoundException copying " + dbLabel + " database:" + fnfe.toString());
			} catch (Exception e) {
				throw new Error("Error copying database:" + e.toString());
			}
		} 
		else App.log("NOT copying " + dbLabel + " db to device.");
	}

	/**
	 * A path counts as present only if SQLite can open it read-only. A missing file, or a file
	 * that is not a valid database, throws SQLiteException and gives false, so a later copy would
	 * overwrite it.
	 */
	private static boolean dbExists(String dbPath) { 
		SQLiteDatabase checkDb = null;

		try { 
			checkDb = SQLiteDatabase.openDatabase(dbPath,  null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY); 
		} 
		catch(SQLiteException e) {}

		if(checkDb != null){checkDb.close(); return true;}

		return false; 
	}

	/**
	 * Streams the asset to dbPath in 1 KB reads, writing only the bytes each read returned. For a
	 * 2500-byte asset that is 1024, 1024 and 452. FileOutputStream truncates any existing file,
	 * and try-with-resources closes both streams even when a read or write fails.
	 */
	private static void copyFile(String fileName, String dbPath) throws Exception{
		try (InputStream myInput = App.assets.open(fileName);
			 OutputStream myOutput = new FileOutputStream(dbPath)) {
		int count;
		byte[] buffer = new byte[1024];		

		while((count = myInput.read(buffer)) > 0) { 
			myOutput.write(buffer, 0, count);
		} 
		myOutput.flush();
		}
	}

	/**
	 * Only acts when the stored free-pack size is below 50. With the default "25", 25 < 50, so
	 * zone 1 keeps puzzles 1 to 25 for both English product IDs and its PuzzleCount becomes 25. A
	 * stored "50" leaves everything untouched. A non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	private void reduceFreePackPuzzles() {
		String NumberOfPuzzlesInFreePack = App.prefs.getString("NumberOfPuzzlesInFreePack", "25");
		int nFreePuzzles = Integer.parseInt(NumberOfPuzzlesInFreePack);
		if (nFreePuzzles < 50) {
			// The SQL runs on the user handle, where SQLite looks up unqualified table names first
			// in the user file (main) and then in the attached master.
			this.open();
			try {

				this._MasterUserDatabase.execSQL("DELETE FROM tbl_Puzzles WHERE ProductID IN ('7LW-EN','7LW-EN-UK') AND ZoneNumber = 1 AND PuzzleNumber > 25");
				this._MasterUserDatabase.execSQL("UPDATE tbl_Zones set PuzzleCount = 25 WHERE ProductID IN ('7LW-EN','7LW-EN-UK') AND ZoneNumber = 1");
			
			} catch (SQLiteException db) {
				App.log("Error reducing free puzzle count: ", db.getMessage() );
			}
			// Releases both handles, so any later query needs another open().
			this.close();
		}
	}

	/**
	 * Deletes, directly in the master file, every zone whose tag contains "specialty". It opens
	 * and closes the handles itself.
	 */
	private void removeSpecialtyPacks() {
		this.open();
		try {
			this._MasterDatabase.execSQL("DELETE FROM tbl_Zones WHERE ZoneTag LIKE '%specialty%'");
		} catch (SQLiteException db) {
			App.log("Error removing specialty packs: ", db.getMessage() );
		}
		this.close();
	}

	/**
	 * Left empty: the tables in use come from the copied asset files, not from the helper.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Same read-only probe as dbExists(String), but fixed to the master path. It therefore depends
	 * on the constructor having set _MasterDBPath.
	 */
	private static boolean dbExists() { 
		SQLiteDatabase checkDb = null;

		try { 
			checkDb = SQLiteDatabase.openDatabase(_MasterDBPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY); 
		} 
		catch(SQLiteException e) {}

		if(checkDb != null) { 
			checkDb.close(); return true;
		} else return false; 
	}

	/**
	 * Copies the master asset to the master path. The loop ends only when read returns -1.
	 */
	private static void copyDatabase() throws Exception {

		//Open your local db as the input stream 
		// Open the empty db as the output stream
		try (InputStream myInput = App.assets.open(DB_MASTER_ASSET);
			 OutputStream myOutput = new FileOutputStream(_MasterDBPath)) {

		// Transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024]; 

		int length; while((length = myInput.read(buffer)) != -1) { 
			myOutput.write(buffer); 
		} 

		myOutput.flush();
		}
	}

	/**
	 * Same byte-for-byte copy as copyFile, fixed to the master asset and master path.
	 */
	private static void copyDatabase2() throws Exception{
		try (InputStream myInput = App.assets.open(DB_MASTER_ASSET);
			 OutputStream myOutput = new FileOutputStream(_MasterDBPath)) {
		int count;
		byte[] buffer = new byte[1024];		

		while((count = myInput.read(buffer)) > 0) { 
			myOutput.write(buffer, 0, count);
		} 
		myOutput.flush();
		}
	}

	/**
	 * Must run after create() and before any query. Opening without OPEN_READONLY gives read-write
	 * handles. The user file is opened first because ATTACH needs an open connection. Both open
	 * failures propagate unchanged as SQLException.
	 */
	public void open() throws SQLException {

		try { 
			this._MasterUserDatabase = SQLiteDatabase.openDatabase(_UserDBPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLException e) {
			throw e; 
		}

		// Attaches database by filepath.
		String SqlAttach = "ATTACH DATABASE '" + _MasterDBPath + "' as SECOND"; 
		// After this, SQL on the user handle can reach master tables as SECOND.<table>. It also
		// reaches them unqualified when the user file has no table of that name.
		_MasterUserDatabase.execSQL(SqlAttach);

		try {
			this._MasterDatabase = SQLiteDatabase.openDatabase(_MasterDBPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLException e) {
			throw e;
		}

	}

	/**
	 * Removes a fixed-path copy of the master file if one is there. The boolean result of delete
	 * is not checked.
	 */
	public void deleteDBFromOldLocation() {
		// Deletes the database from its old location
		File f = new File("/data/data/com.telnovel.sevenlittlewords/","7lw_master");
		if (f.exists()) f.delete();
	}

	/**
	 * Closes whichever handles were set, then the helper's own database. The fields still point at
	 * the closed handles afterwards, so queries need a new open().
	 */
	@Override
	public synchronized void close() {
		if(_MasterUserDatabase != null) _MasterUserDatabase.close();
		if(_MasterDatabase != null) _MasterDatabase.close();
		super.close();
	}

	/**
	 * Returns top-level zones (those with no mega zone) as 8-string rows. The order of elements is
	 * number, name, market ID, published, order, puzzle count, dollar value and tag. Passing true
	 * also drops daily archive zones.
	 */
	public List<String[]> getZones(boolean zoneFilter) {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, USDollarValue, ZoneTag from tbl_Zones where MegaZoneNumber is NULL AND ProductID = '" + "7LW-EN" + "' ";

		if (zoneFilter) {
			query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, USDollarValue, ZoneTag from tbl_Zones where MegaZoneNumber is NULL AND ProductID = '" + "7LW-EN" + "' ";
			query += "and ZoneTag NOT LIKE '%daily_archive%' ";
		}

		// Adds the fixed zone-number filter from getNookZonesSQL when the app runs on that market.
		if (App.it.onNookMarket) query += getNookZonesSQL();
		// Hides the zone named 'Robots' unless showRobots is set.
		if (!App.it.showRobots) query += " and ZoneName != 'Robots' ";

		query += " ORDER BY PuzzleCount, ZoneOrder";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Spanish-category top-level zones, without the market and Robots filters. The rows carry
	 * ZoneDescription as a ninth element.
	 */
	public List<String[]> getSpanishZones() {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, USDollarValue, ZoneTag, ZoneDescription from tbl_Zones where MegaZoneNumber is NULL AND ProductID = '" + "7LW-EN" + "' and ZoneTag LIKE '%category=spanish%' ";
		query += " ORDER BY PuzzleCount, ZoneOrder";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Daily archive zones, with ZoneOrder descending, so the highest order comes first. There is
	 * no mega-zone filter here. Each 7-string row has no dollar value, and the tag sits at index
	 * 6.
	 */
	public List<String[]> getDailyPuzzleLibraryZones() {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, ZoneTag from tbl_Zones where ProductID = '" + "7LW-EN" + "' and ZoneTag LIKE '%daily_archive%' ";
		if (App.it.onNookMarket) query += getNookZonesSQL();
		query += " ORDER BY ZoneOrder desc";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Distinct six-character prefixes of the puzzle numbers in a zone. A PuzzleNumber of 12345678
	 * gives "123456". Because each prefix goes through getInt, a prefix "012345" comes back as
	 * "12345". zoneNumber is pasted into the SQL, so it must be numeric text. The order of the
	 * rows is unspecified.
	 */
	public List<String> getDailyPuzzleLibraryMonths (String zoneNumber) {
		List<String> list = new ArrayList<String>();

		String query = "SELECT DISTINCT(SUBSTR(PuzzleNumber, 1, 6)) FROM tbl_Puzzles WHERE ProductID = '" + "7LW-EN" + "' and ZoneNumber = " + zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(String.valueOf(cursor.getInt(0)));
		}
		cursor.close();
		return list;
	}

	public List<String> getDailyPuzzleLibraryDates (String zoneNumber, String dateStr) {
		List<String> list = new ArrayList<String>();
		String query = "SELECT DISTINCT(PuzzleNumber) FROM tbl_Puzzles WHERE ProductID = '" + "7LW-EN" + "' AND ZoneNumber = " + zoneNumber + " ";
		// A non-empty dateStr such as "123456" limits the rows to BETWEEN 12345600 AND 12345632,
		// inclusive, sorted ascending. An empty dateStr returns every puzzle number of the zone,
		// in unspecified order.
		if (dateStr.length() > 0) {
			query += " AND PuzzleNumber BETWEEN " + dateStr + "00 AND " + dateStr + "32 ORDER BY PuzzleNumber ASC";
		}
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(String.valueOf(cursor.getInt(0)));
		}
		cursor.close();
		return list;
	}

	/**
	 * Top-level zones whose tag contains categoryTag. The tag is bound as "%tag%", so any % or _
	 * inside it also act as wildcards. Rows are sorted by name and then puzzle count, with the
	 * description at index 6 and the tag at index 7.
	 */
	public List<String[]> getStoreZones(String categoryTag) {
		List<String[]> list = new ArrayList<String[]>();

		String query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, ZoneDescription, ZoneTag from tbl_Zones where MegaZoneNumber is NULL AND ProductID = '" + "7LW-EN" + "' ";
		query += "and ZoneTag LIKE ?";

		if (App.it.onNookMarket)query += getNookZonesSQL();

		query += " ORDER BY ZoneName, PuzzleCount";

		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { "%" + categoryTag + "%" });
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Builds a list where index n-1 holds zone n, putting placeholder rows into gaps in the
	 * numbering. For zone numbers 1, 2 and 5, rows land at 0 and 1, placeholders for 3 and 4 at 2
	 * and 3, and zone 5 at 4. Daily archive zones are excluded, but mega-zone members are kept.
	 */
	public List<String[]> getAllZones() {
		List<String[]> list = new ArrayList<String[]>();

		String query = "select ZoneNumber, ZoneName, AndroidMarketID, Published, ZoneOrder, PuzzleCount, ZoneTag, MegaZoneNumber from tbl_Zones where ProductID = '" + "7LW-EN" + "' and ZoneTag NOT LIKE '%daily_archive%' ";

		if (App.it.onNookMarket) query += getNookZonesSQL();

		query += " ORDER BY ZoneNumber";

		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		// j is always one more than the list size while the rows arrive in ZoneNumber order. This
		// keeps each add(index) within bounds. A zone number below 1 would give a negative index
		// and throw.
		int j=1; 
		while (cursor.moveToNext()) {

			String realZoneNumberStr = String.valueOf(cursor.getInt(0));
			String zoneName = cursor.getString(1);
			String marketId = cursor.getString(2);
			String published = cursor.getString(3);
			String order = cursor.getString(4);
			String puzzleCount = cursor.getString(5);
			String zoneTag = cursor.getString(6);
			// String.valueOf turns a NULL MegaZoneNumber into the text "null".
			String megazone = (String.valueOf(cursor.getString(7)));

			int realZoneNumber = Integer.parseInt(realZoneNumberStr);
			// Fill gaps in the zone numbering with placeholder entries
			if (realZoneNumber > j) {

				int k=j;
				while (k < realZoneNumber) {
					// Placeholder rows have 12 elements, with "placeHolder" at index 1. Real rows
					// have 11.
					list.add(k-1, new String[] { String.valueOf(k), "placeHolder", "", "", "", "", "", "","", "0","","" });
					k++; j++;
				}
			}
			list.add(realZoneNumber - 1, new String[] { realZoneNumberStr, zoneName, marketId, published, order, puzzleCount, zoneTag, megazone, "0","","" });

			j++;

		}
		cursor.close();
		return list;
	}

	/**
	 * Reads the first matching row only. When no mega zone matches, getInt on the exhausted cursor
	 * throws CursorIndexOutOfBoundsException.
	 */
	public int getQualifyingZoneCountByMegaZoneNumber(int megaZoneNumber) {
		String query = "SELECT  QualifyingZoneCount FROM tbl_MegaZones WHERE ProductID = '" + "7LW-EN" + "' AND MegaZoneNumber=" + megaZoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		int qualifyingZoneCount = cursor.getInt(0);
		cursor.close();
		return qualifyingZoneCount;
	}

	/**
	 * Each test compares two literal strings, so the only branch ever taken is the "vol1" one. The
	 * method therefore returns "AND ZoneNumber IN (3,4,5,6,7,8) ", starting with AND and ending
	 * with a space.
	 */
	private String getNookZonesSQL() {
		String sql = "";
		if ("7LW-EN".equalsIgnoreCase("7LW-EN")) {
			if ("vol1".equalsIgnoreCase("free")) {
				sql += "AND ZoneNumber IN (1,2) ";
			} else if ("vol1".equalsIgnoreCase("vol1")) {
				sql += "AND ZoneNumber IN (3,4,5,6,7,8) ";
			} else if ("vol1".equalsIgnoreCase("vol2")) {
				sql += "AND ZoneNumber IN (9,11,12,13,14,15) ";
			} else if ("vol1".equalsIgnoreCase("vol3")) {
				sql += "AND ZoneNumber IN (16,17,18,19,20,21) ";
			} else if ("vol1".equalsIgnoreCase("vol4")) {
				sql += "AND ZoneNumber IN (22,23,24,25,26,27) ";
			}
		}
		if ("7LW-EN".equalsIgnoreCase("7LW-FR")) {
			if ("vol1".equalsIgnoreCase("free")) {
				sql += "AND ZoneNumber IN (1,2) ";
			} else if ("vol1".equalsIgnoreCase("vol1")) {
				sql += "AND ZoneNumber IN (3,4,5,6,7,8) ";
			}
		}
		return sql;
	}

	/**
	 * Every zone with the given name, each as [number, puzzle count, tag]. The name is bound as a
	 * parameter, and the product ID is formatted into the SQL.
	 */
	public List<String[]> getZoneNumberAndNumPuzzles(String zoneName) {

		List<String[]> list = new ArrayList<String[]>();
		String query = String.format("SELECT ZoneNumber, PuzzleCount, ZoneTag FROM tbl_Zones WHERE ProductID='%s' AND ZoneName=?", 
				"7LW-EN");
		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { zoneName });
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2) });
		}
		cursor.close();
		return list;

	}

	/**
	 * When several zones share the market ID, the last row read wins. The result is "" when none
	 * match.
	 */
	public String getZoneNameByMarketID(String marketID) {
		String zoneName = "";
		String query = String.format("SELECT ZoneName FROM tbl_Zones WHERE ProductID='%s' AND AndroidMarketID=?", 
				"7LW-EN");			
		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { marketID });
		while (cursor.moveToNext()) {
			zoneName = cursor.getString(0);
		}
		cursor.close();
		return zoneName;			
	}

	/**
	 * Returns a 5-element array of number, puzzle count, name, tag and market ID. All elements
	 * stay null when nothing matches, and the last row wins when several match.
	 */
	public String[] getZoneInfoByMarketID(String marketID) {
		String[] zoneInfo = new String[5];
		String query = String.format("SELECT ZoneNumber, PuzzleCount, ZoneName, ZoneTag, AndroidMarketID FROM tbl_Zones WHERE ProductID='%s' AND AndroidMarketID=?", 
				"7LW-EN");			
		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { marketID });
		while (cursor.moveToNext()) {
			zoneInfo[0] =  cursor.getString(0);
			zoneInfo[1] =  cursor.getString(1);
			zoneInfo[2] =  cursor.getString(2);
			zoneInfo[3] =  cursor.getString(3);
			zoneInfo[4] =  cursor.getString(4);
		}
		cursor.close();
		return zoneInfo;			
	}

	/**
	 * Same as getZoneInfoByMarketID, but the row is looked up by zone name.
	 */
	public String[] getZoneInfoByZoneName(String zoneName) {
		String[] zoneInfo = new String[5];
		String query = String.format("SELECT ZoneNumber, PuzzleCount, ZoneName, ZoneTag, AndroidMarketID FROM tbl_Zones WHERE ProductID = '%s' AND ZoneName = ?", 
				"7LW-EN");			
		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { zoneName });

		while (cursor.moveToNext()) {
			zoneInfo[0] =  cursor.getString(0);
			zoneInfo[1] =  cursor.getString(1);
			zoneInfo[2] =  cursor.getString(2);
			zoneInfo[3] =  cursor.getString(3);
			zoneInfo[4] =  cursor.getString(4);
		}
		cursor.close();
		return zoneInfo;			
	}

	/**
	 * The zone order is formatted as a quoted literal, so 7 becomes '7'. The result is the last
	 * matching name, or "" when none match.
	 */
	public String getZoneNameByOrder(int zoneOrder) {
		String zoneName = "";
		String query = String.format("SELECT ZoneName FROM tbl_Zones WHERE ProductID='%s' AND ZoneOrder='%d'", 
				"7LW-EN", zoneOrder);
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			zoneName = cursor.getString(0);
		}
		cursor.close();
		return zoneName;
	}

	/**
	 * Same lookup as getZoneNameByOrder, but by zone number.
	 */
	public String getZoneNameByNumber(int zoneNumber) {
		String zoneName = "";
		String query = String.format("SELECT ZoneName FROM tbl_Zones WHERE ProductID='%s' AND ZoneNumber='%d'", 
				"7LW-EN", zoneNumber);
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			zoneName = cursor.getString(0);
		} 
		cursor.close();
		return zoneName;
	}

	/**
	 * One row per mega zone, ordered by its number, as [name, number, zone count, qualifying
	 * count]. A NULL name becomes "null".
	 */
	public List<String[]> getBonusZones() {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select MegaZoneName, MegaZoneNumber, ZoneCount, QualifyingZoneCount from tbl_MegaZones where ProductID = '" + "7LW-EN" + "' order by MegaZoneNumber";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Member zones of one mega zone, by ZoneOrder. megaZoneNumber is pasted into the SQL, so it
	 * must be numeric text.
	 */
	public List<String[]> getZonesForBonusZones(String megaZoneNumber) {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select ZoneNumber, ZoneName, ZoneOrder, ZoneDescription, PuzzleCount, AndroidMarketID from tbl_Zones where ProductID = '"+ "7LW-EN" +"' and MegaZoneNumber = " + megaZoneNumber + " order by ZoneOrder";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Selects zones by a "bonus" substring in the tag, not by mega-zone membership. Rows are
	 * sorted by name, with the same 6-column layout as getZonesForBonusZones.
	 */
	public List<String[]> getAllBonusZones() {
		List<String[]> list = new ArrayList<String[]>();
		String query = "select ZoneNumber, ZoneName, ZoneOrder, ZoneDescription, PuzzleCount, AndroidMarketID from tbl_Zones where ProductID = '"+ "7LW-EN" +"' and ZoneTag LIKE '%bonus%' order by ZoneName";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { String.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5) });
		}
		cursor.close();
		return list;
	}

	/**
	 * SQLite reads the postfix "NOT NULL" as IS NOT NULL, so this returns every zone that belongs
	 * to a mega zone.
	 */
	public List<String> getBonusZoneNumbers() {
		List<String> list = new ArrayList<String>();
		String query = "select ZoneNumber from tbl_Zones  where ProductID = '"+ "7LW-EN" +"' and MegaZoneNumber NOT NULL order by ZoneOrder";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	/**
	 * Includes every zone of the product, daily archives and mega-zone members included.
	 */
	public List<String> getAllZoneNames() {
		List<String> list = new ArrayList<String>();
		String query = "select ZoneName from tbl_Zones  where ProductID = '"+ "7LW-EN" +"' order by ZoneOrder";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	/**
	 * Returns "0" when no zone matches. getInt also yields 0 for a non-numeric ZoneOrder.
	 */
	public String GetZoneOrderByNumber (int zoneNumber) {
		String zoneOrder = "0";
		String query = "select ZoneOrder from tbl_Zones where ProductID = '"+ "7LW-EN" +"' and ZoneNumber = " + zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			zoneOrder = String.valueOf(cursor.getInt(0));
		}
		cursor.close();
		return zoneOrder;
	}

	/**
	 * Returns null when nothing matches, unlike getZoneNameByMarketID, which returns "".
	 */
	public String GetZoneMarketID (String zoneName) {
		String marketID = null;
		String query = "select AndroidMarketID from tbl_Zones where ProductID = '"+ "7LW-EN" +"' and ZoneName = ?";
		Cursor cursor = _MasterDatabase.rawQuery(query, new String[] { zoneName });
		while (cursor.moveToNext()) {
			marketID = cursor.getString(0);
		}
		cursor.close();
		return marketID;
	}

	/**
	 * Counts distinct puzzle numbers actually present in tbl_Puzzles for the base product ID,
	 * instead of reading the stored PuzzleCount column. count() always yields one row, so
	 * moveToNext always succeeds.
	 */
	public int getPuzzleCount(String zoneNumber) {
		String query = "select count(distinct PuzzleNumber) from tbl_Puzzles where ProductID = '" + "7LW-EN" + "' and ZoneNumber="+zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		int puzzleCount = cursor.getInt(0);
		cursor.close();
		return puzzleCount;
	}

	/**
	 * An aggregate query, so exactly one row comes back to read.
	 */
	public int getMaxZoneNumber() {
		String query = "SELECT  max(ZoneNumber) FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "'";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		int zoneNumber = cursor.getInt(0);
		cursor.close();
		return zoneNumber;
	}

	/**
	 * Returns [Clue, Solution] rows ordered by WordNumber. The condition is always true, so the
	 * product ID becomes "7LW-EN-UK" whenever getUKLang returns "-UK".
	 */
	public List<String[]> getPuzzleData(String zoneNumber, String puzzleNumber, String zoneTag) {
		List<String[]> list = new ArrayList<String[]>();
		String productID = "7LW-EN";
		if("7LW-EN".equalsIgnoreCase("7LW-EN")) productID += getUKLang(zoneTag);
		String query = "select Clue, Solution from tbl_Puzzles where ProductID = '" + productID + "' and ZoneNumber = " + zoneNumber + " and PuzzleNumber = " + puzzleNumber + " order by WordNumber ASC";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(new String[] { cursor.getString(0), cursor.getString(1) });
		}
		cursor.close();
		return list;
	}

	/**
	 * Spanish and Australian zones always use the base product. Other zones get "-UK" only when
	 * the player's English preference equals "UK", ignoring case. A null zoneTag throws
	 * NullPointerException.
	 */
	private String getUKLang(String zoneTag) {
		if(zoneTag.contains("spanish")) return "";
		if(zoneTag.contains("australian")) return "";
		if(App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "US").equalsIgnoreCase("UK")) return "-UK";
		else return "";
	}

	/**
	 * Every chunk of the puzzle, grouped by word and then by chunk number.
	 */
	public List<String> getWordChunks(String zoneNumber, String puzzleNumber, String zoneTag) {
		List<String> list = new ArrayList<String>();
		String productID = "7LW-EN";
		if("7LW-EN".equalsIgnoreCase("7LW-EN")) productID += getUKLang(zoneTag);
		String query = "select Chunk from tbl_WordChunks where ProductID = '" + productID + "' and ZoneNumber = " + zoneNumber + " and PuzzleNumber = " + puzzleNumber + " order by wordNumber, chunkNumber";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	/**
	 * Each true flag excludes its 1-based word number. Flags [true, false, true] build "1,3",
	 * giving "WordNumber not in (1,3)". All-false flags give an empty list, which SQLite accepts,
	 * so every chunk is returned. Unlike getWordChunks, this query has no ORDER BY.
	 */
	public List<String> getFilteredWordChunks(String zoneNumber, String puzzleNumber, List<Boolean> wordFlags, String zoneTag) {
		List<String> list = new ArrayList<String>();
		String productID = "7LW-EN";
		if("7LW-EN".equalsIgnoreCase("7LW-EN")) productID += getUKLang(zoneTag);

		String excludedWords = "";
		int i = 0;
		for (Boolean b : wordFlags) {
			if (b) excludedWords += (i+1) + ",";
			i++;
		}
		if (excludedWords.endsWith(",")) excludedWords = excludedWords.substring(0, excludedWords.lastIndexOf(","));

		String query = "select Chunk from tbl_WordChunks where ProductID = '" + productID + "' and ZoneNumber = " + zoneNumber + " and PuzzleNumber = " + puzzleNumber + " and WordNumber not in (" +excludedWords+ ")";
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	/**
	 * Averages Difficulty over every row for the zone number, without any product filter.
	 */
	public float getZoneDifficultyAverage(int zoneNumber) {
		String query = "SELECT AVG(Difficulty) FROM tbl_Difficulty WHERE ZoneNumber="+zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		float zoneDifficulty = cursor.getFloat(0);
		cursor.close();
		return zoneDifficulty;
	}

	/**
	 * Returns the zone's ZoneDescription, with no product filter. A missing zone makes getString
	 * throw.
	 */
	public String getZoneDifficultyDescription(int zoneNumber) {
		String query = "SELECT ZoneDescription FROM tbl_Zones WHERE ZoneNumber="+zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		String desc = cursor.getString(0);
		cursor.close();
		return desc;
	}

	/**
	 * Picks a base query by zone type. Types without a branch, such as FREE or BONUS, keep the
	 * first query, which only excludes daily archives. PREMIUM_NOTHEME also drops zone 155.
	 */
	public List<Integer> getSelectedZones(App.zoneType zt, boolean random, String optionalTag) {
		List<Integer> list = new ArrayList<Integer>();
		String query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' "; 
		if (zt == App.zoneType.PREMIUM_THEME) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag NOT LIKE '%category=free%' AND ZoneTag NOT LIKE '%category=bonus%' AND ZoneTag NOT LIKE '%category=classic_value%' AND ZoneTag NOT LIKE '%category=super_value%' AND ZoneTag LIKE '%category=themed%' ";
		else if (zt == App.zoneType.PREMIUM_NOTHEME) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag NOT LIKE '%category=free%' AND ZoneTag NOT LIKE '%category=bonus%' AND ZoneTag NOT LIKE '%category=classic_value%'  AND ZoneTag NOT LIKE '%category=super_value%' AND ZoneNumber <> '155' ";
		else if (zt == App.zoneType.CLASSIC_VALUE) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag LIKE '%category=classic_value%' ";
		else if (zt == App.zoneType.SUPER_VALUE) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag LIKE '%category=super_value%'";
		else if (zt == App.zoneType.SPANISH) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag LIKE '%category=spanish%'";
		else if (zt == App.zoneType.AUSTRALIAN) query = "SELECT ZoneNumber FROM tbl_Zones WHERE ProductID = '" + "7LW-EN" + "' AND ZoneTag NOT LIKE '%daily_archive%' " +
				" AND ZoneTag LIKE '%category=australian%'";
		

		// args stays null when there is no placeholder, which rawQuery accepts for SQL without
		// "?".
		String[] args = null;
		if (optionalTag.length() > 0) {
			query += " AND ZoneTag LIKE ?";
			args = new String[] { "%" + optionalTag + "%" };
		}
		// These exclusions are appended after the optional tag filter; the Spanish one is skipped for the Spanish zone type.
		if (zt != App.zoneType.SPANISH) query += " AND ZoneTag NOT LIKE '%category=spanish%'";
		query += " AND ZoneTag NOT LIKE '%specialoffer%' AND ZoneTag NOT LIKE '%newsletter%' AND ZoneTag NOT LIKE '%promo%'";
		// Without random the query has no ORDER BY, so the order is whatever SQLite returns.
		if (random) query += " ORDER BY random() ";

		Cursor cursor = _MasterDatabase.rawQuery(query, args);
		while (cursor.moveToNext()) {
			list.add(Integer.valueOf(cursor.getInt(0)));
		}
		cursor.close();

		
		return list;
	}

	/**
	 * The tag tests run in a fixed order, so a tag containing both category=free and
	 * category=themed gives FREE. Spanish, Australian or untagged zones fall through to
	 * PREMIUM_NOTHEME. A missing zone makes getString throw.
	 */
	public App.zoneType getZoneType(int zoneNumber) {
		String query = "select ZoneTag from tbl_Zones where ProductID = '" + "7LW-EN" + "' and ZoneNumber="+zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		String zoneTag = cursor.getString(0);
		cursor.close();
		if (zoneTag.contains("category=free")) return App.zoneType.FREE;
		if (zoneTag.contains("category=bonus")) return App.zoneType.BONUS;
		else if (zoneTag.contains("category=classic_value")) return App.zoneType.CLASSIC_VALUE;
		else if (zoneTag.contains("category=super_value")) return App.zoneType.SUPER_VALUE;
		else if (zoneTag.contains("category=themed")) return App.zoneType.PREMIUM_THEME;
		else return App.zoneType.PREMIUM_NOTHEME;
	}

	/**
	 * zoneNumber is pasted into the SQL, so it must be numeric text. No matching row makes
	 * getString throw.
	 */
	public String getZoneTag(String zoneNumber) {
		String query = "select ZoneTag from tbl_Zones where ProductID = '" + "7LW-EN" + "' and ZoneNumber="+zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		cursor.moveToNext();
		String zoneTag = cursor.getString(0);
		cursor.close();
		return zoneTag;
	}

	/**
	 * Returns the position of the target among the zone's distinct puzzle numbers, comparing
	 * case-insensitively. For rows A, B and C, a target of C gives 2, and an absent target gives
	 * 3, the row count.
	 */
	public int getDailyPuzzleIndex(int zoneNumber, String dailyPuzzleNumber) {
		String query = "SELECT DISTINCT PuzzleNumber FROM tbl_Puzzles WHERE ProductID = '" + "7LW-EN" + "' AND ZoneNumber = " + zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		int puzzleIndex = 0;
		while (cursor.moveToNext()) {
			if (!dailyPuzzleNumber.equalsIgnoreCase(cursor.getString(0))) puzzleIndex ++; 
			else break;
		}
		cursor.close();
		return puzzleIndex;
	}

	/**
	 * Uses the same query text as getDailyPuzzleIndex, so an index from there points into this
	 * list whenever SQLite returns the rows in the same order.
	 */
	public List<String> getDailyPuzzleDates(String zoneNumber) {
		List<String> list = new ArrayList<String>();
		String query = "SELECT DISTINCT PuzzleNumber FROM tbl_Puzzles WHERE ProductID = '" + "7LW-EN" + "' AND ZoneNumber = " + zoneNumber;
		Cursor cursor = _MasterDatabase.rawQuery(query, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	/* SQL Statements */
	private Cursor RunQuery(String SQL) {
		// Defaults to the master handle. The caller owns the returned cursor and must close it.
		SQLiteDatabase conn = this._MasterDatabase;
		return RunQuery(SQL, conn);
	}

	/**
	 * Runs raw SQL with no bound arguments on the handle given.
	 */
	private Cursor RunQuery(String SQL, SQLiteDatabase db) {
		return db.rawQuery(SQL, null);
	}

	/* Puzzle Status Methods */
	public void SetPuzzleStatusForPuzzleIdWithPackId (int status, int puzzleId, String packID) {
		App.log("SetPuzzleStatus packId: " + packID + "; puzzleId: " + puzzleId + "; status: " + status);
		ContentValues cv = new ContentValues();
		cv.put("Puzzle_Id", puzzleId);
		cv.put("Pack_Id",  packID);
		cv.put("Puzzle_Status", status);
		// replace issues INSERT OR REPLACE. A row that clashes on a unique key of the table is
		// removed before the new one is inserted.
		this._MasterUserDatabase.replace("tbl_Puzzle_Status", null, cv);
	}

	public static boolean StatusIsInProgress(int status) {
		// Compares against Consts.StatusInProgress only, with no other status values involved.
		return status == Consts.StatusInProgress;
	}

	// Status 0 = not started, Status 1 = in progress, Status 2 = completed.
	// Returns the puzzle status as integer by passing puzzle ID and pack ID.
	public int getPuzzleStatus(int puzzleId, String packID) {
		// puzzleId is formatted into the SQL, and packID is bound. The result is
		// Consts.StatusNotStarted when no row exists, and the last row when several exist.
		String sql = String.format("SELECT Puzzle_Status FROM tbl_Puzzle_Status WHERE PUZZLE_ID=%d AND PACK_ID=?", puzzleId);
		Cursor cursor = this._MasterUserDatabase.rawQuery(sql, new String[] { packID });
		int puzzleStatus = Consts.StatusNotStarted;
		while (cursor.moveToNext()) {
			puzzleStatus = cursor.getInt(0);
		}
		cursor.close();
		return puzzleStatus;
	}

	/**
	 * Counts the pack's rows whose status equals Consts.StatusComplete. Each matching row adds
	 * one.
	 */
	public int getNumberComplete(String packID) {
		String sql = "SELECT Puzzle_Status FROM tbl_Puzzle_Status WHERE PACK_ID=?";
		Cursor cursor = this._MasterUserDatabase.rawQuery(sql, new String[] { packID });
		int count = 0;
		while (cursor.moveToNext()) {
			if(cursor.getInt(0) == Consts.StatusComplete) count++;
		}
		cursor.close();
		return count;
	}

	/**
	 * Same count as getNumberComplete, but for Consts.StatusInProgress rows.
	 */
	public int getNumberInProgress(String packID) {
		String sql = "SELECT Puzzle_Status FROM tbl_Puzzle_Status WHERE PACK_ID=?";
		Cursor cursor = this._MasterUserDatabase.rawQuery(sql, new String[] { packID });
		int count = 0;
		while (cursor.moveToNext()) {
			if(cursor.getInt(0) == Consts.StatusInProgress) count++;
		}
		cursor.close();
		return count;
	}

	/* Word Status Methods */
	public void setWordStatus(int status, int puzzleId, String packID, int wordId) {
		// Upserts one word's status through replace, keyed by the pack, puzzle and word IDs that
		// are written with it.
		ContentValues cv = new ContentValues();
		cv.put("Puzzle_Id",puzzleId);
		cv.put("Pack_Id",packID);
		cv.put("Word_Id", wordId);
		cv.put("Word_Status", status);
		this._MasterUserDatabase.replace("tbl_Word_Status", null, cv);
	}

	/**
	 * Returns 0 when no row exists for this puzzle, pack and word.
	 */
	public int getWordStatus(int puzzleId, int wordId, String packID) {
		String sql = String.format("SELECT Word_Status FROM tbl_Word_Status WHERE Puzzle_Id=%d AND Pack_Id=? AND Word_Id=%d", puzzleId, wordId);
		Cursor cursor  = this._MasterUserDatabase.rawQuery(sql, new String[] { packID });
		int wordStatus = 0;
		while (cursor.moveToNext()) {
			wordStatus = cursor.getInt(0);
		}
		cursor.close();
		return wordStatus;
	}


	/*  Chunk Status Methods */
	public void setChunkStatusAndPosition(int status, int puzzleId, String packID, int chunkId, int position){
		// Writes status and position together in one replace on tbl_Chunk_Status.
		ContentValues cv = new ContentValues();
		cv.put("Pack_Id",packID);
		cv.put("Puzzle_Id",puzzleId);
		cv.put("Chunk_Id",chunkId);
		cv.put("Chunk_Status", status);
		cv.put("Position",position);
		this._MasterUserDatabase.replace("tbl_Chunk_Status", null, cv);
	}

	/**
	 * Returns [status, position] for every matching row. With no row it returns one default entry
	 * ["0", "-1"]. If the last row's position is -1, that entry is added a second time.
	 */
	public List<String[]> getChunkStatusAndPos(int puzzleId, String packID, int chunkId) {

		List<String[]> list = new ArrayList<String[]>();

		String sql = String.format("SELECT Chunk_Status, Position, Chunk_Id FROM tbl_Chunk_Status WHERE Puzzle_Id=%d AND Pack_Id=? AND Chunk_Id=%d", puzzleId, chunkId);
		Cursor cursor = this._MasterUserDatabase.rawQuery(sql, new String[] { packID });
		String chunkStatusIn = "0";
		String chunkPos = "-1";

		while (cursor.moveToNext()) {
			chunkStatusIn = String.valueOf(cursor.getInt(0));
			chunkPos = String.valueOf(cursor.getInt(1));
			list.add(new String[] { chunkStatusIn, chunkPos });
		}

		if (chunkPos.equalsIgnoreCase("-1")) {
			list.add(new String[] { chunkStatusIn, chunkPos });
		}

		cursor.close();
		return list;
	}

	/**
	 * Takes packID as an int, unlike the String pack IDs used elsewhere. It stores the pair
	 * through replace.
	 */
	public void setCurrentPuzzleId(int packID, int puzzleId) {
		ContentValues cv = new ContentValues();
		cv.put("Puzzle_Id", puzzleId);
		cv.put("Pack_Id", packID);
		this._MasterUserDatabase.replace("tbl_Current_Puzzle", null, cv);
	}

	/**
	 * Records the store ID through replace, so repeating a purchase that clashes on a unique key
	 * replaces the row instead of failing.
	 */
	public void purchasePack(String packID) {
		ContentValues cv = new ContentValues();
		cv.put("Store_Id", packID);
		this._MasterUserDatabase.replace("tbl_Purchased_Packs", null, cv);
	}
}
