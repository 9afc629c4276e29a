/*
 * After a hot-word refresh, saves a non-empty response and posts HotWordRefreshUpdater to the UI
 * thread; an empty response does nothing and leaves the current hot words as they are.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.AppUtils;
import com.example.search.utils.StringCallback;

final class HotWordRefreshCallback
  implements StringCallback
{
  final SearchActivity activity;

  HotWordRefreshCallback(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(String result)
  {
    if (!TextUtils.isEmpty(result))
    {
      AppUtils.saveFile(result, "HotWord.txt");
      activity.runOnUiThread(new HotWordRefreshUpdater(this));
    }
  }
}
