package com.talmezo.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// Finds the words of the list in assets/sensitive_words.txt (one word a line) in a text
public class SensitivewordFilter
{
	private Set<String> mWords = new HashSet<String>();
	private int mMaxWordLength = 0;

	public SensitivewordFilter(Context context)
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("sensitive_words.txt"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null)
			{
				// Trimmed and lower-cased with Locale.ROOT, like the text in getSensitiveWord, so
				// case is ignored the same way in any device locale.
				line = line.trim().toLowerCase(Locale.ROOT);
				if (line.length() > 0)
				{
					mWords.add(line);
					mMaxWordLength = Math.max(mMaxWordLength, line.length());
				}
			}
			in.close();
		}
		catch (Exception e)
		{
			// A missing or unreadable file keeps only the words read before the failure. An empty
			// list finds nothing.
			e.printStackTrace();
		}
	}

	// The listed words found in text, case ignored. At each position matchType 1 takes the
	// shortest listed word, any other matchType the longest; the search goes on after that word.
	public Set<String> getSensitiveWord(String text, int matchType)
	{
		Set<String> found = new HashSet<String>();
		String lower = text.toLowerCase(Locale.ROOT);
		for (int i = 0; i < lower.length(); i++)
		{
			String word = null;
			// Capped at the longest listed word, so each position costs at most mMaxWordLength
			// lookups.
			for (int end = i + 1; end <= Math.min(lower.length(), i + mMaxWordLength); end++)
			{
				if (mWords.contains(lower.substring(i, end)))
				{
					word = lower.substring(i, end);
					if (matchType == 1)
						break;
				}
			}
			if (word != null)
			{
				found.add(word);
				// Skips past the match, with the loop adding the last 1. With "ab" listed, "abab"
				// matches at 0 and 2, never overlapping.
				i += word.length() - 1;
			}
		}
		return found;
	}
}
