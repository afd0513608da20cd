package com.telmeto.hprinter.interfaces.impl;

import android.net.Uri;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.telmeto.hprinter.utils.EventBusUtils;

/**
 * 选择图片的回调：裁剪后的图片以事件 1151 发出，由编辑页放入照片
 */
public class ImagePickerCallbackImpl extends ImagePicker.Callback {

    @Override
    public void onPickImage(Uri imageUri) {
    }

    @Override
    public void onCropImage(Uri imageUri) {
        EventBusUtils.postDataEvent(imageUri, 1151);
    }
}
