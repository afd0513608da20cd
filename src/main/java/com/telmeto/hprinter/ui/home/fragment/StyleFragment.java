/*
 * Edits the text style of a label sprite. The SpriteData passed in the arguments seeds the bold,
 * italic, underline, alignment, typeface-name and size controls, and clicks change only those
 * views and mAlign. The sprite's style fields are written back only when an event of type 1136
 * arrives whose pair has second value 1; textStyle then copies every control state into it.
 * Choosing a typeface goes through a storage-permission check, a TypefaceDialog, and an event of
 * type 1128 carrying the picked name. The fragment joins the event bus while its view is built and
 * leaves it in onDetach.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.TypefaceDialog;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.ui.base.widget.TextThumbSeekBar;
import com.telmeto.hprinter.ui.home.activity.FontActivity;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.MyConstant;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StyleFragment extends Fragment {
    @BindView(R.id.my_fragment_style_bold_iv)
    ImageView mIvBold;
    @BindView(R.id.my_fragment_style_underline_iv)
    ImageView mIvUnderline;
    @BindView(R.id.my_fragment_style_italic_iv)
    ImageView mIvItalic;
    @BindView(R.id.my_fragment_style_align_left_iv)
    ImageView mIvLeft;
    @BindView(R.id.my_fragment_style_align_center_iv)
    ImageView mIvCenter;
    @BindView(R.id.my_fragment_style_align_right_iv)
    ImageView mIvRight;
    @BindView(R.id.my_fragment_style_def_tv)
    TextView mTvTypeface;
    @BindView(R.id.my_fragment_style_pb)
    TextThumbSeekBar mSbText;
    /**
     * Sprite being edited. It stays null when no arguments are given, and initVariables then
     * leaves the controls at their layout defaults.
     */
    private LabelSprite.SpriteData mSpriteData;
    /**
     * Alignment code as alignStatus reads it: 0 is left, 1 is right and 2 is center, so 2 does not
     * mean right.
     */
    private int mAlign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment_h_style, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Binding comes first because initVariables and the event handlers all read the bound
        // views.
        ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        Bundle bundle = getArguments();
        // Without arguments the fragment is still registered for events, but mSpriteData stays
        // null.
        if (bundle == null) return;
        mSpriteData = (LabelSprite.SpriteData) bundle.getSerializable(Extras.COMMON_TEXT);
        initVariables();
    }

    private void initVariables() {
        if (mSpriteData == null) return;
        mAlign = mSpriteData.getFontDirection();
        alignStatus();
        if (!StringUtil.isEmpty(mSpriteData.getFontFamily())) {
            // Shows only the bare font name, so "fonts/X.ttf" displays as "X". Only the "fonts/"
            // text and the three listed extensions are removed, so a name ending in ".OTF" keeps
            // its extension.
            String fontFamily = mSpriteData.getFontFamily().replace("fonts/", "")
                    .replace(".otf", "")
                    .replace(".ttf", "")
                    .replace(".TTF", "");
            mTvTypeface.setText(fontFamily);
        }
        mIvItalic.setSelected(mSpriteData.isItalic());
        mIvUnderline.setSelected(mSpriteData.isUnderline());
        mIvBold.setSelected(mSpriteData.isBold());
        // Seek bar progress is the font size minus 2, so size 12 puts the thumb at 10; textStyle
        // adds the 2 back.
        mSbText.setProgress(mSpriteData.getFontSize() - 2);
    }

    @OnClick({R.id.my_fragment_style_align_center_iv,
            R.id.my_fragment_style_align_left_iv,
            R.id.my_fragment_style_align_right_iv,
            R.id.my_fragment_style_bold_iv,
            R.id.my_fragment_style_entity_iv,
            R.id.my_fragment_style_italic_iv,
            R.id.my_fragment_style_underline_iv,
            R.id.my_fragment_style_def_tv,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_fragment_style_align_center_iv:
                mAlign = 2;
                alignStatus();
                break;
            case R.id.my_fragment_style_align_left_iv:
                mAlign = 0;
                alignStatus();
                break;
            case R.id.my_fragment_style_align_right_iv:
                mAlign = 1;
                alignStatus();
                break;
            case R.id.my_fragment_style_bold_iv:
                mIvBold.setSelected(!mIvBold.isSelected());
                break;
            case R.id.my_fragment_style_italic_iv:
                mIvItalic.setSelected(!mIvItalic.isSelected());
                break;
            case R.id.my_fragment_style_underline_iv:
                mIvUnderline.setSelected(!mIvUnderline.isSelected());
                break;
            // The entity icon and the typeface text both lead to the typeface picker.
            case R.id.my_fragment_style_entity_iv:
            case R.id.my_fragment_style_def_tv:
                askPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Below API 23 permissions are granted at install, so the dialog opens at once. Otherwise only
     * the storage permissions not yet granted are requested, under request code 123, and the
     * dialog opens here only when both are already granted.
     */
    private void askPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showTextDialog();
            return;
        }
        String[] packageInfo = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> mRequestPerms = new ArrayList<>();
        for (String s : packageInfo) {
            if (ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                mRequestPerms.add(s);
            }
        }
        if (mRequestPerms.isEmpty()) {
            showTextDialog();
        } else {
            // The request is made through the host activity, so its result goes to that activity's
            // permission callback with code 123.
            ActivityCompat.requestPermissions(getActivity(), mRequestPerms.toArray(new String[mRequestPerms.size()]), 123);
        }
    }

    private void showTextDialog() {
        TypefaceDialog typefaceDialog = new TypefaceDialog();
        // Uses the child fragment manager, so the dialog is tied to this fragment and tagged with
        // the dialog's class name.
        typefaceDialog.show(getChildFragmentManager(), TypefaceDialog.class.getName());
    }

    /**
     * Adds back the 2 taken off when loading the size, so progress 10 stores size 12; alignment is
     * stored as the raw code in mAlign.
     */
    private void textStyle() {
        mSpriteData.setUnderline(mIvUnderline.isSelected());
        mSpriteData.setItalic(mIvItalic.isSelected());
        mSpriteData.setBold(mIvBold.isSelected());
        int progress = mSbText.getProgress();
        progress += 2;
        mSpriteData.setFontSize(progress);
        mSpriteData.setFontDirection(mAlign);
    }

    /**
     * Selects one alignment icon for codes 0, 1 and 2; any other code leaves all three unselected.
     */
    private void alignStatus() {
        mIvLeft.setSelected(mAlign == 0);
        mIvCenter.setSelected(mAlign == 2);
        mIvRight.setSelected(mAlign == 1);
    }

    @Subscribe
    public void onEvent(DataEvent event) {
        if (event == null) return;
        int eventType = event.getEventType();
        if (eventType == 1128) {
            handlerFontFamily(((String) event.getEventData()));
        } else if (eventType == 1136) {
            Pair<Integer, Integer> data = (Pair<Integer, Integer>) event.getEventData();
            int first = data.second;
            int mode = data.first;
            if (first == 1) {
                textStyle();
            }
        }
    }

    private void handlerFontFamily(String fontFamily) {
        // The "download font" entry opens FontActivity instead of choosing a font, and it leaves
        // both the label and the sprite unchanged.
        if (fontFamily.equals(getString(R.string.download_font))) {
            startActivity(new Intent(getActivity(), FontActivity.class));
        } else {
            mTvTypeface.setText(fontFamily);
            // Stores the first MyConstant.FontTtfs entry whose text contains the chosen name.
            // Because this is a substring test, a short name can match a longer entry listed
            // earlier. When nothing matches, the bare name itself is stored.
            for (String fontTtf : MyConstant.FontTtfs) {
                if (fontTtf.contains(fontFamily)) {
                    mSpriteData.setFontFamily(fontTtf);
                    return;
                }
            }
            mSpriteData.setFontFamily(fontFamily);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initView, so bus events stop arriving here after detach.
        EventBusUtils.unregister(this);
    }
}
