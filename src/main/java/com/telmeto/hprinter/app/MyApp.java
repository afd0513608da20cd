package com.telmeto.hprinter.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.AndroidVersion;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.Excel;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.EmptyRequestDataListener;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDownFileDataListener;
import com.telmeto.hprinter.utils.AppInfoUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.ReadStatusRunnable;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用：保存全局 Context、当前打印机及其连接、打印状态。
 */
public class MyApp extends Application {

    private static Context sContext;

    /** 当前连接的打印机，未连接时为 null */
    public static PrinterProperty printerProperty;
    /** 搜索到的打印机 */
    public static List<PrinterProperty> printerProperties = new ArrayList<>();
    /** 正在打印 */
    public static boolean PRINTING = false;
    /** 正在初始化打印机 */
    public static boolean INITING_PRINTER = false;
    /** 连接打印机页面打开中 */
    public static boolean CONNECT_PAGE = false;
    /** 自动连接打印机 */
    public static boolean CONNECT_AUTO = false;
    /** 导入的 Excel */
    public static Excel excel;
    /** 打印工具，与 getNewBluePrintUtils() 为同一对象 */
    public static TelmetoPrintUtils newBluePrintUtils;

    private BluetoothUtils mBluetoothUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        new Thread(new ReadStatusRunnable(this)).start();
    }

    public static Context getContext() {
        return sContext;
    }

    public BluetoothUtils getBluetoothUtils() {
        return mBluetoothUtils;
    }

    public void setBluetoothUtils(BluetoothUtils bluetoothUtils) {
        mBluetoothUtils = bluetoothUtils;
    }

    public TelmetoPrintUtils getNewBluePrintUtils() {
        return newBluePrintUtils;
    }

    public void setNewBluePrintUtils(TelmetoPrintUtils printUtils) {
        newBluePrintUtils = printUtils;
    }

    /**
     * 查询新版本的下载地址，下载 apk 后打开安装界面。
     */
    public void downloadApk(final Activity activity) {
        HttpManagerUtil.getHttp("GetAndroidVersion",
                AddParamters.getAndroidVersion(AppInfoUtils.getPackageName(), String.valueOf(AppInfoUtils.getCurrentVersionCode())),
                AndroidVersion.class, new EmptyRequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object object, Base data) {
                        AndroidVersion version = (AndroidVersion) object;
                        if (version == null || version.getDownloadUrl() == null) {
                            return;
                        }
                        final File apk = new File(GlobalConfig.TEMP_FILEPATH, "update.apk");
                        GlobalConfig.createDir(GlobalConfig.TEMP_FILEPATH);
                        HttpManagerUtil.downFile(version.getDownloadUrl(), apk.getPath(), new RequestDownFileDataListener() {
                            @Override
                            public void onDownloadSuccess() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // From Android 7 a file:// URI may not leave the app: the installer gets a content URI.
                                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDownloadProgress(int progress) {
                            }

                            @Override
                            public void onDownloadFailed(String errorMessage) {
                                ToastUtil.show(activity, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.show(activity, errorMessage);
                    }
                });
    }
}
