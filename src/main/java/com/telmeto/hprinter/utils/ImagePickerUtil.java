/*
 * Swaps the base picker's gallery intent for the system document picker, filtered to images;
 * startGallery only delegates to the superclass.
 */
package com.telmeto.hprinter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.linchaolong.android.imagepicker.ImagePicker;

/**
 * 使用 ACTION_OPEN_DOCUMENT 从相册选择图片的 ImagePicker
 */

public class ImagePickerUtil extends ImagePicker {
    @Override
    public void startGallery(final Activity activity, Callback callback) {
        super.startGallery(activity, callback);
    }

    @Override
    protected Intent getGalleryIntent(Context context, boolean allowMultiple) {
        Intent intent = new Intent(android.content.Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // CATEGORY_OPENABLE limits the choices to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        return intent;
    }
}
