/*
 * Shows a bottom-sheet editor for one code sprite, either a QR code or a linear barcode, chosen by
 * the BAR_CODE_TYPE argument. onCreate reads the mode, any existing sprite data and a width cap;
 * onCreateDialog binds the views, fills them from that data, and only then installs listeners.
 * Every later text change re-encodes a preview through EncodingHandler and records in
 * mIsProduceResult whether encoding succeeded, and confirm posts the built sprite data through
 * EventBusUtils only if it did. Scanning opens DefinedActivity, and its result returns through
 * onActivityResult, where mIsScan and mIsInitSpinner keep the spinner listener from clearing text
 * that was just set.
 */
package com.telmeto.hprinter.component.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.melsanor.scancode.zxing.encode.EncodingHandler;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.BarCodeTypeAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.BarCodeSprite;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.QrCodeSprite;
import com.telmeto.hprinter.ui.base.dialog.FixStatusBarBottomSheetDialog;
import com.telmeto.hprinter.ui.home.activity.DefinedActivity;
import com.telmeto.hprinter.utils.CommonUtils;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.SoftInputUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.Arrays;

/**
 * 条码制作
 */
public class BarCodeDialog extends BottomSheetDialogFragment {

    /**
     * Stays false unless the argument says otherwise, so a missing BAR_CODE_TYPE means barcode
     * mode.
     */
    private boolean mIsQrCode;
    @BindView(R.id.my_dialog_qr_iv_bar_code)
    ImageView mIvBarCode;
    @BindView(R.id.my_dialog_qr_produce_et_input)
    EditText mEtInput;
    @BindView(R.id.my_dialog_qr_produce_tv_code)
    TextView mTvCode;
    @BindView(R.id.my_dialog_qr_produce_width_et)
    EditText mEtWidth;
    @BindView(R.id.my_dialog_qr_produce_tv_align)
    TextView mTvAlign;
    @BindView(R.id.my_dialog_qr_produce_align_left_iv)
    ImageView mIvAlignLeft;
    @BindView(R.id.my_dialog_qr_produce_align_center_iv)
    ImageView mIvAlignCenter;
    @BindView(R.id.my_dialog_qr_produce_align_right_iv)
    ImageView mIvAlignRight;
    @BindView(R.id.my_dialog_qr_produce_v_alignment)
    View mVAlignment;
    @BindView(R.id.my_dialog_qr_produce_width_tv)
    TextView mTvWidth;
    @BindView(R.id.my_dialog_qr_produce_iv_preview)
    ImageView mIvPreview;
    @BindView(R.id.my_dialog_qr_produce_v_chars)
    View mVChars;
    @BindView(R.id.my_dialog_qr_produce_width_v)
    View mVWidth;
    @BindView(R.id.my_dialog_qr_produce_tv_sweep)
    TextView mTvSweep;
    @BindView(R.id.my_dialog_qr_produce_title_tv)
    TextView mTvTitle;
    @BindView(R.id.my_dialog_qr_produce_switch_chars)
    Switch mSwitchChars;
    @BindView(R.id.my_dialog_qr_s_choose_type)
    Spinner mSpinnerChooseType;
    @BindView(R.id.my_dialog_qr_produce_font_v)
    View mVFont;
    @BindView(R.id.my_dialog_qr_produce_font_type_ll)
    LinearLayout mLlFontType;
    @BindView(R.id.my_dialog_qr_produce_big_tv)
    TextView mTvBig;
    @BindView(R.id.my_dialog_qr_produce_small_tv)
    TextView mTvSmall;
    @BindView(R.id.my_dialog_qr_produce_tv_choose)
    TextView mTvChoose;
    @BindView(R.id.my_dialog_qr_produce_v_choose_type)
    View mVChoose;
    @BindView(R.id.my_dialog_qr_produce_tv_chars)
    TextView mTvChars;

    //判断是否扫描获取结果
    private boolean mIsScan = false;
    //创建条码是否成功
    private boolean mIsProduceResult;
    //传过来的数据
    private BaseSprite.SpriteData mSpriteData;
    //标签渲染的实际最大宽度
    private float mRealWidth = 0;
    //条码格式
    private BarcodeFormat mBarCodeFormat = BarcodeFormat.QR_CODE;
    //是否是初始化数据
    private boolean mIsInitSpinner = false;

    /**
     * Spinner positions index this array, and the switch in onItemSelected depends on its order (0
     * EAN_8 … 6 CODE_128); a new barcode starts on the last entry.
     */
    private BarcodeFormat[] mBarcodeFormats = new BarcodeFormat[]{
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
    };

    //相机请求码
    public static int CAMERA_REQUEST_CODE = 100;

    /**
     * Each argument is read only when its key is present, so missing keys leave the defaults:
     * barcode mode, no sprite data and a width cap of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(Extras.BAR_CODE_TYPE))
                mIsQrCode = arguments.getBoolean(Extras.BAR_CODE_TYPE);
            if (arguments.containsKey(Extras.COMMON_SPRITE_DATA))
                mSpriteData = (BaseSprite.SpriteData) arguments.getSerializable(Extras.COMMON_SPRITE_DATA);
            // The float stored under LP_LABEL_HEIGHT becomes the width cap applied in
            // buildCommonBarCodeSpriteData.
            if (arguments.containsKey(Extras.LP_LABEL_HEIGHT))
                mRealWidth = arguments.getFloat(Extras.LP_LABEL_HEIGHT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new FixStatusBarBottomSheetDialog(getContext(), getTheme());
        dialog.setContentView(R.layout.my_dialog_h_qr_produce);
        // Makes the sheet container transparent so only the inflated layout's own background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        // Views are filled before listeners exist, so the setText calls made during initialisation
        // do not fire the text watcher; the init methods encode explicitly instead.
        initView(dialog);
        initListener();
        return dialog;
    }

    private void initView(BottomSheetDialog dialog) {
        // Binds every @BindView field to the dialog's views, so it has to run before any field is
        // touched.
        ButterKnife.bind(this, dialog);
        if (mIsQrCode)
            initQrValue();
        else
            initBarCodeView();

    }

    private void initQrValue() {
        // In QR mode with no sprite data, the input stays empty and nothing is encoded until the
        // user types.
        if (mSpriteData == null) return;
        //二维码
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        mEtInput.setText(((QrCodeSprite.SpriteData) mSpriteData).getCode());
        // Called directly because the text watcher is not attached yet.
        createQrCode();
    }

    @Override
    public void onStart() {
        super.onStart();
        mEtInput.requestFocus();
    }

    /**
     * Reveals the barcode-only controls (type spinner, check-digit switch, alignment and font
     * choices) and hides the QR preview image and the width row.
     */
    private void initBarCodeView() {
        //条形码
        mTvAlign.setVisibility(View.VISIBLE);
        mVAlignment.setVisibility(View.VISIBLE);
        mTvChars.setVisibility(View.VISIBLE);
        mVChars.setVisibility(View.VISIBLE);
        mSpinnerChooseType.setVisibility(View.VISIBLE);
        mSwitchChars.setVisibility(View.VISIBLE);
        mVChoose.setVisibility(View.VISIBLE);
        mVFont.setVisibility(View.VISIBLE);

        mIvBarCode.setVisibility(View.VISIBLE);
        mTvChoose.setVisibility(View.VISIBLE);

        mIvAlignLeft.setVisibility(View.VISIBLE);
        mIvAlignCenter.setVisibility(View.VISIBLE);
        mIvAlignRight.setVisibility(View.VISIBLE);

        mIvPreview.setVisibility(View.GONE);
        mEtWidth.setVisibility(View.GONE);
        mVWidth.setVisibility(View.GONE);
        mTvWidth.setVisibility(View.GONE);

        mLlFontType.setVisibility(View.VISIBLE);
        initBarCodeValue();
    }

    private void initBarCodeValue() {
        mTvTitle.setText(R.string.title_barcode);
        mSpinnerChooseType.setAdapter(new BarCodeTypeAdapter(getContext(), mBarcodeFormats));
        // 2.5 mm matches the big-font text size that setFontSizeTvSelect uses.
        mTvCode.setTextSize(DensityUtil.mmTpx(2.5f));
        // A new barcode defaults to CODE_128, centre alignment and big font. mBarCodeFormat is not
        // set here; it stays QR_CODE until onItemSelected reports the selection.
        if (mSpriteData == null) {
            mSpinnerChooseType.setSelection(mBarcodeFormats.length - 1);
            mIvAlignCenter.setSelected(true);
            mTvBig.setSelected(true);
            return;
        }
        // A Spinner reports its selection after layout, so onItemSelected will still run for the
        // restored position; this flag makes that first call keep the restored text instead of
        // clearing it.
        mIsInitSpinner = true;
        final BarCodeSprite.SpriteData spriteData = (BarCodeSprite.SpriteData) mSpriteData;
        mBarCodeFormat = spriteData.getFormat();
        String code;
        // Stored codes carry a check digit that buildCommonBarCodeSpriteData appended, so it is
        // stripped back to what the user typed. EAN-13 "4006381333931" becomes "400638133393";
        // UPC-E also drops the leading "0" it was given, so "0" plus six digits plus a check digit
        // returns the six digits.
        if (mBarCodeFormat == BarcodeFormat.EAN_13)
            code = spriteData.getCode().substring(0, spriteData.getCode().length() - 1);
        else if (mBarCodeFormat == BarcodeFormat.EAN_8)
            code = spriteData.getCode().substring(0, spriteData.getCode().length() - 1);
        else if (mBarCodeFormat == BarcodeFormat.UPC_A)
            code = spriteData.getCode().substring(0, spriteData.getCode().length() - 1);
        else if (mBarCodeFormat == BarcodeFormat.UPC_E)
            code = spriteData.getCode().substring(1, spriteData.getCode().length() - 1);
        else
            code = spriteData.getCode();
        // Restoring the controls before createBarCode matters because buildCommonBarCodeSpriteData
        // reads the alignment, font and switch state from the views.
        mEtInput.setText(code);
        mSwitchChars.setChecked(spriteData.isShowCheckcode());
        setBarcodeSpinnerPosition(spriteData.getFormat());
        setBarCodeAlignPosition(spriteData.getTextAlign());
        // Selection uses exact float equality with mmTpx(3) and mmTpx(2); a stored size equal to
        // neither leaves both font choices unselected.
        setBarCodeFontSize(spriteData.getFontSize());
        createBarCode();
    }

    /**
     * The text watcher applies to both modes; the switch and spinner listeners are attached only
     * for barcodes.
     */
    private void initListener() {
        editTextListener(mEtInput);
        if (mIsQrCode)
            return;
        mSwitchChars.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // createBarCode may set mTvCode visible again, so the EAN check runs after it and
                // always has the last word.
                mTvCode.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                createBarCode();
                if (mBarCodeFormat == BarcodeFormat.EAN_13 || mBarCodeFormat == BarcodeFormat.EAN_8)
                    //ean码的时候不显示
                    mTvCode.setVisibility(View.GONE);
            }
        });
        mSpinnerChooseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Consumes the single selection callback caused by a scan result changing the
                // spinner, so the scanned text is neither replaced nor cleared.
                if (mIsScan) {//扫码返回的数据
                    mIsScan = false;
                    return;
                }
                mBarCodeFormat = mBarcodeFormats[position];
                final BarCodeSprite.SpriteData spriteData = mSpriteData == null ?
                        null : (BarCodeSprite.SpriteData) mSpriteData;
                mSwitchChars.setClickable(true);
                // EAN formats hide the separate text line. CODE_39/93/128 reload the stored code,
                // or an empty string for new data, because those formats store the code without an
                // added check digit.
                switch (position) {
                    case 0://ean_8
                        mTvCode.setVisibility(View.GONE);
                        mEtInput.setHint(getString(R.string.barcode_ean_8_hint));
                        break;
                    case 1://ean_13
                        mTvCode.setVisibility(View.GONE);
                        mEtInput.setHint(getString(R.string.barcode_ean_13_hint));
                        break;
                    case 2://upc_a
                        mEtInput.setHint(getString(R.string.barcode_upc_a_hint));
                        break;
                    case 3://upc_e
                        mEtInput.setHint(getString(R.string.barcode_upc_e_hint));
                        break;
                    case 4://code39
                        mEtInput.setHint(getString(R.string.barcode_code_39_hint));
                        mEtInput.setText(spriteData == null ? "" : spriteData.getCode());
                        break;
                    case 5://code93
                        mEtInput.setHint(getString(R.string.barcode_code_93_hint));
                        mEtInput.setText(spriteData == null ? "" : spriteData.getCode());
                        break;
                    case 6://code128
                        mEtInput.setHint(getString(R.string.barcode_code_128_hint));
                        mEtInput.setText(spriteData == null ? "" : spriteData.getCode());
                        break;
                }
                // Only the first callback after restoring sprite data keeps the text; every later
                // type change clears the input.
                if (mIsInitSpinner) {//初始化数据的时候不setText
                    mIsInitSpinner = false;
                    return;
                }
                // Clearing fires the text watcher, which re-encodes with an empty code.
                mEtInput.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The watcher fires for programmatic setText as well as typing, so callers that call setText
     * and then encode explicitly encode twice.
     */
    private void editTextListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsQrCode)
                    createQrCode();
                else
                    createBarCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Uses the class name as tag so the overridden show can find an already shown instance.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, BarCodeDialog.class.getName());
    }

    @OnClick({R.id.my_dialog_qr_produce_cancel_iv, R.id.my_dialog_qr_produce_confirm_iv,
            R.id.my_dialog_qr_produce_tv_sweep, R.id.my_dialog_qr_produce_align_left_iv,
            R.id.my_dialog_qr_produce_align_center_iv, R.id.my_dialog_qr_produce_align_right_iv,
            R.id.my_dialog_qr_produce_big_tv, R.id.my_dialog_qr_produce_small_tv})
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.my_dialog_qr_produce_cancel_iv) {
            dismiss();
            // The keyboard is hidden through the activity, since the dialog itself is being
            // dismissed.
            SoftInputUtils.hide(getActivity());
        } else if (viewId == R.id.my_dialog_qr_produce_confirm_iv) {
            onClickComplete();
        } else if (viewId == R.id.my_dialog_qr_produce_align_left_iv) {
            // Alignment clicks only move mTvCode and mark an icon; the chosen icon is read back
            // when the sprite data is built, and the preview is not re-encoded.
            mTvCode.setGravity(Gravity.START);
            setAlignIvSelect(0);
        } else if (viewId == R.id.my_dialog_qr_produce_align_center_iv) {
            mTvCode.setGravity(Gravity.CENTER);
            setAlignIvSelect(1);
        } else if (viewId == R.id.my_dialog_qr_produce_align_right_iv) {
            mTvCode.setGravity(Gravity.END);
            setAlignIvSelect(2);
        } else if (viewId == R.id.my_dialog_qr_produce_big_tv) {
            setFontSizeTvSelect(0);
        } else if (viewId == R.id.my_dialog_qr_produce_small_tv) {
            setFontSizeTvSelect(1);
        } else if (viewId == R.id.my_dialog_qr_produce_tv_sweep) {
            onClickSweep();
        }
    }

    /**
     * Exactly one icon ends up selected: 0 left, 1 centre, 2 right.
     */
    private void setAlignIvSelect(int position) {
        mIvAlignLeft.setSelected(position == 0);
        mIvAlignCenter.setSelected(position == 1);
        mIvAlignRight.setSelected(position == 2);
    }

    /**
     * The on-screen text uses 2.5 mm or 1.5 mm, while the built sprite data records 3 mm or 2 mm
     * for the same choices.
     */
    private void setFontSizeTvSelect(int position) {
        mTvBig.setSelected(position == 0);
        mTvSmall.setSelected(position == 1);
        if (mTvBig.isSelected())
            mTvCode.setTextSize(DensityUtil.mmTpx(2.5f));
        else if (mTvSmall.isSelected())
            mTvCode.setTextSize(DensityUtil.mmTpx(1.5f));
        // Only EAN previews are re-encoded, so the font size passed to EncodingHandler takes
        // effect; for other formats only mTvCode's text size changes.
        if (mBarCodeFormat == BarcodeFormat.EAN_13 || mBarCodeFormat == BarcodeFormat.EAN_8) {
            mTvCode.setVisibility(View.GONE);
            createBarCode();
        }
    }

    /**
     * Scanning needs both camera and storage-write permission. If either is missing, the request
     * goes through the host activity with CAMERA_REQUEST_CODE, so the grant result reaches the
     * activity rather than this fragment.
     */
    private void onClickSweep() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent(getActivity(), DefinedActivity.class);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult, which does not check the request code.
            startActivityForResult(intent, 0);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Opens the scanner directly, with no permission check.
     */
    public void enter() {
        final Intent intent = new Intent(getActivity(), DefinedActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 完成,将生成的条码对象发出去
     */
    private void onClickComplete() {
        // Whitespace-only input counts as empty.
        if (StringUtil.isEmpty(mEtInput.getText().toString().trim())) {
            ToastUtil.show(getContext(), R.string.input_not_content);
            return;
        }
        // The last encode of the current text failed, so the input is cleared and the user is
        // prompted again.
        if (!mIsProduceResult) {
            mEtInput.setText(null);
            ToastUtil.show(getContext(), R.string.please_prompt_enter_content);
            return;
        }
        // QR posts before dismissing and barcode posts after, each with its own event code;
        // barcode builds with type 1, which edits mSpriteData in place when it exists.
        if (mIsQrCode) {
            EventBusUtils.postDataEvent(buildCommonQrCodeSpriteData(), 1142);
            dismiss();
        } else {
            dismiss();
            EventBusUtils.postDataEvent(buildCommonBarCodeSpriteData(1), 1141);
        }
    }

    /**
     * 创建二维码
     */
    private void createQrCode() {
        // The preview is cleared first so that a failed encode leaves it blank rather than stale.
        mIvPreview.setImageBitmap(null);
        final String code = mEtInput.getText().toString().trim();
        try {
            // In QR mode mBarCodeFormat keeps its QR_CODE default, because the spinner listener is
            // never attached. The image is a 9 mm square with no font size and no check text.
            final Bitmap bitmap = EncodingHandler.createBarCode(code, mBarCodeFormat,
                    (int) DensityUtil.mmTpx(9), (int) DensityUtil.mmTpx(9), 0f,
                    new StringBuilder("0,0,0,0"), false, null);
            mIvPreview.setImageBitmap(bitmap);
            mIsProduceResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsProduceResult = false;
        }
    }

    private QrCodeSprite.SpriteData buildCommonQrCodeSpriteData() {
        // An existing sprite object is edited in place; otherwise a new one is made. Size, width
        // and height all get the same 9 mm pixel value.
        final QrCodeSprite.SpriteData spriteData = mSpriteData != null ? (QrCodeSprite.SpriteData) mSpriteData : new QrCodeSprite.SpriteData();
        spriteData.setCode(mEtInput.getText().toString().trim());
        spriteData.setFormat(mBarCodeFormat);
        int mmTpx = (int) DensityUtil.mmTpx(9);
        spriteData.setSize(mmTpx);
        spriteData.setWidth(mmTpx);
        spriteData.setHeight(mmTpx);
        return spriteData;
    }

    /**
     * 创建条形码
     */
    private void createBarCode() {
        // The text and image are cleared first so that a failure leaves nothing stale on screen.
        mTvCode.setText("");
        mIvBarCode.setImageBitmap(null);
        if (mBarCodeFormat == null) {
            ToastUtil.show(getContext(), R.string.please_choose_bar_code_type);
            return;
        }
        try {
            // Type 0 always builds a fresh object, so previewing never changes mSpriteData.
            final BarCodeSprite.SpriteData spriteData = buildCommonBarCodeSpriteData(0);
            // The encoder receives twice the sprite width; the sprite data itself keeps the
            // undoubled value.
            final Bitmap bitmap = EncodingHandler.createBarCode(spriteData.getCode(), mBarCodeFormat,
                    spriteData.getWidth() * 2, spriteData.getHeight(), spriteData.getFontSize(),
                    new StringBuilder("0,0,0,0"), spriteData.isShowCheckcode(), null);
            mIvBarCode.setImageBitmap(bitmap);
            mTvCode.setText(spriteData.getCode());
            // This only ever turns mTvCode on; hiding it is left to the switch and spinner
            // handlers.
            if (spriteData.isShowCheckcode() && !(spriteData.getFormat() == BarcodeFormat.EAN_13
                    || spriteData.getFormat() == BarcodeFormat.EAN_8))
                mTvCode.setVisibility(View.VISIBLE);
            mIsProduceResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsProduceResult = false;
        }
    }

    /**
     * 构建条码SpriteData对象
     *
     * @param type 0:预览，1:生成
     */
    private BarCodeSprite.SpriteData buildCommonBarCodeSpriteData(int type) {
        // Only a confirmed build (type 1) with existing data reuses mSpriteData; every other case
        // fills a new object.
        final BarCodeSprite.SpriteData spriteData = mSpriteData != null && type == 1 ?
                (BarCodeSprite.SpriteData) mSpriteData : new BarCodeSprite.SpriteData();
        //文字对齐
        if (mIvAlignCenter.isSelected())
            spriteData.setTextAlign(Paint.Align.CENTER);
        else if (mIvAlignLeft.isSelected())
            spriteData.setTextAlign(Paint.Align.LEFT);
        else if (mIvAlignRight.isSelected())
            spriteData.setTextAlign(Paint.Align.RIGHT);
        //set font size
        if (mTvBig.isSelected())
            spriteData.setFontSize(DensityUtil.mmTpx(3));
        else if (mTvSmall.isSelected())
            spriteData.setFontSize(DensityUtil.mmTpx(2));
        //条码内容和校验码
        String code = mEtInput.getText().toString();
        // EAN-13 keeps at most the first 12 typed characters before appending the check digit,
        // e.g. "1234567890123" becomes "123456789012" plus CommonUtils' result. The other
        // check-digit formats append to the input as typed, without trimming it.
        if (mBarCodeFormat == BarcodeFormat.EAN_13) {
            if (code.length() > 12) {
                String c13 = code.substring(0, 12);
                spriteData.setCode(c13 + CommonUtils.getEAN13Result(c13));
            } else {
                spriteData.setCode(code + CommonUtils.getEAN13Result(code));
            }
        } else if (mBarCodeFormat == BarcodeFormat.EAN_8) {
            spriteData.setCode(code + CommonUtils.getEAN8Result(code));
        } else if (mBarCodeFormat == BarcodeFormat.UPC_A) {
            spriteData.setCode(code + CommonUtils.getUPCAResult(code));
        } else if (mBarCodeFormat == BarcodeFormat.UPC_E) {
            // UPC-E gets a "0" prefix both in the stored code and in the check-digit input, so
            // "123456" becomes "0123456" plus its check digit.
            spriteData.setCode("0" + code + CommonUtils.getUPCEResult("0" + code));
        } else {
            spriteData.setCode(code);
        }
        spriteData.setFormat(mBarCodeFormat);
        // Font type is 0 for big and 1 for small. It is set only when the font row is visible,
        // which initBarCodeView ensures in barcode mode.
        if (mLlFontType.getVisibility() == View.VISIBLE)
            spriteData.setFontType(mTvBig.isSelected() ? 0 : 1);
        //set wh
        int width = (int) DensityUtil.mmTpx(spriteData.getCode().length() * (mTvBig.isSelected() ? 3 : 2));
        // Vertical sprites keep their stored height; all others get 9 mm.
        float height = spriteData.isVertical() ? spriteData.getHeight() : DensityUtil.mmTpx(9f);
        // A width above mRealWidth is replaced by mRealWidth minus 32 pixels.
        width = width > mRealWidth ? (int) mRealWidth - 32 : width;
        spriteData.setWidth(width);
        spriteData.setHeight((int) height);
        //是否显示校验码
        spriteData.setShowCheckcode(mSwitchChars.isChecked());
        return spriteData;
    }

    /**
     * 初始化条码样式
     */
    private void setBarcodeSpinnerPosition(BarcodeFormat barcodeFormat) {
        // Selects without animation and syncs mBarCodeFormat. A format not in the list, null
        // included, leaves both unchanged.
        for (int i = 0; i < mBarcodeFormats.length; i++)
            if (barcodeFormat == mBarcodeFormats[i]) {
                mSpinnerChooseType.setSelection(i, false);
                mBarCodeFormat = mBarcodeFormats[i];
            }
    }

    /**
     * 初始化条码FontSize
     */
    private void setBarCodeFontSize(float fontSize) {
        mTvBig.setSelected(fontSize == DensityUtil.mmTpx(3));
        mTvSmall.setSelected(fontSize == DensityUtil.mmTpx(2));
    }

    /**
     * 初始化条码alignment
     */
    private void setBarCodeAlignPosition(Paint.Align align) {
        // Any value other than LEFT or CENTER, null included, maps to right/end alignment.
        int position;
        if (align == Paint.Align.LEFT) {
            mTvCode.setGravity(Gravity.START);
            position = 0;
        } else if (align == Paint.Align.CENTER) {
            mTvCode.setGravity(Gravity.CENTER);
            position = 1;
        } else {
            mTvCode.setGravity(Gravity.END);
            position = 2;
        }
        mIvAlignLeft.setSelected(position == 0);
        mIvAlignCenter.setSelected(position == 1);
        mIvAlignRight.setSelected(position == 2);
    }

    /**
     * setText already re-encodes through the watcher, so the explicit call repeats that work.
     */
    private void qrCodeActivityResult(Intent data) {
        String result = data.getStringExtra("result");
        mEtInput.setText(result);
        createQrCode();
    }

    private void barCodeActivityResult(Intent data) {
        String result = data.getStringExtra("result");
        // The scanner must return the format as a BarcodeFormat extra; it drives the spinner sync
        // and the check-digit stripping below.
        final BarcodeFormat barcodeFormat = (BarcodeFormat) data.getExtras().get("format");
        setBarcodeSpinnerPosition(barcodeFormat);
        // Strips the check digit, and for UPC-E the leading "0", in the same way initBarCodeValue
        // does, because buildCommonBarCodeSpriteData adds them back.
        if (barcodeFormat == BarcodeFormat.EAN_13)
            mEtInput.setText(result.substring(0, result.length() - 1));
        else if (barcodeFormat == BarcodeFormat.EAN_8)
            mEtInput.setText(result.substring(0, result.length() - 1));
        else if (barcodeFormat == BarcodeFormat.UPC_A)
            mEtInput.setText(result.substring(0, result.length() - 1));
        else if (barcodeFormat == BarcodeFormat.UPC_E)
            mEtInput.setText(result.substring(1, result.length() - 1));
        else
            mEtInput.setText(result);
        createBarCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans are ignored. When the result is OK, data and its extras are dereferenced
        // without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (mIsQrCode)
                qrCodeActivityResult(data);
            else {
                // The flag must be set before barCodeActivityResult changes the spinner selection,
                // and only when it changes it: an unchanged selection reports nothing to clear it.
                int position = Arrays.asList(mBarcodeFormats).indexOf(data.getExtras().get("format"));
                mIsScan = position >= 0 && position != mSpinnerChooseType.getSelectedItemPosition();
                barCodeActivityResult(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing again under a tag already held by a fragment does nothing, so repeated taps
        // never stack two dialogs.
        if (manager.findFragmentByTag(tag) != null) {
            return;//do not show dialog one more
        }
        super.show(manager, tag);
    }
}
