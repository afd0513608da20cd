/*
 * Lets the user lay out a printable label on an HPaintView canvas, edit its sprites through
 * dialogs, save it to the server as a personal template and print it over Bluetooth. onCreate
 * reads a personal template, a system template and a scanned consumable (Unverified) from the
 * intent, builds mProjectPageVO from them and loads its sprites into the canvas. mProjectPageVO is
 * the shared page state: length and height in mm, the auto-length flag, the border, the module and
 * the sprite JSON list. Dialogs and other screens report back through EventBus DataEvents handled
 * in onEvent and through the numeric codes of commonConfirmEvent and commonCancelEvent. Server
 * replies come back in networkResponse and networkFailure, keyed by task code. Printing runs
 * doBluetoothPrint, then doPrint, then generalPrintImages, then sfPrint, then confirmPrint, whose
 * pool thread sends the rendered bitmaps to the printer.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.BarCodeDialog;
import com.telmeto.hprinter.component.dialog.CustomOptionsDialog;
import com.telmeto.hprinter.component.dialog.FrameDialog;
import com.telmeto.hprinter.component.dialog.LabelLengthDialog;
import com.telmeto.hprinter.component.dialog.LoginDialog;
import com.telmeto.hprinter.component.dialog.MultipleTextDialog;
import com.telmeto.hprinter.component.dialog.PrintNumberSetUpDialog;
import com.telmeto.hprinter.component.dialog.SaveDialog;
import com.telmeto.hprinter.component.dialog.ScrawlDialog;
import com.telmeto.hprinter.component.dialog.SequenceDialog;
import com.telmeto.hprinter.component.dialog.StyleSizeDialog;
import com.telmeto.hprinter.component.dialog.SymbolDialog;
import com.telmeto.hprinter.component.dialog.TextCategoryDialog;
import com.telmeto.hprinter.component.sprite.BarCodeSprite;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.component.sprite.MultipleTextSprite;
import com.telmeto.hprinter.component.sprite.PhotoSprite;
import com.telmeto.hprinter.component.sprite.QrCodeSprite;
import com.telmeto.hprinter.component.sprite.SerialNumberSprite;
import com.telmeto.hprinter.component.sprite.SymbolSprite;
import com.telmeto.hprinter.component.sprite.VerticalGroupSprite;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.component.view.JewelryTagsView;
import com.telmeto.hprinter.dal.ThreadPoolManager;
import com.telmeto.hprinter.database.PrintRecord;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.PhotoPosition;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.model.ProjectPageVO;
import com.telmeto.hprinter.model.SpriteJsonVO;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.model.UserAction;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.widget.FlexLinearLayout;
import com.telmeto.hprinter.ui.base.widget.HomeTabWidgetItem;
import com.telmeto.hprinter.ui.home.adapter.StyleModelSpinnerAdapter;
import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.CommonUtils;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.ListUtils;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTemplateActivity extends BaseActivity {
    @BindView(R.id.my_activity_edit_template_card_view)
    CardView mCardView;
    @BindView(R.id.my_activity_edit_template_cutform_pv)
    HPaintView mPaintView;
    @BindView(R.id.my_activity_edit_template_delete)
    HomeTabWidgetItem mDelete;
    @BindView(R.id.my_activity_edit_template_antedisplacement)
    HomeTabWidgetItem mLeft;
    @BindView(R.id.my_activity_edit_template_retroposition)
    HomeTabWidgetItem mRight;
    @BindView(R.id.my_activity_edit_template_enlarge)
    HomeTabWidgetItem mEnlarge;
    @BindView(R.id.my_activity_edit_template_reduce)
    HomeTabWidgetItem mReduce;

    @BindView(R.id.my_activity_edit_template_module_s)
    Spinner mSModule;
    @BindView(R.id.my_activity_edit_template_tab_scrawl)
    HomeTabWidgetItem mTabScrawl;
    @BindView(R.id.my_activity_edit_template_tab_text)
    HomeTabWidgetItem mTabHomeText;
    @BindView(R.id.my_activity_edit_template_tab_emoticons)
    HomeTabWidgetItem mTabEmoticon;
    @BindView(R.id.my_activity_edit_template_tab_bar_code)
    HomeTabWidgetItem mTabBarCode;
    @BindView(R.id.my_activity_edit_template_tab_qr_code)
    HomeTabWidgetItem mTabQrCode;
    @BindView(R.id.my_activity_edit_template_tab_serial)
    HomeTabWidgetItem mTabSerial;

    @BindView(R.id.my_activity_edit_template_copies_num_et)
    TextView mEtCopiesNum;

    @BindView(R.id.my_activity_edit_template_sale_enter)
    TextView mSaleLinkEnter;

    @BindView(R.id.my_activity_edit_template_edit_ll)
    FlexLinearLayout mEditLL;

    @BindView(R.id.my_activity_edit_template_printer_status_tv)
    TextView mTvStatus;
    @BindView(R.id.my_activity_edit_template_style_tv)
    TextView mTvStyle;
    @BindView(R.id.my_activity_edit_template_contain_iv)
    ImageView mIvContain;
    @BindView(R.id.my_activity_edit_template_electric_iv)
    ImageView mIvElectric;
    /**
     * Set to true only when the text-recognition permission is granted. While it is true,
     * handleCrop copies the picked image and uploads it to "UploadQCR" instead of placing a photo
     * sprite. It is reset to false when that upload either succeeds or fails.
     */
    private boolean mIsCharDiscern;
    /**
     * General-border drawables, looked up by a 1-based border position: position p uses index p -
     * 1, and position 0 means no drawable at all. For example, position 3 picks index 2, which is
     * general_two. A position above 10 would fall outside the array.
     */
    private int[] mGeneralBorder = new int[]{
            R.mipmap.general_one, R.mipmap.general_eight, R.mipmap.general_two, R.mipmap.general_three,
            R.mipmap.general_four, R.mipmap.general_five, R.mipmap.general_six, R.mipmap.general_seven,
            R.mipmap.general_eleven, R.mipmap.general_nine
    };
    /**
     * Battery icons shown while the printer is not charging, indexed by a battery level from 0 to
     * 4. The level comes from an intent extra or from PrinterStateInfo.BatteryVal and is used
     * directly as the index, so it must stay in that range.
     */
    private int[] mBatteryVal1 = new int[]{
            R.mipmap.electric_quantity_stair, R.mipmap.electric_quantity_second, R.mipmap.electric_quantity_three,
            R.mipmap.electric_quantity_four, R.mipmap.electric_quantity_full
    };
    /**
     * Charging counterpart of mBatteryVal1, with the same 0 to 4 index range. It is chosen when
     * the charging flag is 1 in initView or when IsCharged is true in handlerBatteryLevelStatus.
     */
    private int[] mBatteryVal2 = new int[]{
            R.mipmap.charge_stair, R.mipmap.charge_second, R.mipmap.charge_three,
            R.mipmap.charge_four, R.mipmap.charge_full
    };

    @BindView(R.id.my_activity_edit_template_termination_tv)
    TextView mTvTermination;
    @BindView(R.id.my_activity_edit_template_printing_ll)
    LinearLayout mLlPrinting;
    @BindView(R.id.my_activity_edit_template_navigation_function_ll)
    LinearLayout mLlFunNaviagtion;

    @BindView(R.id.my_activity_edit_template_move_del_ll)
    LinearLayout mLlMoveDel;

    @BindView(R.id.my_activity_h_edit_template_v)
    View mVPlaceholder;

    @BindView(R.id.my_activity_edit_preview_page)
    LinearLayout mPreviewPage;
    @BindView(R.id.my_activity_preview_image)
    ImageView mPreviewImage;
    @BindView(R.id.my_activity_edit_template_edit_page)
    LinearLayout mEditPage;
    @BindView(R.id.my_activity_preview_next_page)
    TextView mNextPage;
    @BindView(R.id.my_activity_preview_last_page)
    TextView mLastPage;


    private BluetoothUtils mBluetoothUtils = null;
    /**
     * Always non-null after initProjectBasicInfo, which creates one when the intent carried none.
     * Saving copies its URLs, address and tip fields into the JSON sent to the server.
     */
    private PersonalTemplate mPersonalTemplate;
    private SystemTemplate mSystemTemplate;
    /**
     * Consumable data read from the printer or passed in the intent. Several paths create an empty
     * one on demand, and visitGetSystemTemplateAPI does nothing while it is null.
     */
    private Unverified mUnverified;
    private ProjectPageVO mProjectPageVO;
    /**
     * Id of the last system template applied by setTagProperties. saveCurrentPageData writes it
     * into the page so that a saved project keeps that id.
     */
    private String mTemplateId;
    private UserAction mUserAction = new UserAction();
    /**
     * Guards every print entry point against a second run. It becomes true when event 1134 arrives
     * and false on event 1135 (both through handlePrinterPrintState), and also at the end of the
     * print thread.
     */
    private boolean mIsPrinting = false;
    /**
     * Filled by telmetoPrintUtils.GetState in accessToMaterials. sfPrint then reads IsReal from
     * it, and the print thread reads IsNeedTip and IsCanPrint.
     */
    private PrinterStateInfo state = new PrinterStateInfo();
    /**
     * The most recent print job. The back action and a successful save remove it from the thread
     * pool.
     */
    private Thread mPrintThread = null;
    /**
     * Rendered page bitmaps waiting to be printed. The garbage collector may clear the soft
     * reference, so always reach the list through getPrintBitmaps, which puts a new empty list in
     * place when that happens.
     */
    private SoftReference<List<Bitmap>> mPrintBitmaps = new SoftReference<>(new ArrayList<Bitmap>());
    /**
     * Margin in mm taken off the label length to get the drawable canvas width: 3 for a fixed
     * length and 10 for auto length. setPaintWidth sets it; handleLabelLength, event 1146 and
     * selectToShowDeleteMoves read it.
     */
    private int mWidthSpace = 3;
    private String mSaleLink;
    /**
     * Toggled by the sale icon. While it is true, any touch that dispatchTouchEvent's view test
     * reports for the sale layout hides the sale entry again.
     */
    private boolean mShowSaleLink = false;
    @BindView(R.id.my_activity_edit_template_sale)
    RelativeLayout mSaleLinkRL;
    /**
     * False while the preview page is shown. onBackPressed uses it to go back to the edit page
     * instead of leaving.
     */
    private boolean mIsEditPage = true;

    /**
     * The order matters. Views are bound before initIntent because initIntent sets the paper type
     * on mPaintView. initView runs before openPage because loadTemporaryProject compares the
     * spinner selection with the page module. initRotate runs after openPage so that the rotation
     * applies to the sprites just loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_edit_template);
        ButterKnife.bind(this);
        initIntent();
        initView();
        openPage();
        initRotate();
        createTable();
    }

    /**
     * Only makes sure the working directories for the app, tasks, fonts, saved labels and print
     * history exist; nothing here touches a database.
     */
    private void createTable() {
        GlobalConfig.createDir(GlobalConfig.APP_FILEPATH);
        GlobalConfig.createDir(GlobalConfig.TASK_FILEPATH);
        GlobalConfig.createDir(GlobalConfig.PROJECT_FONT);
        GlobalConfig.createDir(GlobalConfig.TASK_SAVED_LABEL_FILEPATH);
        GlobalConfig.createDir(GlobalConfig.TASK_PRINT_HISTORY_FILEPATH);
    }

    /**
     * With no Unverified extra the paper type comes from the personal template, which must then be
     * present. Otherwise it comes from the system template when there is one, or else from the
     * label type: 1 or 0x81 gives 1, and any other value gives 3, so type 2 gives 3.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mPersonalTemplate = (PersonalTemplate) intent.getSerializableExtra("personalTemplate");
        mSystemTemplate = (SystemTemplate) intent.getSerializableExtra("systemTemplate");
        mUnverified = (Unverified) intent.getSerializableExtra("unverified");
        if (mUnverified == null) {
            mPaintView.setPaperType(mPersonalTemplate.getPaperType());
        } else {
            if (mSystemTemplate != null) {
                mPaintView.setPaperType(mSystemTemplate.getPaperType());
            } else {
                mPaintView.setPaperType(mUnverified.getType() != 1 && mUnverified.getType() != 0x81 ? 3 : 1);
            }
        }

        // A fresh page model is needed here because initProjectBasicInfo writes the size into it,
        // and openPage may later replace it with the template's content JSON.
        mProjectPageVO = new ProjectPageVO();

        initProjectBasicInfo();
    }

    /**
     * When no personal template was passed in, one is built from the system template's size, auto
     * flag, name and content, or else from the consumable's width and height. In that second case
     * it is auto when the type is neither 1 nor 0x81. In every branch mProjectPageVO gets the same
     * width and height.
     */
    private void initProjectBasicInfo() {
        if (mPersonalTemplate == null) {
            mPersonalTemplate = new PersonalTemplate();
            if (mSystemTemplate == null) {
                mPersonalTemplate.setPartOfVariable(mUnverified.getWidth(), mUnverified.getHeight(),
                        mUnverified.getType() != 1 && mUnverified.getType() != 0x81, null, null);
                // The page passes its own current auto flag back in, so here it keeps whatever
                // auto value the new ProjectPageVO started with, not the flag just given to the
                // personal template.
                mProjectPageVO.setProjectPageVOPortionData(mUnverified.getWidth(), mUnverified.getHeight(), mProjectPageVO.isAuto());

            } else {
                mPersonalTemplate.setPartOfVariable(mSystemTemplate.getWidth(), mSystemTemplate.getHeight(), mSystemTemplate.isAuto(), mSystemTemplate.getName(), mSystemTemplate.getContent());
                mProjectPageVO.setProjectPageVOPortionData(mSystemTemplate.getWidth(), mSystemTemplate.getHeight(), mSystemTemplate.isAuto());
            }
        } else {
            mProjectPageVO.setProjectPageVOPortionData(mPersonalTemplate.getWidth(), mPersonalTemplate.getHeight(), mPersonalTemplate.isAuto());
        }
        // The style text shows the length, or "A" when the page is auto. setLabelStyle also
        // refreshes the card shadow.
        setLabelStyle(mPersonalTemplate.getName(), mProjectPageVO.isAuto(), String.valueOf(mProjectPageVO.getLength()), String.valueOf(mProjectPageVO.getHeight()));


        // When the device is online, the server is asked for the system template that matches the
        // consumable's sn. Ids containing 82805 or 8280E5 skip the request. With neither template
        // nor consumable, sn is "" and the request is attempted, but visitGetSystemTemplateAPI
        // returns at once because mUnverified is null.
        if (NetUtil.isNetworkConnected(MyApp.getContext())) {
            String sn;
            if (mSystemTemplate != null) {
                sn = mSystemTemplate.getId();
            } else if (mUnverified == null) {
                sn = "";
            } else {
                sn = mUnverified.getSn();
            }
            if (!sn.contains("82805") && !sn.contains("8280E5")) {
                visitGetSystemTemplateAPI();
            }
        }
    }

    /**
     * The status stays "disconnected" unless the charging extra is 0 or 1. In that case the
     * printer name, or a generic device string, is shown, together with the battery icon for that
     * level. A missing extra reads as -2 and posts empty event 1125 instead.
     */
    private void initView() {
        mTvStatus.setText(R.string.device_disconnected);
        int ret = getIntent().getIntExtra(Extras.WHETHER_IT_IS_CHARGING_STATE, -2);
        int batteryLevel = getIntent().getIntExtra(Extras.WHETHER_IT_IS_CHARGING_STATE_VALUE, -2);
        if (ret == 0 || ret == 1) {
            if (MyApp.printerProperty != null && !TextUtils.isEmpty(MyApp.printerProperty.getPrinterName())) {
                mTvStatus.setText(MyApp.printerProperty.getPrinterName());
            } else {
                mTvStatus.setText(R.string.e10_device);
            }
            mIvElectric.setVisibility(View.VISIBLE);
            // A charging value of 0 picks the non-charging icon set and 1 picks the charging set.
            // batteryLevel indexes either set, so it must be 0 to 4 whenever ret is 0 or 1.
            mIvElectric.setImageResource(ret == 0 ? mBatteryVal1[batteryLevel] : mBatteryVal2[batteryLevel]);
        } else {
            EventBusUtils.postEmpty(1125);
        }

        List editModules = ListUtils.convertToList(getResources().getStringArray(R.array.edit_module));
        StyleModelSpinnerAdapter styleModelSpinnerAdapter = new StyleModelSpinnerAdapter(this, editModules);
        mSModule.setAdapter(styleModelSpinnerAdapter);

        setContainBackground();
        // The saved default module ("set_default_mode", or 0 when unset) is applied only when
        // there is no system template or the personal template has no user id. In the other case
        // the module comes later from the loaded page.
        if (mSystemTemplate == null || StringUtil.isEmpty(mPersonalTemplate.getUserId())) {
            int mModuleIndex = SharedPreferencesSetting.getInt("set_default_mode", -1);
            mSModule.setSelection(mModuleIndex != -1 ? mModuleIndex : 0);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVPlaceholder.getLayoutParams();
        // The placeholder is half the screen height. handlePrinterPrintState shows it while
        // printing, and onBackPressed ignores back presses while it is visible.
        layoutParams.height = (int) (DensityUtil.getScreenHeight() / 2f);
    }

    /**
     * Picks the label background shown behind the canvas, keyed by sn. Five ids have fixed
     * drawables. An empty sn uses the personal template's image URL, and ids containing 82805 or
     * 8280E5 use the system template's URL. Anything else gets the default template shape.
     */
    private void setContainBackground() {
        String sn;
        if (mSystemTemplate != null) {
            sn = mSystemTemplate.getId();
        } else if (mUnverified == null) {
            sn = "";
        } else {
            sn = mUnverified.getSn();
        }
        if ("15024".equals(sn)) {
            mIvContain.setImageResource(R.drawable.shape_template_15024);
        } else if ("15030".equals(sn)) {
            mIvContain.setImageResource(R.drawable.shape_template_15030);
        } else if ("15033".equals(sn)) {
            mIvContain.setImageResource(R.drawable.shape_template_15033);
        } else if ("15036".equals(sn)) {
            mIvContain.setImageResource(R.drawable.shape_template_15036);
        } else if ("15039".equals(sn)) {
            mIvContain.setImageResource(R.drawable.shape_template_15039);
        } else if ("".equals(sn)) {
            setContainNetBackground(mPersonalTemplate.getBackgroundImageUrl());
        } else if (sn.contains("82805")) {
            setContainNetBackground(mSystemTemplate.getBackgroundImageUrl());
        } else if (sn.contains("8280E5")) {
            setContainNetBackground(mSystemTemplate.getBackgroundImageUrl());
        } else {
            mIvContain.setImageResource(R.drawable.shape_template_background);
        }
    }

    /**
     * For a fixed-length label with a URL, Glide decodes a Bitmap that is set as is, without
     * cropping. For an auto-length label, or an empty URL, Glide loads straight into the view with
     * centerCrop. Both paths fall back to the default template shape while loading and on error.
     */
    private void setContainNetBackground(String url) {

        if (!mProjectPageVO.isAuto() && !TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.shape_template_background)
                    .error(R.drawable.shape_template_background)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mIvContain.setImageBitmap(resource);
                        }

                        // Left empty, so the bitmap set in onResourceReady stays on the view after
                        // Glide clears the request.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            Glide.with(MyApp.getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.shape_template_background)
                    .error(R.drawable.shape_template_background)
                    .into(mIvContain);
        }
    }

    /**
     * Card styling: height 14 gives a flat square card, paper type 3 a square card with elevation
     * 10, and paper type 1 a 15px radius with elevation 10. The system template is checked first.
     * If it matches none of these rules, the page model gets the same checks, and when neither
     * matches the card is left unchanged.
     */
    private void handleShadow() {
        if (mSystemTemplate != null) {
            if (mSystemTemplate.getHeight() == 14) {
                mCardView.setRadius(0F);
                mCardView.setCardElevation(0F);
                return;
            } else if (mSystemTemplate.getPaperType() == 3) {
                mCardView.setRadius(0F);
                mCardView.setCardElevation(10F);
                return;
            } else if (mSystemTemplate.getPaperType() == 1) {
                mCardView.setRadius(15F);
                mCardView.setCardElevation(10F);
                return;
            }

        }
        if (mProjectPageVO.getHeight() == 14) {
            mCardView.setRadius(0F);
            mCardView.setCardElevation(0F);
            return;
        } else if (mProjectPageVO.getPaperType() == 3) {
            mCardView.setRadius(0F);
            mCardView.setCardElevation(10F);
            return;
        } else if (mProjectPageVO.getPaperType() == 1) {
            mCardView.setRadius(15F);
            mCardView.setCardElevation(10F);
            return;
        }

    }

    /**
     * Used at start-up and again after setTagProperties swaps in new template content. It applies
     * the auto flag and canvas width before loading the content JSON so that sprites are placed in
     * a canvas of the right width, then rescales the edit layout.
     */
    public void openPage() {
        mPaintView.setAuto(mProjectPageVO.isAuto());
        setPaintWidth(mProjectPageVO.getLength());

        loadTemporaryProject(mPersonalTemplate.getContent());
        mEditLL.setChildPaintViewScale();
    }

    /**
     * 特殊边框添加padding值
     */
    private void setPadding(String id) {
        // A temporary SystemTemplate is built only to ask isByIdBackgroundSnFrame about this id.
        // The matched ids get side paddings converted from mm, for example 15027 gets 6 mm on both
        // sides. The id is passed through Integer.valueOf, so a matched id must be numeric.
        // Unmatched ids clear the background sn and padding unless the border tab position is 1.
        if (TextUtils.isEmpty(id)) return;
        SystemTemplate systemTemplate = new SystemTemplate();
        systemTemplate.setId(id);
        if (systemTemplate.isByIdBackgroundSnFrame()) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(3 * 4f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15024") || id.equals("15058")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 4f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15027") || id.equals("15062")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(3 * 2f), (int) DensityUtil.mmTpx(3 * 2f));
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15033")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 3f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15037")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 2f), (int) DensityUtil.mmTpx(1 * 2f));
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (mPaintView.getBorderTabPosition() != 1) {
            mPaintView.setBackgroundSn(0);
            mPaintView.setPadding(0, 0);
        }
    }

    private void initRotate() {
        // Saved templates store 2 for rotated text and 1 otherwise, as getPersonalTemplateData
        // writes it, so 2 reopens the page at 90 degrees.
        if (mPersonalTemplate.getRotate() == 2) {
            adjustDirection(90);
        }
    }

    /**
     * An empty content string keeps the page model built from the template sizes. Otherwise the
     * parsed JSON replaces mProjectPageVO entirely. When parsing fails, a toast is shown and the
     * previous model stays. Padding is applied first from the id, then overridden by the paddings
     * stored in the JSON.
     */
    private void loadTemporaryProject(String content) {

        if (StringUtil.isEmpty(content)) {
            return;
        }
        try {
            mProjectPageVO = (ProjectPageVO) JsonUtil.json2Object(content, new TypeToken<ProjectPageVO>() {
            }.getType());
        } catch (IOException e) {
            ToastUtil.show(this, getString(R.string.open_project_fail));
            e.printStackTrace();
            return;
        }
        setPadding(mProjectPageVO.getId());
        mPaintView.setPaperProfessionType(mProjectPageVO.getPaperProfessionType());
        mPaintView.setAuto(mProjectPageVO.isAuto());
        mPaintView.setPadding(mProjectPageVO.getPaddingLeft(), mProjectPageVO.getPaddingRight());
        // Changing the selection fires the spinner's selection handling, so it is only done when
        // the stored module differs from the current one.
        if (mSModule.getSelectedItemId() != mProjectPageVO.getSupermarketOrHome()) {
            mSModule.setSelection(mProjectPageVO.getSupermarketOrHome());
        }
        // Border kind 0 means no border. Kind 1 at position 0 also means no border, and kind 1 at
        // any other position uses mGeneralBorder[position - 1] with 1px padding on all sides. Any
        // other kind is a frame pattern drawn by the view at the stored position.
        if (mProjectPageVO.getBorder() == 0) {
            setPaintViewFrame(0, -1);
            mPaintView.setBorder(0);
        } else if (mProjectPageVO.getBorder() == 1) {
            if (mProjectPageVO.getBorderPosition() == 0) {
                setPaintViewFrame(0, -1);
                mPaintView.setBorder(0);
            } else {
                setPaintViewFrame(1, mGeneralBorder[mProjectPageVO.getBorderPosition() - 1]);
                mPaintView.setPadding(1, 1, 1, 1);
                mPaintView.setBorder(1);
            }
        } else {
            setPaintViewFrame(2, -1);
            mPaintView.setFramePosition(mProjectPageVO.getBorderPosition());
            mPaintView.setPadding(1, 1, 1, 1);
            mPaintView.setBorder(2);
        }

        List<SpriteJsonVO> spriteJsonVOList = mProjectPageVO.getSpriteJsonVOList();
        mPaintView.loadPaintViewBySpriteJsonData(spriteJsonVOList);
    }

    /**
     * Reached through event 1159. It reopens the editor that matches the selected sprite's
     * labelKind, so a sprite must be selected: getCurrentSelectedSprite is dereferenced without a
     * null check. Photos go to resetPhoto, and symbols open SymbolDialog in alter mode (1).
     */
    private void handleUserAction() {
        BaseSprite.SpriteData spriteData = mPaintView.getCurrentSelectedSprite().getSpriteData();
        switch (mPaintView.getCurrentSelectedSprite().labelKind) {
            case "条形码":
                showBarCodeAlterDialog(false, true);
                break;
            case "二维码":
                showBarCodeAlterDialog(true, true);
                break;
            case "文本":
                showTextCategoryDialog();
                break;
            case "多文本":
                showMultipleTextDialog();
                break;
            case "照片":
                resetPhoto(spriteData);
                break;
            case "序号":
                showSequenceDialog();
                break;
            case "符号":
                showSymbolDialog(1);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the canvas sprites and profession type into mProjectPageVO. When a system template
     * was applied, its id is written over the page id, so JSON built afterwards carries that
     * template id.
     */
    private void saveCurrentPageData() {
        List<SpriteJsonVO> spriteJsonVOS = mPaintView.getProjectSpriteJsonVOs();
        mProjectPageVO.setPaperProfessionType(mPaintView.getPaperProfessionType());
        mProjectPageVO.setSpriteJsonVOList(spriteJsonVOS);
        if (!TextUtils.isEmpty(mTemplateId)) {
            mProjectPageVO.setId(mTemplateId);
        }
    }

    /**
     * Id 0 stores module 0 and any other id stores 1. The first selection, while the spinner has
     * no tag, switches tabs without asking. Later ones switch at once through confirm code 11116
     * on an empty canvas, and otherwise ask first. Cancelling (11122) clears the tag and selects
     * the other item, so that revert switches back silently. For example, picking 1 on a non-empty
     * canvas and cancelling ends with 0 selected.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mProjectPageVO.setSupermarketOrHome(id == 0 ? 0 : 1);
        if (mSModule.getTag() == null) {
            mSModule.setTag(true);
            cutHomeSuperModule(id);
        } else if (mPaintView.getChildCount() == 0) {
            commonConfirmEvent(11116, id);
        } else {
            showSwitchingModeHintDialog(id);
        }
    }

    /**
     * Module 0 shows the scrawl, text and emoticon tabs. Any other module shows the bar code, QR
     * code and serial tabs instead. The move and delete bar is hidden either way, since the
     * selection no longer applies.
     */
    private void cutHomeSuperModule(long id) {
        mTabBarCode.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        mTabQrCode.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        mTabScrawl.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        mTabHomeText.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        mTabEmoticon.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        mTabSerial.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        mLlMoveDel.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.my_activity_edit_template_delete, R.id.my_activity_edit_template_back, R.id.my_activity_edit_template_enlarge,
            R.id.my_activity_edit_template_reduce, R.id.my_activity_edit_template_tab_illustrate, R.id.my_activity_edit_template_tab_rich,
            R.id.my_activity_edit_template_tab_intelligent, R.id.my_activity_edit_template_tab_multiple_text, R.id.my_activity_edit_template_tab_text_direction,
            R.id.my_activity_edit_template_tab_text, R.id.my_activity_edit_template_tab_emoticons, R.id.my_activity_edit_template_tab_scrawl,
            R.id.my_activity_edit_template_tab_serial, R.id.my_activity_edit_template_tab_bar_code, R.id.my_activity_edit_template_tab_qr_code,
            R.id.my_activity_edit_template_tab_length, R.id.my_activity_edit_template_tab_print_iv, R.id.my_activity_edit_template_copies_subtract_iv,
            R.id.my_activity_edit_template_copies_add_iv, R.id.my_activity_edit_template_copies_num_et, R.id.my_activity_edit_template_save_iv,R.id.my_activity_edit_template_printer_status_tv,
            R.id.my_activity_edit_template_revocation_ll, R.id.my_activity_edit_template_recover_ll,
            R.id.my_activity_edit_template_retroposition, R.id.my_activity_edit_template_antedisplacement,
            R.id.my_activity_edit_template_print_preview,R.id.my_activity_edit_template_termination_bt,
            R.id.my_activity_preview_back,R.id.my_activity_preview_next_page,R.id.my_activity_preview_last_page,R.id.my_activity_preview_print_iv,
            R.id.my_activity_edit_template_sale_iv,R.id.my_activity_edit_template_sale_enter,R.id.my_activity_edit_template_style_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_activity_edit_template_back: // 返回
                // The pending print job is dropped from the pool first. When there is undo
                // history, the user is asked whether to save (doOnBackSaveProject); otherwise the
                // screen just closes.
                ThreadPoolManager.getInstance().remove(mPrintThread);
                if (mPaintView.isCanUndo()) {
                    mPaintView.releaseCurrentSelectedSprite();
                    doOnBackSaveProject();
                } else {
                    finish();
                }
                break;
            case R.id.my_activity_edit_template_delete: // 删除
                if (verifyCurrentSelectSprite()) return;
                mPaintView.deleteSprite();
                // Posted so that mEditLL.setUpEvent runs after the removal has gone through the
                // message queue, not in the middle of this click.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mEditLL.setUpEvent();
                    }
                });
                break;
            case R.id.my_activity_edit_template_enlarge: // 放大
            {
                handleEnlarge();
                break;
            }
            case R.id.my_activity_edit_template_reduce: // 缩小
            {
                handleReduce();
                break;
            }
            case R.id.my_activity_edit_template_tab_illustrate: // 说明
                mPaintView.releaseCurrentSelectedSprite();
                showCustomOptionsDialog();
                break;
            case R.id.my_activity_edit_template_tab_rich: // 富贴
                mPaintView.releaseCurrentSelectedSprite();
                // The user-action counters bumped here and in the other cases are uploaded by
                // visitSaveUserActionAPI after a print and cleared when the server accepts them.
                mUserAction.setPageFrameUseCount(mUserAction.getPageFrameUseCount() + 1);
                showAbundantFrameDialog();
                break;
            case R.id.my_activity_edit_template_tab_intelligent: // 智能识字
                // Recognition needs the network up front. Once the storage permission is granted,
                // onPermissionGranted sets mIsCharDiscern and opens the camera, and the cropped
                // picture then goes to the "UploadQCR" upload.
                if (!NetUtil.isNetworkConnected(this)) {
                    ToastUtil.show(this, getString(R.string.common_network_disconnected));
                    return;
                }
                mPaintView.releaseCurrentSelectedSprite();
                mUserAction.setCharacterUseCount(mUserAction.getCharacterUseCount() + 1);
                requestPermissions(REQUEST_TAKE_PHOTO,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.my_activity_edit_template_tab_multiple_text: // 多文本
                mPaintView.releaseCurrentSelectedSprite();
                showMultipleTextDialog();
                break;
            case R.id.my_activity_edit_template_tab_text_direction: // 文本方向
                mPaintView.releaseCurrentSelectedSprite();
                // Toggles between 0 and 90 degrees. The history record is taken after the
                // rotation, so it stores 0 for the new horizontal state and 1 for vertical.
                adjustDirection(mEditLL.getRotation() == 0f ? 90 : 0);
                mPaintView.buildCurrentPageRecordSpriteData(mEditLL.getRotation() == 0f ? 0 : 1);
                break;
            case R.id.my_activity_edit_template_tab_text: // 文本
                // Only one text label sprite may exist on a page, so the text tab refuses to open
                // while one is present.
                if (mPaintView.isContainLabelSprite()) {
                    ToastUtil.show(this, getString(R.string.there_is_currently_some_text));
                } else {
                    mPaintView.releaseCurrentSelectedSprite();
                    showTextCategoryDialog();
                }
                break;
            case R.id.my_activity_edit_template_tab_emoticons: // 符号
                mPaintView.releaseCurrentSelectedSprite();
                showSymbolDialog(0);
                break;
            case R.id.my_activity_edit_template_tab_scrawl: // 涂鸦
                mPaintView.releaseCurrentSelectedSprite();
                showScrawlDialog();
                break;
            case R.id.my_activity_edit_template_tab_serial: // 序号
                mPaintView.releaseCurrentSelectedSprite();
                showSequenceDialog();
                break;
            case R.id.my_activity_edit_template_tab_bar_code: // 条形码
                mPaintView.releaseCurrentSelectedSprite();
                showBarCodeAlterDialog(false, false);
                break;
            case R.id.my_activity_edit_template_tab_qr_code: // 二维码
                mPaintView.releaseCurrentSelectedSprite();
                showBarCodeAlterDialog(true, false);
                break;
            case R.id.my_activity_edit_template_tab_length: // 标签长度
                mPaintView.releaseCurrentSelectedSprite();
                showLabelLengthDialog();
                break;
            case R.id.my_activity_edit_template_tab_print_iv: // 打印
                if (mIsPrinting) {
                    ToastUtil.show(this, getString(R.string.is_printing));
                    return;
                }
                // The whole uiMode value is compared. 33 is UI_MODE_TYPE_NORMAL (1) plus
                // UI_MODE_NIGHT_YES (32), so printing is refused in night mode on a normal-type
                // device.
                if (MyApp.getContext().getResources().getConfiguration().uiMode == 33) {
                    ToastUtil.show(this, getString(R.string.printing_dark_mode_not_supported));
                    return;
                }
                // A canvas of profession type 1 holds two JewelryTagsView children at positions 0
                // and 1. When both are empty there is nothing to print.
                if (mPaintView.getPaperProfessionType() == 1) {
                    boolean noContentIsPresentPrinting = ((JewelryTagsView) mPaintView.getChildAt(0)).getChildCount() == 0 &&
                            ((JewelryTagsView) mPaintView.getChildAt(1)).getChildCount() == 0;
                    if (noContentIsPresentPrinting) {
                        ToastUtil.show(this, getString(R.string.no_content_print));
                        return;
                    }
                }
                mPaintView.releaseCurrentSelectedSprites();
                doBluetoothPrint();
                break;
            case R.id.my_activity_edit_template_copies_subtract_iv: // 打印数量
                // An empty field counts as 2 so that it steps down to 1. The floor is 1, so at "1"
                // a toast appears and the value stays. The text must otherwise be numeric or
                // Integer.valueOf throws.
                String trim = mEtCopiesNum.getText().toString();
                trim = StringUtil.isEmpty(trim) ? String.valueOf(2) : trim;
                int num = Integer.valueOf(trim);
                if (num <= 1) {
                    ToastUtil.show(this, getString(R.string.no_less_than_that));
                } else {
                    mEtCopiesNum.setText(String.valueOf(--num));
                }
                break;
            case R.id.my_activity_edit_template_copies_add_iv: // 打印数量
            {
                String trim1 = mEtCopiesNum.getText().toString();
                // An empty field counts as 0, so it steps to 1. The cap is 99: at "99" a toast
                // appears instead of "100".
                trim1 = StringUtil.isEmpty(trim1) ? String.valueOf(0) : trim1;
                int num1 = Integer.valueOf(trim1);
                if (num1 >= 99) {
                    ToastUtil.show(this, getString(R.string.no_more_than_that));
                } else {
                    mEtCopiesNum.setText(String.valueOf(++num1));
                }
                break;
            }
            case R.id.my_activity_edit_template_copies_num_et: // 打印数量
            {
                PrintNumberSetUpDialog printNumberSetUpDialog = new PrintNumberSetUpDialog();
                String s = mEtCopiesNum.getText().toString().trim();
                printNumberSetUpDialog.setPrintNumber(s);
                printNumberSetUpDialog.show(getSupportFragmentManager(), PrintNumberSetUpDialog.class.getName());
                break;
            }
            case R.id.my_activity_edit_template_save_iv: // 保存
                // Saving needs at least one real child counted by getRealChildCount(1), and a
                // login, which means a stored "custom_uuid".
                if (mPaintView.getRealChildCount(1) == 0) {
                    ToastUtil.show(this, getString(R.string.save_no_input_tip));
                } else {
                    if (isLogin()) {
                        mPaintView.releaseCurrentSelectedSprite();
                        save();
                    } else {
                        showLoginDialog();
                    }
                }
                break;
            case R.id.my_activity_edit_template_revocation_ll: // 撤销
                if (!mPaintView.isCanUndo()) return;
                mPaintView.releaseCurrentSelectedSprite();
                mUserAction.setUndoUseCount(mUserAction.getUndoUseCount() + 1);
                // A null undo page loads a null sprite list and resets the direction to 0. The
                // horizontal or vertical state restored comes from the page's textDirection.
                ProjectPageVO undoPage = mPaintView.undo();
                mPaintView.loadPaintViewBySpriteJsonData(undoPage == null ? null : undoPage.getSpriteJsonVOList());
                adjustDirection(undoPage == null || undoPage.getTextDirection() == 0 ? 0 : 90);
                break;
            case R.id.my_activity_edit_template_recover_ll: // 恢复
                // redo returns null when there is nothing to redo, and then nothing is changed or
                // counted.
                ProjectPageVO redoPage = mPaintView.redo();
                if (redoPage == null) return;
                mPaintView.releaseCurrentSelectedSprite();
                mUserAction.setRedoUseCount(mUserAction.getRedoUseCount() + 1);
                mPaintView.loadPaintViewBySpriteJsonData(redoPage.getSpriteJsonVOList());
                adjustDirection(redoPage.getTextDirection() == 0 ? 0 : 90);
                break;
            case R.id.my_activity_edit_template_antedisplacement: // 前移
            {
                moveLeftRight(0);
                break;
            }
            case R.id.my_activity_edit_template_retroposition: // 后移
            {
                moveLeftRight(1);
                break;
            }
            case R.id.my_activity_edit_template_sale_iv:
                mShowSaleLink = !mShowSaleLink;
                if (mShowSaleLink) {
                    mSaleLinkEnter.setVisibility(View.VISIBLE);
                    return;
                }
                mSaleLinkEnter.setVisibility(View.GONE);
                break;
            case R.id.my_activity_edit_template_sale_enter:
                // Opens the sale page in whichever app handles ACTION_VIEW for this Uri.
                Uri uri = Uri.parse("https://shop.example/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.my_activity_edit_template_printer_status_tv:
                startActivity(new Intent(this, ConnectPrinterActivity.class));
                break;
            case R.id.my_activity_edit_template_style_tv:
                mPaintView.releaseCurrentSelectedSprite();
                consumablesCheckAndReplace();
                break;
            case R.id.my_activity_edit_template_print_preview:
                // The next and previous arrows appear only when a serial number sprite exists,
                // since paging walks its numbers. The preview shows one render of the canvas as it
                // stands.
                mIsEditPage = !mIsEditPage;
                mPreviewPage.setVisibility(View.VISIBLE);
                mEditPage.setVisibility(View.GONE);
                if ((SerialNumberSprite) mPaintView.getByTypeBaseSprite(1) == null) {
                    mNextPage.setVisibility(View.GONE);
                    mLastPage.setVisibility(View.GONE);
                } else {
                    mNextPage.setVisibility(View.VISIBLE);
                    mLastPage.setVisibility(View.VISIBLE);
                }
                Bitmap bitmap = mPaintView.loadBitmapFromView();
                mPreviewImage.setImageBitmap(bitmap);
                break;
            case R.id.my_activity_edit_template_termination_bt:
                // Cancels through the application's shared TelmetoPrintUtils instance.
                MyApp myApp = (MyApp) getApplication();
                myApp.getNewBluePrintUtils().CancePrint();
                break;
            case R.id.my_activity_preview_back:
                mPreviewPage.setVisibility(View.GONE);
                mEditPage.setVisibility(View.VISIBLE);
                break;
            case R.id.my_activity_preview_last_page:
                handleChangeBitmap(1);
                break;
            case R.id.my_activity_preview_next_page:
                handleChangeBitmap(2);
                break;
            case R.id.my_activity_preview_print_iv:
                // Resets the serial number to 0 so that the print starts from the first number,
                // then goes straight to doPrint, without the connection and material checks of
                // doBluetoothPrint.
                handleChangeBitmap(0);
                doPrint();
                break;
            default:
                break;
        }
    }

    /**
     * Label font sizes step between 2 and 9. Growth is refused when the new size would make the
     * label too tall. On a fixed-length horizontal page it is also refused when the width added to
     * the total child length exceeds the usable width: a total of 300px, a 12px increase and 310px
     * usable gives 312, which is refused. Other sprites scale up only while their scaled height is
     * at most 9 mm.
     */
    private void handleEnlarge() {
        if (mPaintView.getCurrentSelectedSprite() instanceof LabelSprite) {
            LabelSprite labelSprite = (LabelSprite) mPaintView.getCurrentSelectedSprite();
            LabelSprite.SpriteData spriteData = (LabelSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
            int fontSize = spriteData.getFontSize();
            if (fontSize == 9) {
                return;
            }
            ++fontSize;
            if (labelSprite.isHeightOutOfRange(fontSize)) {
                return;
            }
            if (!mProjectPageVO.isAuto() && mEditLL.getRotation() == 0f) {
                int horizontalWidthVariance = labelSprite.getFontHorizontalWidth(fontSize) - labelSprite.getFontHorizontalWidth(fontSize - 1);
                int sumOfHorizontalLengthsExceptCurrentlySelected = mPaintView.getChildSpriteTotalLength() + horizontalWidthVariance;
                if (sumOfHorizontalLengthsExceptCurrentlySelected > mPaintView.getSpendablePaintWidth()) {
                    return;
                }
            }
            spriteData.setFontSize(fontSize);
            handleBaseSprite(LabelSprite.class, spriteData);
        } else {
            // The height test comes before the zoom step, so the last step can take a sprite
            // somewhat past 9 mm.
            if ((mPaintView.getCurrentSelectedSprite().getHeight() * mPaintView.getCurrentSelectedSprite().getScale()) > DensityUtil.mmTpx(9)) {
                return;
            }
            mPaintView.getCurrentSelectedSprite().setScaleZoomIn();
            mPaintView.getCurrentSelectedSprite().invalidate();
        }
    }

    /**
     * Labels stop at font size 2. Other sprites stop zooming out once their scaled height falls
     * below 4 mm; as with enlarging, the test comes before the step.
     */
    private void handleReduce() {
        if (mPaintView.getCurrentSelectedSprite() instanceof LabelSprite) {
            LabelSprite.SpriteData spriteData = (LabelSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
            int fontSize = spriteData.getFontSize();
            if (fontSize == 2) {
                return;
            }
            --fontSize;
            spriteData.setFontSize(fontSize);
            handleBaseSprite(LabelSprite.class, spriteData);
        } else {
            if ((mPaintView.getCurrentSelectedSprite().getHeight() * mPaintView.getCurrentSelectedSprite().getScale()) < DensityUtil.mmTpx(4)) {
                return;
            }
            mPaintView.getCurrentSelectedSprite().setScaleZoomOut();
            mPaintView.getCurrentSelectedSprite().invalidate();
        }
    }

    /**
     * hasAlter is true only from handleUserAction. It needs a selected sprite, whose data is
     * passed in for editing. From the tabs the dialog starts empty. The label length is passed
     * converted to px under LP_LABEL_HEIGHT.
     */
    private void showBarCodeAlterDialog(boolean isQrCode, boolean hasAlter) {
        if (mPaintView.getCurrentSelectedSprite() == null && hasAlter) {
            return;
        }

        BarCodeDialog barCodeDialog = new BarCodeDialog();
        Bundle bundle = new Bundle();
        if (hasAlter) {
            bundle.putSerializable(Extras.COMMON_SPRITE_DATA, mPaintView.getCurrentSelectedSprite().getSpriteData());
        }
        bundle.putBoolean(Extras.BAR_CODE_TYPE, isQrCode);
        //标签长度设置
        bundle.putFloat(Extras.LP_LABEL_HEIGHT, DensityUtil.mmTpx(mProjectPageVO.getLength()));
        barCodeDialog.setArguments(bundle);
        barCodeDialog.show(getSupportFragmentManager(), BarCodeDialog.class.getName());
    }

    /**
     * Edits the selected label when there is one. Otherwise it passes the data of
     * getByTypeBaseSprite(0) with bold forced on, so that sprite must exist at that point.
     */
    private void showTextCategoryDialog() {
        TextCategoryDialog textDialog = new TextCategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.EDIT_MODE, 1);
        LabelSprite.SpriteData sprite = null;
        if (mPaintView.getCurrentSelectedSprite() == null || !(mPaintView.getCurrentSelectedSprite() instanceof LabelSprite)) {
            sprite = (LabelSprite.SpriteData) mPaintView.getByTypeBaseSprite(0).getSpriteData();
            sprite.setBold(true);
        } else {
            sprite = (LabelSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
        }
        bundle.putSerializable(Extras.COMMON_TEXT, sprite);
        textDialog.setArguments(bundle);
        textDialog.show(getSupportFragmentManager(), TextCategoryDialog.class.getName());
    }

    private void showScrawlDialog() {
        ScrawlDialog scrawlDialog = new ScrawlDialog();
        scrawlDialog.show(getSupportFragmentManager(), ScrawlDialog.class.getName());
    }

    /**
     * A page holds at most one serial number sprite, found with getByTypeBaseSprite(1). Its data
     * is passed so that the dialog edits it rather than creating another.
     */
    private void showSequenceDialog() {
        SequenceDialog sequenceDialog = new SequenceDialog();
        Bundle bundle = new Bundle();
        SerialNumberSprite serialNumberSprite = (SerialNumberSprite) mPaintView.getByTypeBaseSprite(1);
        if (serialNumberSprite != null) {
            bundle.putSerializable(Extras.COMMON_SPRITE_DATA, serialNumberSprite.getSpriteData());
        }
        sequenceDialog.setArguments(bundle);
        sequenceDialog.show(getSupportFragmentManager(), SequenceDialog.class.getName());
    }

    /**
     * Without a connected printer and its print utils, the user picks the size manually in
     * StyleSizeDialog. With them, the material id is read from the printer into mUnverified and
     * the matching template is requested. The reply comes back as "GetSystemTemplate" in
     * networkResponse.
     */
    private void consumablesCheckAndReplace() {
        BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
            showStyleSizeDialog();
            return;
        }
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        if (telmetoPrintUtils == null) {
            showStyleSizeDialog();
            return;
        }
        mTvStyle.setEnabled(false);
        if (mUnverified == null) {
            mUnverified = new Unverified();
        }
        telmetoPrintUtils.getMaterialId(mUnverified);
        mTvStyle.setEnabled(true);
        visitGetSystemTemplateAPI();
    }

    private void showStyleSizeDialog() {
        StyleSizeDialog styleSizeDialog = new StyleSizeDialog();
        styleSizeDialog.show(getSupportFragmentManager(), StyleSizeDialog.class.getName());
    }

    private void moveLeftRight(int moveI) {
        if (verifyCurrentSelectSprite()) return;
        // A sprite inside a vertical group moves as the whole group. The index and count used are
        // the canvas's "real" ones.
        View currentSpriteOrVerticalGroup = mPaintView.isVerticalGroupSprite(mPaintView.getCurrentSelectedSprite()) ?
                mPaintView.getVerticalGroupSprite() : mPaintView.getCurrentSelectedSprite();
        int realIndexOfChild = mPaintView.getRealIndexOfChild(currentSpriteOrVerticalGroup);
        // Direction 0 moves one step toward index 0 and 1 moves one step toward the end. Both ends
        // show a toast instead of moving.
        if (moveI == 0 && realIndexOfChild == 0) {
            ToastUtil.show(this, getString(R.string.is_first_index));
            return;
        } else if (moveI == 1 && realIndexOfChild == mPaintView.getRealChildCount(0) - 1) {
            ToastUtil.show(this, getString(R.string.is_last_index));
            return;
        }

        mPaintView.setSpriteZIndex(currentSpriteOrVerticalGroup, moveI == 0 ? realIndexOfChild - 1 : realIndexOfChild + 1);
    }

    /**
     * Rotates the whole edit layout. The tool icons get -90 when the layout is at 90 so they still
     * look upright.
     */
    private void adjustDirection(int rotate) {
        mPaintView.handlerTextDirectionEvents(rotate);
        mEditLL.setRotation(rotate);
        int ret = rotate == 0 ? 0 : -90;
        mDelete.setRotation(ret);
        mLeft.setRotation(ret);
        mRight.setRotation(ret);
        mEnlarge.setRotation(ret);
        mReduce.setRotation(ret);
    }

    private void save() {
        // The save chain runs: permission, then onPermissionGranted, then showSaveDialog, then
        // event 1158, then doSave, then the "UpdateImages" upload, then getPersonalTemplateData,
        // then "SavePersonalTemplate", and the screen closes on success.
        requestPermissions(REQUEST_SAVE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Network is checked before the dialog opens, since every later save step calls the server.
     */
    private void showSaveDialog() {
        // 保存
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.show(this, getString(R.string.common_network_disconnected));
            return;
        }
        SaveDialog saveDialog = new SaveDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.SAVE_MEMORIAL_MESSAGE, mPersonalTemplate);
        saveDialog.setArguments(bundle);
        saveDialog.show(fm);
    }

    /**
     * The card snapshot always goes to the same thumbnailBitmap.png, overwritten on every save,
     * and is uploaded as the only image.
     */
    private void doSaveProject() {
        List<File> fileList = new ArrayList<>();
        Bitmap bitmap = CommonUtils.getViewBitmap2(mCardView);
        File tmpFile = new File(GlobalConfig.PROJECT_SCREENSHOTS_FILEPATH + "thumbnailBitmap.png");
        BitmapUtil.saveBitmapFile(tmpFile, bitmap);
        fileList.add(tmpFile);
        visitUpdateImageAPI(fileList);
    }

    private void visitUpdateImageAPI(List<File> bitmapFiles) {
        // An empty list ends here, before the progress bar starts, so nothing needs closing.
        if (bitmapFiles == null || bitmapFiles.size() == 0) {
            return;
        }
        startProgressBar(R.string.be_save);
        HttpManagerUtil.postArrayPictures("UpdateImages", bitmapFiles,
                null,
                String.class, new CommonRequestDataListener("UpdateImages"));
    }

    /**
     * Builds the personal template JSON for the server. Paper type is 1 for label type 1 or 0x81
     * and 3 otherwise, and 1 when there is no consumable. The name is the first space-separated
     * word of the style text. Length is the container width divided by 8, so 320 gives 40.
     * Rotation is saved as 2 when rotated and 1 otherwise.
     */
    private void getPersonalTemplateData() {
        int paperType;
        int labelType = mUnverified == null ? 1 : mUnverified.getType();
        paperType = labelType == 1 || labelType == 0x81 ? 1 : 3;

        String labelName = mTvStyle.getText().toString();
        labelName = StringUtil.isEmpty(labelName) ? labelName : labelName.split(" ")[0];
        mProjectPageVO.setLength(mIvContain.getWidth() / 8);
        String projectPageJson = getCurrentContent();
        String uuid = SharedPreferencesSetting.getString("custom_uuid");
        PersonalTemplate personalTemplate = new PersonalTemplate(uuid, PrinterProperty.PRINTER_TYPE_T_15, null,
                mPersonalTemplate.getBackgroundImageUrl(), mPersonalTemplate.getThumbnailUrl(), null, labelName, null,
                mProjectPageVO.getLength(), mProjectPageVO.getHeight(), false, projectPageJson, null,
                mPersonalTemplate.getId(), paperType, (int) mEditLL.getRotation() != 0 ? 2 : 1, -1, -1,
                false, 1, -1, mProjectPageVO.isAuto(), null, null, mPersonalTemplate.getAddress(),
                mPersonalTemplate.getTipTime(), mPersonalTemplate.getTipContent(), mPersonalTemplate.getPrintImageUrls());
        visitSavePersonalTemplateAPI(JsonUtil.object2Json(personalTemplate));
    }

    private void visitSavePersonalTemplateAPI(String jsonStr) {
        HttpManagerUtil.postProjectHttp("SavePersonalTemplate", jsonStr,
                null,
                new CommonRequestDataListener("SavePersonalTemplate"));
    }

    /**
     * alterSymbol is 0 from the emoticon tab and 1 when editing a selected symbol. The result
     * comes back as event 1154, where id 0 removes the selected symbol.
     */
    private void showSymbolDialog(int alterSymbol) {
        SymbolDialog symbolDialog = new SymbolDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.EDIT_MODE, 0);
        BaseSprite currentSelectedSprite = mPaintView.getCurrentSelectedSprite();
        if (currentSelectedSprite == null) {
            bundle.putSerializable(Extras.COMMON_SPRITE_DATA, null);
        } else {
            bundle.putSerializable(Extras.COMMON_SPRITE_DATA, currentSelectedSprite.getSpriteData());
        }
        bundle.putInt(Extras.ALTER_SYMBOL, alterSymbol);
        symbolDialog.setArguments(bundle);
        symbolDialog.show(fm);
    }

    /**
     * The current border kind and position are passed so that the dialog can show them. Choices
     * come back through events 1152 and 1120.
     */
    private void showAbundantFrameDialog() {
        FrameDialog frameDialog = new FrameDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.ALTER_BORDER, mProjectPageVO.getBorder());
        bundle.putInt(Extras.ALTER_BORDER_POSITION, mProjectPageVO.getBorderPosition());
        frameDialog.setArguments(bundle);
        frameDialog.show(fm);
    }


    /**
     * 标签长度
     */
    private void showLabelLengthDialog() {
        // Only paper type 3 has an adjustable length. The current length is sent as the container
        // width divided by 8, and the new value returns as event 1130 to handleLabelLength.
        int paperType = mPaintView.getPaperType();
        if (paperType != 3) {
            ToastUtil.show(this, getString(R.string.not_customize_length));
            return;
        }
        LabelLengthDialog labelLengthDialog = new LabelLengthDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.LP_LABEL_LENGTH, mIvContain.getWidth() / 8);
        bundle.putBoolean(Extras.LP_LABEL_LENGTH_AUTO, mProjectPageVO.isAuto());
        labelLengthDialog.setArguments(bundle);
        labelLengthDialog.show(fm, LabelLengthDialog.class.getName());
    }

    /**
     * 多文本
     */
    private void showMultipleTextDialog() {
        // Null sprite data tells the dialog to create a new multi-text sprite. The result returns
        // as event 1215.
        MultipleTextDialog multipleTextDialog = new MultipleTextDialog();
        Bundle bundle = new Bundle();
        MultipleTextSprite.SpriteData sprite = null;
        if (mPaintView.getCurrentSelectedSprite() == null || !(mPaintView.getCurrentSelectedSprite() instanceof MultipleTextSprite)) {
            sprite = null;
        } else {
            sprite = (MultipleTextSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
        }
        bundle.putSerializable(Extras.COMMON_TEXT, sprite);
        multipleTextDialog.setArguments(bundle);
        multipleTextDialog.show(fm, MultipleTextDialog.class.getName());
    }

    /**
     * 0 mm means automatic length. Otherwise the content must fit the new drawable width first.
     * With the 3 mm margin, a 40 mm label must fit in 37 mm. The height is the system template's,
     * or the label's own when there is none.
     */
    private void handleLabelLength(int mm) {
        if (mm == 0) {
            setAuto(true);
            setLabelStyle(mSystemTemplate != null ? mSystemTemplate.getName() : "", mProjectPageVO.isAuto(), "A", String.valueOf(mSystemTemplate != null ? mSystemTemplate.getHeight() : mProjectPageVO.getHeight()));
        } else {
            int px = (int) DensityUtil.mmTpx(mm - mWidthSpace);
            boolean frameOverstep = mPaintView.isFrameOverstep(0, px);
            if (frameOverstep) {
                ToastUtil.show(this, getString(R.string.content_out_of_bounds));
                return;
            }
            setAuto(false);
            mProjectPageVO.setLength(mm);
            // setAuto(false) has already run, so setPaintWidth picks the 3 mm margin when it
            // recomputes mWidthSpace.
            setPaintWidth(mm);

            setLabelStyle(mSystemTemplate != null ? mSystemTemplate.getName() : "", mProjectPageVO.isAuto(), String.valueOf(mm), String.valueOf(mSystemTemplate != null ? mSystemTemplate.getHeight() : mProjectPageVO.getHeight()));
        }
    }

    /**
     * The model and the view both hold the auto flag, so they are updated together and the view is
     * remeasured.
     */
    private void setAuto(boolean auto) {
        mProjectPageVO.setAuto(auto);
        mPaintView.setAuto(auto);
        mPaintView.requestLayout();
    }

    private void showSwitchingModeHintDialog(long id) {
        // 11122 is handled in commonCancelEvent, where the spinner reverts, and 11116 in
        // commonConfirmEvent, where history and frame are cleared and the module switches. id
        // rides along as the event data.
        showCommonDialog(11122, 11116, false, getString(R.string.warm_prompt),
                getString(R.string.cancel), getString(R.string.common_confirm), getString(R.string.toggle_tab_module_content_will_cleared), id);
    }

    private void showCustomOptionsDialog() {
        CustomOptionsDialog customOptionsDialog = new CustomOptionsDialog();
        Bundle bundle = new Bundle();
        // Option type 1 lists the insert-image choices. Camera and album picks are then handled by
        // events 1118 and 1117 in onEvent.
        bundle.putStringArray(Extras.CUSTOM_OPTIONS, getResources().getStringArray(R.array.insert_image_options));
        bundle.putInt(Extras.OPTION_TYPE, 1);
        customOptionsDialog.setArguments(bundle);
        customOptionsDialog.show(fm);
    }

    @Override
    public <T> void commonCancelEvent(int eventType, T data) {
        super.commonCancelEvent(eventType, data);
        // 11118 and 11123 print anyway after a material warning. 11121 leaves without saving.
        // 11122 undoes a module change. 11119 prints an unidentified consumable with validate 1,
        // using the static MyApp.newBluePrintUtils.
        if (eventType == 11118 || eventType == 11123) {
            doPrint();
        } else if (eventType == 11121) {
            finish();
        } else if (eventType == 11122) {
            mSModule.setTag(null);
            // The data is the module id the user had picked, so the selection goes to the other
            // item. The tag was cleared first, so this change switches silently.
            if ((Long) data == 0) {
                mSModule.setSelection(1);
            } else {
                mSModule.setSelection(0);
            }
        } else if (eventType == 11119) {
            if (mIsPrinting) {
                return;
            }
            confirmPrint(mProjectPageVO.getLength(), mProjectPageVO.getHeight(), MyApp.newBluePrintUtils, 1);
        }
    }

    @Override
    public <T> void commonConfirmEvent(int eventType, T data) {
        super.commonConfirmEvent(eventType, data);
        // 11115 is "save and leave", which requires a login. 11116, 11125 and 11114 all clear undo
        // history and the frame before switching module, requesting a template or applying a tag.
        // 11113 drops the rendered bitmaps. 11117 re-reads the material.
        if (eventType == 11115) {
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            save();
        } else if (eventType == 11116) {
            mPaintView.clearDoRedoRecord();
            handleAddAlterFrame(0, 0);
            cutHomeSuperModule((Long) data);
        } else if (eventType == 11125) {
            mPaintView.clearDoRedoRecord();
            handleAddAlterFrame(0, 0);
            visitGetSystemTemplateAPI();
        } else if (eventType == 11114) {
            mPaintView.clearDoRedoRecord();
            handleAddAlterFrame(0, 0);
            setTagProperties((Pair<Integer, SystemTemplate>) data);
        } else if (eventType == 11113) {
            ((List) getPrintBitmaps().get()).clear();
        } else if (eventType == 11117) {
            mPaintView.releaseCurrentSelectedSprite();
            consumablesCheckAndReplace();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Dispatches on the request code given to requestPermissions. REQUEST_TAKE_PHOTO is the
        // only one that turns on recognition mode.
        if (requestCode == REQUEST_SAVE) {
            showSaveDialog();
        } else if (requestCode == REQUEST_CAMERA) {
            openCamera();
        } else if (requestCode == REQUEST_ALBUM) {
            pickImage();
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            mIsCharDiscern = true;
            takePhotoFromCamera();
        } else if (requestCode == BarCodeDialog.CAMERA_REQUEST_CODE) {
            // Camera permission requested by the bar code dialog goes back to that dialog when it
            // is still attached.
            Fragment barCodeDialog = getSupportFragmentManager().findFragmentByTag(BarCodeDialog.class.getName());
            if (barCodeDialog != null) {
                ((BarCodeDialog) barCodeDialog).enter();
            }
        }
    }

    /**
     * Nothing is uploaded when the path is null or the file is missing. The progress bar started
     * here is closed in both the response and the failure handler for "UploadQCR".
     */
    private void uploadPictureToNetCharDiscern(String imgUrl) {
        if (imgUrl == null) return;
        File file = new File(imgUrl);
        if (!file.exists()) return;
        List<File> fileList = new ArrayList<>(1);
        fileList.add(file);
        startProgressBar(R.string.result_generation);
        HttpManagerUtil.postPictures("UploadQCR", fileList, null, String.class, new CommonRequestDataListener("UploadQCR"));
    }

    /**
     * The copy is named after the current epoch millis with a .jpeg suffix, in the saved-label
     * folder. In recognition mode it is only copied and uploaded. Otherwise a selected photo
     * sprite gets the new image in place, and anything else gets a new photo sprite. The view's
     * rotation is stored either way.
     */
    private void handleCrop(Uri uri) {
        Date date = Calendar.getInstance().getTime();
        String absFileName = GlobalConfig.TASK_SAVED_LABEL_FILEPATH + date.getTime() + ".jpeg";

        if (mIsCharDiscern) {
            BitmapUtil.copyFileByUri(this, uri, absFileName);

            uploadPictureToNetCharDiscern(absFileName);
            return;
        }

        BitmapUtil.saveFileByUri(this, uri, absFileName);

        PhotoSprite.SpriteData spriteData;
        if (mPaintView.getCurrentSelectedSprite() != null) {
            if (mPaintView.getCurrentSelectedSprite() instanceof PhotoSprite) {
                spriteData = (PhotoSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
            } else {
                spriteData = new PhotoSprite.SpriteData();
            }
        } else {
            spriteData = new PhotoSprite.SpriteData();
        }
        spriteData.setRotation(mPaintView.mRotation);
        spriteData.setUri(Uri.fromFile(new File(absFileName)).toString());
        handleBaseSprite(PhotoSprite.class, spriteData);
    }

    /**
     * Only photo data that has a URI reopens the image options dialog.
     */
    private void resetPhoto(BaseSprite.SpriteData spriteData) {
        if (spriteData == null) {
            return;
        }

        Uri parseUri = Uri.parse(((PhotoSprite.SpriteData) spriteData).getUri());
        if (parseUri != null)
            showCustomOptionsDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // While a BarCodeDialog is attached, results go only to it and the base activity never
            // sees them. Any exception from either path is only printed.
            Fragment barCodeDialog = getSupportFragmentManager().findFragmentByTag(BarCodeDialog.class.getName());
            if (barCodeDialog != null) {
                barCodeDialog.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selection is released and the page synced before serializing, so the JSON holds the
     * current sprites, profession type and template id.
     */
    private String getCurrentContent() {
        mPaintView.releaseCurrentSelectedSprite();
        saveCurrentPageData();
        return JsonUtil.object2Json(mProjectPageVO);
    }

    private boolean verifyCurrentSelectSprite() {
        // Returns true when nothing is selected, after a toast, so callers write "if
        // (verifyCurrentSelectSprite()) return;".
        if (mPaintView.getCurrentSelectedSprite() == null) {
            ToastUtil.show(this, getString(R.string.select_none_sprite_tips));
            return true;
        }
        return false;
    }

    /**
     * The canvas width is length minus the margin, converted to px. For example, 40 mm gives 37 mm
     * when fixed and 30 mm when auto.
     */
    public void setPaintWidth(int length) {
        if (mProjectPageVO.isAuto()) {
            mWidthSpace = 10;
        } else {
            mWidthSpace = 3;
        }
        mPaintView.setWidthSpace(mWidthSpace);
        int px = (int) DensityUtil.mmTpx(length - mWidthSpace);
        mPaintView.setWidth(px);
    }

    private boolean isLogin() {
        return !StringUtil.isEmpty(SharedPreferencesSetting.getString("custom_uuid"));
    }

    /**
     * 显示登录框
     */
    private void showLoginDialog() {
        new LoginDialog(this).show();
    }

    /**
     * A missing printer property or a disconnected Bluetooth link sends the user to
     * ConnectPrinterActivity. Otherwise MyApp.PRINTING is set before the material check. A
     * mismatch leaves the flag set while accessToMaterials's dialog is shown, and its 11123 "keep
     * using" answer goes on to doPrint.
     */
    private void doBluetoothPrint() {
        if (mIsPrinting) {
            return;
        }

        this.mBluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        if (MyApp.printerProperty == null || mBluetoothUtils == null || mBluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
            mIsPrinting = false;
            MyApp.PRINTING = false;
            startActivity(new Intent(this, ConnectPrinterActivity.class));
            return;
        }
        MyApp.PRINTING = true;
        if (!accessToMaterials()) {
            return;
        }
        // The material sn must start with "250"; any other value clears the printing flag with a
        // material error toast.
        if (!mUnverified.getSn().startsWith("250")) {
            ToastUtil.show(this, getString(R.string.material_error));
            MyApp.PRINTING = false;
            return;
        }
        doPrint();
    }

    /**
     * Replaces a reference that the collector has cleared with a fresh empty list, so callers can
     * always call get() and use the list.
     */
    private SoftReference<List<Bitmap>> getPrintBitmaps() {
        if (mPrintBitmaps.get() == null) {
            mPrintBitmaps = new SoftReference<>(new ArrayList<Bitmap>());
        }
        return mPrintBitmaps;
    }

    /**
     * Fills the user-action report from the page size, location, printer type and consumable ids,
     * then empties the bitmap list. It puts the canvas in print mode and records photo boxes
     * before rendering with command 1, which ends in sfPrint.
     */
    private void doPrint() {
        mUserAction.setUserActionPortionData(SharedPreferencesSetting.getString("custom_uuid"), mProjectPageVO.getHeight(), mProjectPageVO.getLength(),
                String.valueOf(longitude), String.valueOf(latitude), MyApp.printerProperty.getPrinterType(), "", mUnverified.getCode(), mUnverified.getSn(), mUnverified.getSn(),
                getDeviceSn(), 1, getPackageName());
        ((List) getPrintBitmaps().get()).clear();
        mPaintView.startOrEndPrint(true);
        getPhotoSprites();
        generalPrintImages(1);
    }

    /**
     * Keeps the previous sn, then reads the material and printer state again and posts that state
     * as event 1132 to refresh the battery icon. A material without sn or code is accepted.
     * Otherwise the label type must match the paper type, type 1 also needs a width equal to the
     * page length, and an earlier sn must be the same one. For example, same size but sn "A"
     * changing to "B" fails.
     */
    private boolean accessToMaterials() {
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        String sn = mUnverified == null ? "" : mUnverified.getSn();
        if (mUnverified == null) {
            mUnverified = new Unverified();
        }
        telmetoPrintUtils.getMaterialId(mUnverified);
        telmetoPrintUtils.GetState(state);
        EventBusUtils.postDataEvent(state, 1132);
        mUnverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        mUnverified.setPrinterSn(SharedPreferencesSetting.getString("printer_sn"));
        if (StringUtil.isEmpty(mUnverified.getSn()) || StringUtil.isEmpty(mUnverified.getCode())) {
            return true;
        }
        int labelType = mUnverified.getType() == 1 || mUnverified.getType() == 0x81 ? 1 : 3;
        boolean isMatch = labelType == mPaintView.getPaperType();
        if (isMatch && ((mUnverified.getWidth() == mProjectPageVO.getLength() && mPaintView.getPaperType() == 1) || mPaintView.getPaperType() == 3)) {
            if (!StringUtil.isEmpty(sn)) {
                if (mUnverified.getSn().equals(sn)) {
                    return true;
                }

            } else {
                return true;
            }

        }
        // 11123 ("keep using") goes to doPrint anyway and 11117 ("modify specifications") re-reads
        // the material.
        showCommonDialog(11123, 11117, false, getString(R.string.warm_prompt),
                getString(R.string.keep_using), getString(R.string.modify_specifications), getString(R.string.print_warm_prompt_content), null);
        // labelCheckResult is static: 0 means not yet validated, 1 means the server accepted the
        // label, and 2 means it rejected it or the call failed. Setting it to 0 makes the next
        // print validate again.
        Unverified.labelCheckResult = 0;
        return false;
    }

    /**
     * Falls back to the stored "printer_sn" when no printer property is loaded.
     */
    private String getDeviceSn() {
        if (MyApp.printerProperty == null) {
            return SharedPreferencesSetting.getString("printer_sn");
        }
        return MyApp.printerProperty.getPrinterSerialNumber();
    }

    /**
     * An unidentified consumable (state.IsReal false, from the last accessToMaterials) asks the
     * user first. Online and unchecked, the server validates it first. Result 1 prints with
     * validate 0, result 2 with validate 1, and offline prints with validate 0.
     */
    private void sfPrint() {
        if (mIsPrinting) {
            return;
        }
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        int width = mProjectPageVO.getLength();
        int height = mProjectPageVO.getHeight();
        if (!state.IsReal) {
            showUnidentifiedDialog();
            return;
        }
        if (NetUtil.isNetworkConnected(MyApp.getContext())) {
            if (Unverified.labelCheckResult == 0) {//表示未验证过
                visitAntiFakeReportAPI(mUnverified);
            } else {
                confirmPrint(width, height, telmetoPrintUtils, Unverified.labelCheckResult == 1 ? 0 : 1);
            }
        } else {
            confirmPrint(width, height, telmetoPrintUtils, 0);
        }
    }

    /**
     * The reply arrives as "common/AntiLabelValid". Success prints through
     * verifyResultsDirectPrint; rejection shows the unidentified dialog; a network failure marks
     * the result 2 and prints anyway.
     */
    private void visitAntiFakeReportAPI(Unverified unverified) {
        unverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        unverified.setPrinterSn(getDeviceSn());
        HttpsManageUtil.getHttp("common/AntiLabelValid", AddParamters.getAntiLabelValid(unverified), null,
                new CommonRequestDataListener("common/AntiLabelValid"));
    }

    private void showUnidentifiedDialog() {
        // The cancel code 11119 ("continue print") prints with validate 1, and the confirm code
        // 11113 ("cancel print") drops the rendered bitmaps.
        showCommonDialog(11119, 11113, false, getString(R.string.hint),
                getString(R.string.continue_print), getString(R.string.cancel_print), getString(R.string.unable_identify_consumables), getPrintBitmaps().get());
    }

    /**
     * Reads the copies count on the UI thread: empty text means 1, and 0 becomes 1 with the field
     * reset. The bitmap list is captured as it is, so it must already be filled. All printer I/O
     * then runs on a pool thread.
     */
    private void confirmPrint(final int width, final int height, final TelmetoPrintUtils telmetoPrintUtils, final int validate) {

        if (mIsPrinting) {
            return;
        }
        final float dpi = DensityUtil.getDensityDpi();
        String numStr = mEtCopiesNum.getText().toString();
        final ArrayList<Bitmap> print = (ArrayList<Bitmap>) getPrintBitmaps().get();
        int num = 1;
        if (!StringUtil.isEmpty(numStr)) {
            num = Integer.valueOf(numStr);
        }
        if (num == 0) {
            num = 1;
            mEtCopiesNum.setText("1");
        }
        final int copyNum = num;

        mUserAction.setPrintLabelCount(copyNum);
        mPrintThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mIsPrinting) {
                    return;
                }
                if (telmetoPrintUtils == null) {
                    return;
                }
                try {
                    // 15 is used as the printer type when no printer property is loaded.
                    int type = 15;
                    int printerType;

                    if (MyApp.printerProperty != null) {
                        printerType = MyApp.printerProperty.getPrinterType();
                        type = printerType;
                    }
                    // When the state asks for a tip, the message is posted as event 1144. A state
                    // that also forbids printing stops here, before anything is sent.
                    if (state.IsNeedTip) {
                        if (!state.IsCanPrint) {
                            EventBusUtils.postDataEvent(state, 1144);
                            return;
                        }
                        EventBusUtils.postDataEvent(state, 1144);
                    }
                    try {
                        // The print density comes from "set_print_density", 2 when unset. validate
                        // is reported to the printer utils before DoPrint. An exception from
                        // DoPrint is only printed, and the code goes on to read the result.
                        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
                        telmetoPrintUtils.postResult(validate, 0, 0);
                        telmetoPrintUtils.DoPrint(mProjectPageVO.isAuto(), 12, width, 1, type, density, copyNum, 0, dpi, 0, 0, false, false, 0, print, mUnverified.getType() == 1 || mUnverified.getType() == 0x81, mPaintView.getByTypeBaseSprite(2) == null ? 182 : 125);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flags are cleared here, on the worker thread, before results are read.
                    // Event 1135 below also resets the printing UI on the main thread.
                    mIsPrinting = false;
                    MyApp.PRINTING = false;

                    StringBuilder curlength = new StringBuilder();
                    StringBuilder totallength = new StringBuilder();
                    StringBuilder msg = new StringBuilder();

                    // GetPrintResult fills the three builders as text. Total length 0 or empty
                    // means nothing was printed, so the report, usage and record steps are
                    // skipped.
                    telmetoPrintUtils.GetPrintResult(curlength, totallength, msg);

                    mUserAction.setPrintLength(StringUtil.isEmpty(totallength) ? 0 : Integer.parseInt(totallength.toString()));
                    if (!StringUtil.isEmpty(msg.toString())) {
                        EventBusUtils.postDataEvent(msg.toString(), 1145);
                    }
                    EventBusUtils.postEmpty(1135);
                    if (mUserAction.getPrintLength() == 0) {
                        return;
                    }
                    int length = 0;
                    // Label types 1 and 0x81 report the current length. Other types report the
                    // total length.
                    if (mUnverified.getType() != 1 && mUnverified.getType() != 0x81) {
                        length = !StringUtil.isEmpty(totallength) ? Integer.parseInt(totallength.toString()) : 0;
                    } else {
                        length = !StringUtil.isEmpty(curlength) ? Integer.parseInt(curlength.toString()) : 0;

                    }
                    // Online, the user-action counters are uploaded, and a positive length is
                    // reported as usage against the consumable code. Only logged-in users get a
                    // local print record.
                    if (NetUtil.isNetworkConnected(EditTemplateActivity.this)) {
                        visitSaveUserActionAPI();
                        if (length > 0) {
                            visitAntiLabelUseage(length);
                        }
                    }
                    if (length > 0 && !StringUtil.isEmpty(SharedPreferencesSetting.getString("custom_uuid"))) {
                        doSavePrintRecord();
                    }
                    // Toasts must run on the UI thread, hence the hop from the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(EditTemplateActivity.this, getString(R.string.print_finish));
                        }
                    });
                } catch (Exception e) {
                    mIsPrinting = false;
                    MyApp.PRINTING = false;
                }
            }
        });
        ThreadPoolManager.getInstance().execute(mPrintThread);
    }

    /**
     * Runs on the print worker thread. The record id is the current epoch millis, which also names
     * the snapshot PNG. The template JSON stored with it has rotation, auto and print image URLs
     * left at their defaults.
     */
    private void doSavePrintRecord() {
        String templateId = "" + System.currentTimeMillis();

        Bitmap bitmap = CommonUtils.getViewBitmap2(mCardView);
        File tmpFile = new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + templateId + ".png");
        BitmapUtil.saveBitmapFile(tmpFile, bitmap);

        int paperType;
        paperType = mUnverified.getType() == 1 || mUnverified.getType() == 0x81 ? 1 : 3;

        String labelName = mTvStyle.getText().toString();
        labelName = StringUtil.isEmpty(labelName) ? labelName : labelName.split(" ")[0];
        String projectPageJson = getCurrentContent();
        PersonalTemplate personalTemplate = new PersonalTemplate(SharedPreferencesSetting.getString("custom_uuid"),
                PrinterProperty.PRINTER_TYPE_T_15, null, mPersonalTemplate.getBackgroundImageUrl(), mPersonalTemplate.getThumbnailUrl(),
                null, labelName, null, mProjectPageVO.getLength(), mProjectPageVO.getHeight(), false,
                projectPageJson, null, templateId, paperType, -1, -1, -1, false, 1, -1, false, null,
                null, mPersonalTemplate.getAddress(), mPersonalTemplate.getTipTime(), mPersonalTemplate.getTipContent(), null);
        PrintRecord printRecord = new PrintRecord();
        printRecord.setId(templateId);
        printRecord.setJson(JsonUtil.object2Json(personalTemplate));
        PrintRecordOperate printRecordOperate = new PrintRecordOperate(this);
        printRecordOperate.insert(printRecord);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It dispatches on the event type code;
     * codes not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent eventData) {
        if (eventData == null) return;
        int typeCode = eventData.getEventType();
        // Camera and album picks each count as one image use in the user-action report.
        if (typeCode == 1118) {
            mUserAction.setImageUseCount(mUserAction.getImageUseCount() + 1);
            takePhotoFromCamera();
        } else if (typeCode == 1117) {
            mUserAction.setImageUseCount(mUserAction.getImageUseCount() + 1);
            takePhotoFromAlbum();
        } else if (typeCode == 1123) {
            // Text from a photo: the camera as the recognise tab opens it (permission code 9).
            requestPermissions(REQUEST_TAKE_PHOTO,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else if (typeCode == 1119) {
            // Text from speech: DistinguishVoiceActivity sends the text back as event 1143.
            Intent intent = new Intent(this, DistinguishVoiceActivity.class);
            // The current text sprite's data is passed so that the recognised text can be merged
            // into it.
            intent.putExtra(Extras.COMMON_SPRITE_DATA, mPaintView.getByTypeBaseSprite(0).getSpriteData());
            startActivity(intent);
        } else if (typeCode == 1133) {
            // A consumable template found elsewhere is applied here only after size and paper
            // checks.
            showConsumableSpecificationsDifferentDialog((Pair<Integer, SystemTemplate>) eventData.getEventData());
        } else if (typeCode == 1126) {
            mTvStatus.setText(R.string.device_connected);
            mIvElectric.setVisibility(View.GONE);
        } else if (typeCode == 1127) {
            // A disconnect hides the battery icon and resets the sale link state.
            mTvStatus.setText(R.string.device_disconnected);
            mIvElectric.setVisibility(View.GONE);
            mSaleLinkRL.setVisibility(View.VISIBLE);
            mSaleLink = "";
            mShowSaleLink = false;
        } else if (typeCode == 1130) {
            handleLabelLength((Integer) eventData.getEventData());
        } else if (typeCode == 1132) {
            handlerBatteryLevelStatus((PrinterStateInfo) eventData.getEventData());
        } else if (typeCode == 1135) {
            handlePrinterPrintState(0, null);
        } else if (typeCode == 1134) {
            handlePrinterPrintState(1, (String) eventData.getEventData());
        } else if (typeCode == 1143) {
            LabelSprite.SpriteData spriteData = (LabelSprite.SpriteData) eventData.getEventData();
            handleLabelSprite(spriteData);
        } else if (typeCode == 1138) {
            handleSerialNumberSprite((SerialNumberSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1141) {
            handleBaseSprite(BarCodeSprite.class, (BarCodeSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1142) {
            handleBaseSprite(QrCodeSprite.class, (QrCodeSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1154) {
            Pair<Integer, SymbolSprite.SpriteData> pair = (Pair<Integer, SymbolSprite.SpriteData>) eventData.getEventData();
            handleAddAlterSymbol(pair.first, pair.second);
        } else if (typeCode == 1155) {
            mPaintView.buildCurrentPageRecordSpriteData();
        } else if (typeCode == 1140) {
            handleAddAlterSymbol((SymbolSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1152) {
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) eventData.getEventData();
            handleAddAlterFrame(pair.first, pair.second);
        } else if (typeCode == 1153) {
            // The recorded border is the stored kind minus 1, together with the stored position.
            mPaintView.buildCurrentPageRecordSpriteData(mProjectPageVO.getBorder() - 1, mProjectPageVO.getBorderPosition());
        } else if (typeCode == 1120) {
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) eventData.getEventData();
            // Event 1120 carries its pair in the reverse order to 1152, so second is the border
            // kind and first the position.
            handleAddAlterFrame(pair.second, pair.first);
        } else if (typeCode == 1131) {
            handleBaseSprite(PhotoSprite.class, (PhotoSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1144) {
            PrinterStateInfo stateInfo = (PrinterStateInfo) eventData.getEventData();
            ToastUtil.show(this, getString(stateInfo.Message));
            handlerBatteryLevelStatus(stateInfo);
        } else if (typeCode == 1145) {
            ToastUtil.show(this, (String) eventData.getEventData());
        } else if (typeCode == 1146) {
            // The event carries the content width in px. The container adds the margin, and an
            // auto page stores its length in mm as content plus margin: 30 mm of content with the
            // 10 mm auto margin gives 40 mm.
            setIvContainWidth((Integer) eventData.getEventData() + (int) DensityUtil.mmTpx(mWidthSpace));
            if (mProjectPageVO.isAuto()) {
                mProjectPageVO.setLength((int) DensityUtil.pxTmm((Integer) eventData.getEventData()) + mWidthSpace);
            }
        } else if (typeCode == 1147) {
            selectToShowDeleteMoves();
        } else if (typeCode == 1148) {
            mLlMoveDel.setVisibility(View.INVISIBLE);
        } else if (typeCode == 1149) {
            // Selects the sprite that getLastSpriteOrSelectedSprite(1) returns.
            mPaintView.setCurrentSelectedSprite(mPaintView.getLastSpriteOrSelectedSprite(1));
        } else if (typeCode == 1150) {
            mPaintView.releaseCurrentSelectedSprite();
            showTextCategoryDialog();
        } else if (typeCode == 1151) {
            handleCrop((Uri) eventData.getEventData());
        } else if (typeCode == 1157) {

        } else if (typeCode == 1158) {
            PersonalTemplate personalTemplate = (PersonalTemplate) eventData.getEventData();
            doSave(personalTemplate);
        } else if (typeCode == 1159) {
            handleUserAction();
        } else if (typeCode == 1214) {
            // Event 1214 carries the new copies count as text.
            mEtCopiesNum.setText((String) eventData.getEventData());
        } else if (typeCode == 1215) {
            handleBaseSprite(MultipleTextSprite.class, (MultipleTextSprite.SpriteData) eventData.getEventData());
        } else if (typeCode == 1216) {
            // Material reads are ignored while a print runs so that the template is not swapped
            // mid-print.
            if (mIsPrinting) {
                return;
            }
            handleReadMaterial((Unverified) eventData.getEventData());
        }
    }

    /**
     * Only the sn of the read material is kept. The matching template is then requested and
     * applied in networkResponse.
     */
    private void handleReadMaterial(Unverified data) {
        mTvStyle.setEnabled(false);
        if (mUnverified == null) {
            mUnverified = new Unverified();
        }
        mUnverified.setSn((data).getSn());
        mTvStyle.setEnabled(true);
        visitGetSystemTemplateAPI();
    }

    /**
     * Copies the address and tip fields entered in the save dialog. When a system template is in
     * use its background URL is saved with the project. The thumbnail upload then starts.
     */
    private void doSave(PersonalTemplate personalTemplate) {
        mPersonalTemplate.setAddress(personalTemplate.getAddress());
        mPersonalTemplate.setTipTime(personalTemplate.getTipTime());
        mPersonalTemplate.setTipContent(personalTemplate.getTipContent());
        if (mSystemTemplate != null) {
            mPersonalTemplate.setBackgroundImageUrl(mSystemTemplate.getBackgroundImageUrl());
        }
        doSaveProject();
    }

    /**
     * Does nothing when no sprite is selected.
     */
    private void selectToShowDeleteMoves() {
        if (mPaintView.getCurrentSelectedSprite() == null) {
            return;
        }
        float x = mPaintView.getCurrentSelectedSprite().getX() + ((RelativeLayout) mPaintView.getParent()).getX() + DensityUtil.mmTpx(mWidthSpace / 2f);
        float min = DensityUtil.dip2fpx(20);
        Math.min(x <= min ? min : x, DensityUtil.getScreenWidth() - mLlMoveDel.getWidth());
        boolean byTypeBaseSprite = mPaintView.getCurrentSelectedSprite() instanceof LabelSprite;
        mLlMoveDel.setX(100);
        mLlMoveDel.setVisibility(View.VISIBLE);
    }

    /**
     * Dialogs change the sprite data object itself, so only a relayout is needed here. The history
     * record is taken only when the flag is true, so symbol edits (false) add no undo step.
     */
    private void alterSpriteDataRefreshLayout(boolean isCurrentOtherSprite) {
        if (mPaintView.getCurrentSelectedSprite() != null) {
            mPaintView.getCurrentSelectedSprite().requestLayout();
        }
        mPaintView.requestLayout();
        if (!isCurrentOtherSprite) {
            return;
        }
        mPaintView.buildCurrentPageRecordSpriteData();
    }

    /**
     * Empty text removes the text sprite. Horizontal text reuses the existing text sprite and
     * changes only its text, keeping its style. Vertical text goes to handleBaseSprite as is.
     */
    private void handleLabelSprite(LabelSprite.SpriteData spriteData) {
        if (StringUtil.isEmpty(spriteData.getText())) {
            mPaintView.removeView(mPaintView.getByTypeBaseSprite(0));
        } else {
            if (!spriteData.isVertical()) {
                mPaintView.setCurrentSelectedSprite(mPaintView.isContainLabelSprite() ? mPaintView.getByTypeBaseSprite(0) : null);
                if (mPaintView.getCurrentSelectedSprite() != null) {
                    LabelSprite.SpriteData data = (LabelSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
                    data.setText(spriteData.getText());
                    handleBaseSprite(LabelSprite.class, data);
                } else {
                    handleBaseSprite(LabelSprite.class, spriteData);
                }

            } else {
                handleBaseSprite(LabelSprite.class, spriteData);
            }

        }
    }

    /**
     * Builds a vertical group of a sample EAN-13 barcode, 24 by 6 mm with its check digit shown,
     * and a vertical price label 20 mm wide at font size 3.
     */
    private VerticalGroupSprite addVerticalGroupSprite() {
        BarCodeSprite.SpriteData spriteData = new BarCodeSprite.SpriteData();
        spriteData.setFontSize(DensityUtil.mmTpx(3));
        spriteData.setTextAlign(Paint.Align.CENTER);
        spriteData.setCode("4545612335110");
        spriteData.setFormat(BarcodeFormat.EAN_13);
        spriteData.setVertical(true);
        spriteData.setJewelry(true);
        spriteData.setWidth((int) DensityUtil.mmTpx(24));
        spriteData.setHeight((int) DensityUtil.mmTpx(6));
        spriteData.setShowCheckcode(true);
        BarCodeSprite barCodeSprite = new BarCodeSprite(this);
        barCodeSprite.initBySpriteData(spriteData);

        LabelSprite.SpriteData instatnce = new LabelSprite.SpriteData();
        instatnce.setFontSize(3);
        instatnce.setText("单价：￥800.00");
        instatnce.setFontDirection(2);
        instatnce.setVertical(true);
        instatnce.setWidth((int) DensityUtil.mmTpx(20));
        LabelSprite labelSprite = new LabelSprite(this);
        labelSprite.initBySpriteData(instatnce);
        return new VerticalGroupSprite(this, barCodeSprite, labelSprite);
    }

    /**
     * Adds a serial sprite only when the page has none. Otherwise the existing one, whose data the
     * dialog edited, is relaid out and recorded.
     */
    private void handleSerialNumberSprite(BaseSprite.SpriteData spriteData) {
        if ((SerialNumberSprite) mPaintView.getByTypeBaseSprite(1) == null) {
            mPaintView.addSprite(SerialNumberSprite.class, spriteData);
            mPaintView.buildCurrentPageRecordSpriteData();
        } else {
            alterSpriteDataRefreshLayout(true);
        }
    }

    /**
     * With nothing selected a new sprite of clazz is added and recorded. With a selection, the
     * selected sprite's data is taken as already changed and only refreshed, and clazz is ignored.
     */
    private void handleBaseSprite(Class clazz, BaseSprite.SpriteData spriteData) {
        if (mPaintView.getCurrentSelectedSprite() == null) {
            mPaintView.addSprite(clazz, spriteData);
            mPaintView.buildCurrentPageRecordSpriteData();
        } else {
            alterSpriteDataRefreshLayout(true);
        }
    }

    private void handleAddAlterSymbol(int id, SymbolSprite.SpriteData spriteData) {
        // Id 0 removes the selected symbol; any other id with non-null data adds or edits one.
        if (id == 0) {
            mPaintView.removeSymbolSprite(mPaintView.getCurrentSelectedSprite());
        } else {
            if (spriteData != null) handleAddAlterSymbol(spriteData);
        }
    }

    private void handleAddAlterSymbol(SymbolSprite.SpriteData spriteData) {
        // A selected symbol keeps its sprite and gets only the new font and text. Otherwise a new
        // symbol sprite is added.
        if (mPaintView.getCurrentSelectedSprite() != null && (mPaintView.getCurrentSelectedSprite() instanceof SymbolSprite)) {
            SymbolSprite.SpriteData currentSpriteData = (SymbolSprite.SpriteData) mPaintView.getCurrentSelectedSprite().getSpriteData();
            currentSpriteData.setPortionVariable(spriteData.getTtf(), spriteData.getText());
            alterSpriteDataRefreshLayout(false);
        } else {
            mPaintView.addSprite(SymbolSprite.class, spriteData);
        }
    }

    /**
     * id is the border kind and id2 the position. The view may refuse the pair, and then nothing
     * changes. Called with (0, 0) to clear the frame before content is cleared.
     */
    private void handleAddAlterFrame(int id, int id2) {
        if (!mPaintView.isCanSetBorderTabPositionAndItemViewPosition(id, id2)) return;
        if (id == 0) {
            setPaintViewFrame(0, -1);
            mPaintView.setFramePosition(-1);
            mPaintView.setBorder(0);
        } else if (id == 1) {
            if (id2 == 0) {
                setPaintViewFrame(0, -1);
                mPaintView.setBorder(0);
            } else {
                setPaintViewFrame(1, mGeneralBorder[id2 - 1]);
                mPaintView.setBorder(1);
            }
            mPaintView.setFramePosition(-1);
        } else {
            setPaintViewFrame(2, -1);
            mPaintView.setFramePosition(id2);
            mPaintView.setBorder(2);
        }
        // Frame positions 14, 15 and 19 get (50, 0), but only for kind 2. 17 and 20 get (60, 30)
        // and 16 and 21 get (50, 50) for any kind. All others get 1px on all sides.
        if (id == 2 && (id2 == 14 || id2 == 15 || id2 == 19)) {
            mPaintView.setPadding(50, 0);
        } else if (id2 == 17 || id2 == 20) {
            mPaintView.setPadding(60, 30);
        } else if (id2 == 16 || id2 == 21) {
            mPaintView.setPadding(50, 50);
        } else {
            mPaintView.setPadding(1, 1, 1, 1);
        }
        mProjectPageVO.setBorderPosition(id2);
    }

    /**
     * Stores the border kind in the page model. resi -1 clears the background, and any other value
     * is set as a drawable resource.
     */
    private void setPaintViewFrame(int border, int resi) {
        mProjectPageVO.setBorder(border);
        if (resi == -1) {
            mPaintView.setBackground(null);
        } else {
            mPaintView.setBackgroundResource(resi);
        }
    }


    /**
     * Status 1 turns on the printing overlay: both flags set, screen kept on, placeholder and
     * printing bar shown, navigation hidden. Any other status reverses all of these.
     */
    private void handlePrinterPrintState(int visibleStatus, String macAddress) {
        mIsPrinting = visibleStatus == 1;
        MyApp.PRINTING = visibleStatus == 1;
        mVPlaceholder.setKeepScreenOn(visibleStatus == 1);
        mLlPrinting.setVisibility(visibleStatus == 1 ? View.VISIBLE : View.GONE);
        mVPlaceholder.setVisibility(visibleStatus == 1 ? View.VISIBLE : View.GONE);
        mLlFunNaviagtion.setVisibility(visibleStatus == 1 ? View.GONE : View.VISIBLE);
        if (StringUtil.isEmail(macAddress)) return;
        mTvTermination.setText(getString(R.string.printing) + " " + macAddress);
    }

    /**
     * Shows the printer name, or the generic device string, and the battery icon that matches the
     * charging flag. BatteryVal indexes the icon arrays, so it must be 0 to 4.
     */
    private void handlerBatteryLevelStatus(PrinterStateInfo stateInfo) {
        if (stateInfo == null) return;
        mIvElectric.setVisibility(View.VISIBLE);
        if (MyApp.printerProperty != null && !TextUtils.isEmpty(MyApp.printerProperty.getPrinterName())) {
            mTvStatus.setText(MyApp.printerProperty.getPrinterName());
        } else {
            mTvStatus.setText(R.string.e10_device);
        }
        if (stateInfo.IsCharged)
            mIvElectric.setImageResource(mBatteryVal2[stateInfo.BatteryVal]);
        else mIvElectric.setImageResource(mBatteryVal1[stateInfo.BatteryVal]);
    }

    /**
     * Renders the canvas, dithers it, keeps a JPEG copy under temp and adds it to the print list.
     * With a serial sprite it advances the number and posts the next render, so layout runs first.
     * Renders start at the current position: count 3 from 0 gives renders at 0, 1 and 2, and then
     * sfPrint runs.
     */
    public void generalPrintImages(final int executePrintCommand) {
        Bitmap bitmap = mPaintView.loadBitmapFromView();
        if (bitmap != null) {
            Bitmap dither = BitmapUtil.dither(bitmap, 0, 0, 0);
            BitmapUtil.saveFile(dither, GlobalConfig.APP_FILEPATH + File.separator + "temp/" + System.currentTimeMillis() + ".jpeg");
            ((List) getPrintBitmaps().get()).add(dither);
        }

        // Command 0 only ends print mode after one render and never sends anything to the printer.
        if (executePrintCommand == 0) {
            mPaintView.startOrEndPrint(false);
            return;
        }
        SerialNumberSprite serialNumberSprite = (SerialNumberSprite) mPaintView.getByTypeBaseSprite(1);
        if (serialNumberSprite == null) {
            mPaintView.startOrEndPrint(false);
            sfPrint();
            return;
        }

        SerialNumberSprite.SpriteData spriteData = (SerialNumberSprite.SpriteData) serialNumberSprite.getSpriteData();
        int currentPosition = spriteData.getCurrentPosition() + 1;
        spriteData.setSerialNumber(currentPosition);
        serialNumberSprite.requestLayout();
        if (currentPosition >= spriteData.getCount()) {
            mPaintView.startOrEndPrint(false);
            sfPrint();
            return;
        }
        serialNumberSprite.post(new Runnable() {
            @Override
            public void run() {
                generalPrintImages(executePrintCommand);
            }
        });
    }

    /**
     * Needs a consumable; the sn is the only query value. The reply is handled under
     * "GetSystemTemplate".
     */
    private void visitGetSystemTemplateAPI() {
        if (mUnverified == null) return;
        HttpManagerUtil.getHttp("GetSystemTemplate",
                AddParamters.getPersonalTemplate(mUnverified.getSn()), SystemTemplate.class,
                new CommonRequestDataListener("GetSystemTemplate"));
    }

    /**
     * Applies a system template: product id, paper type, sizes and content. Profession type 1
     * clears the canvas first. openPage then reloads from the content, which replaces
     * mProjectPageVO when the content is not empty. The padding rules match setPadding, with 15070
     * added and without 15058 and 15062. first is -1 for the main background URL, or an index into
     * getBackgroundImageUrls.
     */
    private void setTagProperties(Pair<Integer, SystemTemplate> tagResult) {
        if (tagResult == null) return;
        SystemTemplate systemTemplate = tagResult.second;
        PRODUCT_ID = (mSystemTemplate = systemTemplate).getProductId();
        mPaintView.setPaperType(mSystemTemplate.getPaperType());
        mProjectPageVO.setProjectPageVOPortionData(systemTemplate.getWidth(), systemTemplate.getHeight(), systemTemplate.isAuto());
        mPersonalTemplate.setContent(systemTemplate.getContent());
        String id = systemTemplate.getId();
        if (systemTemplate.getByIdPaperProfessionType()) {
            if (mPaintView.getChildCount() > 0) {
                mPaintView.removeAllViews();
            }
            mPaintView.setPaperProfessionType(1);
        } else {
            mPaintView.setPaperProfessionType(0);
        }
        openPage();
        mTemplateId = id;
        if (systemTemplate.isByIdBackgroundSnFrame()) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(3 * 4f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15024")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 4f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15027")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(3 * 2f), (int) DensityUtil.mmTpx(3 * 2f));
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15033")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 3f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15037")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(1 * 2f), (int) DensityUtil.mmTpx(1 * 2f));
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (id.equals("15070")) {
            mPaintView.setPadding((int) DensityUtil.mmTpx(2 * 4f), 0);
            mPaintView.setBackgroundSn(Integer.valueOf(id));
        } else if (mPaintView.getBorderTabPosition() != 1) {
            mPaintView.setBackgroundSn(0);
            mPaintView.setPadding(0, 0);
        }
        setLabelStyle(mSystemTemplate.getName(), mProjectPageVO.isAuto(), String.valueOf(mSystemTemplate.getWidth()), String.valueOf(mSystemTemplate.getHeight()));

        // The applied template id is stored as "consumable_sn".
        SharedPreferencesSetting.set("consumable_sn", mSystemTemplate.getId());
        setContainNetBackground(tagResult.first == -1 ? mSystemTemplate.getBackgroundImageUrl() : (String) mSystemTemplate.getBackgroundImageUrls().get((int) tagResult.first));
    }

    /**
     * Nothing changes when the container already has this width and the page height in px.
     */
    private void setIvContainWidth(int width) {
        ViewGroup.LayoutParams layoutParams = mIvContain.getLayoutParams();
        int height = (int) DensityUtil.mmTpx(mProjectPageVO.getHeight());
        if (layoutParams.width == width && layoutParams.height == height) {
            return;
        }
        layoutParams.height = height;
        layoutParams.width = width;
    }

    /**
     * Fills the style string with the name, "A" or the length, and the height. The card shadow is
     * refreshed too because it depends on the same size and paper data.
     */
    private void setLabelStyle(String name, boolean isAuto, String length, String height) {
        mTvStyle.setText(String.format(getString(R.string.style_specifications), StringUtil.isEmpty(name) ? "" : name,
                isAuto ? "A" : length, height));
        handleShadow();
    }

    /**
     * Same paper type, and either type 1 with equal height and width or type 3, applies the
     * template at once. A mismatch on an empty canvas resets the frame and history and applies it.
     * Otherwise the user confirms with 11114, since the content would be cleared.
     */
    private void showConsumableSpecificationsDifferentDialog(Pair<Integer, SystemTemplate> tagResult) {
        SystemTemplate systemTemplate = tagResult.second;
        int paperType = systemTemplate.getPaperType();
        boolean isMatch = paperType == mPaintView.getPaperType();
        if (isMatch && ((systemTemplate.getHeight() == mProjectPageVO.getHeight() && systemTemplate.getWidth() == mProjectPageVO.getLength() && mPaintView.getPaperType() == 1) || mPaintView.getPaperType() == 3)) {
            setTagProperties(tagResult);
            return;
        }
        if (mPaintView.getRealChildCount(1) <= 0) {
            mPaintView.clearDoRedoRecord();
            handleAddAlterFrame(0, 0);
            setTagProperties(tagResult);
        } else {
            showCommonDialog(11120, 11114, false, getString(R.string.warm_prompt), getString(R.string.cancel), getString(R.string.common_confirm), getString(R.string.toggle_tab_specification_content_will_cleared), tagResult);
        }
    }

    /**
     * Reports the printed length against the consumable code; the reply is ignored.
     */
    private void visitAntiLabelUseage(int parseInt) {
        HttpsManageUtil.getHttp("common/AntiLabelUseage", AddParamters.getAntiLabelUseage(mUnverified.getCode(), parseInt), null,
                HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    /**
     * Sends "" as the code without a consumable. A successful reply stores the link and shows the
     * sale layout.
     */
    private void visitGetSaleLink() {
        HttpManagerUtil.getStringHttp("GetSaleLink",
                AddParamters.getSaleLink(mUnverified != null ? mUnverified.getCode() : ""),
                new CommonRequestDataListener("GetSaleLink"));
    }

    /**
     * Used after the server validates the label, and also after validation fails on the network.
     * Both pass validate 0.
     */
    private void verifyResultsDirectPrint() {
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        confirmPrint(mProjectPageVO.getLength(), mProjectPageVO.getHeight(), telmetoPrintUtils, 0);
    }

    @Override
    public void networkFailure(String taskCode, String message) {
        if (taskCode.equals("SavePersonalTemplate") || taskCode.equals("UpdateImages")) {
            closeProgressBar();
        } else if (taskCode.equals("UploadQCR")) {
            mIsCharDiscern = false;
            closeProgressBar();
        } else if (taskCode.equals("common/AntiLabelValid")) {
            Unverified.labelCheckResult = 2;
            verifyResultsDirectPrint();
        }
    }

    @Override
    public <T> void networkResponse(String taskCode, T data, Base message) {
        if (StringUtil.isEmpty(taskCode)) return;
        switch (taskCode) {
            // The current sprites are kept across the template switch. They are read before
            // setTagProperties, whose openPage may load the template's own sprites, and are loaded
            // back afterwards.
            case "GetSystemTemplate":
                if (message.getResultCode() == 0) {
                    SystemTemplate systemTemplate = (SystemTemplate) data;
                    List<SpriteJsonVO> spriteJsonVOs = mPaintView.getRefreshProjectSpriteJsonVOs();
                    mPaintView.clearDoRedoRecord();
                    setTagProperties(new Pair<Integer, SystemTemplate>(-1, systemTemplate));
                    mPaintView.loadPaintViewBySpriteJsonData(spriteJsonVOs);
                }
                break;
            case "UploadQCR":
                // DistinguishPhotoActivity opens even when the reply has no data; it then gets no
                // extras.
                Intent intent = new Intent(EditTemplateActivity.this, DistinguishPhotoActivity.class);
                if (data != null) {
                    String discernResult = (String) data;
                    if (!StringUtil.isEmpty(discernResult))
                        intent.putExtra(Extras.DISCERN_RESULT, discernResult);
                    intent.putExtra(Extras.COMMON_SPRITE_DATA, mPaintView.getByTypeBaseSprite(0).getSpriteData());
                }
                startActivity(intent);
                mIsCharDiscern = false;
                closeProgressBar();
                break;
            case "common/AntiLabelValid":
                if (message.getResultCode() == 0) {
                    Unverified.labelCheckResult = 1;
                    verifyResultsDirectPrint();
                } else {
                    Unverified.labelCheckResult = 2;
                    showUnidentifiedDialog();
                }
                break;
            case "UpdateImages":
                if (message.getResultCode() == 0) {
                    // The first URL becomes the thumbnail and the rest become print image URLs.
                    // The reply list itself is trimmed. The template JSON is then saved with these
                    // URLs.
                    List<String> urls = (List<String>) data;
                    if (urls.size() > 0) {
                        mPersonalTemplate.setThumbnailUrl(urls.get(0));
                    }
                    if (urls.size() > 1) {
                        urls.remove(0);
                        mPersonalTemplate.setPrintImageUrls(new ArrayList<>(urls));
                    }
                    getPersonalTemplateData();
                } else {
                    ToastUtil.show(this, getString(R.string.save_failure));
                    closeProgressBar();
                }
                break;
            case "SavePersonalTemplate":
                // Success closes the screen after dropping any pending print job. The progress bar
                // closes either way.
                if (message.getResultCode() == 0) {
                    ToastUtil.show(this, getString(R.string.save_success));
                    ThreadPoolManager.getInstance().remove(mPrintThread);
                    finish();
                } else {
                    ToastUtil.show(this, getString(R.string.save_failure));
                }
                closeProgressBar();
                break;
            case "GetSaleLink":
                if (message.getResultCode() == 0) {
                    mSaleLink = data.toString();
                    mSaleLinkRL.setVisibility(View.VISIBLE);
                 }
                break;
            case "SaveAPPUserAction":
                if (message.getResultCode() == 0) {
                    //上传成功后归零
                    mUserAction.clearData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the print thread. A successful reply clears the counters in networkResponse.
     */
    private void visitSaveUserActionAPI() {
        HttpManagerUtil.postProjectHttp("SaveAPPUserAction", JsonUtil.object2Json(mUserAction), null,
                new CommonRequestDataListener("SaveAPPUserAction"));
    }

    private void doOnBackSaveProject() {
        // 11121 ("leave directly") closes the screen and 11115 ("save and leave") saves, asking
        // for a login first when needed.
        showCommonDialog(11121, 11115, false,
                getString(R.string.warm_prompt),
                getString(R.string.directly_to_leave), getString(R.string.save_and_leave),
                getString(R.string.save_current_project), true, null);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the printing placeholder is visible. From preview it returns to
        // the edit page; otherwise it acts like the back button.
        if (mVPlaceholder.getVisibility() == View.VISIBLE) {
            return;
        } else if (!mIsEditPage) {
            mIsEditPage = true;
            mPreviewPage.setVisibility(View.GONE);
            mEditPage.setVisibility(View.VISIBLE);
        } else {

            ThreadPoolManager.getInstance().remove(mPrintThread);
            if (mPaintView.isCanUndo()) {
                mPaintView.releaseCurrentSelectedSprite();
                doOnBackSaveProject();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before child views handle the touch, to hide the sale entry and release the
        // selection according to the touch tests below. The event is then always passed on
        // unchanged.
        if (mShowSaleLink && isTouchPointInView(mSaleLinkRL, ev.getX(), ev.getY())) {
            mSaleLinkEnter.setVisibility(View.GONE);
        }
        if (mEditLL.getRotation() == 0f) {
            if (isTouchPointInView(mPaintView, ev.getX(), ev.getY()) && isTouchPointInView(mLlMoveDel, ev.getX(), ev.getY())) {
                mPaintView.releaseCurrentSelectedSprite();
            }
        } else if (isTouchPointInView(ev.getX(), ev.getY())) {
            mPaintView.releaseCurrentSelectedSprite();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸区域
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        // Returns false for a null view or a point inside the view's measured box on screen, and
        // true outside it. A view at (100, 200) sized 50 by 40 gives false for (120, 220).
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return false;
        }
        return true;
    }

    private boolean isTouchPointInView(float x, float y) {
        // Used while the edit layout is rotated. It returns false when either view is missing, and
        // when the point falls in the card view's box or the area measured from mLlMoveDel; true
        // otherwise.
        if (mCardView == null || mLlMoveDel == null) {
            return false;
        }
        int[] location = new int[2];
        mCardView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + mCardView.getMeasuredHeight();
        int bottom = top + mCardView.getMeasuredWidth();

        int[] locationHot = new int[2];
        mLlMoveDel.getLocationOnScreen(locationHot);
        int leftHot = locationHot[0];
        int topHot = locationHot[1];
        int rightHot = leftHot + mLlMoveDel.getMeasuredHeight();
        int bottomHot = topHot + mLlMoveDel.getMeasuredWidth();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return false;
        }
        if (y >= topHot && y <= bottomHot && x >= right - 50 && x <= rightHot - 50) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The rendered bitmaps and the undo and redo history are dropped with the screen.
        super.onDestroy();
        ((List) getPrintBitmaps().get()).clear();
        mPaintView.clearDoRedoRecord();
    }


    /**
     * Condition 1 steps back and 2 steps forward, within 0 to count - 1; any other value resets to
     * 0. Count 5 at position 4 plus "next" only shows the last-page toast. The preview is rendered
     * again after the change.
     */
    public void handleChangeBitmap(int condition) {
        SerialNumberSprite serialNumberSprite = (SerialNumberSprite) mPaintView.getByTypeBaseSprite(1);
        if (serialNumberSprite == null) return;
        SerialNumberSprite.SpriteData spriteData = (SerialNumberSprite.SpriteData) serialNumberSprite.getSpriteData();
        if (condition == 1) {
            if (spriteData.getCurrentPosition() == 0) {
                ToastUtil.show(this, getString(R.string.this_is_first_page));
                return;
            } else {
                spriteData.setSerialNumber(spriteData.getCurrentPosition() - 1);
            }

        } else if (condition == 2) {
            if (spriteData.getCurrentPosition() >= spriteData.getCount() - 1) {
                ToastUtil.show(this, getString(R.string.this_is_last_page));
                return;
            } else {
                spriteData.setSerialNumber(spriteData.getCurrentPosition() + 1);
            }

        } else {
            spriteData.setSerialNumber(0);
        }
        serialNumberSprite.requestLayout();
        Bitmap bitmap = mPaintView.loadBitmapFromView();
        mPreviewImage.setImageBitmap(bitmap);
    }

    /**
     * Stores, in the static BitmapUtil.photoSpriteDataList, the inset box of each direct-child
     * photo sprite that is not scrawl. A sprite at (10, 20) sized 100 by 50 gives x from 14 to
     * 105.5 and y from 23 to 66.
     */
    private void getPhotoSprites() {
        BitmapUtil.photoSpriteDataList.clear();
        int childCount = mPaintView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mPaintView.getChildAt(i);
            if (child instanceof PhotoSprite) {
                PhotoSprite.SpriteData spriteData = (PhotoSprite.SpriteData) ((PhotoSprite) child).getSpriteData();
                if (!spriteData.isScrawl()) {
                    PhotoPosition photoPosition = new PhotoPosition();
                    float xStart = child.getX() + 4;
                    float xEnd = child.getX() + spriteData.getWidth() - 4.5f;
                    float yStart = child.getY() + 3;
                    float yEnd = child.getY() + spriteData.getHeight() - 4;
                    photoPosition.setxStart(xStart);
                    photoPosition.setxEnd(xEnd);
                    photoPosition.setyStart(yStart);
                    photoPosition.setyEnd(yEnd);
                    BitmapUtil.photoSpriteDataList.add(photoPosition);
                }
            }

        }
    }

    @Override
    public boolean isNotRegisterEventBus() {
        return false;
    }
}
