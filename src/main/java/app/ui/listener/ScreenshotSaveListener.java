/*
 * Saves what EditActivity's preview view currently shows as a JPEG under DCIM. It then sends a
 * broadcast carrying the file's Uri and opens SuccessActivity with that Uri as its data. If
 * writing fails, only a save-failed toast is shown.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.beautiful.moon.R;
import com.beautiful.moon.activity.EditActivity;
import com.beautiful.moon.activity.SuccessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import lib.util.text.codec.ShaderStrings;

public class ScreenshotSaveListener implements View.OnClickListener
{
    public final EditActivity activity;

    public ScreenshotSaveListener(EditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The preview must already be laid out, since a zero width or height makes createBitmap
        // throw before any saving starts.
        Bitmap bitmap = Bitmap.createBitmap(activity.previewView.getWidth(),
                activity.previewView.getHeight(), Bitmap.Config.ARGB_8888);

        // 获取画布
        Canvas canvas = new Canvas(bitmap);
        // 白色底色
        canvas.drawColor(Color.WHITE);
        // 绘制视图到图片
        activity.previewView.draw(canvas);

        activity.previewView.setDrawingCacheEnabled(true);
        activity.previewView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        activity.previewView.setDrawingCacheBackgroundColor(Color.WHITE);

        // 文件路径
        String filePath = ShaderStrings.decode("");
        // Target folder under DCIM on external storage, created below if it does not exist yet.
        File bitmapDir = new File(Environment.getExternalStorageDirectory() +
                File.separator + Environment.DIRECTORY_DCIM + File.separator +
                ShaderStrings.decode("Geqive") + File.separator);
        Uri imgUrl = null;

        try
        {
            bitmapDir.mkdirs();
            // The file name is the current time in milliseconds plus a decoded suffix, so two
            // saves in the same millisecond write to the same file.
            File bitmapFile = new File(bitmapDir, Calendar.getInstance().getTimeInMillis() + ShaderStrings.decode("2ntk"));
            FileOutputStream out = new FileOutputStream(bitmapFile);
            // 保存文件，path为路径
            filePath = bitmapFile.getAbsolutePath();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // imgUrl is set only after the write, flush and close succeed. It stays null after any
            // exception above and serves as the success flag checked below.
            imgUrl = Uri.fromFile(bitmapFile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.e(ShaderStrings.decode("mqekiTexlA"), filePath);
        // 保存失败时不再继续
        if (imgUrl == null)
        {
            activity.previewView.destroyDrawingCache();
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e(ShaderStrings.decode("mqekiTexlA"), imgUrl.toString());
        activity.previewView.destroyDrawingCache();

        // The broadcast carries the new file's Uri as its data and is sent before SuccessActivity
        // is started.
        Intent intent = new Intent(ShaderStrings.decode("erhvsmh2mrxirx2egxmsr2QIHMEcWGERRIVcWGERcJMPI"), imgUrl);
        activity.sendBroadcast(intent);

        Intent to_share_intent = new Intent(activity, SuccessActivity.class);
        to_share_intent.setData(imgUrl);
        activity.startActivity(to_share_intent);
    }
}
