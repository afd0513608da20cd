/*
 * Saves the first bitmap passed in as a JPEG at quality 100 in a folder under external storage,
 * done in the background. It adds the image to MediaStore and asks the media scanner to index it.
 * On the UI thread it then shows the result text as a toast and turns off the ImageView's drawing
 * cache.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

// 保存的方法
public class SaveImageUtils extends AsyncTask<Bitmap, Void, String> {

	private ImageView mImageView;
	private Context mContext;

	public SaveImageUtils(Context context, ImageView imageView) {
		mImageView = imageView;
		mContext = context;
	}

	@Override
	protected String doInBackground(Bitmap... params) {
		try {
			File dcim = new File(Environment.getExternalStorageDirectory(),
					"示例打印");
			if (!dcim.exists()) {
				dcim.mkdir();
			}
			// The name is the current time in milliseconds, so two saves in the same millisecond
			// write to the same file.
			String filename = System.currentTimeMillis() + ".jpg";
			File file = new File(dcim, filename);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				Bitmap bmp = params[0];
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				// The stream is closed in finally, so it is released even if compress or flush
				// throws.
				fos.close();
			}
			// A failed MediaStore insert is only printed; the success text is still returned.
			try {
				MediaStore.Images.Media.insertImage(mContext
						.getContentResolver(), file.getAbsolutePath(), filename,
						null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			mContext.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			return "已保存图片到本地示例文件夹";
		} catch (Exception e) {
			e.printStackTrace();
			return "保存图片失败";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		Toast.makeText(mContext,result,Toast.LENGTH_SHORT).show();
		mImageView.setDrawingCacheEnabled(false);
	}
}
