/*
 * Lets the user choose the app language: system default, simplified Chinese, Chinese with country
 * TW, or English. The choice is held as an index from 0 to 3 in mSelectLanguage. initData turns
 * the stored "language" and "country" preferences into that index. Taps on the rows only change
 * the index and move the check mark. Back discards the change. Save writes three preference keys,
 * empties StyleSizeDialog's shared map, and restarts HomeActivity in a fresh task.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.dialog.StyleSizeDialog;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

public class SelectLanguageActivity extends BaseActivity {
    @BindView(R.id.my_activity_select_language_select_system)
    ImageView mLanguageSystem;

    @BindView(R.id.my_activity_select_language_select_zh)
    ImageView mLanguageZH;

    @BindView(R.id.my_activity_select_language_select_zh_tw)
    ImageView mLanguageZHTW;

    @BindView(R.id.my_activity_select_language_select_en)
    ImageView mLanguageEN;

    /**
     * Index meanings, shared by initData, onClick, setDisplay and switchLanguageSharedPreference:
     * 0 system, 1 zh, 2 zh-TW, 3 en. The four methods must stay in step.
     */
    private int mSelectLanguage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_select_language);

        // Binding must precede initData, because setDisplay dereferences the bound ImageViews.
        ButterKnife.bind(this);

        initData();
    }

    private void initData(){
        // Decoding when StringUtil.isEmpty reports the values empty or not: empty language gives
        // 0; a non-empty country gives 2 whatever the language; "zh" with no country gives 1; any
        // other language with no country gives 3. For example, ("en","") gives 3 and ("fr","")
        // also gives 3.
        String language = SharedPreferencesSetting.getString("language");
        String country = SharedPreferencesSetting.getString("country");
        if (StringUtil.isEmpty(language)){
            mSelectLanguage = 0;
        } else{
            if (StringUtil.isEmpty(country)){
                if (language.equals("zh")){
                    mSelectLanguage = 1;
                }else{
                    mSelectLanguage = 3;
                }
            }else {
                // Only the TW option ever stores a country, so any non-empty country is read back
                // as 2.
                mSelectLanguage = 2;
            }
        }
        setDisplay();
    }

    @OnClick(value = {R.id.my_activity_select_language_system, R.id.my_activity_select_language_zh,
                        R.id.my_activity_select_language_zh_tw, R.id.my_activity_select_language_en,
                        R.id.my_activity_select_language_back, R.id.my_activity_select_language_save})
    public void onClick(View view){
        // The four language rows only update the index and the check marks; nothing is persisted
        // until save.
        switch (view.getId()){
            case R.id.my_activity_select_language_system:
                mSelectLanguage = 0;
                setDisplay();
                break;
            case R.id.my_activity_select_language_zh:
                mSelectLanguage = 1;
                setDisplay();
                break;
            case R.id.my_activity_select_language_zh_tw:
                mSelectLanguage = 2;
                setDisplay();
                break;
            case R.id.my_activity_select_language_en:
                mSelectLanguage = 3;
                setDisplay();
                break;
            case R.id.my_activity_select_language_back:
                finish();
                break;
            case R.id.my_activity_select_language_save:
                //保存配置
                switchLanguageSharedPreference(mSelectLanguage);
                // Clears the map only when both the holder and the object it returns are present;
                // otherwise this step is skipped.
                if (StyleSizeDialog.mDataMap != null && StyleSizeDialog.mDataMap.get() != null) {
                    StyleSizeDialog.mDataMap.get().clear();
                }
                Intent it = new Intent(this, HomeActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the task, this one
                // included, so no screen created before the change stays on the back stack.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                finish();
                break;
        }
    }

    /**
     * 设置展示
     */
    private void setDisplay(){
        // Exactly one check icon is visible for an index from 0 to 3; any other value would hide
        // all four.
        mLanguageSystem.setVisibility(mSelectLanguage == 0 ? View.VISIBLE : View.GONE);
        mLanguageZH.setVisibility(mSelectLanguage == 1 ? View.VISIBLE : View.GONE);
        mLanguageZHTW.setVisibility(mSelectLanguage == 2 ? View.VISIBLE : View.GONE);
        mLanguageEN.setVisibility(mSelectLanguage == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the index to the triple (language, country, language_type): 1 becomes ("zh","",0), 2
     * becomes ("zh","TW",1), and 3 becomes ("en","",2). An index outside 0 to 3 writes nothing.
     */
    private void switchLanguageSharedPreference(int selectLanguage){
        switch (selectLanguage){
            case 0:
                // For the system option, language and country are stored empty, so initData later
                // reads the choice back as 0. language_type still follows the current
                // configuration locale: country TW gives 1, otherwise language zh gives 0, and
                // anything else gives 2. For example, zh_CN gives ("","",0) and en_US gives
                // ("","",2).
                Configuration config = getResources().getConfiguration();
                if (config.locale.getCountry().equals("TW")){
                    setLanguageSP("", "", 1);
                }else{
                    if (config.locale.getLanguage().equals("zh")){
                        setLanguageSP("", "", 0);
                    }else {
                        setLanguageSP("", "", 2);
                    }
                }
                break;
            case 1:
                setLanguageSP("zh", "", 0);
                break;
            case 2:
                setLanguageSP("zh", "TW", 1);
                break;
            case 3:
                setLanguageSP("en", "", 2);
                break;
        }
    }

    /**
     * Writes all three keys together so that language, country and language_type never come from
     * different choices.
     */
    private void setLanguageSP(String language, String country, int language_type){
        SharedPreferencesSetting.set("language", language);
        SharedPreferencesSetting.set("country", country);
        SharedPreferencesSetting.set("language_type", language_type);
    }
}
