/*
 * Builds bitmaps of ZXing-encoded codes: a QR code through create2Code and linear codes through
 * the createBarCode overloads. Each entry point encodes with the hint set from getEncodeHintMap.
 * It then either crops the matrix into a bitmap with BitMatrixToBitmap, or, for EAN-8 and EAN-13
 * with text requested, repaints the bars one column at a time and prints the readable digits under
 * them. The digit routines find the left, centre and right sections by counting white-to-black and
 * black-to-white edges along the first matrix row.
 */
package com.melsanor.scancode.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * 用于生成二维码的工具
 */
public final class EncodingHandler {

    /**
     * Opaque black, used for set modules and for the paint colour.
     */
    static final int BLACK = 0xff000000;
    static final int WHITE = 0xffffffff;

    /**
     * 用于生产二维码
     */
	public static Bitmap create2Code(String str, int x) throws WriterException, UnsupportedEncodingException {
		// x is used for both width and height, so the matrix is square before cropping trims its
		// quiet zone.
		MultiFormatWriter writer = new MultiFormatWriter();

		BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, x, x,
                getEncodeHintMap());

		return BitMatrixToBitmap(matrix, BarcodeFormat.QR_CODE);
	}

    /**
     * 保留方法，用于生产一维码
     */
	public static Bitmap createBarCode(String str, Integer wdith, Integer height) throws Exception {
		MultiFormatWriter writer = new MultiFormatWriter();
		
		BitMatrix matrix = writer.encode(str, BarcodeFormat.EAN_13, wdith, height, getEncodeHintMap());
		
		return BitMatrixToBitmap(matrix, BarcodeFormat.EAN_13);
	}
	
	 /**
     * 用于生产一维码，码制由 codeFormat 指定，EAN_8/EAN_13 可绘制数字
     */
	public static Bitmap createBarCode(String str, BarcodeFormat codeFormat, Integer width, Integer height, 
			float textHeight,StringBuilder maohao,boolean isDrawText, Canvas canvas) throws Exception {
		
		// Empty or null content returns null before any encoding. For EAN_13, any length other
		// than 13 also returns null, so the digit drawing can index characters 0 to 12.
		if (TextUtils.isEmpty(str))return null;
		
		
		 if(codeFormat == BarcodeFormat.EAN_13 && (str == null || str.length() != 13)){
		        return null;
		    }
		MultiFormatWriter writer = new MultiFormatWriter();
		
		// The canvas argument is only used by the two digit-drawing paths; every other combination
		// of format and isDrawText goes to the cropping path.
		BitMatrix matrix = writer.encode(str, codeFormat, width, height, getEncodeHintMap());
		
		if (codeFormat == BarcodeFormat.EAN_8 && isDrawText) {
			return drawEAN8(matrix, str, textHeight, canvas);
		}
		
		if (codeFormat == BarcodeFormat.EAN_13 && isDrawText){
			return drawEAN13(matrix, str, textHeight, canvas);
		}
		
		return BitMatrixToBitmap(matrix, codeFormat);
	}

    
    /**
     * 编码属性集
     */
    private static Hashtable<EncodeHintType, Object> getEncodeHintMap(){
    	// A new table is built on each call, so no caller shares or alters another caller's hints.
    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);//纠错级别
		// A one-module margin keeps the quiet zone small, and BitMatrixToBitmap trims it
		// afterwards.
		hints.put(EncodeHintType.MARGIN , 1);//边距白部分
		
		return hints;
    }
    /**
     * 将matrix转换成bitmap，并裁掉四周空白
     */
    private static Bitmap BitMatrixToBitmap(BitMatrix matrix, BarcodeFormat codeFormat){
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] rawData = new int[width*height];
		// min_x and min_y record the first black pixel met in row-major order, so min_x is that
		// pixel's column in the first black row. max_x and max_y track the largest column and row
		// seen.
		int min_x = -1, min_y = -1, max_x=0, max_y=0;
		for(int i = 0; i < height; i++){
			int offset = i*width;
			for(int j = 0; j < width; j++){
				if(matrix.get(j, i)){
					rawData[offset+j] = BLACK;
					min_x = min_x==-1?j:min_x;
					min_y = min_y==-1?i:min_y;
					max_x = Math.max(max_x, j);
					max_y = Math.max(max_y, i);
				}else {
					// Off modules become fully transparent rather than white.
					rawData[offset+j] = 0x00ffffff;
				}
			}
		}
		// The clamps keep the crop origin at column and row 1 or beyond. With no black pixel at
		// all, min becomes 1 and max stays 0, which gives a crop width of 0 that createBitmap
		// rejects.
		min_x = Math.max(min_x, 1);
		min_y = Math.max(min_y, 1);
		max_x = Math.min(max_x, width+1);
		max_y = Math.min(max_y, height+1);
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(rawData, 0, width, 0, 0, width, height);
		
		Bitmap cropped;
		// QR codes are cut to the black bounding box, while other formats keep their full height
		// and are cut only left to right. For example, black columns 3 to 96 in a 100-wide matrix
		// give a crop starting at x=3 that is 94 pixels wide.
		if(codeFormat == BarcodeFormat.QR_CODE) cropped = Bitmap.createBitmap(bitmap, min_x, min_y, max_x+1-min_x, max_y+1-min_y);
		else cropped = Bitmap.createBitmap(bitmap, min_x, 0, max_x+1-min_x, height);
		
		// The full-size source is freed once the cropped bitmap has been made from it.
		if(!bitmap.isRecycled()) bitmap.recycle();
		
		return cropped;
	}
    
    /**
	 * 将matrix转换成bitmap(EAN_13)，需要修改
	 */
	private static Bitmap drawEAN13(BitMatrix matrix, String str,float textHeight, Canvas canvas) {
		//开头/结尾部分竖、左、中、右部分的index
		int end_left = 0, begin_left = 0, end = 0, begin_center = 0,end_right = 0;
		// left counts white-to-black edges and right counts black-to-white edges along row 0. Each
		// index below is rewritten on every column while its counter holds the given value, so it
		// ends at the last such column; begin_left and begin_center sit two columns past that
		// point.
		int left = 0,right = 0;
		for(int i=0;i<matrix.getWidth();i++) {
			if(i+1 < matrix.getWidth()) {
				if(!matrix.get(i, 0) && matrix.get(i+1, 0)) {
					left++;
				}
				if(matrix.get(i, 0) && !matrix.get(i+1, 0)) {
					right++;
				}
				if(left == 1) {
					end_left = i;
				}
				if(right == 1) {
					begin_left = i+2;
				}
				
				if(left == 14) {
					end = i;
				}
				
				if(right == 15) {
					begin_center = i+2;
				}
				
				if(left == 28) {
					end_right = i;
				}
			}
		}
		
		//左边缩进 当为负值时 总宽等于 matrix宽度加上左边超出的部分
        
		
		//左侧数字部分的宽度
		int w_left = end-begin_left;
		// Integer division splits w_left into six equal digit slots, and w_tab spreads the
		// remainder. For example, w_left = 45 gives w_line = 7 and w_tab = (45 - 42) / 6 = 0.5.
		float w_line = w_left/6;
		//间隔部分的宽
		float w_tab = (w_left-(w_line*6))/6.0f;
		
		// result is the x where the leading digit starts, one text height plus a gap left of the
		// first edge. When it is negative, the canvas is widened by |result| and every bar and
		// digit shifts right by that amount. For example, end_left 5, w_tab 0.5 and textHeight 20
		// give result -15.5.
		float result = end_left-w_tab-textHeight;
		float w = result<0?matrix.getWidth()+Math.abs(result):matrix.getWidth();
		float h = matrix.getHeight();
		
		int width = (int)w, height = (int)h;
		
		/*********************bitmap基础填充*************************/
		Bitmap bitmap = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888);
		int[] rawData = new int[width*height];
		// Every pixel starts fully transparent, so only the bars and digits show.
		Arrays.fill(rawData, 0x00ffffff);
		bitmap.setPixels(rawData, 0, width, 0, 0, width, height);
		
		// When a canvas is passed in, bars and digits are drawn onto it and not onto this bitmap.
		if (null == canvas) {
			canvas = new Canvas(bitmap);
		}
		
		Paint paint = new Paint();
		paint.setColor(BLACK);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE); 
        
		
		int rect_x,rect_y,rect_width,rect_height;
		
		Rect rect = new Rect(); 
		for(int i=0;i<matrix.getWidth();i++) {
			rect_x = i;
			rect_y = 0;
			rect_width = 1;
			// Bars outside the digit zones, the guard bars, stay at h - 16 px.
			rect_height = (int)h-(int)16;
			//点对应在bitmap坐标
			if(matrix.get(i, 0)) {
				//数字区域内的竖条缩短，留出文字位置
				if((i>= begin_left && i <= end) || (i >= begin_center && i <= end_right)) {
					// Bars inside the two digit zones end at h - textHeight. When textHeight is
					// exactly 16 they lose 4 px more, so they still differ from the guards. For
					// example, h = 100 and textHeight = 16 give 84 px guards and 80 px data bars.
					float height_f = h-textHeight==h-16?h-textHeight-4:h-textHeight;//文字高度等于16时额外减去4个像素
					rect_height = (int)height_f;
				}
				
				//设置矩形
				if(result < 0) {
					// Each set module becomes a 1 px wide rectangle, moved right by |result| when
					// the canvas was widened.
					rect.set(rect_x+(int)Math.abs(result), rect_y,(int)(rect_x+Math.abs(result)+rect_width) , (int)(rect_y+rect_height));
				}else {
					rect.set(rect_x, rect_y,(int)(rect_x+rect_width) , (int)(rect_y+rect_height));
				}
				canvas.drawRect(rect, paint);
			}
		}
		
		/******************
		 设定文字，依次算出每个数字的起始坐标并画出
		******************/
		paint.setTextSize(textHeight);
		//左边缩进为负值时，首位数字从0开始画
		if(result < 0) {
			// The leading digit sits left of the bars, with its baseline at the bitmap's bottom
			// edge.
			canvas.drawText(str.substring(0,1),0f, (float)h, paint);
		}else {
			canvas.drawText(str.substring(0,1),result, (float)h, paint);
		}
	
		// Digits 2 to 7 fill six slots from begin_left. Slot i starts at begin_left + i*w_line +
		// (i+1)*w_tab, and a 1 is nudged right by 0.15 of a slot. For example, begin_left 12,
		// w_line 7, w_tab 0.5 and i = 2 give 27.5.
		for(int i=0;i<6;i++) {
			String text = str.substring(i+1,i+2);
			//左边缩进为负值时，整体向右偏移
			if(result < 0) {
				float start_x;
				//数字1稍向右偏移
				if(text.equals("1")) {
					start_x = begin_left+Math.abs(result)+i*w_line+(i+1)*w_tab+w_line*0.15f;
				}else{
					start_x = begin_left+Math.abs(result)+i*w_line+(i+1)*w_tab;
				}
				float start_y = (float)h-1;
				canvas.drawText(text,start_x, start_y, paint);
			}else {
				float start_x;
				//数字1稍向右偏移
				if(text.equals("1")) {
					start_x = begin_left+i*w_line+(i+1)*w_tab+w_line*0.15f;
				}else{
					start_x = begin_left+i*w_line+(i+1)*w_tab;
				}
				float start_y = (float)h-1;
				canvas.drawText(text,start_x, start_y, paint);
			}
			
		}
		
		// Digits 8 to 13 use the same slot spacing, starting from begin_center.
		for(int i=0;i<6;i++) {
			String text = str.substring(i+7,i+8);
			//左边缩进为负值时，整体向右偏移
			if(result < 0) {
				float start_x;
				//数字1稍向右偏移
				if(text.equals("1")) {
					start_x = begin_center+Math.abs(result)+i*w_line+(i+1)*w_tab+w_line*0.15f;
				}else{
					start_x = begin_center+Math.abs(result)+i*w_line+(i+1)*w_tab;
				}
				float start_y = (float)h-1;
				canvas.drawText(text,start_x, start_y, paint);
			}else {
				float start_x;
				//数字1稍向右偏移
				if(text.equals("1")) {
					start_x = begin_center+i*w_line+(i+1)*w_tab+w_line*0.15f;
				}else{
					start_x = begin_center+i*w_line+(i+1)*w_tab;
				}
				float start_y = (float)h-1;
				canvas.drawText(text,start_x, start_y, paint);
			}
			
		}
		
		canvas.save();
        canvas.restore();
        
		//左边缩进为负值时，将该bitmap缩放画到与matrix同大小的新bitmap上
        if(result < 0) {
        	rawData = new int[matrix.getWidth()*matrix.getHeight()];
        	Arrays.fill(rawData, 0x00ffffff);
    		Bitmap bitmap_local = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    		bitmap_local.setPixels(rawData, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
    		canvas = new Canvas(bitmap_local);
    		canvas.drawBitmap(bitmap, new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()), new Rect(0,0,matrix.getWidth(),matrix.getHeight()), paint);
    		canvas.save();
            canvas.restore();
    		if(bitmap != null) if(!bitmap.isRecycled()) bitmap.recycle();
    		return bitmap_local;
        }
		return bitmap;
	}

	/**
	 * 将matrix转换成bitmap(EAN_8) 改
	 */
	private static Bitmap drawEAN8(BitMatrix matrix, String str,float textHeight, Canvas canvas) {
		//左、中、右部分的index
		int begin_left = 0, end = 0, begin_center = 0,end_right = 0;
		// Uses the same edge counting as drawEAN13, with counts 1, 10, 11 and 20 marking the ends
		// of the two four-digit zones. No leading digit is drawn.
		int left = 0,right = 0;
		for(int i=0;i<matrix.getWidth();i++) {
			if(i+1 < matrix.getWidth()) {
				if(!matrix.get(i, 0) && matrix.get(i+1, 0)) {
					left++;
				}
				if(matrix.get(i, 0) && !matrix.get(i+1, 0)) {
					right++;
				}
				if((right == 1)) {
					begin_left = i+2;
				}
				
				if((left == 10)) {
					end = i;
				}
				
				if((right == 11)) {
					begin_center = i+2;
				}
				
				if((left == 20)) {
					end_right = i;
				}
			}
		}
		
		float w_left = end-begin_left;
		// Float division is used here, so w_tab comes out as zero up to rounding and the four
		// slots sit w_line apart.
		float w_line = (w_left)/(4.0f);
		float w_tab = (w_left-w_line*4)/4;
		
		float w = matrix.getWidth();
		float h = matrix.getHeight();
		
		/*********************bitmap基础填充*************************/
		Bitmap bitmap = Bitmap.createBitmap((int)w ,(int)h , Bitmap.Config.ARGB_8888);
		int[] rawData = new int[(int)w * (int)h];
		Arrays.fill(rawData, 0x00ffffff);
		bitmap.setPixels(rawData, 0, (int)w, 0, 0, (int)w, (int)h);
		
		if (null == canvas) {
			canvas = new Canvas(bitmap);
		}
		
		Paint paint = new Paint();
        paint.reset();
		paint.setColor(BLACK);
		paint.setAntiAlias(false);
		paint.setFakeBoldText(true); 
		paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
		
		Rect rect = new Rect(); 
		for(int i=0;i<matrix.getWidth();i++) {
			float rect_x = i;
			float rect_y = 0;
			float rect_width = 1;
			float rect_height = h-16;
			//点对应在bitmap坐标
			if(matrix.get(i, 0)) {
				//数字区域内的竖条缩短，留出文字位置
				if((i>= begin_left && i <= end) || (i >= begin_center && i <= end_right)) {
					float height_f = h-textHeight==h-16?h-textHeight-4:h-textHeight;//文字高度等于16时额外减去4个像素
					rect_height = (float)height_f;
				}
				//设置矩形
				rect.set((int)rect_x, (int)rect_y,(int)(rect_x+rect_width) , (int)(rect_y+rect_height));
				canvas.drawRect(rect, paint);
			}
		}
		
		/******************
		 设定文字，依次算出每个数字的起始坐标并画出
		******************/
		paint.setTextSize(textHeight);
		for(int i=0;i<4;i++) {
			String text = str.substring(i,i+1);
			float start_x;
			//数字1稍向右偏移
			if(text.equals("1")) {
				start_x = begin_left+i*w_line+(i+1)*w_tab+0.15f*w_line;
			}else{
				start_x = begin_left+i*w_line+(i+1)*w_tab;
			}
			float start_y = (float)h-1;
			canvas.drawText(text,start_x, start_y, paint);
		}
		
		// A 7-character input gets its check digit appended only for printing, because the matrix
		// is already encoded. Weights alternate 3 and 1 from the first digit. For example, 1234567
		// gives a sum of 60, so the check digit is (10 - 0) % 10 = 0 and 12345670 is printed.
		if(str.length() == 7) {
			//补全校验位
			int sum = 0;
			for(int i=0;i<7;i++) {
				sum += (str.charAt(i)-'0')*(i%2==0?3:1);
			}
			str = str+(10-sum%10)%10;
		}
		
		// Reads characters 4 to 7, so str needs 8 characters by this point.
		for(int i=0;i<4;i++) {
			String text = str.substring(i+4,i+5);
			float start_x;
			//数字1稍向右偏移
			if(text.equals("1")) {
				start_x = begin_center+i*w_line+(i+1)*w_tab+0.15f*w_line;
			}else{
				start_x = begin_center+i*w_line+(i+1)*w_tab;
			}
			float start_y = (float)h-1;
			canvas.drawText(text,start_x, start_y, paint);
		}
		
		canvas.save();
        canvas.restore();
		return bitmap;
	}

}
