/*
 * Subclasses choose the flow by overriding pickIntent. With null, the screen is a single OK button
 * that answers at once. Otherwise the system picker starts on first creation and its chosen uri is
 * passed back. done always answers with the widget id from the launching intent. For a picker, it
 * also sends the chosen uri with read permission granted.
 */
package com.cc.itopwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cc.launcher.R;

/**
 * Base of the desktop widgets' setup screens, which the launcher starts for a result with the
 * widget's id. A screen with a system picker (a photo, a contact) answers with the choice; the
 * others show a Done button. The answer is RESULT_OK with the widget id; Back cancels.
 */
public class WidgetSetupActivity extends Activity {
    public static final String EXTRA_WIDGET_ID = "widget_id";
    public static final String EXTRA_IS_NEW = "is_new";
    /**
     * The request code of the picker. onActivityResult doesn't check it, because the picker is the
     * only request.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Callers pass the setup screen's subclass; isNew is carried along for that subclass to read.
     */
    public static void start(Activity launcher, Class<?> screen, int widgetId, boolean isNew, int requestCode) {
        launcher.startActivityForResult(new Intent(launcher, screen)
                .putExtra(EXTRA_WIDGET_ID, widgetId).putExtra(EXTRA_IS_NEW, isNew), requestCode);
    }

    /** The system picker that the choice is made with, or null for a Done screen. */
    protected Intent pickIntent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = pickIntent();
        if (pick == null) {
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done(null);
                }
            });
            setContentView(done);
        } else if (savedInstanceState == null) {
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                // With no app to handle the pick there is nothing to set up. The screen closes
                // without a result, which the launcher receives as RESULT_CANCELED.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or one that returns no data, closes without a result, so the
        // launcher sees RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null) {
            done(data.getData());
        } else {
            finish();
        }
    }

    void done(Uri choice) {
        // The read-permission flag passes access to the picked uri on to the launcher, and a null
        // choice simply sends no data. A missing widget id becomes 0.
        setResult(RESULT_OK, new Intent().setData(choice).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(EXTRA_WIDGET_ID, getIntent().getIntExtra(EXTRA_WIDGET_ID, 0)));
        finish();
    }
}
