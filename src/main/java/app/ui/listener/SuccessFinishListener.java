/*
 * Click listener that closes the success screen by finishing the SuccessActivity it holds.
 */
package app.ui.listener;

import android.view.View;

import com.beautiful.moon.activity.SuccessActivity;

public class SuccessFinishListener implements View.OnClickListener
{
    public final SuccessActivity activity;

    public SuccessFinishListener(SuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
