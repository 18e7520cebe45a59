/*
 * Holds one dictionary word with its dictionary type, phonetic text and optional sample and
 * definition; getWord returns word unless it is null or empty, then fallbackWord.
 */
package alnoria.common.code;

public class WordEntry {
	public class Sample
	{
	}	
	public class Definition
	{
	}


	public String word;
	public String phoneticOrder;
	public String phonetic;
	public int dictType;
	public Sample sample = null;
	public Definition definition = null;
	public String getWord()
	{
		if(word != null && word.length() > 0)
		{
			return word;
		}
		
		return fallbackWord;
	}

	public String fallbackWord;
}
