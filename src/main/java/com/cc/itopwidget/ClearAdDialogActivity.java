/*
 * Builds its layout in code: a 120 dp ring with the message below it, in a centered vertical
 * column. Callers pass an intent carrying the extras to start. start sets this class and NEW_TASK
 * on the intent, so a non-activity context can launch it. The ring animation begins at once, and a
 * timer task finishes the activity after SHOW_MILLIS.
 */
package com.cc.itopwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

/**
 * The boost result: the used-memory ring ("sweepAngle" degrees) and the "message" text; it
 * closes itself after a few seconds.
 */
public final class ClearAdDialogActivity extends Activity {
    private static final long SHOW_MILLIS = 3000;
    ClearAdCircle circle;
    TextView message;
    private Timer timer;

    public static void start(Context context, Intent intent) {
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 120 dp in pixels. For example, density 2.0 gives a 240 px ring with 40 px padding.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(size / 6, size / 6, size / 6, size / 6);
        // A missing sweepAngle extra gives 0, which draws an empty ring.
        circle = new ClearAdCircle(this, getIntent().getFloatExtra("sweepAngle", 0f));
        content.addView(circle, new LinearLayout.LayoutParams(size, size));
        message = new TextView(this);
        message.setText(getIntent().getStringExtra("message"));
        content.addView(message);
        setContentView(content);
        circle.animator.start();
        timer = new Timer();
        timer.schedule(new FinishActivityTask(this), SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending finish task if the activity closes earlier, for example after Back
        // within the three seconds.
        timer.cancel();
        super.onDestroy();
    }
}
