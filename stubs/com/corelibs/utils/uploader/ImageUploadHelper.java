// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils.uploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement of corelibs' ImageUploadHelper for this project: writes a scaled-down JPEG copy of an
 * image into the cache dir for upload; the original stays as it is.
 */
public class ImageUploadHelper {
    private static final int MAX_SIDE = 1280;

    /** Returns the compressed copy, or the original file when it cannot be decoded or written. */
    public static File compressFile(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) return new File(path);
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
