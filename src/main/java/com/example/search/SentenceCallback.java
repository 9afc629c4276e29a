/*
 * Handles the daily sentence reply. A non-empty response is saved to OneWord.txt, parsed, and its
 * downTime stored in the activity's preferences before the UI update is posted. An empty response
 * falls back to cachedJson, given at construction. If both are empty, nothing is shown or saved.
 */
package com.example.search;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.search.model.OneWord;
import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;
import com.example.search.utils.StringCallback;

final class SentenceCallback
  implements StringCallback
{
  final SearchActivity activity;
  private final String cachedJson;

  SentenceCallback(SearchActivity activity, String cachedJson)
  {
    this.activity = activity;
    this.cachedJson = cachedJson;
  }
  
  @Override
  public final void onResult(String result)
  {
    if (!TextUtils.isEmpty(result))
    {
      AppUtils.saveFile(result, "OneWord.txt");
      final OneWord oneWord = JsonParser.parseOneWord(result);
      SharedPreferences.Editor editor = activity.sp.edit();
      editor.putString("downTime", oneWord.getDownTime());
      editor.commit();
      activity.runOnUiThread(new SentenceUiUpdater(this, oneWord));
      return;
    }
    if (!TextUtils.isEmpty(cachedJson))
    {
      OneWord cachedWord = JsonParser.parseOneWord(cachedJson);
      activity.runOnUiThread(new SentenceUiUpdater(this, cachedWord));
    }
  }
}
