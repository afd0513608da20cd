/*
 * Builds the icon-and-label entries for the horizontal tool strips of three printer modes:
 * thermal, TP and LP. Each static method creates a new ArrayList of HorizontalScrollViewItemBean,
 * pairing a drawable resource id with a hard-coded Chinese label, and returns it; nothing is
 * cached or shared between calls, so a caller may reorder or trim its copy freely. The order of
 * the add calls is the list order, so inserting or removing an entry shifts the index of every
 * entry after it.
 */
package com.telmeto.hprinter.component.contant;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.HorizontalScrollViewItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置图标数据
 */
public class SetHorizontalScrollViewItemData {

    /**设置热敏图标*/
    public static List<HorizontalScrollViewItemBean> getHorizontalScrollViewSecondItemData(){
        // Thermal strip, 18 entries. The 间距 entry reuses the TP spacing selector drawable, so
        // editing that drawable changes both the thermal and TP strips.
        List<HorizontalScrollViewItemBean> list = new ArrayList<>();
        //图片
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_picture, "图片"));
        //条码
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_bar_code, "条码"));
        //符号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_symbol, "符号"));
        //logo
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_logo, "logo"));
        //多选
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_multiple_choice, "多选"));
        //旋转
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_rotate, "旋转"));
        //对齐
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_align, "对齐"));
        //锁定
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_lock, "锁定"));
        //日期
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_date, "日期"));
        //序号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_order_number, "序号"));
        //横竖
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_horizon_vertical, "横竖"));
        //间距
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_space, "间距"));
        //复制
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_copy, "复制"));
        //线条
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_line, "线条"));
        //形状
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_shape, "形状"));
        //识别
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_distinguish, "识别"));
        //Excel
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_excel, "Excel"));
        //反色
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_inverse, "反色"));

        // Returns the 18 entries, from 图片 at index 0 to 反色 at index 17; for example 序号 sits at
        // index 9 and Excel at index 16.
        return list;
    }


    /**设置TP图标*/
    public static List<HorizontalScrollViewItemBean> getTPHorizontalScrollViewSecondItemData(){
        // TP strip, 10 entries, drawn mostly from the tp-prefixed selectors; the 线框 entry uses the
        // same wire frame selector as the LP strip. It has no 条码, 旋转 or 日期 entries, which both
        // other strips offer.
        List<HorizontalScrollViewItemBean> list = new ArrayList<>();
        //重复
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_repeat, "重复"));
        //线框
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_wire_frame, "线框"));
        //横竖
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_horizon_vertical, "横竖"));
        //间距
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_space, "间距"));
        //对齐
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_align, "对齐"));
        //序号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_order_number, "序号"));
        //符号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_symbol, "符号"));
        //图片
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_picture, "图片"));
        //识别
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_distinguish, "识别"));
        //Excel
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_excel, "Excel"));
        // Returns the 10 entries, 重复 at index 0 through Excel at index 9.
        return list;
    }



    /**设置LP图标*/
    public static List<HorizontalScrollViewItemBean> getLPHorizontalScrollViewSecondItemData(){
        // LP strip, 16 entries. The 条码, 旋转, 日期, 复制 and 多选 entries use lp_main drawables named
        // after a selected state rather than selector drawables, and 系统标签 uses system_label_icon;
        // 表格 and 系统标签 appear only in this strip.
        List<HorizontalScrollViewItemBean> list = new ArrayList<>();
        //对齐
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_align, "对齐"));
        //线框
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_wire_frame, "线框"));
        //符号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_symbol, "符号"));
        //条码
        list.add(new HorizontalScrollViewItemBean(R.drawable.lp_main_bar_code_selected, "条码"));
        //旋转
        list.add(new HorizontalScrollViewItemBean(R.drawable.lp_main_rotate_selected, "旋转"));
        //Excel
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_excel, "Excel"));
        //横竖
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_horizon_vertical, "横竖"));
        //间距
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_space, "间距"));
        //序号
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_order_number, "序号"));
        //图片
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_picture, "图片"));
        //日期
        list.add(new HorizontalScrollViewItemBean(R.drawable.lp_main_date_selected, "日期"));
        //识别
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_tp_horizontal_item_drawable_distinguish, "识别"));
        //复制
        list.add(new HorizontalScrollViewItemBean(R.drawable.lp_main_copy_selected, "复制"));
        //表格
        list.add(new HorizontalScrollViewItemBean(R.drawable.selector_horizontal_item_drawable_border, "表格"));
        //多选
        list.add(new HorizontalScrollViewItemBean(R.drawable.lp_main_multiple_choice_selected, "多选"));
        //系统标签
        list.add(new HorizontalScrollViewItemBean(R.drawable.system_label_icon, "系统标签"));

        // Returns the 16 entries, 对齐 at index 0 through 系统标签 at index 15.
        return list;
    }

}
