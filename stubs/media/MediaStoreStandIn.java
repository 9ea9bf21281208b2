/*
 * Stand-in for the phone's media store, which Robolectric does not provide: it lists the image
 * files (.jpg, .jpeg, .png) under the external storage directory and its sub-folders, one row
 * each, with the columns MediaImageLoader asks for. It leaves the given selection and order alone.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import lib.util.text.codec.ShaderStrings;

public class MediaStoreStandIn extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        MatrixCursor cursor = new MatrixCursor(projection);
        addImages(cursor, Environment.getExternalStorageDirectory());
        return cursor;
    }

    private static void addImages(MatrixCursor cursor, File dir)
    {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files)
        {
            if (file.isDirectory())
                addImages(cursor, file);
            else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)"))
                cursor.newRow().add(ShaderStrings.decode("cmh"), cursor.getCount())
                        .add(ShaderStrings.decode("chexe"), file.getAbsolutePath())
                        .add(ShaderStrings.decode("cwm~i"), file.length())
                        .add(ShaderStrings.decode("chmwtpe}creqi"), file.getName());
        }
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
