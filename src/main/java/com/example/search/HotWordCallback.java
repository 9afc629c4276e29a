/*
 * After a hot-word request, saves any non-empty response to HotWord.txt and always posts
 * HotWordUiUpdater to the UI thread, so the saved file is shown even when the response is empty.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.AppUtils;
import com.example.search.utils.StringCallback;

final class HotWordCallback
  implements StringCallback
{
  final SearchActivity activity;

  HotWordCallback(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(String result)
  {
    if (!TextUtils.isEmpty(result)) {
      AppUtils.saveFile(result, "HotWord.txt");
    }
    activity.runOnUiThread(new HotWordUiUpdater(this));
  }
}
