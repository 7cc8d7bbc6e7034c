package com.gm.gumi.kit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.gm.gumi.App;

import java.io.File;

/**
 * 文件路径与Uri互转
 */
public class FileUriUtils {

    private static final String AUTHORITY = "com.xf.xinfu.fileprovider";

    /**
     * The file path behind a file or media content Uri, or null when it has none.
     */
    public static String getPathFromUri(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = App.getContext().getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A Uri other apps (camera, crop) can write to: from Android 7 on it goes through the app's
     * FileProvider, before that it is a plain file Uri.
     */
    public static Uri getUriFromPath(String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(App.getContext(), AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
