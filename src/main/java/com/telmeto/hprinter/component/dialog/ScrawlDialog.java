/*
 * A freehand drawing dialog built around a DrawView. The seek bar sets the pen width and brackets
 * a drag with setStartOrStopProgress calls. The paint and eraser icons switch mode and keep one of
 * the two selected, and undo and redo pass straight to DrawView. Confirm saves the drawing, wraps
 * the saved file's path as a file Uri in a SpriteData marked as a scrawl, posts it as event 1131
 * and dismisses. show does nothing when a fragment with the same tag is already in the manager.
 */
package com.telmeto.hprinter.component.dialog;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.sprite.PhotoSprite;
import com.telmeto.hprinter.component.view.DrawView;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;

import java.io.File;

public class ScrawlDialog extends BaseDialogFragment {

    /**
     * This and the other annotated fields are filled by ButterKnife.bind at the start of initView,
     * so they are usable only after that call.
     */
    @BindView(R.id.my_dialog_scrawl_paint)
    DrawView mVpaint;
    @BindView(R.id.my_dialog_scrawl_pb)
    SeekBar mTbScrawl;
    @BindView(R.id.my_dialog_scrawl_paint_iv)
    ImageView mIvPaint;
    @BindView(R.id.my_dialog_scrawl_eraser_iv)
    ImageView mIvEraser;
    @BindView(R.id.my_dialog_scrawl_revocation_iv)
    ImageView mIvUndo;
    @BindView(R.id.my_dialog_scrawl_recover_iv)
    ImageView mIvRedo;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // The paint icon starts selected, and onClick keeps paint and eraser mutually exclusive
        // from then on.
        mIvPaint.setSelected(true);
        mTbScrawl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 2 so progress 0 still gives a width of 2; for example, progress 10 gives a
                // width of 12.
                mVpaint.setPenWidth(progress + 2);
                // Set to true on every progress change and back to false only when the drag ends.
                mVpaint.setStartOrStopProgress(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mVpaint.setStartOrStopProgress(false);
            }
        });
        // Blocks back presses and outside touches, so cancel and confirm are the only ways out.
        setCancelable(false);

    }

    @Override
    public int getDialogHeight() {
        // Converts 600 dp to pixels using the application context.
        int dialogHeight = DensityUtil.dip2px(MyApp.getContext(), 600);
        return dialogHeight;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_scrawl;
    }


    @OnClick({R.id.my_dialog_scrawl_cancel_iv, R.id.my_dialog_scrawl_confirm_iv,
            R.id.my_dialog_scrawl_eraser_iv, R.id.my_dialog_scrawl_paint_iv,
            R.id.my_dialog_scrawl_recover_iv, R.id.my_dialog_scrawl_revocation_iv})
    public void onClick(View view) {
        Uri spritePhotoUri;
        switch (view.getId()) {
            // 取消
            case R.id.my_dialog_scrawl_cancel_iv:
                dismiss();
                break;
            // 确定
            case R.id.my_dialog_scrawl_confirm_iv:
                PhotoSprite.SpriteData spriteData = new PhotoSprite.SpriteData();
                // Saves the drawing and keeps only its path, which becomes a file Uri string on
                // the sprite data.
                String paintSaveUri = mVpaint.save().getPath();
                spritePhotoUri = Uri.fromFile(new File(paintSaveUri));
                spriteData.setUri(spritePhotoUri.toString());
                spriteData.setScrawl(true);
                // Event 1131 carries the sprite data to subscribers; the dialog closes right
                // after.
                EventBusUtils.postDataEvent(spriteData, 1131);
                dismiss();
                break;
            case R.id.my_dialog_scrawl_paint_iv:
                mVpaint.isEraser(false);
                mIvEraser.setSelected(false);
                mIvPaint.setSelected(true);
                break;
            case R.id.my_dialog_scrawl_eraser_iv:
                mVpaint.isEraser(true);
                mIvEraser.setSelected(true);
                mIvPaint.setSelected(false);
                break;
            case R.id.my_dialog_scrawl_revocation_iv:
                // The icon is selected and cleared within the same click, around the undo call.
                mIvUndo.setSelected(true);
                mVpaint.undo();
                mIvUndo.setSelected(false);
                break;
            case R.id.my_dialog_scrawl_recover_iv:
                mIvRedo.setSelected(true);
                mVpaint.redo();
                mIvRedo.setSelected(false);
                break;
            default:
                break;

        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when a fragment with this tag is already registered, so a second show with
        // the same tag opens no second copy.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        super.show(manager, tag);
    }
}
