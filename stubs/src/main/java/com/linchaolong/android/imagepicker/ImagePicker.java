/*
 * Starts the gallery or camera for a result. onActivityResult then reports the picked or captured
 * picture to the Callback and, with cropping on, also reports a centred square saved as a cache
 * PNG. A failed or unmatched result, or no picture, reports nothing.
 */
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the outside image-picker library, which no registry serves. Only the members the app
 * calls: it starts the gallery or camera, takes the picture from the activity result, crops it to a
 * centred square when cropping is on, and hands the result to the caller's Callback.
 */
public class ImagePicker {
    public static final int REQUEST_GALLERY = 0x6d01;
    public static final int REQUEST_CAMERA = 0x6d02;

    private boolean cropImage;
    private Callback callback;
    private Uri cameraUri;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(getGalleryIntent(activity, false), REQUEST_GALLERY);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        cameraUri = Uri.fromFile(new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    protected Intent getGalleryIntent(Context context, boolean allowMultiple) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callback == null || resultCode != Activity.RESULT_OK
                || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) {
            return;
        }
        Uri picked = requestCode == REQUEST_GALLERY ? (data == null ? null : data.getData()) : cameraUri;
        if (picked == null) {
            return;
        }
        callback.onPickImage(picked);
        if (cropImage) {
            Uri cropped = crop(activity, picked);
            if (cropped != null) {
                callback.onCropImage(cropped);
            }
        }
    }

    private Uri crop(Context context, Uri source) {
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            return null;
        }
    }

    /** What the caller is told once a picture is picked and, with cropping on, cropped. */
    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }
    }
}
