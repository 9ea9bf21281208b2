/*
 * Turns a tap on a launcher button into an intent for ChooseActivity that carries the button's
 * position as an int extra; ChooseActivity reads that extra under the same key to get its photo
 * count.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.beautiful.moon.activity.ChooseActivity;
import com.beautiful.moon.activity.MainActivity;

import lib.util.text.codec.ShaderStrings;

/**
 * Opens ChooseActivity for the template at this position.
 */
public class ChooseLaunchListener implements View.OnClickListener
{
    public final MainActivity activity;
    /**
     * Index of the button in the launcher list, 0 for the first template.
     */
    public final int position;

    public ChooseLaunchListener(MainActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra(ShaderStrings.decode("tswmxmsr"), position);
        activity.startActivity(intent);
    }
}
