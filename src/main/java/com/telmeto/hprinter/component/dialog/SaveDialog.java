/*
 * A dialog for editing a saved template's address, reminder time and notes. initView reads a
 * PersonalTemplate from the arguments, fills the three fields and sets up a date-time picker that
 * writes its choice back into the time field. Confirm builds a fresh PersonalTemplate from the
 * trimmed texts and posts it as event 1158 without dismissing. Only the cancel icon closes the
 * dialog, because setCancelable(false) blocks back presses and outside touches.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.datepicker.CustomDatePicker;
import com.telmeto.hprinter.utils.datepicker.DateFormatUtils;

public class SaveDialog extends BaseDialogFragment {


    /**
     * Kept as a field because the picker callback and the click listener both read or write it
     * after initView returns.
     */
    private TextView mSelectTime;
    private CustomDatePicker mTimerPicker;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_save;
    }

    @Override
    public int getDialogHeight() {
        // Converts 500 dp to pixels for the dialog height.
        int dialogHeight = DensityUtil.dip2px(getContext(), 500);
        return dialogHeight;
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public void show(FragmentManager fragmentManager){
        super.show(fragmentManager, SaveDialog.class.getName());
    }


    @Override
    public void initView(View view) {

        // Arguments must already hold a PersonalTemplate under this key; otherwise the getters
        // below fail.
        PersonalTemplate personalTemplate = (PersonalTemplate) getArguments().getSerializable(Extras.SAVE_MEMORIAL_MESSAGE);
        ImageView imgAffirm = view.findViewById(R.id.my_dialog_save_affirm);
        EditText editAddress = view.findViewById(R.id.my_dialog_save_position_et);
        mSelectTime = view.findViewById(R.id.my_dialog_save_time_et);
        EditText editTipContent = view.findViewById(R.id.my_dialog_save_notes_et);
        ImageView imgCancel = view.findViewById(R.id.my_dialog_save_cancel_iv);

        if(!StringUtil.isEmpty(personalTemplate.getAddress())) {
            editAddress.setText(personalTemplate.getAddress());
        }
        // An empty time clears the text and shows the hint, so the click handler sees empty text
        // and starts the picker at the current time.
        if(StringUtil.isEmpty(personalTemplate.getTipTime())){
            mSelectTime.setText("");
            mSelectTime.setHint(R.string.click_select_time);
        }else {
            mSelectTime.setText(personalTemplate.getTipTime());
        }
        if(!StringUtil.isEmpty(personalTemplate.getTipContent())) {
            editTipContent.setText(personalTemplate.getTipContent());
        }
        // Created before the click listener below can call mTimerPicker.show.
        initTimerPicker();

        mSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the shown time or, if none is set, at the current time,
                // formatted with the same long2Str call the picker callback uses.
                String str = StringUtil.isEmpty(mSelectTime.getText().toString()) ? DateFormatUtils.long2Str(System.currentTimeMillis(), true) : mSelectTime.getText().toString();
                mTimerPicker.show(str);
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        imgAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new object holding only these three fields; nothing else from the template
                // read in initView is carried over.
                PersonalTemplate personalTemplate = new PersonalTemplate();
                personalTemplate.setAddress(editAddress.getText().toString().trim());
                personalTemplate.setTipTime(mSelectTime.getText().toString().trim());
                personalTemplate.setTipContent(editTipContent.getText().toString().trim());
                // The dialog stays open after posting; closing it is left to cancel or to other
                // code.
                EventBusUtils.postDataEvent(personalTemplate, 1158);
            }
        });
        setCancelable(false);

    }

    private void initTimerPicker() {
        // The picker's selectable range comes from these two string resources.
        String beginTime = getString(R.string.save_start_time);
        String endTime =  getString(R.string.save_end_time);

        mTimerPicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mSelectTime.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        },beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }


}
