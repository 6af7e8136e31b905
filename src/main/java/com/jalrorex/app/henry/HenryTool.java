/*
 * Static helpers shared by the app's web and update flows: 14-digit timestamp arithmetic through
 * one shared formatter, version and device-id lookups, a forced-update check with its blocking
 * dialog, and logout. getifupdate runs the network check on its own thread and only signals the
 * caller's Handler with what 1000. goalert ends the whole process once confirmed. logout clears
 * each login store in turn and finishes by writing an empty JSON object as the HTTP token.
 */
package com.jalrorex.app.henry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.syrifen.qrcodesdk.QrCodeSdk;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.helper.JPushHelperProxy;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.henry.orginal.ZHJTUtil;
import com.jalrorex.data.utils.DataSpUtils;
import com.renlefen.adsdk.mine.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HenryTool {

    /**
     * Every date helper here uses this formatter, so all inputs and outputs are 14-digit strings
     * of year, month, day, hour, minute and second run together; parse throws ParseException on
     * any other layout.
     */
    public static SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Returns true only when inputdata is strictly later than paydata; equal timestamps give
     * false.
     */
    public static boolean compareDate(String inputdata, String paydata) throws ParseException {

        return sdf.parse(inputdata).after(sdf.parse(paydata));

    }


    //获取三天前的日期
    public static String reduceDayThree(String serverDate) throws ParseException {
        // Calendar.add on DAY_OF_MONTH carries into month and year, so going back three days from
        // the 2nd of a month lands in the previous month rather than on a negative day.
        Date date = sdf.parse(serverDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -3);

        System.out.println("三天前："+sdf.format(calendar.getTime()));

        return sdf.format(calendar.getTime());

    }



    //获取两天前的日期
    public static String reduceDayTwo(String serverDate) throws ParseException {
        // Same steps as reduceDayThree but two days back; input not in sdf layout makes
        // ParseException escape to the caller.
        Date date = sdf.parse(serverDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -2);

        System.out.println("两天前："+sdf.format(calendar.getTime()));

        return sdf.format(calendar.getTime());

    }

    //获取三十天后的日期
    public static String reduceDaythirty() throws ParseException {
        // Counts 30 days forward from the current device time, not from a server date; nothing
        // here parses, although ParseException is declared.
        Date date =new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 30);

        System.out.println("三十天后："+sdf.format(calendar.getTime()));

        return sdf.format(calendar.getTime());

    }

    public static String getToday(){
        Date date =new Date();
        return sdf.format(date);
    }

    public static String formattime(String time){

        String result ="";
        try {
            // Expects the java.util.Date toString layout (weekday, month name, day, time, zone,
            // year); the US locale lets English names parse whatever the device language is.
            SimpleDateFormat sf =new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            Date date = sf.parse(time);
            result =sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
            // Any parse failure yields this fixed value instead of an exception, so callers always
            // get a 14-digit string.
            result ="20210327152401";
        }

        return result;
    }

    /**
     * Whitespace-only text counts as empty: "  " gives false, while " a " gives true.
     */
    public static boolean isNotNull(String str) {
        if(str!=null&&!str.trim().equals("")){
            return  true;
        }else{
            return false;
        }
    }


    //获取手机应用版本名称
    public static String getAppVersionName(Context context) {
        // Stays "" when the package lookup fails.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = "";
        }
        return versionName;
    }

    //获取应用版本号
    public static String getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Uses the int versionCode field; on failure the method returns "0".
            versionCode = pi.versionCode;

        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode+"";
    }


    public static int getRandom(){
        int MAX=9;
        int MIN=1;
        // Math.random() is in [0,1), so the sum is in [1,10) and the product in [100000,1000000);
        // the cast truncates, giving 100000 to 999999. For example, 0.5 becomes 5.5 and then
        // 550000.
        return (int) ((Math.random() * MAX + MIN)*100000);
    }

//    取得设备id
    public static String getDeviceUUid(Context context){
        // Returned unchanged if reading or hashing the Android id throws, for example when the id
        // is null.
        String  deviceId="001";
        try {
             String androidId = DeviceUtils.getAndroidId(context);
            // Both halves come from one 32-bit hash: the high half is the hash sign-extended, and
            // the low half is the hash shifted into the upper 32 bits. The same Android id
            // therefore always yields the same UUID string.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32));
             deviceId = deviceUuid.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  deviceId;

    }

    //强制更新结果
    public static void getifupdate(Handler handler,Context context){
                // Runs off the calling thread because the HTTP post blocks; the message is
                // delivered on the Handler's own looper.
                new Thread(){
                    @Override
                    public void run() {
                        try {

                            JSONObject sendja = new JSONObject();

                            sendja.put("device_type","2");// Android
                            sendja.put("version_no",getAppVersionName(context));

                            System.out.println("强制更新参数"+sendja.toString());

                            String urlpath = ZHJTUtil.aliyun+"/query/busVersion/updateBusVersionReg";
                            String response = HenryHttp.doPostHttp(urlpath, sendja.toString());

                            System.out.println("获取是否版本更新："+response);
                            JSONObject jsostr = new JSONObject(response);
                            // Message 1000 is sent only for code "0000" with a data JSON string
                            // whose is_force is "1". Any other answer, a network error or
                            // malformed JSON sends nothing and is only printed.
                            if(jsostr.getString("code").equals("0000")){
                                JSONObject jsobiji = new JSONObject(jsostr.getString("data"));
                                if(jsobiji.getString("is_force").equals("1")){
                                    System.out.println("需要版本更新");
                                    handler.sendEmptyMessage(1000);
                                }

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }.start();
    }

    // 退出登录
    public static void logout(Context context) {
        // Local stored data and tokens are cleared first, then push registration and QR SDK data,
        // and the LoginOut event is posted last so subscribers see a cleared state.
        DataSpUtils.logOut(context);
        TokenHelper.cleanToken();
        TokenHelper.cleanTimestamp();
        JPushHelperProxy.unregisterComponent();
        //退出时清除二维码sdk所缓存或者持久化数据（如存在）
        QrCodeSdk.clearData();
        EventBus.getDefault().post(new LoginOut());
        ZHJTUtil zhjtUtil = new ZHJTUtil(context);

        // Writes "{}" rather than nothing, so readers that parse the token as JSON get an empty
        // object; key lookups such as card_no then fail and fall back to "".
        zhjtUtil.saveHttpToken("{}");
    }

    public static void goalert(Context context, Activity activity){
        // The dialog can't be cancelled and has a single button, so the user can't dismiss it
        // without leaving.
        AlertDialog.Builder build = new AlertDialog.Builder(context).setTitle("更新").setCancelable(false).setMessage("有新的版本哦\n请前去应用商店更新app!").setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                System.out.println("确定更新");
                // finish followed by System.exit ends the whole process, not just this activity.
                activity.finish();
                System.exit(0);
            }
        });
        build.create().show();
    }
}
