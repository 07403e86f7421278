package com.ralnevio.documentreader.api;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import activities.BaseActivity;

/** The manual crop screen the capture screen opens after recognition: the page with its corners (CropImageFragment). */
public class CropImageActivity extends BaseActivity {
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        contentView = content;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new CropImageFragment()).commit();
        }
    }
}
