/*
 * For the top-sites request, saves a non-null, non-empty response to TopSites.txt and always posts
 * TopSitesUiUpdater, which then shows the saved file or hides the section.
 */
package com.example.search;

import com.example.search.utils.AppUtils;
import com.example.search.utils.StringCallback;

final class TopSitesCallback
  implements StringCallback
{
  final SearchActivity activity;

  TopSitesCallback(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(String result)
  {
    if ((result != null) && (!result.equals(""))) {
      AppUtils.saveFile(result, "TopSites.txt");
    }
    activity.runOnUiThread(new TopSitesUiUpdater(this));
  }
}
