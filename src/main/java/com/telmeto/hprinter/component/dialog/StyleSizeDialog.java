/*
 * Dialog for choosing a system template: one list shows groups and the other shows the templates
 * of the selected group. Templates are fetched over the network, grouped by group name into a
 * static map shared by every instance, and later dialogs fill both lists from that map without a
 * new request. Confirm posts the chosen template with event type 1133; the ident button instead
 * asks the connected printer for a material id and posts the template whose id equals it.
 * Selection changes arrive as bus events of type 1129 while the dialog is registered, from
 * initView until onDetach.
 */
package com.telmeto.hprinter.component.dialog;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.ui.home.adapter.StyleAdapter;
import com.telmeto.hprinter.ui.home.adapter.StyleClassAdapter;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class StyleSizeDialog extends BaseDialogFragment {

    @BindView(R.id.my_dialog_style_size_rv)
    RecyclerView mRvSystem; //系统模版
    @BindView(R.id.my_dialog_style_size_class_rl)
    RecyclerView mRvClass;  //分类
    @BindView(R.id.my_dialog_style_size_ident_tv)
    TextView mTvIdent;

    /**
     * Static cache keyed by group name in first-seen order; the soft reference lets the collector
     * clear it under memory pressure, after which getDataMap swaps in an empty map and the next
     * dialog fetches again.
     */
    public static SoftReference<Map<String, List<SystemTemplate>>> mDataMap = new SoftReference<>(new LinkedHashMap<>());
    private StyleAdapter mStyleAdapter;
    private StyleClassAdapter mClassAdapter;


    /**
     * Replaces a cleared cache with a new empty map before returning the reference.
     */
    private SoftReference<Map<String, List<SystemTemplate>>> getDataMap() {
        if (mDataMap.get() == null) {
            mDataMap = new SoftReference<>(new LinkedHashMap<>());
        }
        return mDataMap;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_style_size;
    }

    @Override
    public void initView(View rootView) {

        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDetach, so type 1129 events reach onDataEvent only
        // while the dialog is attached.
        EventBusUtils.register(this);

        mStyleAdapter = new StyleAdapter();
        mClassAdapter = new StyleClassAdapter();
        mRvSystem.setAdapter(mStyleAdapter);
        mRvClass.setAdapter(mClassAdapter);

        mRvSystem.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fills the lists from the cache, or starts the request that fills it.
        visitGetSystemTemplates();

        initListener();
        setCancelable(false);
    }

    private void initListener() {
        mClassAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping a group shows that group's templates, looked up by the group name the
                // class adapter holds at pos.
                if (StyleSizeDialog.this.getDataMap().get().size() <= 0) {
                    return;
                }
                List<SystemTemplate> systemTemplates = StyleSizeDialog.this.getDataMap().get().get(mClassAdapter.getItem(pos));
                mStyleAdapter.changeDataList(systemTemplates);
            }
        });

    }

    @Override
    public int getDialogHeight() {
        // 600 dp converted to pixels for the current screen density.
        return DensityUtil.dip2px(MyApp.getContext(), 600f);
    }

    @OnClick({R.id.my_dialog_style_size_confirm_iv, R.id.my_dialog_style_size_ident_tv})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.my_dialog_style_size_confirm_iv) {

            // With no templates listed, confirm just closes.
            if (mStyleAdapter.getItemCount() <= 0) {
                dismiss();
                return;
            }
            // In the select pair, first indexes the template in the style list and second is sent
            // as the first member of the posted pair, e.g. a select pair (2, 1) posts (1, template
            // at 2).
            Pair<Integer, Integer> selectPair = mStyleAdapter.getSelectPair();
            SystemTemplate item = mStyleAdapter.getItem(selectPair.first);
            Pair<Integer, SystemTemplate> pair = new Pair<>(selectPair.second, item);
            EventBusUtils.postDataEvent(pair, 1133);

        } else if (id == R.id.my_dialog_style_size_ident_tv) {
            accessToMaterials();
        }

        // Both buttons close the dialog; after ident this happens whether or not a matching
        // template was found.
        dismiss();
    }

    private void accessToMaterials() {
        // The ident text is disabled while the printer is queried and enabled again on either path
        // before the search.
        mTvIdent.setEnabled(false);
        TelmetoPrintUtils blueUtils = ((MyApp) getActivity().getApplication()).getNewBluePrintUtils();
        Unverified unverified = new Unverified();
        if (blueUtils != null) {
            // getMaterialId fills unverified in place; without printer utilities nothing fills it,
            // and the empty check below ends the method.
            blueUtils.getMaterialId(unverified);
        }
        if (StringUtil.isEmpty(unverified.getSn())) {
            mTvIdent.setEnabled(true);
            return;
        }
        mTvIdent.setEnabled(true);
        //找出该usn在系统模板中对应的模板
        LinkedHashMap<String, List<SystemTemplate>> map = (LinkedHashMap<String, List<SystemTemplate>>) getDataMap().get();

        // Searches every group in order and posts only the first template whose id equals the
        // serial, paired with 0; when none matches, nothing is posted.
        for (Map.Entry<String, List<SystemTemplate>> entry : map.entrySet()) {
            List<SystemTemplate> templates = entry.getValue();
            for (SystemTemplate template : templates) {
                if (template.getId().equals(unverified.getSn())) {
                    EventBusUtils.postDataEvent(new Pair<>(0, template), 1133);
                    return;
                }
            }
        }

    }


    private void visitGetSystemTemplates() {

        // A filled cache is used as it is, with no request.
        if (getDataMap().get().size() > 0) {
            dataAlreadyExists();
            return;
        }

        // Without a network connection the lists stay empty and nothing is retried.
        if (!NetUtil.isNetworkConnected(MyApp.getContext())) {
            return;
        }
        HttpManagerUtil.getArrayHttp("GetSystemTemplates",
                AddParamters.getSystemTemplates(PrinterProperty.PRINTER_TYPE_T_15, null, ""), SystemTemplate.class, new RequestDataListener() {

                    @Override
                    public void onListDataResponse(List<?> list, Base body) {
                        // Another instance may have filled the shared map while this request ran;
                        // grouping only into an empty map keeps templates from being added twice.
                        if (StyleSizeDialog.this.getDataMap().get().size() == 0) {
                            handlerSystemTemplate((List<SystemTemplate>) list);
                        } else {
                            dataAlreadyExists();
                        }
                    }

                    // A failed request leaves both lists empty.
                    @Override
                    public void onFailure(String s) {

                    }

                    @Override
                    public void onObjectDataResponse(Object o, Base base) {

                    }
                });

    }

    private void dataAlreadyExists() {

        Map<String, List<SystemTemplate>> dataMap = getDataMap().get();

        if (dataMap.size() <= 0) {
            return;
        }

        // Counted before the loop, so groups are added only when the class list was empty at the
        // start; after handlerSystemTemplate the groups are already listed and none are added
        // again.
        int classCount = mClassAdapter.getItemCount();

        for (Map.Entry<String, List<SystemTemplate>> entry : dataMap.entrySet()) {
            List<SystemTemplate> systemTemplates = entry.getValue();
            // Only the first group's templates reach an empty style list; later groups fail this
            // check.
            if (mStyleAdapter.getDataList().size() <= 0) {
                mStyleAdapter.changeDataList(systemTemplates);
            }
            if (classCount > 0) {
                continue;
            }
            mClassAdapter.addData(entry.getKey());
        }
    }

    private void handlerSystemTemplate(List<SystemTemplate> systemTemplates) {

        for (SystemTemplate entry : systemTemplates) {

            // Groups templates by group name and adds each new name to the class list the first
            // time it appears, e.g. groups A, B, A give {A: [t1, t3], B: [t2]} and a class list of
            // A, B.
            if (getDataMap().get().containsKey(entry.getGroupName())) {
                List<SystemTemplate> systemTemplateList = getDataMap().get().get(entry.getGroupName());
                systemTemplateList.add(entry);
                getDataMap().get().put(entry.getGroupName(), systemTemplateList);

            } else {
                List<SystemTemplate> systemTemplateList = new ArrayList<>();
                systemTemplateList.add(entry);
                getDataMap().get().put(entry.getGroupName(), systemTemplateList);
                mClassAdapter.addData(entry.getGroupName());
            }
        }

        // Then shows the first group's templates in the style list.
        dataAlreadyExists();

    }

    //-------------------------------------eventBus相关-----------------------------------------------------
    @Subscribe
    public void onDataEvent(DataEvent event) {

        if (event == null) {
            return;
        }

        // The pair arrives as (first, second) and is passed to setSelectPosition in swapped order.
        if (event.getEventType() == 1129) {
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) event.getEventData();
            mStyleAdapter.setSelectPosition(pair.second, pair.first);
        }
    }

    //--------------------------------生命周期相关------------------------------------------------------------------

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }

}
