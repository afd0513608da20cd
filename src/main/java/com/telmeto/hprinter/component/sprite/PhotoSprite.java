/*
 * Shows an image, named by a URI string in PhotoSprite.SpriteData, scaled to the sprite size with
 * a 3 px margin on every side. initBySpriteData stores the data and may start a background
 * download from the shared sThermalTableUrl into a temp file. It then derives the size from the
 * image's aspect ratio and builds the scaled bitmap. The download runs on an IO thread; its
 * result, delivered on the main thread, replaces the URI and size and requests a new layout.
 * Measuring decodes the image again to read its dimensions, and every draw rebuilds the bitmap and
 * recycles it after drawing.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotoSprite extends BaseSprite {

    /**
     * Scaled bitmap built by createBitmap; drawBitmap recycles it right after each draw, so it
     * does not survive between frames.
     */
    private Bitmap mBitmap;
    private SpriteData mSpriteData;
    private Subscription mSubscription;

    /**
     * Static, so it is shared by all instances; when it is empty, loadContentImg does nothing.
     */
    public static String sThermalTableUrl;

    public PhotoSprite(Context context) {
        super(context);
        this.labelKind = "照片";
    }

    public PhotoSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recycles any previous bitmap, then decodes the URI, or the placeholder resource when no file
     * exists at uri.getPath(), before scaling. Errors are printed and swallowed, and mBitmap keeps
     * whatever it held at the point of failure.
     */
    public void createBitmap(Uri uri) {
        try {
            File file = new File(uri.getPath());
            if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
                this.mBitmap.recycle();
                this.mBitmap = null;
            }
            if (!file.exists()) {
                this.mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.photo_notfound);
            } else {
                this.mBitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), uri);
            }

            Matrix matrix = new Matrix();
            // The target is the sprite size minus 6, which leaves 3 px on each side to match the
            // draw offset of (3, 3); for example, a 400x200 image in a 206x106 sprite is scaled by
            // 0.5 on both axes to 200x100. The two axes are scaled independently, so a differing
            // aspect ratio stretches the image.
            matrix.postScale(((float) getSpriteData().getWidth() - 6) / this.mBitmap.getWidth(), ((float) getSpriteData().getHeight() - 6) / this.mBitmap.getHeight());
            this.mBitmap = Bitmap.createBitmap(this.mBitmap, 0, 0, this.mBitmap.getWidth(),
                    this.mBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBitmap(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        mSpriteData = (SpriteData) spriteData;
        // The URI is parsed before the download starts; because that work is asynchronous, the
        // first bitmap uses the original URI and the callback swaps it in later. computeSize runs
        // before createBitmap because the scale reads the width or height that computeSize writes
        // back.
        Uri uri = Uri.parse(mSpriteData.getUri());
        loadContentImg();
        computeSize();
        createBitmap(uri);
    }

    /**
     * The bitmap is rebuilt from the current URI on every draw, so a URI replaced by the download
     * shows on the next frame.
     */
    private void drawBitmap(Canvas canvas) {
        try {
            createBitmap(Uri.parse(mSpriteData.getUri()));
            canvas.drawBitmap(this.mBitmap, 3, 3, null);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);
    }

    /**
     * At rotation 0 the height stays fixed and the width is derived; at any other rotation the
     * width stays fixed and the height is derived. The derived value is written back into the
     * data. The full image is decoded just to read its dimensions.
     */
    private void computeSize() {
        SpriteData spriteData = (SpriteData) getSpriteData();

        if (spriteData.getRotation() == 0) {
            mHeight = spriteData.getHeight();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(spriteData.getUri()));
                // When no bitmap is available, the stored width is kept and the early return skips
                // the write-back.
                if (bitmap == null || bitmap.isRecycled()) {
                    mWidth = spriteData.getWidth();
                    return;
                }
                // The width keeps the image's aspect ratio at the sprite height. For example,
                // 1000x400 at a height of 80 gives a width of 200.
                mWidth = Math.round(bitmap.getWidth() * (float) mHeight / bitmap.getHeight());
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                mWidth = spriteData.getWidth();
            }
            spriteData.setWidth(mWidth);
        } else {
            mWidth = spriteData.getWidth();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(spriteData.getUri()));
                if (bitmap == null || bitmap.isRecycled()) {
                    mHeight = spriteData.getHeight();
                    return;
                }
                // The height keeps the image's aspect ratio at the sprite width. For example,
                // 400x1000 at a width of 80 gives a height of 200.
                mHeight = Math.round(bitmap.getHeight() * (float) mWidth / bitmap.getWidth());
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                mHeight = spriteData.getHeight();
            }
            spriteData.setHeight(mHeight);
        }

    }

    /**
     * isScrawl defaults to false and is not read in this class; uri is held as a string and parsed
     * wherever it is used.
     */
    public static class SpriteData extends BaseSprite.SpriteData {

        private boolean isScrawl;

        private String uri;

        public SpriteData() {
            super();
            this.isScrawl = false;
        }

        public String getUri() {
            return this.uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public boolean isScrawl() {
            return this.isScrawl;
        }

        public void setScrawl(boolean scrawl) {
            isScrawl = scrawl;
        }

    }

    private void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns early when there is no URL, or when an earlier subscription exists and has already
     * been unsubscribed, which both callbacks do once they finish.
     */
    private void loadContentImg() {
        if (StringUtil.isEmpty(sThermalTableUrl)) {
            return;
        }
        if (mSubscription != null && mSubscription.isUnsubscribed()) {
            return;
        }

        mSubscription = Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                String[] split = sThermalTableUrl.split("/");
                // The last path segment minus its final 4 characters becomes the file name; for
                // example, ".../table.png" becomes TEMP_FILEPATH/table.jpeg.
                String fileNameAll = split[split.length - 1];
                String fileName = fileNameAll.substring(0, fileNameAll.length() - 4);
                String filePath = GlobalConfig.TEMP_FILEPATH + "/" + fileName + ".jpeg";
                File file = new File(filePath);
                // An existing file acts as a cache and skips the download; the file is emitted
                // whether or not it was written.
                if (!file.exists()) {
                    Bitmap drawToBitmap = null;
                    try {
                        // get() blocks until Glide finishes, which is acceptable only because
                        // subscribeOn moves this work to the IO scheduler.
                        drawToBitmap = Glide.with(MyApp.getContext())
                                .asBitmap()
                                .load(sThermalTableUrl)
                                .submit((int) DensityUtil.byMmComputePx(DensityUtil.TELMETO_ZN_PRINTER_WIDTH), (int) DensityUtil.byMmComputePx(DensityUtil.TELMETO_ZN_PRINTER_HEIGHT)).get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A failed download leaves no file; the callback still points the URI at it,
                    // and createBitmap then falls back to the placeholder.
                    if (drawToBitmap != null) {
                        BitmapUtil.byPathSaveFile(drawToBitmap, filePath, 80, Bitmap.CompressFormat.PNG);
                        drawToBitmap.recycle();
                    }
                }

                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Runs on the main thread: sets the printer-sized dimensions and the new
                        // file URI, then requestLayout triggers onMeasure to recompute the size
                        // from the downloaded image.
                        getSpriteData().setWidth((int) DensityUtil.byMmComputePx(DensityUtil.TELMETO_ZN_PRINTER_WIDTH));
                        getSpriteData().setHeight((int) DensityUtil.byMmComputePx(DensityUtil.TELMETO_ZN_PRINTER_HEIGHT));
                        Uri fileUri = Uri.fromFile(file);
                        ((SpriteData) getSpriteData()).setUri(fileUri.toString());
                        requestLayout();
                        stopSubscription();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error only the subscription is stopped; the URI and size stay as they
                        // were.
                        stopSubscription();
                    }
                });
    }
}
