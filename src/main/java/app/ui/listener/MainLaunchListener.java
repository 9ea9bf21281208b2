/*
 * Click listener on the success screen that starts MainActivity. The SuccessActivity itself is not
 * finished here.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.beautiful.moon.activity.MainActivity;
import com.beautiful.moon.activity.SuccessActivity;

public class MainLaunchListener implements View.OnClickListener
{
    public final SuccessActivity activity;

    public MainLaunchListener(SuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
