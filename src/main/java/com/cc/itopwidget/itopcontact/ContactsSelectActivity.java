/*
 * Sets up the contact widget: start launches this activity for a result under code 8088, carrying
 * the widget id, the new flag and the multiple flag, and pickIntent overrides the inherited one
 * with a pick from the contacts provider.
 */
package com.cc.itopwidget.itopcontact;

import android.content.Intent;
import android.provider.ContactsContract;

import com.cc.itopwidget.WidgetSetupActivity;
import com.cc.launcher.Launcher;

/** The contact widget's setup: the contact it shows, from the system's contact picker. */
public class ContactsSelectActivity extends WidgetSetupActivity {
    /**
     * Key of the boolean extra that start puts in the intent next to the widget id and new flag.
     */
    public static final String EXTRA_MULTIPLE = "multiple";

    public static void start(Launcher launcher, int widgetId, boolean isNew, boolean multiple) {
        // Started through the launcher for a result, so the outcome arrives in the launcher's
        // onActivityResult under 8088.
        launcher.startActivityForResult(new Intent(launcher, ContactsSelectActivity.class)
                .putExtra(EXTRA_WIDGET_ID, widgetId).putExtra(EXTRA_IS_NEW, isNew)
                .putExtra(EXTRA_MULTIPLE, multiple), 8088);
    }

    @Override
    protected Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    }
}
