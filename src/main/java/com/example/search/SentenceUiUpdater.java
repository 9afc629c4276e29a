/*
 * Runs on the UI thread and shows one OneWord: its sentence in tv_sentense and its picture in
 * iv_picture through Picasso, with a placeholder while loading and on error.
 */
package com.example.search;

import com.example.search.model.OneWord;

final class SentenceUiUpdater
  implements Runnable
{
  final SentenceCallback parent;
  private final OneWord info;

  SentenceUiUpdater(SentenceCallback parent, OneWord info)
  {
    this.parent = parent;
    this.info = info;
  }
  
  @Override
  public final void run()
  {
    parent.activity.tv_sentense.setText(info.getSentence());
    com.squareup.picasso.Picasso.with(parent.activity).load(info.getPictureUrl()).placeholder(DrawableIds.placeholder).fit().error(DrawableIds.placeholder).into(parent.activity.iv_picture);
  }
}
