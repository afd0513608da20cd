/*
 * Supplies the choice lists for the template setup screens and turns a label SN string into a
 * width entry. Each list method builds a new ArrayList of SelectItemBean, an id paired with a
 * display name, and the material standard lists add a third int; the id is not always the list
 * position, so code should match on id. getLabelSnData maps an SN to a bean whose id is the label
 * width, 6, 9 or 12, or returns null when no width is found.
 */
package com.telmeto.hprinter.component.contant;

import android.content.Context;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置SelectItem数据
 */
public class SetTemplateSetUpSelectItemData {


    /**热敏纸张类型数据*/
    public static List<SelectItemBean> setPaperTypeData(){
        //存放所有的热敏纸张类型数据
        List<SelectItemBean> paperTypeList = new ArrayList<>();
        // Paper types carry ids 1 to 4, so 间隙纸 is id 1 at index 0.
        paperTypeList.add(new SelectItemBean(1, "间隙纸"));
        paperTypeList.add(new SelectItemBean(2, "定孔纸"));
        paperTypeList.add(new SelectItemBean(3, "连续纸"));
        paperTypeList.add(new SelectItemBean(4, "黑标纸"));

        return paperTypeList;
    }


    /**热敏旋转角度数据*/
    public static List<SelectItemBean> setRotateAngleData(){
        //热敏旋转角度
        List<SelectItemBean> rotateAngleList = new ArrayList<>();
        // Angle ids run 1 to 4, one per quarter turn: id 2 is 90 degrees and id 4 is 270, so angle
        // = (id - 1) * 90.
        rotateAngleList.add(new SelectItemBean(1, "0度"));
        rotateAngleList.add(new SelectItemBean(2, "90度"));
        rotateAngleList.add(new SelectItemBean(3, "180度"));
        rotateAngleList.add(new SelectItemBean(4, "270度"));

        return rotateAngleList;
    }

    /**TP尾巴方向*/
    public static List<SelectItemBean> setTailDirectionData(){
        //TP尾巴方向
        List<SelectItemBean> directionList = new ArrayList<>();
        directionList.add(new SelectItemBean(1, "上"));
        directionList.add(new SelectItemBean(2, "下"));
        directionList.add(new SelectItemBean(3, "左"));
        directionList.add(new SelectItemBean(4, "右"));

        return directionList;
    }

    /**TP材料类型*/
    public static List<SelectItemBean> setMaterialData(){
        //TP材料类型
        List<SelectItemBean> materialList = new ArrayList<>();
        // Display order differs from id order: 套管 comes first with id 3, then 标签 id 1 and 热缩管 id
        // 2, so index 0 holds id 3.
        materialList.add(new SelectItemBean(3, "套管"));
        materialList.add(new SelectItemBean(1, "标签"));
        materialList.add(new SelectItemBean(2, "热缩管"));

        return materialList;
    }

    /**获取套管材料标准*/
    public static List<SelectItemBean> setBushingMaterialStandardData(){
        //套管材料标准
        List<SelectItemBean> list = new ArrayList<>();
        // Sleeve standards use ids 0 to 2; the third argument, 5, 7 and 9, differs from the name
        // text 1.0, 4.0 and 6.0.
        list.add(new SelectItemBean(0, "1.0", 5));
        list.add(new SelectItemBean(1, "4.0", 7));
        list.add(new SelectItemBean(2, "6.0", 9));

        return list;
    }

    /**获取标签材料标准*/
    public static List<SelectItemBean> setLabelMaterialStandardData(){
        //标签材料标准
        List<SelectItemBean> list = new ArrayList<>();
        // Here the third argument equals the name read as a number: 6, 9 and 12.
        list.add(new SelectItemBean(0, "6", 6));
        list.add(new SelectItemBean(1, "9", 9));
        list.add(new SelectItemBean(2, "12", 12));

        return list;
    }


    /**获取热缩管材料标准*/
    public static List<SelectItemBean> setHeatShrinkTubingStandardData(){
        //热缩管材料标准
        List<SelectItemBean> list = new ArrayList<>();
        list.add(new SelectItemBean(0, "9", 9));

        return list;
    }

    /**设置标签SN数据
     * 未知SN按前缀判断宽度，名称为SN本身；无法识别时返回null
     * */
    public static SelectItemBean getLabelSnData(Context context, String sn) {
        // The bean is made up front and replaced by null when no width is found; sn must not be
        // null, since a switch on a null String throws NullPointerException.
        SelectItemBean labelSnSIB = new SelectItemBean();
        int width = 0;
        String name = sn;

        // Nine known SNs get a width and a localized name from resources, the only use of context;
        // every known code starts with the prefix the default branch checks for the same width, so
        // both paths agree.
        switch (sn) {
            case "24578":   //Id 6
                width = 6;
                name = context.getString(R.string.ribbon_type_l6w);
                break;
            case "24582":   //Id 6
                width = 6;
                name = context.getString(R.string.ribbon_type_l6y);
                break;
            case "24585":   //Id 6
                width = 6;
                name = context.getString(R.string.ribbon_type_l6s);
                break;
            case "36866":   //Id 9
                width = 9;
                name = context.getString(R.string.ribbon_type_l9w);

                break;
            case "36870":   //Id 9
                width = 9;
                name = context.getString(R.string.ribbon_type_l9y);

                break;
            case "36873":   //Id 9
                width = 9;
                name = context.getString(R.string.ribbon_type_l9s);
                break;
            case "49154":   //Id 12
                width = 12;
                name = context.getString(R.string.ribbon_type_l12w);
                break;
            case "49158":   //Id 12
                width = 12;
                name = context.getString(R.string.ribbon_type_l12y);
                break;
            case "49161":   //Id 12
                width = 12;
                name = context.getString(R.string.ribbon_type_l12s);
                break;

            default:
                // Unknown SNs fall back to prefix matching and keep the SN itself as name: "24590"
                // gives width 6 and name "24590", while "12345" matches no prefix and leaves width
                // 0.
                if (sn.startsWith("245")) {
                    width = 6;
                } else if (sn.startsWith("368")) {
                    width = 9;
                } else if (sn.startsWith("491")) {
                    width = 12;
                }else{
                    width = 0;
                }
                break;
        }
        // Width doubles as the id, so "36866" yields id 9 with the ribbon_type_l9w string; width 0
        // means no match and the method returns null, which callers must check.
        if (width != 0) {
            labelSnSIB.setId(width);
            labelSnSIB.setName(name);
        } else {
            labelSnSIB = null;
        }

        return labelSnSIB;
    }


}
