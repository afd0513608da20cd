/*
 * Gives static access to SharedPreferences. Most settings go in the "iprinter" file, while
 * customer and adjust-machine data have files of their own. Writes use apply, which updates memory
 * at once and saves to disk in the background; the clear methods use commit, which writes before
 * returning. Reads fall back to defaults when a key is missing: 1 for getInt(key), "" for strings,
 * false for getBoolean, and true for getCheckCoverBoolean.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.AdjustMachine;
import com.telmeto.hprinter.model.Customer;

public class SharedPreferencesSetting {

    /**
     * Names of the preference files, not keys.
     */
    private static final String IPRINTER = "iprinter";
    private static final String CUSTOMER = "customer";
    private static final String ADJUST_MACHINE = "adjust_machine";

    /**
     * 语言
     */
    public static final String LANGUAGE = "language";
    /**
     * 国家
     */
    public static final String COUNTRY = "country";
    /**
     * 选择语言
     */
    public static final String LANGUAGE_TYPE = "language_type";

    /**
     * 上次打印机的蓝牙mac
     */
    public static final String PRINTER_MAC = "printer_mac";
    /**
     * 打印机固件版本
     */
    public static final String PRINTER_REV = "printer_rev";
    /**
     * 打印机名称
     */
    public static final String PRINTER_NAME = "printer_name";
    /**
     * 打印机序列号
     */
    public static final String PRINTER_SN = "printer_sn";

    //------------------------------------------------------------------------------------------------

    public static final String CHECK_COVER = "check_cover";

    /**
     * ReadStatusRunnable reads this through getInt, so an unset value gives 1.
     */
    public static final String LABEL_VALID_RULE = "label_valid_rule";

    /**
     * 蓝牙信息
     */
    public static final String BLUETOOTH_INFO = "bluetooth_info";
    /**
     * clearCustomerUUID uses this as a preference file name, not as a key in "iprinter".
     */
    public static final String CUSTOM_UUID = "custom_uuid";

    /**
     * 耗材
     */
    public static final String CONSUMABLE_SN = "consumable_sn";              // 耗材sn码
    public static final String CONSUMABLE_TYPE = "consumable_type";          // 耗材标签类型
    public static final String CONSUMABLE_WIDTH = "consumable_width";        // 耗材标签宽度
    public static final String CONSUMABLE_HEIGHT = "consumable_height";      // 耗材标签高度
    public static final String SET_PRINT_DENSITY = "set_print_density";      // 设置打印浓度
    public static final String SET_DEFAULT_MODE = "set_default_mode";        // 默认或自定义模式

    /**
     * Empty; calling it has no effect.
     */
    public static void init() {
    }

    public static void set(String key, String value) {
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void set(String key, int value) {
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * An unset key gives 1, not 0.
     */
    public static int getInt(String key) {
        return getInt(key, 1);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static String getString(String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Reads from the named file instead of "iprinter"; a missing key gives "".
     */
    public static String getString(String sharedName, String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 以文件名作为键保存
     * @param sharedName
     * @param value
     */
    public static void setString(String sharedName, String value) {
        // The file name doubles as the key, so setString("custom_uuid", "x") is read back by
        // getString("custom_uuid", "custom_uuid") as "x".
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putString(sharedName, value);
        editor.apply();
    }

    public static void set(String key, boolean value) {
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Same key space as getBoolean but defaults to true, so an unset check-cover setting counts as
     * on.
     */
    public static boolean getCheckCoverBoolean(String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    public static void setCustomer(Customer customer) {
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(CUSTOMER, Context.MODE_PRIVATE).edit();
        // Putting a null string removes that key, so a customer with a null id is saved without
        // "id" and getCustomer then returns null.
        editor.putString("id", customer.getId());
        editor.putString("name", customer.getName());
        editor.putString("mac", customer.getMac());
        editor.putString("tel", customer.getTelephone());
        editor.putInt("sex", customer.getSex());
        editor.putInt("age", customer.getAge());
        editor.putInt("type", customer.getType());
        editor.putString("orgName", customer.getOrgName());
        editor.putString("area", customer.getArea());
        editor.putString("province", customer.getProvince());
        editor.putString("city", customer.getCity());
        editor.putString("createTime", customer.getCreateTime());
        editor.putString("headImage", customer.getHeadImage());
        editor.putString("password", customer.getPassword());
        editor.putString("email", customer.getEmail());
        editor.putString("address", customer.getAddress());
        editor.putString("industryId", customer.getIndustryId());
        editor.putString("industryName", customer.getIndustryName());
        editor.apply();

    }

    public static Customer getCustomer() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(CUSTOMER, Context.MODE_PRIVATE);
        // The presence of "id" alone decides whether a customer exists; other missing fields come
        // back as "" or 0.
        if (sp.getString("id", null) == null) {
            return null;
        }
        Customer customer = new Customer();
        customer.setId(sp.getString("id", ""));
        customer.setName(sp.getString("name", ""));
        customer.setMac(sp.getString("mac", ""));
        customer.setTelephone(sp.getString("tel", ""));
        customer.setSex(sp.getInt("sex", 0));
        customer.setAge(sp.getInt("age", 0));
        customer.setType(sp.getInt("type", 0));
        customer.setOrgName(sp.getString("orgName", ""));
        customer.setArea(sp.getString("area", ""));
        customer.setProvince(sp.getString("province", ""));
        customer.setCity(sp.getString("city", ""));
        customer.setCreateTime(sp.getString("createTime", ""));
        customer.setHeadImage(sp.getString("headImage", ""));
        customer.setPassword(sp.getString("password", ""));
        customer.setEmail(sp.getString("email", ""));
        customer.setAddress(sp.getString("address", ""));
        customer.setIndustryId(sp.getString("industryId", ""));
        customer.setIndustryName(sp.getString("industryName", ""));
        return customer;
    }

    public static void setAdjustMachine(AdjustMachine adjustMachine) {
        SharedPreferences.Editor editor = MyApp.getContext().getSharedPreferences(ADJUST_MACHINE, Context.MODE_PRIVATE).edit();
        editor.putString("deepness", adjustMachine.getDeepness());
        editor.putString("szs", adjustMachine.getSzs());
        editor.putString("ors", adjustMachine.getOrs());
        editor.putString("opt", adjustMachine.getOpt());
        editor.putString("topBottomPosition", adjustMachine.getTopBottomPosition());
        editor.putString("dieCutOpacity", adjustMachine.getDieCutOpacity());
        editor.putString("dieCutTransparency", adjustMachine.getDieCutTransparency());
        editor.putString("continuousOpacity", adjustMachine.getContinuousOpacity());
        editor.putString("continuousTransparency", adjustMachine.getContinuousTransparency());
        editor.apply();
    }

    public static AdjustMachine getAdjustMachine() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(ADJUST_MACHINE, Context.MODE_PRIVATE);
        // Always returns an object; fields never saved come back as "".
        AdjustMachine adjustMachine = new AdjustMachine();
        adjustMachine.setDeepness(sp.getString("deepness", ""));
        adjustMachine.setSzs(sp.getString("szs", ""));
        adjustMachine.setOrs(sp.getString("ors", ""));
        adjustMachine.setOpt(sp.getString("opt", ""));
        adjustMachine.setTopBottomPosition(sp.getString("topBottomPosition", ""));
        adjustMachine.setDieCutOpacity(sp.getString("dieCutOpacity", ""));
        adjustMachine.setDieCutTransparency(sp.getString("dieCutTransparency", ""));
        adjustMachine.setContinuousOpacity(sp.getString("continuousOpacity", ""));
        adjustMachine.setContinuousTransparency(sp.getString("continuousTransparency", ""));
        return adjustMachine;
    }

    public static void clearCustomerInfo(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(CUSTOMER, Context.MODE_PRIVATE);
        // commit writes before returning, so the customer data is gone from disk once this
        // returns.
        sp.edit().clear().commit();
    }

    public static void clearCustomerUUID(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(CUSTOM_UUID, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * Wipes every key in "iprinter", including the saved printer MAC, serial and firmware version.
     */
    public static void clearIPRINTER(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(IPRINTER, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }
}
