/*
 * Shows the image at the URI in the intent's data and offers two ways out: MainLaunchListener on
 * the action button and SuccessFinishListener on back.
 */
package com.beautiful.moon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.beautiful.moon.R;

import app.ui.listener.MainLaunchListener;
import app.ui.listener.SuccessFinishListener;

/**
 * Shows the saved collage, whose URI is the intent's data.
 */
public class SuccessActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        ((ImageView) findViewById(R.id.picture)).setImageURI(getIntent().getData());
        Button action = findViewById(R.id.action);
        action.setText(R.string.home);
        action.setOnClickListener(new MainLaunchListener(this));
        findViewById(R.id.back).setOnClickListener(new SuccessFinishListener(this));
    }
}
