/*
 * Lets the user pick an image with the system picker and reads a barcode or QR code from it with
 * ZXing. The back button just finishes. The album button starts the picker, and onActivityResult
 * takes the chosen Uri. It passes it to decode and either returns the text and format to the
 * caller or shows a toast. After a toast the screen stays open for another try.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别条码/二维码：从相册选一张图片，读出的内容以 "result"、格式以 "format"（BarcodeFormat）返回
 */
public class DefinedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tells the picker's result apart from any other result delivered to this activity.
     */
    private static final int REQUEST_PICK_CODE_IMAGE = 0x6e01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_defined);
        findViewById(R.id.my_activity_defined_back).setOnClickListener(this);
        findViewById(R.id.my_activity_defined_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_activity_defined_back:
                finish();
                break;
            case R.id.my_activity_defined_album:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_CODE_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing Uri or another request's result leaves the screen as it is.
        if (requestCode != REQUEST_PICK_CODE_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Result result = decode(data.getData());
        if (result == null) {
            ToastUtil.show(this, R.string.defined_no_code);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        // BarcodeFormat is an enum and therefore Serializable, so the caller reads it back with
        // getSerializableExtra.
        intent.putExtra("format", result.getBarcodeFormat());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 读不出或图片打不开时返回 null
     */
    private Result decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A file that is not a decodable image gives a null bitmap, which is treated as no
            // code found.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel holds the ARGB values ZXing needs; a 4000x3000 photo fills
            // 12,000,000 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER makes the reader spend more time looking for a code, which helps with
            // photos where the code is small or skewed.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // MultiFormatReader tries every format it supports, and HybridBinarizer turns the
            // luminance values into black and white. When nothing is found, decode throws instead
            // of returning null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            // ZXing's not-found exception, IO errors and a null stream all end here and become
            // null, which the caller reports with a toast.
            return null;
        }
    }
}
