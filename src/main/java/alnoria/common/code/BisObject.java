package alnoria.common.code;

import android.content.Context;
import android.util.Base64;

import en.sww.alnoria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The dictionary core that every screen shares: dictionary 0 (DB1_name, English to Swahili),
 * dictionary 1 (DB2_name, Swahili to English), the history (type 2) and the favourites (type 3).
 */
public class BisObject {

	// The dictionary files' definitions are AES ciphertext under this key, Base64 encoded.
	private static final byte[] KEY = "alnoria.ensw.key".getBytes();

	private Context context;
	private DictDatabaseHelper dict1;
	private DictDatabaseHelper dict2;
	public WordDatabase mHisHelper;
	public WordEntry mCurrentWord;

	public BisObject(Context context) {
		this.context = context;
		dict1 = new DictDatabaseHelper(context, context.getString(ResourceIdMapper.getResourceId(2130968578)), this);
		dict2 = new DictDatabaseHelper(context, context.getString(ResourceIdMapper.getResourceId(2130968579)), this);
		mHisHelper = new WordDatabase(context);
	}

	private DictDatabaseHelper getDict(int type) {
		return type == 1 ? dict2 : dict1;
	}

	public void AnalyseDB() {
		dict1.analyseDatabase();
		dict2.analyseDatabase();
	}

	public int GetItemCount(int type) {
		switch (type) {
		case 2:
			return mHisHelper.getHistoryCount();
		case 3:
			return mHisHelper.getFavoriteCount();
		default:
			return getDict(type).getWordCount();
		}
	}

	public long lookUpWord(String word, int type, boolean[] exact) {
		return getDict(type).findWordId(word, exact);
	}

	/**
	 * For the dictionaries a position is a word ID; for the history and the favourites it is the
	 * row in their newest-first list.
	 */
	public WordEntry getItemFromID(int position, int type) {
		if (type == 2) {
			return mHisHelper.getHistory(position);
		}
		if (type == 3) {
			return mHisHelper.getFavorite(position);
		}
		WordEntry entry = getDict(type).getWordById(position);
		if (entry != null) {
			entry.dictType = type;
		}
		return entry;
	}

	public String getDetailOfPosition(int position, int type) {
		WordEntry entry = getItemFromID(position, type);
		if (type == 2 || type == 3) {
			boolean[] exact = new boolean[1];
			long id = lookUpWord(entry.getWord(), entry.dictType, exact);
			entry = getItemFromID((int) id, entry.dictType);
		}
		mCurrentWord = entry;
		if (type != 2) {
			mHisHelper.addHistory(entry.getWord(), entry.dictType);
		}
		return getDict(entry.dictType).buildHtml(entry.getWord(), false, false);
	}

	public int getItemIconResource(WordEntry item, int type) {
		if (item.dictType == 1) {
			return ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_focused);
		}
		return ResourceIdMapper.getResourceId(R.drawable.common_google_signin_btn_icon_light_disabled);
	}

	public void DeleteAll(int type) {
		if (type == 2) {
			mHisHelper.clearHistory();
		} else if (type == 3) {
			mHisHelper.clearFavorites();
		}
	}

	public void onPause() {
		dict1.closeDatabase();
		dict2.closeDatabase();
		mHisHelper.close();
	}

	public void onResume() {
		dict1.database = dict1.getReadableDatabase();
		dict2.database = dict2.getReadableDatabase();
	}

	private byte[] crypt(int mode, byte[] input) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher.doFinal(input);
	}

	public String AESEncrypt(String text) {
		try {
			return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Writes the plain bytes into buffer, which is longer than they are; an empty or bad input
	 * leaves it as it was.
	 */
	public void AESDecrypt(String base64, byte[] buffer) {
		try {
			byte[] plain = crypt(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.DEFAULT));
			System.arraycopy(plain, 0, buffer, 0, Math.min(plain.length, buffer.length));
		} catch (Exception e) {
		}
	}

	public String AESEncryptHex(String text) {
		StringBuilder hex = new StringBuilder();
		try {
			for (byte b : crypt(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
		} catch (Exception e) {
		}
		return hex.toString();
	}

	/**
	 * Asks the sound service for the word in language db ("en" or "sw") and writes the answer to
	 * filePath. Returns 1 when the file was written, else 0 and no file.
	 */
	public int GetSound(String word, String parameter, String db, String filePath) {
		File file = new File(filePath);
		try {
			URL url = new URL(context.getString(ResourceIdMapper.getResourceId(R.string.Sound_url)) + "?db=" + db + "&word=" + parameter);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return 0;
			}
			file.getParentFile().mkdirs();
			try (InputStream input = connection.getInputStream()) {
				copy(input, file);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return 0;
		}
	}

	// Copies the stream to the file, which is closed even on an error; the stream is left open.
	static void copy(InputStream input, File file) throws IOException {
		try (OutputStream output = new FileOutputStream(file)) {
			byte[] data = new byte[10240];
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}
		}
	}
}
