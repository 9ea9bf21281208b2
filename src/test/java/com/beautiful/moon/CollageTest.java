/*
 * Drives the app under Robolectric from its launcher intent, registering MediaStoreStandIn for the
 * media store authority so that PNG files written under external storage appear in the picker. The
 * helpers build on one another: start builds the launcher, choose taps a template and waits for
 * the grid, edit selects the first template-plus-two cells and confirms, and save presses save in
 * EditActivity. open takes the next intent the given activity started, checks its target class and
 * builds that activity, so each call to it must follow a click that started one.
 */
package com.beautiful.moon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.moon.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import app.ui.core.model.ImageItem;
import lib.util.text.codec.ShaderStrings;
import media.MediaStoreStandIn;

/**
 * The screens as the user goes through them, each reached from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest
{
    static void photos(int count) throws Exception
    {
        // MediaStoreStandIn walks the external storage tree, so the files written here become grid
        // rows.
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        for (int i = 0; i < count; i++)
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png")))
            {
                // Each file is a blank 40x30 PNG, named 0.png, 1.png and so on.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
    }

    static MainActivity start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Registered before any ChooseActivity starts its loader, so the loader's query reaches
        // this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The launcher class is read from the manifest, so the cast below fails if the launch
        // entry is not MainActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    static <A extends Activity> A open(Activity from, Class<A> type)
    {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs queued main-looper work, such as posted messages, before the activity is returned.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static ChooseActivity choose(int template) throws Exception
    {
        MainActivity main = start();
        ((ViewGroup) main.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(template).performClick();
        ChooseActivity choose = open(main, ChooseActivity.class);
        // Waits up to 500 rounds of 10 ms, about five seconds, for the loader thread to post
        // message 1; each idle delivers a message that has arrived, which attaches the adapter.
        for (int i = 0; i < 500 && choose.<RecyclerView>findViewById(R.id.grid).getAdapter() == null; i++)
        {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return choose;
    }

    static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
    }

    static void tap(Activity activity, int id, int... positions)
    {
        for (int position : positions)
            activity.<RecyclerView>findViewById(id).getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static EditActivity edit(int template) throws Exception
    {
        ChooseActivity choose = choose(template);
        // template + 2 is the count ChooseActivity needs, so confirm goes through and starts
        // EditActivity; the caller must have written at least that many photos.
        for (int i = 0; i < template + 2; i++)
            tap(choose, R.id.grid, i);
        click(choose, R.id.action);
        return open(choose, EditActivity.class);
    }

    @Test
    public void launcherOpensChooseForTappedTemplate() throws Exception
    {
        // The second button is template 1, which needs 3 photos.
        assertEquals(3, choose(1).requiredCount);
    }

    @Test
    public void gridFillsAndTapsSelectOrTakeBackInOrder() throws Exception
    {
        photos(3);
        ChooseActivity choose = choose(0);
        RecyclerView grid = choose.findViewById(R.id.grid);
        // Three files give three cells, all of them in view.
        assertEquals(3, grid.getChildCount());
        List<ImageItem> items = choose.imageItems;
        // 2, 0 and 1 are selected in that order, and the second tap on 2 takes it back, leaving 0
        // and 1 with indexes 0 and 1.
        tap(choose, R.id.grid, 2, 0, 1, 2);
        assertEquals(List.of(items.get(0), items.get(1)), choose.selectedItems);
        assertEquals(List.of(0, 1, -1), List.of(items.get(0).index, items.get(1).index, items.get(2).index));
        assertFalse(items.get(2).selected);
        // Cell 0 is selected and has a background; cell 2 was taken back and has none.
        assertNotNull(grid.getChildAt(0).getBackground());
        assertNull(grid.getChildAt(2).getBackground());
    }

    @Test
    public void confirmWantsTheExactCountThenOpensEditInTapOrder() throws Exception
    {
        photos(3);
        ChooseActivity choose = choose(0);
        // One of two photos selected: confirm refuses with a toast built around the shortfall of
        // 1.
        tap(choose, R.id.grid, 1);
        click(choose, R.id.action);
        assertEquals(ShaderStrings.decode("Tpiewi$wipigx$ersxliv$") + 1 + ShaderStrings.decode("$tlsxsw"), ShadowToast.getTextOfLatestToast());
        // Adding 2 and 0 makes three for a template of two, one too many; the toast again carries
        // 1 and nothing starts.
        tap(choose, R.id.grid, 2, 0);
        click(choose, R.id.action);
        assertEquals(ShaderStrings.decode("Tpiewi$hiwipigx$") + 1 + ShaderStrings.decode("$tlsxsw"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        // Taking 1 back leaves 2 then 0, the order the path array in the intent must keep.
        tap(choose, R.id.grid, 1);
        click(choose, R.id.action);
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertArrayEquals(new String[]{choose.imageItems.get(2).path, choose.imageItems.get(0).path},
                intent.getStringArrayExtra(ShaderStrings.decode("yvmw")));
        // The default of -1 shows the template position was really passed on to EditActivity.
        assertEquals(0, intent.getIntExtra(ShaderStrings.decode("tswmxmsr"), -1));
        click(choose, R.id.back);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void editLaysOutEveryPhotoByTemplate() throws Exception
    {
        photos(4);
        // Expected rows per template: 2 photos in one row, 3 stacked, 4 in two rows of two.
        int[] rows = {1, 3, 2};
        for (int template = 0; template < 3; template++)
        {
            ViewGroup preview = edit(template).previewView;
            assertEquals(rows[template], preview.getChildCount());
            for (int row = 0; row < rows[template]; row++)
            {
                ViewGroup photos = (ViewGroup) preview.getChildAt(row);
                // (template + 2) / rows gives the photos per row: 2 / 1 = 2, 3 / 3 = 1 and 4 / 2 =
                // 2.
                assertEquals((template + 2) / rows[template], photos.getChildCount());
                assertNotNull(((ImageView) photos.getChildAt(0)).getDrawable());
            }
        }
    }

    @Test
    public void colourTapMovesSelectionAndBackground() throws Exception
    {
        photos(2);
        EditActivity edit = edit(0);
        // Swatch 3 is the fourth background, R.color.mint.
        tap(edit, R.id.colors, 3);
        List<EditActivity.ColorItem> items = ((EditActivity.EditAdapter) edit.<RecyclerView>findViewById(R.id.colors).getAdapter()).items;
        assertTrue(items.get(3).selected);
        assertFalse(items.get(0).selected);
        // previewView's background must now be a ColorDrawable of that colour.
        assertEquals(edit.getColor(R.color.mint), ((ColorDrawable) edit.previewView.getBackground()).getColor());
        click(edit, R.id.back);
        assertTrue(edit.isFinishing());
    }

    static SuccessActivity save() throws Exception
    {
        photos(2);
        EditActivity edit = edit(0);
        // Folder under DCIM where the saved file is expected; the test checks that the save
        // creates it.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/" + ShaderStrings.decode("Geqive"));
        click(edit, R.id.action);
        SuccessActivity success = open(edit, SuccessActivity.class);
        // The success intent's data is a file URI, and its path's parent must be that folder.
        File saved = new File(success.getIntent().getData().getPath());
        assertEquals(camera, saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved))
        {
            // A JPEG file starts with the bytes 0xFF 0xD8, the start-of-image marker.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        return success;
    }

    @Test
    public void saveCreatesCameraFolderAndWritesJpeg() throws Exception
    {
        save();
    }

    @Test
    public void successShowsPictureGoesHomeOrBack() throws Exception
    {
        // save has already checked the folder and the JPEG header.
        SuccessActivity success = save();
        assertNotNull(success.<ImageView>findViewById(R.id.picture).getDrawable());
        click(success, R.id.action);
        // The home button must start MainActivity, which open checks.
        open(success, MainActivity.class);
        click(success, R.id.back);
        assertTrue(success.isFinishing());
    }
}
