/*
 * Runnable that fills ChooseActivity's imageItems from the MediaStore external images table and
 * then sends message 1 to the activity's handler. Each cursor row becomes an unselected ImageItem
 * built from three of the four requested columns, in the order set by the query's sort argument.
 */
package app.ui.listener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.beautiful.moon.activity.ChooseActivity;

import app.ui.core.model.ImageItem;
import lib.util.text.codec.ShaderStrings;

public class MediaImageLoader implements Runnable
{
    public final ChooseActivity activity;

    public MediaImageLoader(ChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] columns = new String[]{ShaderStrings.decode("cmh"), ShaderStrings.decode("chexe"),
                ShaderStrings.decode("cwm~i"), ShaderStrings.decode("chmwtpe}creqi")};
        ContentResolver mContentResolver = activity.getContentResolver();
        // The selection string and its three arguments go to the provider unchanged, and the
        // arguments are bound to the selection's placeholders in order.
        Cursor cursor = mContentResolver.query(mImageUri,
                columns,
                ShaderStrings.decode("qmqicx}tiAC$sv$qmqicx}tiAC$erh$cwm~iBC"),
                new String[]{ShaderStrings.decode("mqeki3ntik"),
                        ShaderStrings.decode("mqeki3trk"),
                        ShaderStrings.decode("944444")},
                ShaderStrings.decode("hexicqshmjmih$hiwg")
        );
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                String path = cursor.getString(cursor.getColumnIndex(ShaderStrings.decode("chexe")));
                int sizeKb = cursor.getInt(cursor.getColumnIndex(ShaderStrings.decode("cwm~i")));
                // The raw size is divided by 1024 with integer truncation, so 2,500,000 becomes
                // 2441.
                sizeKb /= 1024;
                String name = cursor.getString(cursor.getColumnIndex(ShaderStrings.decode("chmwtpe}creqi")));

                ImageItem imageItem = new ImageItem(path, sizeKb, name,
                        false, -1);
                // Items are appended, so running this twice without clearing imageItems adds every
                // image again.
                activity.imageItems.add(imageItem);
            }
            android.util.Log.d(ShaderStrings.decode("GlsswiEgxmzmx}"), ShaderStrings.decode("vyr>$") + activity.imageItems.size());
            android.util.Log.d(ShaderStrings.decode("GlsswiEgxmzmx}"), ShaderStrings.decode("vyr>$") + activity.imageItems.toString());
            cursor.close();
        }
        // The message is sent even when the query returns no cursor, so the activity is notified
        // whether or not any items were added.
        activity.handler.sendEmptyMessage(1);
    }
}
