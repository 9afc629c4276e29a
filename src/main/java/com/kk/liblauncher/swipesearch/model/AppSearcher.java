package com.kk.liblauncher.swipesearch.model;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches apps against a query by name and pinyin and posts the results through a Handler.
 */
public final class AppSearcher {
	
	/**
	 * Inside the brackets '|' is literal, so pipe characters separate words too; javaSpaceChar
	 * adds Unicode spaces.
	 */
	private static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
	
	/** Regex to trim whitespace */
    private static final Pattern TRIM_PATTERN = Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*?)[\\s|\\p{javaSpaceChar}]*$");
	 
	private final List apps;
	protected final Handler handler;

	/**
	 * Creates a handler and uses {@code baseApps} as data
	 */
	public AppSearcher(List baseApps) {
		apps = baseApps;
		// The Handler binds to the constructing thread's Looper; results are posted there, and
		// constructing on a thread without a Looper throws.
		handler = new Handler();
	}
	
	/**
	 * Trim leading and trailing whitespace, including
	 * unicode space characters.
	 * 
	 * @param value String to trim
	 * @return String with leading and trailing white space removed
	 */
	public static String trim(CharSequence value) {
	    if (null == value) {
	        return null;
	    }
	    return TRIM_PATTERN.matcher(value).replaceAll("$1");
	}

	/**
	 * Filters out the <code>AppInfo</code> objects based on it's name and
	 * matching against specified <code>canditateNames</code>
	 * 
	 * @param app the <code>AppInfo</code> that is tested
	 * @param candidateNames list of candidate names
	 * @return true if a passed <code>app</code> can be considered matching
	 */
	private static boolean matchesApp(AppInfo app, String[] candidateNames) {
		String pinyin = com.kk.liblauncher.pinyin.PinyinConverter.getInstance().convert(app.label.toString()).toLowerCase();
		String appName = app.label.toString();
		
		String pinyinBal = pinyin.replace(" ", "");
		String[] pinyinParts = WHITESPACE_PATTERN.split(pinyin.toLowerCase());
		String[] appNameParts = WHITESPACE_PATTERN.split(appName);
		StringBuilder initials = new StringBuilder();
		// Initials take the first letter of each pinyin part: "wei xin" gives "wx".
		for (int j = 0; j < pinyinParts.length; j++) {
			if (pinyinParts[j].length() > 0)
				initials.append(pinyinParts[j].substring(0, 1));
		}
		String shortName = new String(initials);
		// Every candidate must match; the loop stops at the first one that fails.
		boolean found = true;
		for (int i = 0; i < candidateNames.length; i++) {
			found = false;
			String pinyinTmp = pinyinBal;
			for (int j = 0; j < pinyinParts.length; j++) {
				// A candidate may match the start of any pinyin syllable.
				if (pinyinParts[j].startsWith(candidateNames[i])) {
					found = true;
					break;
				}
				if (!found) {
					int l = pinyinParts[j].length();
					if (l > 0 && l < pinyinTmp.length()) {
						// Dropping leading syllables lets a candidate span syllables: with "wei
						// xin hao", "xinh" matches "xinhao".
						pinyinTmp = pinyinTmp.substring(l, pinyinTmp.length());
						if (pinyinTmp.startsWith(candidateNames[i]))
							found = true;
					}
				}
			}
			if (!found) {
				// As a last pinyin check, the candidate may prefix the whole joined pinyin
				// ("weix") or the initials ("wx").
				if (pinyinBal.startsWith(candidateNames[i]) || shortName.startsWith(candidateNames[i]))
					found = true;
			}
			// Name parts are checked as well, so a word of the label can also satisfy a candidate.
			for (int j = 0; j < appNameParts.length; j++) {
				if (appNameParts[j].startsWith(candidateNames[i])) {
					found = true;
					break;
				}
			}
			if (!found)
				break;
		}
		return found;
	}

    /**
     * Performs a search with the specified query that will call the callback to deliver the results.
     * 
     * @param query The query to search for.
     * @param resultListener Receives the query and the matching apps.
     * @throws NullPointerException if {@code query} is {@code null}.
     */
    public final void search(String query, SearchResultListener resultListener) {
    	String lowerQuery = query.toLowerCase();
    	// A query with leading whitespace yields an empty first part, and an empty part matches
    	// every app.
    	String[] parts = WHITESPACE_PATTERN.split(lowerQuery);
    	ArrayList matchedApps = new ArrayList();
        // Matching runs on the calling thread; only the delivery of results is posted.
        for (AppInfo app : (List<AppInfo>) apps) {
        	if (matchesApp(app, parts)) {
        		matchedApps.add(app);
        	}
        }
		// Results always arrive later through the Handler, even when the list is empty.
		handler.post(new SearchTask(this, resultListener, query, matchedApps));
    }

}
