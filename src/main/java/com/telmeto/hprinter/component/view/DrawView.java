/*
 * A fixed 352×352 freehand drawing surface. Touch events build a Path that onDraw previews; on
 * release the path is painted into an off-screen bitmap and pushed onto the undo lists, with the
 * pen width and colour of that moment. undo wipes the bitmap and replays every remaining stroke,
 * while redo paints one stored stroke back on top. The three undo lists and the three redo lists
 * move in step, one entry per stroke. initVariables, run by the constructor, creates the bitmap,
 * its canvas and the shared paint that every other method uses; save writes the bitmap as a PNG.
 */
package com.telmeto.hprinter.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.GlobalConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 画布界面
 */
public class DrawView extends View {
    /**
     * 画笔
     */
    public Paint paint = null;
    /**
     * 当前路径
     */
    private Path path;
    /**
     * 上一个位置
     */
    float preX, preY;
    /**
     * Undo缓存撤销路径
     */
    private List<Path> pathUndo = new ArrayList<>();
    /**
     * Parallel to pathUndo: index i holds the stroke width, truncated to int, and the colour of
     * path i.
     */
    private List<Integer> penUndo = new ArrayList<>();
    private List<Integer> colorUndo = new ArrayList<>();
    /**
     * Redo缓存恢复路径
     */
    private List<Path> pathRedo = new ArrayList<>();
    /**
     * Parallel to pathRedo in the same way, so redo can restore a stroke's width and colour.
     */
    private List<Integer> penRedo = new ArrayList<>();
    private List<Integer> colorRedo = new ArrayList<>();

    /**
     * 判断进度条进度是否改变
     */
    private boolean mIsStartProgressChange = false;
    /**
     * 是否开关橡皮
     */
    private boolean mIsEraser = false;

    /**
     * Both the bitmap size and the measured view size; fitting the view to its space is done by
     * scaling instead.
     */
    int VIEW_WIDTH = 352; //画布宽度
    int VIEW_HEIGHT = 352;  //画布高度

    Paint mBmpPaint = new Paint();
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    /**
     * 平滑处理效果
     */
    protected PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables();
    }


    /**
     * 让画布View按比例缩放
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scale comes from the width spec alone; the height spec's result is not used.
        int min = getMeasureSize(widthMeasureSpec);
        getMeasureSize(heightMeasureSpec);

        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);

        // The scale is the available width divided by 352 and is applied to both axes; for
        // example, 704 px available gives 2.0. Once both scales exceed 1, this branch no longer
        // runs and the scale stays as it is.
        if (getScaleX() <= 1.0f || getScaleY() <= 1.0f) {
            setScaleX((min * 1.0f) / (VIEW_WIDTH * 1.0f));
            setScaleY(getScaleX());
        }
    }


    /**
     * 取得原始的画布宽度是多少？
     *     <p>1.未限定尺寸时取2000;<p/>
     */
    public int getMeasureSize(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int result = 0;

        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 2000;
        }

        return result;
    }

    /**
     * 清空画布
     */
    public void clear() {
        pathUndo.clear();
        penUndo.clear();
        colorUndo.clear();

        pathRedo.clear();
        penRedo.clear();
        colorRedo.clear();

        // Every pixel becomes 0x00FFFFFF, whose alpha is zero, so the bitmap is fully transparent
        // with no strokes left.
        int[] colors = new int[VIEW_WIDTH * VIEW_HEIGHT];
        for (int y = 0; y < VIEW_HEIGHT; y++) {
            for (int x = 0; x < VIEW_WIDTH; x++) {
                colors[(VIEW_WIDTH * y) + x] = 0x00FFFFFF;
            }
        }
        cacheBitmap.setPixels(colors, 0, VIEW_WIDTH, 0, 0, VIEW_WIDTH, VIEW_HEIGHT);
        cacheCanvas.setBitmap(cacheBitmap);
        invalidate();
    }


    /**
     * 保存画布
     */
    public Uri save() {
        // A millisecond timestamp in the name gives each save a new file. Exceptions are only
        // printed, and the Uri of the intended path is returned either way.
        String path = GlobalConfig.PROJECT_DRAW_FILEPATH + "draw" + System.currentTimeMillis() + ".png";
        try {
            BitmapUtil.imageTransparentProcessing(cacheBitmap);
            BitmapUtil.byPathSaveFile(cacheBitmap, path, 100, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(path);
    }


    /**
     * 撤销
     */
    public void undo() {
        // The bitmap is wiped before the undo list is checked, so with nothing to undo the bitmap
        // is simply left blank.
        int[] colors = new int[VIEW_WIDTH * VIEW_HEIGHT];
        for (int y = 0; y < VIEW_HEIGHT; y++) {
            for (int x = 0; x < VIEW_WIDTH; x++) {
                colors[(VIEW_WIDTH * y) + x] = 0x00FFFFFF;
            }
        }
        cacheBitmap.setPixels(colors, 0, VIEW_WIDTH, 0, 0, VIEW_WIDTH, VIEW_HEIGHT);
        cacheCanvas.setBitmap(cacheBitmap);

        if (null != pathUndo && pathUndo.size() > 0) {
            // The newest stroke moves from the end of each undo list to the end of the matching
            // redo list, keeping all six lists aligned.
            pathRedo.add(pathUndo.get(pathUndo.size() - 1));
            penRedo.add(penUndo.get(penUndo.size() - 1));
            colorRedo.add(colorUndo.get(colorUndo.size() - 1));

            pathUndo.remove(pathUndo.size() - 1);
            penUndo.remove(penUndo.size() - 1);
            colorUndo.remove(colorUndo.size() - 1);

            Iterator<Path> iterator = pathUndo.iterator();
            Iterator<Integer> iterator2 = penUndo.iterator();
            Iterator<Integer> iterator3 = colorUndo.iterator();
            float penWidth = paint.getStrokeWidth();
            // The colour iterator is not checked, because the three undo lists always hold the
            // same number of entries.
            while (iterator.hasNext() && iterator2.hasNext()) {
                Path p = iterator.next();
                Integer pen = iterator2.next();
                Integer color = iterator3.next();
                // Replay uses the shared paint; the selected width is restored afterwards.
                paint.setStrokeWidth(pen);
                paint.setColor(color);
                cacheCanvas.drawPath(p, paint);
            }
            // Only the width is restored; the colour stays at the last replayed stroke's colour
            // until onDraw sets it again.
            paint.setStrokeWidth(penWidth);
            invalidate();
        }
    }

    /**
     * 重做
     */
    public void redo() {
        if (null != pathRedo && pathRedo.size() > 0) {
            // Only the top stroke is drawn, over the current bitmap with no full replay, because
            // it belongs on top of every stroke still in the undo list.
            Path p = pathRedo.get(pathRedo.size() - 1);
            Integer pen = penRedo.get(penRedo.size() - 1);
            Integer color = colorRedo.get(colorRedo.size() - 1);
            float penWidth = paint.getStrokeWidth();
            paint.setStrokeWidth(pen);
            paint.setColor(color);
            pathUndo.add(p);
            penUndo.add(pen);
            colorUndo.add(color);
            cacheCanvas.drawPath(p, paint);
            paint.setStrokeWidth(penWidth);

            pathRedo.remove(pathRedo.size() - 1);
            penRedo.remove(penRedo.size() - 1);
            colorRedo.remove(colorRedo.size() - 1);
            invalidate();
        }
    }


    /**
     * 设置画笔宽度
     */
    public void setPenWidth(int penWidth) {
        // Affects the next stroke recorded on release and the size of the preview dot in onDraw.
        paint.setStrokeWidth(penWidth);
    }

    /**
     * 是否开始改变进度
     *
     * @param isStartProgressChange
     */
    public void setStartOrStopProgress(boolean isStartProgressChange) {
        mIsStartProgressChange = isStartProgressChange;
        invalidate();
    }

    /**
     * 是否开关橡皮擦
     *
     * @param isEraser
     */
    public void isEraser(boolean isEraser) {
        mIsEraser = isEraser;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Each touch-down starts a fresh Path, which onDraw previews until the finger lifts.
            path = new Path();
            path.moveTo(x, y);
            preX = x;
            preY = y;
            invalidate();
            break;
        case MotionEvent.ACTION_MOVE:
            // Adds a segment from the last point to the new one, then moveTo starts the next
            // segment at the new point.
            path.quadTo(preX, preY, x, y);
            preX = x;
            preY = y;
            path.moveTo(x, y);
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            // The recorded colour is whatever onDraw last set: white with the eraser on, black
            // otherwise. A new stroke empties the redo lists, so redo never replays strokes from
            // before it.
            cacheCanvas.drawPath(path, paint);
            pathUndo.add(path);
            penUndo.add((int) paint.getStrokeWidth());
            colorUndo.add(paint.getColor());
            pathRedo.clear();
            penRedo.clear();
            colorRedo.clear();
            invalidate();
            // With path null, onDraw stops drawing the preview.
            path = null;
            break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawBitmap(cacheBitmap, 0, 0, mBmpPaint);
        // While the pen width is being adjusted, a centred dot with a diameter equal to the stroke
        // width replaces the path preview.
        if (mIsStartProgressChange) {
            paint.setColor(Color.BLACK);
            canvas.drawCircle(VIEW_WIDTH / 2, VIEW_HEIGHT / 2, paint.getStrokeWidth() / 2, paint);
        } else {
            // The eraser draws opaque white rather than clearing pixels, so erased areas are
            // white, not transparent, in the saved PNG.
            if (mIsEraser) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }
    }


    /**
     * 初始化变量
     */
    private void initVariables() {
        // ARGB_8888 keeps an alpha channel, so the cleared pixels can stay transparent.
        cacheBitmap = Bitmap.createBitmap(VIEW_WIDTH, VIEW_HEIGHT, Bitmap.Config.ARGB_8888);
        int[] colors = new int[VIEW_WIDTH * VIEW_HEIGHT];

        for (int y = 0; y < VIEW_HEIGHT; y++) {
            for (int x = 0; x < VIEW_WIDTH; x++) {
                colors[(VIEW_WIDTH * y) + x] = 0x00FFFFFF;
            }
        }
        cacheBitmap.setPixels(colors, 0, VIEW_WIDTH, 0, 0, VIEW_WIDTH, VIEW_HEIGHT);
        cacheCanvas = new Canvas();
        path = new Path();
        cacheCanvas.setDrawFilter(mPaintFlagsDrawFilter);
        cacheCanvas.setBitmap(cacheBitmap);
        // The default pen is black and 9 px wide, with anti-aliasing off on both paints; round
        // joins and caps give strokes rounded ends.
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(9);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(false);
        mBmpPaint.setAntiAlias(false);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
}
