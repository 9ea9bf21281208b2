/*
 * Handles the confirm tap on the image chooser. When exactly the required number of images is
 * selected, it opens EditActivity with their paths and the activity's edit option. Otherwise it
 * shows a short toast built from how many images must be added or removed.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.beautiful.moon.activity.ChooseActivity;
import com.beautiful.moon.activity.EditActivity;

import lib.util.text.codec.ShaderStrings;

public class ChooseConfirmListener implements View.OnClickListener
{
    public final ChooseActivity activity;

    public ChooseConfirmListener(ChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.selectedCount = activity.selectedItems.size();

        if (activity.selectedCount == activity.requiredCount)
        {
            Intent intent = new Intent(this.activity, EditActivity.class);
            // Paths are copied in selection order into a String array that is sent as an extra.
            String[] paths = new String[activity.selectedItems.size()];
            for (int i = 0; i < activity.selectedItems.size(); i++)
            {
                paths[i] = activity.selectedItems.get(i).path;
            }
            intent.putExtra(ShaderStrings.decode("yvmw"), paths);
            intent.putExtra(ShaderStrings.decode("tswmxmsr"),activity.editOption);
            activity.startActivity(intent);
        }
        else
        {
            // rest is the absolute difference. With requiredCount 3, one selected gives 2 in the
            // first message and five selected gives 2 in the second.
            int rest = activity.selectedCount < activity.requiredCount
                    ? activity.requiredCount - activity.selectedCount
                    : activity.selectedCount - activity.requiredCount;
            Toast.makeText(this.activity,
                    activity.selectedCount < activity.requiredCount
                            ? ShaderStrings.decode("Tpiewi$wipigx$ersxliv$") + rest + ShaderStrings.decode("$tlsxsw")
                            : ShaderStrings.decode("Tpiewi$hiwipigx$") + rest + ShaderStrings.decode("$tlsxsw")
                    , Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
