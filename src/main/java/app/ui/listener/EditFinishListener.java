/*
 * Click listener that closes the editing screen by finishing the EditActivity passed to it.
 */
package app.ui.listener;

import android.view.View;

import com.beautiful.moon.activity.EditActivity;

public class EditFinishListener implements View.OnClickListener
{
    public final EditActivity activity;

    public EditFinishListener(EditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
