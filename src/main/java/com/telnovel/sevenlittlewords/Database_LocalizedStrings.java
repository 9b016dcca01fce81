/*
 * Gives read access to a prebuilt SQLite table of localized strings that ships as an app asset.
 * create copies the asset into the app's files directory when no openable copy exists or when the
 * version check does not pass. open then opens that copy read-write, and getTextById queries it.
 * The path lives in a static field set by the constructor, so an instance must be built before
 * create runs, and create and open must both run before getTextById.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Database_LocalizedStrings extends SQLiteOpenHelper
{
	private static final String DB_NAME 	= "LocalizedStrings";
	private static final String DB_ASSET 	= "LocalizedStrings.sqlite";
	/**
	 * Set by the constructor to the files directory plus DB_NAME; the static dbExists,
	 * copyDatabase and open all read it.
	 */
	private static 		 String _Path 		= "";

	private SQLiteDatabase  _Database;

	private static Context ctx;




	public Database_LocalizedStrings( Context context )
	{
		super( context, DB_NAME, null, 1 );

		_Path = context.getFilesDir().getPath() + "/" + DB_NAME;
		ctx   = context;

	} // Database( Context context )




	/**
	 * Left empty because the strings come from the copied file opened directly at _Path, not from
	 * a schema built by this helper.
	 */
	@Override
	public void onCreate( SQLiteDatabase db )
	{

	} // onCreate( SQLiteDatabase db )

	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{

	} // onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )




	@SuppressWarnings("deprecation")
	public void create()
	{
        String appVersion = Utils.getCurrentVersion();
		// lastVersion defaults to "0" when it was never stored; the copy is skipped only when the
		// file opens and versionCompare returns zero or more.
		int compareResult = Utils.versionCompare( App.prefs.getString("lastVersion", "0" ), appVersion );

        boolean databaseExists = dbExists();

        if ( databaseExists && compareResult >= 0 )
			App.log("NOT copying localizedStrings db to device because the app version number didn't change.");

		else {
			getReadableDatabase().close();
			try {
				App.log("Copying localizedStrings db to device because either it doesn't exist or the app version changed.");
				copyDatabase();
			} catch (Exception e) {
				// Any copy failure is rethrown as an Error, so callers that catch Exception will
				// not catch it.
				throw new Error("Error copying localizedStrings database:" + e.toString());
			}
		}

	} // create()




	private static boolean dbExists()
	{
		SQLiteDatabase checkDB = null;

		try
		{
			// A failed open throws SQLiteException, which is taken to mean there is no file; a
			// successful open is closed right away.
			checkDB = SQLiteDatabase.openDatabase(_Path, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLiteException e)
		{
			//Database does NOT exist
		}
		if ( checkDB != null )
		{
		    checkDB.close();
		    return true;
		}

		return false;

	} // dbExists()




	private static void copyDatabase() throws Exception
	{
        InputStream srcDB = null;
        OutputStream destDB = null;

        try {
            srcDB = App.assets.open( DB_ASSET );
            destDB = new FileOutputStream( _Path );

        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which ends the
        // loop.
        while( (length = srcDB.read(buffer) ) > 0 )
        {
            destDB.write( buffer, 0, length );
        }

        destDB.flush();
        } finally {
            // The nested finally still closes the source stream if closing the destination throws.
            try {
                if ( destDB != null ) destDB.close();
            } finally {
                if ( srcDB != null ) srcDB.close();
            }
        }

	} // copyDatabase()




	public void open() throws SQLException
	{
		_Database = SQLiteDatabase.openDatabase( _Path, null, SQLiteDatabase.OPEN_READWRITE |  SQLiteDatabase.NO_LOCALIZED_COLLATORS );

	} // open()




    public void deleteDBFromOldLocation()
    {
        File dbfile = new File("/data/data/com.telnovel.sevenlittlewords/", "LocalizedStrings");
        if(dbfile.exists())
            dbfile.delete();
    }


	@Override
	public synchronized void close()
	{

		if( _Database != null )
			_Database.close();

		super.close();

	} // close()




	 public String getTextById( int id )
	 {
		// The id is concatenated into the SQL, and only column 7LW-EN of the first matching row is
		// read.
		String query = "select `7LW-EN` from tbl_LocalizedStrings where LocalizedStringID = " + String.valueOf( id );
		Cursor cursor = _Database.rawQuery( query, null );

		String result = null;
		if( cursor.moveToNext() )
		{
			result = cursor.getString( 0 );
		}
		cursor.close();

		// strip any stray backslashes
		result = result.replace("\\","");
		
		return result;

	 } // getTextById( int id )






} // end of class
