/*
 * Checks two small helpers under Robolectric: the pinyin converter turns Han characters into
 * space-separated syllables and leaves Latin runs as they are, and the overlay-permission helper
 * builds an intent for the system's overlay settings screen.
 */
package com.kk.liblauncher.pinyin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinConverterTest {

    @Test
    public void hanTextBecomesSyllablesAndLatinRunsStay() {
        PinyinConverter converter = PinyinConverter.getInstance();
        assertEquals("wei xin", converter.convert("微信"));
        // A Latin run next to Han text keeps its case, and a space separates it from the syllables
        // that follow.
        assertEquals("QQ yin yue", converter.convert("QQ音乐"));
        // The double space in the input comes back as one, so runs of whitespace collapse.
        assertEquals("Google Play", converter.convert("Google  Play"));
    }

    @Test
    public void overlayIntentOpensThePermissionScreenForThisPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Intent intent = OverlayPermissionIntents.getManageOverlayIntent(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The data URI must name com.cc.launcher exactly, which is not this class's Java package.
        assertEquals("package:com.cc.launcher", intent.getDataString());
    }
}
