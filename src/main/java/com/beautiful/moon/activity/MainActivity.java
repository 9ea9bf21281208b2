/*
 * Builds the launcher screen in code, without a layout resource: a vertical LinearLayout holds one
 * Button per entry of the templates string array, and each button's ChooseLaunchListener carries
 * the index of that entry.
 */
package com.beautiful.moon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beautiful.moon.R;

import app.ui.listener.ChooseLaunchListener;

/**
 * The launcher: one button per collage template; a tap opens ChooseActivity for it.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] templates = getResources().getStringArray(R.array.templates);
        for (int i = 0; i < templates.length; i++)
        {
            Button button = new Button(this);
            button.setText(templates[i]);
            // This index is the template number that ChooseActivity turns into a photo count, so
            // the array's order decides which button asks for how many photos.
            button.setOnClickListener(new ChooseLaunchListener(this, i));
            layout.addView(button);
        }
        setContentView(layout);
    }
}
