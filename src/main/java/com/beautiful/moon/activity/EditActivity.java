/*
 * Builds the collage preview from the photo paths and template position in the intent: each photo
 * becomes a padded, centre-cropped ImageView in rows of equal weight inside previewView. A
 * horizontal row of colour swatches, backed by EditAdapter's ColorItem list, shows which
 * background is chosen. selectedIndex points into backgroundResIds and sets previewView's
 * background. ColorSelectListener, EditFinishListener and ScreenshotSaveListener are handed the
 * adapter or the activity and act on these shared fields.
 */
package com.beautiful.moon.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.moon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.GenericListAdapter;
import app.ui.listener.ColorSelectListener;
import app.ui.listener.EditFinishListener;
import app.ui.listener.ScreenshotSaveListener;
import lib.util.text.codec.ShaderStrings;

/**
 * Lays the chosen photos out by the template over a background colour picked from a row.
 */
public class EditActivity extends Activity
{
    public LinearLayout previewView;
    /**
     * Swatch order: selectedIndex and the adapter positions both index this list, and the adapter
     * makes one ColorItem per entry, so an added colour gets its own swatch.
     */
    public final List<Integer> backgroundResIds = Arrays.asList(R.color.white, R.color.rose,
            R.color.lemon, R.color.mint, R.color.night);
    /**
     * Starts at 0, so the first entry, R.color.white, is both the first background and the first
     * highlighted swatch.
     */
    public int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Paths are laid out in array order, row by row.
        String[] paths = getIntent().getStringArrayExtra(ShaderStrings.decode("yvmw"));
        int editOption = getIntent().getIntExtra(ShaderStrings.decode("tswmxmsr"), 0);

        // Template 1 stacks the photos; the others put two in each row.
        previewView = findViewById(R.id.preview);
        // Template 0 has 2 photos in 2 columns, so 1 row; template 1 has 3 photos in 1 column, so
        // 3 rows; template 2 has 4 photos in 2 columns, so 2 rows.
        int columns = editOption == 1 ? 1 : 2;
        // The first photo always opens a row, because 0 % columns is 0, so row is set before any
        // photo is added.
        LinearLayout row = null;
        for (int i = 0; i < paths.length; i++)
        {
            if (i % columns == 0)
            {
                row = new LinearLayout(this);
                // Height 0 with weight 1 leaves the size to the weights, so the rows share
                // previewView's space equally along its orientation.
                previewView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background colour shows through the padding around each photo.
            image.setPadding(8, 8, 8, 8);
            // Decoded at full size, unlike the sampled grid thumbnails.
            image.setImageBitmap(BitmapFactory.decodeFile(paths[i]));
            // A new LinearLayout is horizontal by default, so width 0 with weight 1 gives each
            // photo in the row an equal share of the width.
            row.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        previewView.setBackgroundResource(backgroundResIds.get(selectedIndex));

        RecyclerView colors = findViewById(R.id.colors);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(new EditAdapter(this));
        findViewById(R.id.back).setOnClickListener(new EditFinishListener(this));
        Button action = findViewById(R.id.action);
        action.setText(R.string.save);
        action.setOnClickListener(new ScreenshotSaveListener(this));
    }

    /**
     * Highlight flag for one swatch; its colour comes from backgroundResIds at the same position.
     */
    public static class ColorItem
    {
        public boolean selected;
    }

    public static class EditAdapter extends GenericListAdapter<ColorItem>
    {
        public final EditActivity activity;

        public EditAdapter(EditActivity activity)
        {
            // Starts from an empty list and fills it below with one ColorItem per background.
            super(activity, new ArrayList<>(), R.id.image, R.layout.item_image);
            this.activity = activity;
            for (int i = 0; i < activity.backgroundResIds.size(); i++)
                items.add(new ColorItem());
            // Marks the starting background so the highlight matches the colour of previewView.
            items.get(activity.selectedIndex).selected = true;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            holder.imageView.setImageResource(activity.backgroundResIds.get(position));
            holder.imageView.setBackgroundResource(items.get(position).selected ? R.color.selected : 0);
            // Each swatch gets its own ColorSelectListener with its position, so the empty
            // onItemClick and onImageClick are not needed here.
            holder.imageView.setOnClickListener(new ColorSelectListener(this, position));
        }

        @Override
        public void onItemClick(View v, int pos)
        {
        }

        @Override
        public void onImageClick(ItemViewHolder holder, int pos)
        {
        }
    }
}
