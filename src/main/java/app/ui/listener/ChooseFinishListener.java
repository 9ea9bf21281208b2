/*
 * Click listener that closes the chooser screen by finishing the ChooseActivity it was built with.
 */
package app.ui.listener;

import android.view.View;

import com.beautiful.moon.activity.ChooseActivity;

public class ChooseFinishListener implements View.OnClickListener
{
    public final ChooseActivity activity;

    public ChooseFinishListener(ChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
