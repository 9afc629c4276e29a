/*
 * Runs on the UI thread and rebuilds the hot words from HotWord.txt: it shows the layout, parses
 * the file into mHotWords and calls upDateHotWords. Unlike HotWordUiUpdater, it never hides the
 * section when the file is empty.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;

final class HotWordRefreshUpdater
  implements Runnable
{
  final HotWordRefreshCallback parent;

  HotWordRefreshUpdater(HotWordRefreshCallback parent)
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
    }
  }
}
