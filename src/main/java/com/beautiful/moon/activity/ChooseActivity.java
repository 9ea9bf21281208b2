/*
 * Runs the photo-picking screen: the template position from the intent sets how many photos are
 * needed, a MediaImageLoader thread fills imageItems, and a main-looper Handler attaches the grid
 * adapter when message 1 arrives. Taps on grid cells move items in and out of selectedItems, whose
 * order becomes each item's index. ChooseConfirmListener and ChooseFinishListener receive the
 * activity itself, so they work on these same public fields.
 */
package com.beautiful.moon.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.moon.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.GenericListAdapter;
import app.ui.core.model.ImageItem;
import app.ui.listener.ChooseConfirmListener;
import app.ui.listener.ChooseFinishListener;
import app.ui.listener.MediaImageLoader;
import lib.util.text.codec.ShaderStrings;

/**
 * Shows the media store's photos in a grid; the user picks as many as the template takes.
 */
public class ChooseActivity extends Activity
{
    public final List<ImageItem> imageItems = new ArrayList<>();
    public final List<ImageItem> selectedItems = new ArrayList<>();
    public int selectedCount;
    public int requiredCount;
    public int editOption;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Template 0 takes 2 photos, 1 takes 3 and 2 takes 4.
        editOption = getIntent().getIntExtra(ShaderStrings.decode("tswmxmsr"), 0);
        requiredCount = editOption + 2;

        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid gets its adapter once the loader is done with imageItems.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            // Only message 1 builds the adapter, and other messages are consumed and ignored;
            // creating it here keeps the RecyclerView work on the main thread.
            if (msg.what == 1)
                grid.setAdapter(new ChooseAdapter(this));
            return true;
        });
        findViewById(R.id.back).setOnClickListener(new ChooseFinishListener(this));
        Button action = findViewById(R.id.action);
        action.setText(R.string.confirm);
        action.setOnClickListener(new ChooseConfirmListener(this));
        // The query runs on its own thread so onCreate returns at once; until message 1 arrives,
        // the grid has no adapter and shows nothing.
        new Thread(new MediaImageLoader(this)).start();
    }

    /**
     * Adapter over the activity's imageItems, using a cell layout with a single image view.
     */
    public static class ChooseAdapter extends GenericListAdapter<ImageItem>
    {
        public final ChooseActivity activity;

        public ChooseAdapter(ChooseActivity activity)
        {
            super(activity, activity.imageItems, R.id.image, R.layout.item_image);
            this.activity = activity;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            ImageItem item = items.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of the width and height, so 1/64 of the pixels: a 4000x3000
            // photo arrives as 500x375, enough for a quarter-width cell.
            options.inSampleSize = 8;
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
            // Resource 0 clears the background, so only selected cells show the highlight colour.
            holder.imageView.setBackgroundResource(item.selected ? R.color.selected : 0);
            setupClickListeners(holder, position);
        }

        // Selects the photo or takes it back; index follows the tap order of what stays selected.
        @Override
        public void onItemClick(View v, int pos)
        {
            ImageItem item = items.get(pos);
            // Tapping cells 2, 0, 1 and then 2 again leaves 0 and 1 in the list: 2 is added first
            // and removed by its second tap.
            if (item.selected)
                activity.selectedItems.remove(item);
            else
                activity.selectedItems.add(item);
            item.selected = !item.selected;
            // Reset first; if the item is still selected, the loop below gives it its place again,
            // otherwise -1 marks it unselected.
            item.index = -1;
            // Renumbering after every tap closes gaps: taking back the first of three selected
            // moves the others from 1 and 2 down to 0 and 1.
            for (int i = 0; i < activity.selectedItems.size(); i++)
                activity.selectedItems.get(i).index = i;
        }

        @Override
        public void onImageClick(ItemViewHolder holder, int pos)
        {
        }
    }
}
