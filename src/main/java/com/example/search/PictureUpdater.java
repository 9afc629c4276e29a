/*
 * Loads the picture of a OneWord into iv_picture with Picasso, showing the placeholder while
 * loading and on error, sized to fit the view.
 */
package com.example.search;

import com.example.search.model.OneWord;

final class PictureUpdater
  implements Runnable
{
  final SentenceCallback parent;
  private final OneWord info;

  PictureUpdater(SentenceCallback parent, OneWord info)
  {
    this.parent = parent;
    this.info = info;
  }
  
  @Override
  public final void run()
  {
    com.squareup.picasso.Picasso.with(parent.activity).load(info.getPictureUrl()).placeholder(DrawableIds.placeholder).fit().error(DrawableIds.placeholder).into(parent.activity.iv_picture);
  }
}
