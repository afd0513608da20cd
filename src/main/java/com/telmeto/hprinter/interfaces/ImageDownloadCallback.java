/*
 * Contract for reporting an image download: the list of bitmaps on success, or a failure signal
 * that carries no detail.
 */
package com.telmeto.hprinter.interfaces;

import android.graphics.Bitmap;

import java.util.List;

public interface ImageDownloadCallback {
    public void onDownloadSuccess(List<Bitmap> bitmap);

    public void onDownloadFailed();
}
