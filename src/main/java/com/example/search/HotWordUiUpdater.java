/*
 * Runs on the UI thread after HotWordCallback and shows the hot words saved in HotWord.txt.
 * Because it reads the file rather than the response, an empty response still shows the earlier
 * saved words. It parses them into mHotWords and calls upDateHotWords.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;

final class HotWordUiUpdater
  implements Runnable
{
  final HotWordCallback parent;

  HotWordUiUpdater(HotWordCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    String str = AppUtils.readFile("HotWord.txt");
    if (!TextUtils.isEmpty(str))
    {
      parent.activity.mHotWordLayout.setVisibility(View.VISIBLE);
      parent.activity.mHotWords = JsonParser.parseHotWords(str);
      parent.activity.upDateHotWords();
      return;
    }
    // No saved data: the section is hidden.
    parent.activity.mHotWordLayout.setVisibility(View.GONE);
  }
}
