/*
 * Downloads a list of image URLs one at a time into full-size bitmaps through Glide, then reports
 * either the whole list or a failure to the callback. run() blocks on each request, so it must run
 * on a background thread, and the callback fires on that same thread. The current index and the
 * collected bitmaps live in fields, and the index advances from 0 to the last URL.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.telmeto.hprinter.interfaces.ImageDownloadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlideDownloadImageUtil implements Runnable {
    private Context mContext;
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private List<String> mUrls;
    private ImageDownloadCallback mCallback;
    private boolean isSaving = false;
    private int mCurrenPosition = 0;

    public GlideDownloadImageUtil(Context context, List<String> pictureURLs, ImageDownloadCallback callback) {
        mContext = context;
        mUrls = pictureURLs;
        mCallback = callback;
    }

    @Override
    public void run() {
        // A null or empty list fails at once, without touching Glide.
        if (mUrls == null || mUrls.size() == 0) {
            mCallback.onDownloadFailed();
            return;
        }

        isSaving = true;

        while (isSaving) {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(mUrls.get(mCurrenPosition))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                // After an exception the bitmap is still null, so this finally block runs the
                // failure callback and its return replaces the one in the catch; a failure at any
                // URL therefore delivers none of the bitmaps already fetched.
                if (bitmap == null) {
                    isSaving = false;
                    mCallback.onDownloadFailed();
                    return;
                } else {
                    mBitmaps.add(bitmap);
                }
            }

            // Success comes only after the last index: with three URLs the loop fetches positions
            // 0, 1 and 2, then passes all three bitmaps at once.
            if (mCurrenPosition == mUrls.size() - 1) {
                isSaving = false;
                mCallback.onDownloadSuccess(mBitmaps);
            } else {
                mCurrenPosition++;
            }
        }
    }

    private void saveImageToNative(Bitmap bitmap) {
        // The file is named by the current millisecond, so two saves within one millisecond write
        // the same file; the target directory must already exist, or opening the stream fails.
        String filename = System.currentTimeMillis() + ".png";
        File f = new File(GlobalConfig.TASK_SAVED_LABEL_FILEPATH, filename);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
