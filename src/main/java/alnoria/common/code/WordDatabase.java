/*
 * Keeps a search history and a favorites list in the SQLite file his.db. Each row holds a word,
 * its dictionary type and the time in milliseconds when it was added. addHistory keeps one row per
 * word and type by updating the time of an existing row, while addFavorite inserts a new row on
 * each call. The get methods read the distinct word and type pairs newest first and return the one
 * at a given position, or null past the end. Lookups bind the word as a query argument; writes
 * escape single quotes and build SQL text, and most write methods only log their errors.
 */
package alnoria.common.code;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Date;

public class WordDatabase extends SQLiteOpenHelper {

    public WordDatabase(Context context) {
        // Opening the helper for the first time creates his.db and calls onCreate; version 1 is
        // the only schema version.
        super(context, "his.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
       String sqlCreateHis = "";
       String sqlCreateHisTimeIndex = "";
       String sqlCreateHisWordIndex = "";
       String sqlCreateFav = "";
       String sqlCreateFavTimeIndex = "";
       String sqlCreateFavWordIndex = "";
       
       try
       {
    	   // Create History table
    	   sqlCreateHis = "create table tbl_His(Word text not null, DictType integer, HisTime integer);";
    	   db.execSQL(sqlCreateHis);
    	   
    	   // Create Favorite table
    	   sqlCreateFav = "create table tbl_Fav(Word text not null, DictType integer, FavTime integer);";
    	   db.execSQL(sqlCreateFav);
    	   
    	   // Create indices
    	   sqlCreateHisWordIndex = "CREATE INDEX His_Word_Index on tbl_His (Word);";
    	   db.execSQL(sqlCreateHisWordIndex);
    	   
    	   sqlCreateHisTimeIndex = "CREATE INDEX His_Time_Index on tbl_His (HisTime);";
    	   db.execSQL(sqlCreateHisTimeIndex);
    	   
    	   sqlCreateFavWordIndex = "CREATE INDEX Fav_Word_Index on tbl_Fav (Word);";
    	   db.execSQL(sqlCreateFavWordIndex);
    	   
    	   sqlCreateFavTimeIndex = "CREATE INDEX Fav_Time_Index on tbl_Fav (FavTime);";
    	   db.execSQL(sqlCreateFavTimeIndex);
       }
	   catch(Exception ex)
	   {
		   Log.e("dbAdapter", ex.getMessage().toString());
	   }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    /**
     * Reruns the full query on each call; index 0 is the newest pair. With three distinct pairs,
     * index 2 returns the oldest and index 3 returns null.
     */
    public WordEntry getHistory(int objectIndex)
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	WordEntry word = new WordEntry();
    	Cursor cursor = db.rawQuery("select DISTINCT Word, DictType from tbl_His ORDER BY HisTime DESC", null);
    	cursor.moveToFirst();
    	if(cursor.getCount() > objectIndex)
    	{
    		cursor.moveToPosition(objectIndex);
    		word.word = cursor.getString(0);
    		word.dictType = cursor.getInt(1);
    	}
    	else
    	{
    		word = null;
    	}
    	cursor.close();
    	
    	return word;
    }
    public void addHistory(String word, int dictType)
    {
		// Bound query arguments take the word as it is stored, without quote escaping
		String plainWord = word;
		// Doubling quotes keeps the word inside its SQL string literal, e.g. don't becomes don''t.
		word = word.replace("'", "''");
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	Date date = new Date();
    	// Milliseconds since the epoch, so newer entries sort first under ORDER BY ... DESC.
    	long timestamp = date.getTime();
    	String sql = "";
    	
    	Cursor cursor = db.rawQuery("select Word from tbl_His WHERE Word = ? AND DictType = ?", new String[] {plainWord, Integer.toString(dictType)});
    	cursor.moveToFirst();
    	// An existing pair only gets a new time, so history holds no duplicate pairs.
    	if(cursor.getCount() > 0)
    	{
    		// Numbers are written as quoted text; the integer affinity of HisTime and DictType
    		// makes SQLite store and compare them as integers.
    		sql = "UPDATE tbl_His SET HisTime = '" + Long.toString(timestamp) + "' WHERE Word = '" + word + "' AND DictType = '" + Integer.toString(dictType) + "';";
    	}
		else
		{
			sql = "INSERT INTO tbl_His (Word, DictType, HisTime) VALUES ('" + word + "', '" + Integer.toString(dictType) + "', '" + Long.toString(timestamp) + "');";
		}
    	cursor.close();
    	
    	// Add to database
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
    
    /**
     * Deletes every row for the pair; a pair that is not stored causes no error.
     */
    public void removeHistory(String word, int dictType)
    {
		word = word.replace("'", "''");
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	String sql = "";
    	
		sql = "DELETE FROM tbl_His WHERE Word = '" + word + "' AND DictType = '" + Integer.toString(dictType) + "';";

    	// Remove from database
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
    

    
    /**
     * Same paging as getHistory; DISTINCT folds the duplicate rows addFavorite can create into one
     * entry.
     */
    public WordEntry getFavorite(int objectIndex)
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	WordEntry word = new WordEntry();
    	Cursor cursor = db.rawQuery("select DISTINCT Word, DictType from tbl_Fav ORDER BY FavTime DESC", null);
    	cursor.moveToFirst();
    	if(cursor.getCount() > objectIndex)
    	{
    		cursor.moveToPosition(objectIndex);
    		word.word = cursor.getString(0);
    		word.dictType = cursor.getInt(1);
    	}
    	else
    	{
    		word = null;
    	}
    	cursor.close();
    	
    	return word;
    }
    /**
     * Inserts without checking for an existing row, so repeated calls store the pair more than
     * once.
     */
    public void addFavorite(String word, int dictType)
    {
		word = word.replace("'", "''");
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	Date date = new Date();
    	long timestamp = date.getTime();
    	String sql = "";
    	
		sql = "INSERT INTO tbl_Fav (Word, DictType, FavTime) VALUES ('" + word + "', '" + Integer.toString(dictType) + "', '" + Long.toString(timestamp) + "');";
		 
    	// Add to database
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
    
    /**
     * Removes every row for the pair, duplicates included. The first execSQL is outside the try,
     * so an error there reaches the caller.
     */
    public void removeFavorite(String word, int dictType)
    {
		word = word.replace("'", "''");
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	String sql = "";
    	
		sql = "DELETE FROM tbl_Fav WHERE Word = '" + word + "' AND DictType = '" + Integer.toString(dictType) + "';";
    		
 
    	// Remove from database
    	db.execSQL(sql);
    	
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
    
    /**
     * Binds the word unescaped, which matches the stored text, since the doubled quotes exist only
     * in the SQL literal.
     */
    public boolean isFavorite(String word, int dictType)
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery("select Word from tbl_Fav WHERE Word = ? AND DictType = ?", new String[] {word, Integer.toString(dictType)});
    	cursor.moveToFirst();
    	boolean found = false;
    	if(cursor.getCount() > 0)
    	{
    		found = true;
    	}
    	cursor.close();
    	return found;
    }
    
    /**
     * COUNT always yields one row, so the branch only guards the cursor. The value counts rows,
     * which equals the number of distinct pairs because addHistory never stores a pair twice.
     */
    public int getHistoryCount()
    {
    	int count = 0;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery("select COUNT(Word) from tbl_His", null);
    	cursor.moveToFirst();
    	if(cursor.getCount() > 0)
    	{
    		count = cursor.getInt(0);
    	}
    	cursor.close();
    	return count;
    }
    
    /**
     * Counts every row, so a favorite added twice counts twice while getFavorite lists it once.
     */
    public int getFavoriteCount()
    {
    	int count = 0;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery("select COUNT(Word) from tbl_Fav", null);
    	cursor.moveToFirst();
    	if(cursor.getCount() > 0)
    	{
    		count = cursor.getInt(0);
    	}
    	cursor.close();
    	return count;
    }
    
    /**
     * Deletes all history rows; the table itself stays.
     */
    public void clearHistory()
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String sql = "DELETE FROM tbl_His;";
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
    
    public void clearFavorites()
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String sql = "DELETE FROM tbl_Fav;";
		try
		{
			db.execSQL(sql);
		}

		catch(Exception ex)
		{
			Log.e("dbAdapter", ex.getMessage().toString());
		}
    }
}
