/*
 * Opens a dictionary database through SQLiteOpenHelper and answers lookups against the tables
 * tbl_Word, tbl_Extension and tbl_Dict. All methods share one `database` handle. The constructor
 * opens it, and each query method reopens it through getReadableDatabase if closeDatabase has
 * closed it. analyseDatabase sets two flags from a sample of rows, and findWordId reads them to
 * choose which column to search, so analyseDatabase should run before lookups. buildHtml builds
 * the display page from buildWordHeader and buildDefinitions, and each definition is decrypted
 * through the BisObject given to the constructor. onCreate and onUpgrade do nothing, so the tables
 * must already exist in the database file.
 */
package alnoria.common.code;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class DictDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Starts false and is only ever set true, by analyseDatabase, when more than 20 rows with ID
	 * below 100 have a non-empty Phonetic. When it is true, findWordId searches phonetic columns
	 * for ASCII input.
	 */
	private boolean phoneticIndexed = false;
	/**
	 * Set the same way from PhoneticOrder. It only matters when phoneticIndexed is also true.
	 */
	private boolean phoneticOrderIndexed =  false;
	/**
	 * Supplies the current word's phonetic for the header and AESDecrypt for definition text.
	 */
	BisObject dictObject;
	/**
	 * The shared handle. It is null after closeDatabase, and the query methods reopen it lazily.
	 */
	SQLiteDatabase database;

	/**
	 * Setting the field to null is what lets the next query method reopen the database. A second
	 * call does nothing.
	 */
	public void closeDatabase() {
		if ((database!=null)&&(database.isOpen())) {
            database.close();
            database = null;
        }
	}

	public DictDatabaseHelper(Context context, String name, BisObject dict) {
		super(context, name, null, 1/* database version */);
		dictObject = dict;
		// Opens the database as soon as the helper is built, so an open handle exists before the
		// first query.
		database = this.getReadableDatabase();
	}

	public WordEntry getWordById(int ID) {
		if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
		SQLiteDatabase mydtb = database;
		WordEntry entry = new WordEntry();

		String qr = "select Word, WordOrder, Phonetic, PhoneticOrder from tbl_Word where ID = ?";
		String[] qr_args = { Integer.toString(ID) };
		// The ID is bound as a string argument instead of being concatenated into the SQL.
		Cursor res = mydtb.rawQuery(qr, qr_args/* selectionArgs */);
		res.moveToFirst();

		// Returns null when no row has this ID. Columns go to fields by position: WordOrder to
		// fallbackWord, Phonetic to phonetic, PhoneticOrder to phoneticOrder.
		if (res.getCount() > 0) {
			entry.word = res.getString(0);
			entry.fallbackWord = res.getString(1);
			entry.phonetic = res.getString(2);
			entry.phoneticOrder = res.getString(3);
		} else {
			entry = null;
		}
		res.close();
		return entry;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This method is only called once when the DB does not exist on the device
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This method is only called when the version number is increased
	}

	 /**
	  * Returns the number of rows with a non-null ID. Returns -1 when the handle is null or the
	  * query throws, for example when tbl_Word is absent.
	  */
	 public int getWordCount() {
		  if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
		  SQLiteDatabase db = database;
	      int nWordCount = -1;

          if (db != null) {
              try {
                  Cursor cursor = db.rawQuery("select COUNT(ID) from tbl_Word", null);
                  cursor.moveToFirst();
                  nWordCount = cursor.getInt(0);
                  cursor.close();
              } catch (Exception e) {
                  Log.d("checkDB", "tbl_Word doesn't exist");
                  nWordCount = -1;
              }
          }
          return nWordCount;
	 }

	 /**
	  * Samples rows with ID below 100. For example, 25 rows with non-empty Phonetic sets
	  * phoneticIndexed, while exactly 20 leaves it as it was. Rows with NULL are not counted,
	  * because NULL <> '' is not true in SQL. If the second query throws, the first flag may
	  * already be set.
	  */
	 public void analyseDatabase() {
		 if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
		 SQLiteDatabase db = database;
         if (db != null) {
             try {
                 Cursor cursor = db.rawQuery("select COUNT(ID) from tbl_Word WHERE Phonetic <> '' AND ID < 100 ", null);
                 cursor.moveToFirst();
                 if (cursor.getInt(0)> 20)
                	 phoneticIndexed = true;
                 cursor.close();

                 cursor = db.rawQuery("select COUNT(ID) from tbl_Word WHERE PhoneticOrder <> '' AND ID < 100 ", null);
                 cursor.moveToFirst();
                 if (cursor.getInt(0)> 20)
                	 phoneticOrderIndexed = true;
                 cursor.close();
             } catch (Exception e) {
                 Log.d("analyseDB", "tbl_Word doesn't exist");
             }
         }
	 }

	/**
	 * canEncode is false as soon as any character falls outside US-ASCII, so accented or non-Latin
	 * input sends findWordId to the WordOrder column.
	 */
	static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();
	public static boolean canEncodeAscii(String theString) {
	    return asciiEncoder.canEncode(theString);
	}

	/**
	 * Lowercases with the default locale. Only the WordOrder prefix search uses it.
	 */
	public String normalizeWord(String word) {
		return word.toLowerCase();
	}

	 /**
	  * Tries up to five stages in turn, each only if no earlier one matched: exact Word, exact
	  * WordOrder, an extension redirect, an exact phonetic or order match, and finally a >=
	  * search. exactmatch is an out parameter and needs at least one element. The method returns
	  * the found ID, or 0 when every stage fails.
	  */
	 public long findWordId(String inWord, boolean[] exactmatch) {
		 SQLiteDatabase mydtb;
		 // Cleared first, so the caller sees false unless a stage below sets it.
		 exactmatch[0] = false;
		 long res=0;
		 if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
		 mydtb = database;

		 String qr = "select ID from tbl_Word where Word = ? LIMIT 1";
		 Cursor acurs = mydtb.rawQuery(qr, new String[] { inWord });
         acurs.moveToFirst();
         if (acurs.getCount() > 0)  {
        	  res = acurs.getLong(0);
        	  Log.d("Lookup", "found Exact word: '" + inWord + "' at ID: " + res);
        	  exactmatch[0] = true;
         }
         acurs.close();

		   // Another Order exact match, not likely to occur normally
		   if (!exactmatch[0]) {
		        qr = "select ID from tbl_Word where WordOrder = ? LIMIT 1";
		        acurs = mydtb.rawQuery(qr, new String[] { inWord });
		        acurs.moveToFirst();
		        if (acurs.getCount() > 0)  {
		       	   res = acurs.getLong(0);
		       	   Log.d("Lookup", "found Order: '" + inWord + "' at ID: " + res);
		       	   exactmatch[0] = true;
		        }
		        acurs.close();
		   }

		   // Extention
		   if (!exactmatch[0]) {
	           // tbl_Extension maps the input to another word. That word is then looked up in
	           // Word, and then in WordOrder.
	           qr = "select Extension from tbl_Extension where Word = ? LIMIT 1";
	           acurs = mydtb.rawQuery(qr, new String[] { inWord });
	           acurs.moveToFirst();
	           if (acurs.getCount()> 0) {
	        	     String ext = acurs.getString(0);
	        	     Cursor s = mydtb.rawQuery("select ID from tbl_Word where Word = ? LIMIT 1", new String[] { ext });
	        	     s.moveToFirst();
	        	     if (s.getCount() > 0) {
	        	    	 res = s.getLong(0);
	        	    	 Log.d("Lookup", "found Extention: '" + ext + "' at ID: " + res);
	        	    	 exactmatch[0] = true;
	        	     } else {
		        		 Cursor o = mydtb.rawQuery("select ID from tbl_Word where WordOrder = ? LIMIT 1", new String[] { ext });
		        		 o.moveToFirst();
		        		 if (o.getCount() > 0) {
		        			 res = o.getLong(0);
		        			 Log.d("Lookup", "found Order: '" + inWord + "' at ID: " + res);
		        			 exactmatch[0] = true;
		        		 }
		        		 o.close();
	        	     }
	        	     s.close();
	           }
	           acurs.close();
		   }


		   // Phonetic or order exact match
		   if (!exactmatch[0]) {
			   // Phonetic columns are used only when the sample showed they are filled and the
			   // input is pure ASCII. For example, "kitab" with only phoneticIndexed true searches
			   // Phonetic = 'kitab', while non-ASCII input searches WordOrder.
			   if (phoneticIndexed && canEncodeAscii(inWord)) {
				   if (phoneticOrderIndexed) {
					   qr = "select ID from tbl_Word where PhoneticOrder = ?";
					   acurs = mydtb.rawQuery(qr, new String[] { inWord });
				   } else {
					   qr = "select ID from tbl_Word where Phonetic = ?";
					   acurs = mydtb.rawQuery(qr, new String[] { inWord });
				   }
			   } else {
				    // Dictionary order
				    qr = "select ID from tbl_Word where WordOrder = ?";
				    acurs = mydtb.rawQuery(qr, new String[] { inWord });
			   }

               acurs.moveToFirst();
               if (acurs.getCount() > 0)  {
            	   res = acurs.getLong(0);
            	   Log.d("Lookup", "found Order: '" + inWord + "' at ID: " + res);
            	   exactmatch[0] = true;
               }
               acurs.close();
		   }


		   // Startwith
		   if (!exactmatch[0]) {
			   // The >= comparison returns a row at or after the input in string order instead of
			   // an equal one. Only the WordOrder branch lowercases the input first.
			   if (phoneticIndexed && canEncodeAscii(inWord)) {
				   if (phoneticOrderIndexed) {
					   qr = "select ID from tbl_Word where PhoneticOrder >= ? LIMIT 1";
					   acurs = mydtb.rawQuery(qr, new String[] { inWord });
				   } else {
					   qr = "select ID from tbl_Word where Phonetic >= ? LIMIT 1";
					   acurs = mydtb.rawQuery(qr, new String[] { inWord });
				   }
			   } else {
				   // Dictionary, startwith
				   qr = "select ID from tbl_Word where WordOrder >= ? LIMIT 1";
				   acurs = mydtb.rawQuery(qr, new String[] { normalizeWord(inWord) });
		   }

            acurs.moveToFirst();
            if (acurs.getCount() > 0)  {
         	   res = acurs.getLong(0);
         	   Log.d("Lookup", "found Order: '" + inWord + "' at ID: " + res);
         	   // Kept false so the caller knows the ID is a nearest position, not the word itself.
         	   exactmatch[0] = false;
            }
            acurs.close();
		   }
		return res;
	 }


	 /**
	  * The phonetic comes from dictObject.mCurrentWord, not from word, so the current word must
	  * be set before this is called.
	  */
	 public String buildWordHeader(String word) {
	       // The word and the phonetic are inserted into the HTML unchanged.
	       String html = "<B><font size='+2'>" + word + "</font></B> ";
	       String phonetic = dictObject.mCurrentWord.phonetic;
	       if (phonetic!= null)
	    	   if  (phonetic.length()>0)
	    		   html = html + "<br><I>" + phonetic + "</I>";
	       return html;
	 }

	 /**
	  * Builds the page in this order: the header, wrapped right-to-left if RTL1st; an <hr>; the
	  * definitions of word; the definitions stored under its lowercase form; then the definitions
	  * of every extension of word. Blocks are separated by <hr>.
	  */
	 public String buildHtml(String word, boolean RTL1st, boolean RTL2nd) {
	       String html = "";

	       html = buildWordHeader(word);
	       if (RTL1st) html = "<p lang='ar' dir='rtl'>" + html + "</p>";

	       html = html +  "<hr>";
	       html = html +  buildDefinitions(word, RTL1st, RTL2nd);

	       String lowerWord = word.toLowerCase();
	       if (lowerWord != word) {
	    	   if (html.length()==0)
	    		   html = html + buildDefinitions(lowerWord, RTL1st, RTL2nd);
	    	   else
	    		   html = html + "<hr>" + buildDefinitions(lowerWord, RTL1st, RTL2nd);
	       }

	       if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
	       // Reads every Extension row for the word, unlike findWordId, which uses only the first.
	       Cursor s = database.rawQuery("select Extension from tbl_Extension where Word = ? ", new String[] { word });
	       s.moveToFirst();
	       if (s.getCount()> 0) {
	        	 while (!s.isAfterLast()) {
	        	     String ext = s.getString(0);
	        	     String temp = buildDefinitions(ext, RTL1st, RTL2nd);
	        	     if (html.length()==0)
	        	    	 html = temp;
	        	     else
	        	    	 html = html + "<hr>" + temp;
	        	     s.moveToNext();
	        	 }
	       }
           s.close();

	       return html;
	 }

	 /**
	  * Returns one block per tbl_Dict row for word, or an empty string when there is none. An
	  * empty or null WordDisplay falls back to the looked-up word.
	  */
	 public String buildDefinitions(String word, boolean RTL1st, boolean RTL2nd) {
	       String html = "";
	       if ((database==null)||(!database.isOpen())) database = this.getReadableDatabase();
	       Cursor s = database.rawQuery("select Desc, WordDisplay from tbl_Dict where Word = ? ", new String[] { word });
	       s.moveToFirst();
	       if (s.getCount() > 0) {
	    	 while (!s.isAfterLast()) {
	    	     String display = s.getString(1);
	    	     if ((display == null) || (display.length() == 0))
	    	    	 display = word;
	    	     if (RTL1st) display = "<p lang='ar' dir='rtl'>" + display + "</p>";

	    	     String desc = s.getString(0);
	    	     // new byte[] starts zero-filled, so bytes AESDecrypt does not write stay 0. They
	    	     // decode to U+0000, which trim() removes because it strips characters up to
	    	     // U+0020.
	    	     byte[] plain = new byte[desc.length()+1];
	    	     dictObject.AESDecrypt(desc, plain);
	    	     String definition="";
	    	     try {
	    	    	 definition = new String(plain, "UTF-8");
	    	    	 definition = definition.trim();
	    	     } catch (UnsupportedEncodingException e) {e.printStackTrace();}
	    	     if (RTL2nd)
	    	    	 definition = "<p lang='ar' dir='rtl'>" + definition + "</p>";

	    	     // The first block gets no leading <hr>, so entries are separated but the output
	    	     // does not start with a rule.
	    	     if (html.length() == 0)
	    	    	  html = "<B>" + display + "</B><br>" + definition;
	    	     else
	    	    	  html = html + "<hr><B>" + display + "</B><br>" + definition;
	    	     s.moveToNext();
	    	 }
	       }
	       s.close();
	       return html;
	 }

}
