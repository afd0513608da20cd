/*
 * Decodes an image file at reduced resolution: decodeBitmapFromPath reads only the bounds first,
 * gets a sample factor from calculateInSampleSize, then decodes again with it.
 */
package com.melsanor.scancode.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapUtil {
	/**
	 * 根据目标宽高计算采样压缩比例
	 */
	 public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	    {
	      int height = options.outHeight;
	      int width = options.outWidth;
	      int inSampleSize = 1;
	      //处理oom
	      while (reqHeight * reqWidth * 4 > AppliationUtil.FREE_MEMORY * 1024L * 1024L / 4 * 3) {
	    	  // Shrinks both targets by 50 until a 4-byte-per-pixel bitmap that size fits in three
	    	  // quarters of FREE_MEMORY times 1024*1024 bytes.
	    	  reqHeight -= 50;
	    	  reqWidth -= 50;
		  }
	      if ((height > reqHeight) || (width > reqWidth))
	      {
	    	  int heightRatio = Math.round((float) height / (float) reqHeight);
	    	  int widthRatio = Math.round((float) width / (float) reqWidth);
	        inSampleSize =(heightRatio < widthRatio ?heightRatio :widthRatio
	        );
	      }
	      // A ratio can round to 0, e.g. width 300 against 1000, so the smaller ratio is clamped
	      // back to 1.
	      if(inSampleSize==0)inSampleSize = 1;
	      //明显做了大小转换，所以请确保imageview width height与此一致
	      Log.e("hongliang", "inSampleSize="+inSampleSize);
	      return inSampleSize;
	    }
	    
	    public static Bitmap decodeBitmapFromPath(String path, int reqWidth, int reqHeight)
	    {
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeFile(path, options);
	      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	      options.inJustDecodeBounds = false;
	      return BitmapFactory.decodeFile(path, options);
	    }

}
