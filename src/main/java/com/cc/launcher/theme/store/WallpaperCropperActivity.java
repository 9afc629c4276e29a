package com.cc.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.cc.launcher.R;
import com.welrovan.themestore.wallpaper.CropImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Target of the crop intent built in WallpaperLocalView and CropClickListener: the image of the
 * intent's data in the theme store's crop view, at the scrolling wallpaper's ratio. Set makes the
 * cropped part the wallpaper and answers RESULT_OK with "order" = "finish".
 */
public class WallpaperCropperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper);
        final CropImageView cropView = (CropImageView) findViewById(R.id.CropImageView);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            finish();
            return;
        }
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(getResources().getDisplayMetrics().widthPixels * 2, getResources().getDisplayMetrics().heightPixels);
        findViewById(R.id.wallpaperset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager.getInstance(WallpaperCropperActivity.this).setBitmap(cropView.getCroppedImage());
                    setResult(RESULT_OK, new Intent().putExtra("order", "finish"));
                } catch (IOException e) {
                }
                finish();
            }
        });
    }
}
