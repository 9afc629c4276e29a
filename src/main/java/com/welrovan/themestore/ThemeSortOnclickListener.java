/*
 * Handles taps on the fragment's seven category tags. The tapped tag is drawn selected and the
 * other six unselected, then the adapter is pointed at that category's list and the rows are
 * redrawn. All seven branches share one shape and differ only in which tag gets true and which
 * list is shown. The buttons, lists and adapter are read from the fragment at tap time, so the
 * fragment's onCreateView must have set them before any tap.
 */
package com.welrovan.themestore;

import android.view.View;

class ThemeSortOnclickListener implements View.OnClickListener{

	final ThemeTabFragment fragment;
	
	ThemeSortOnclickListener(ThemeTabFragment themetabfragment)
    {
        super();
        fragment = themetabfragment;
    }
	
	@Override
	public void onClick(View v) {
		// Dispatch is by view id, so one listener class serves every tag; a view whose id matches
		// no branch falls through and nothing changes.
		int idTemp = v.getId();
		if (idTemp == R.id.tag_latest) {
			// Exactly one of the seven calls in each branch passes true, so one tag is highlighted
			// at a time.
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, true, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			// Nothing in the fragment sets these lists to null, so this check passes; an empty
			// category is still swapped in and just shows no rows.
			if(fragment.latestDataLists!=null){
				fragment.adapter.setLists(fragment.latestDataLists);
				// The list object is the same one setData refills in place, so a later broadcast
				// refresh keeps showing this category.
				fragment.update();

			}

		} else if (idTemp == R.id.tag_zoosemy) {
			// Zoosemy tag: selects it and shows the rows setData put there for themes whose
			// category string is exactly "zoosemy".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, true, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			if(fragment.zoosemyDataLists!=null){
				fragment.adapter.setLists(fragment.zoosemyDataLists);
				fragment.update();

			}

		} else if (idTemp == R.id.tag_cartoon) {
			// Cartoon tag: selects it and shows the rows for themes whose category is "cartoon".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, true, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			if(fragment.cartoonDataLists!=null){
				fragment.adapter.setLists(fragment.cartoonDataLists);
				fragment.update();

			}

		} else if (idTemp == R.id.tag_concise) {
			// Concise tag: selects it and shows the rows for themes whose category is "concise".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, true, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			if(fragment.conciseDataLists!=null){
				fragment.adapter.setLists(fragment.conciseDataLists);
				fragment.update();

			}

		} else if (idTemp == R.id.tag_cool) {
			// Cool tag: selects it and shows the rows for themes whose category is "cool".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, true, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			if(fragment.coolDataLists!=null){
				fragment.adapter.setLists(fragment.coolDataLists);
				fragment.update();

			}

		} else if (idTemp == R.id.tag_nature) {
			// Nature tag: selects it and shows the rows for themes whose category is "nature".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, true, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, false, fragment.tagColourButton);
			if(fragment.natureDataLists!=null){
				fragment.adapter.setLists(fragment.natureDataLists);
				fragment.update();

			}

		} else if (idTemp == R.id.tag_colour) {
			// Colour tag: selects it and shows the rows for themes whose category is "colour".
			fragment.tagLatestButton.setThemeSortTagState(fragment.context, false, fragment.tagLatestButton);
			fragment.tagZoosemyButton.setThemeSortTagState(fragment.context, false, fragment.tagZoosemyButton);
			fragment.tagCartoonButton.setThemeSortTagState(fragment.context, false, fragment.tagCartoonButton);
			fragment.tagConciseButton.setThemeSortTagState(fragment.context, false, fragment.tagConciseButton);
			fragment.tagCoolButton.setThemeSortTagState(fragment.context, false, fragment.tagCoolButton);
			fragment.tagNatureButton.setThemeSortTagState(fragment.context, false, fragment.tagNatureButton);
			fragment.tagColourButton.setThemeSortTagState(fragment.context, true, fragment.tagColourButton);
			if(fragment.colourDataLists!=null){
				fragment.adapter.setLists(fragment.colourDataLists);
				fragment.update();

			}

		}
		
	}

}
