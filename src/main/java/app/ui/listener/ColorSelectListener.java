/*
 * Click listener for one row of EditActivity's colour list. It moves the single selected flag to
 * its own row and shows that row's background resource on the preview.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.beautiful.moon.activity.EditActivity;

import lib.util.text.codec.ShaderStrings;

public class ColorSelectListener implements View.OnClickListener
{
    public final EditActivity.EditAdapter adapter;
    public final int position;

    public ColorSelectListener(EditActivity.EditAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Log.e(ShaderStrings.decode("IhmxEgxmzmx}"), ShaderStrings.decode("srGpmgo>$") + position + ShaderStrings.decode("1111111Bpewx>$") + adapter.activity.selectedIndex);
        if (adapter.activity.selectedIndex != position)
        {
            adapter.items.get(position).selected = true;
            // The old row is cleared and notified using selectedIndex before that field is
            // overwritten. For example, from index 2 a tap on 5 marks 5, clears 2, redraws both
            // rows and stores 5. A tap on the current row only reapplies the background.
            adapter.items.get(adapter.activity.selectedIndex).selected = false;
            adapter.notifyItemRangeChanged(position, 1);
            adapter.notifyItemRangeChanged(adapter.activity.selectedIndex, 1);
            adapter.activity.selectedIndex = position;
        }
        adapter.activity.previewView.setBackgroundResource(adapter.activity.backgroundResIds.get(position));
    }
}
