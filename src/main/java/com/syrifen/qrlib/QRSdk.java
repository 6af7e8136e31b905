/*
 * Static entry point of the QR library. The first getDeviceInfo call opens the greenDAO database,
 * starts QService and stores the context; the helpers that go through getContext fail until then.
 * getDeviceInfo also makes sure an RSA key exists and reports key and device data in a PhoneInfo.
 * getQRCode reads or builds a code through TokenManager, and when none is ready and the network is
 * up, it blocks on a background fetch. The start methods pick the QR screen, a card web page or
 * login from the account state that QRSdkApi reports, and getLocalRetCodeMessage turns result
 * codes into text.
 */
package com.syrifen.qrlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syrifen.pay.ApiClient;
import com.syrifen.pay.CodecUtil;
import com.syrifen.pay.CryptoUtil;
import com.syrifen.pay.KeyParser;
import com.syrifen.pay.KeyStoreManager;
import com.syrifen.pay.MetroSession;
import com.syrifen.pay.TaskDispatcher;
import com.syrifen.qrcodesdk.LogService;
import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrcodesdk.QrCodeSdk;
import com.syrifen.qrcodesdk.QrcodeActivity;
import com.syrifen.qrcodesdk.ServerConfig;
import com.syrifen.qrcodesdk.WebViewActivity;
import com.syrifen.qrlib.greendao.gen.DaoMaster;
import com.syrifen.qrlib.greendao.gen.DaoSession;
import com.syrifen.qrlib.greendao.gen.UserDao;
import com.syrifen.qrlib.json.PhoneInfo;
import com.syrifen.qrlib.table.User;

import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class QRSdk
{
    /**
     * Reported to the server as sdk_version in getDeviceInfo.
     */
    public static final String SDK_VERSION = "2.1.1";

    /**
     * These are the result codes that getQRCode returns and getLocalRetCodeMessage maps to text;
     * -1 means unknown and 0 means success.
     */
    public static final int UNKNOW = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_IMIE_FAIL = 900101;
    public static final int CODE_NET_DISCONNECTED = 900102;
    public static final int CODE_NET_TIMEOUT = 900103;
    public static final int CODE_TOKEN_COUNT_LIMIT = 900104;
    public static final int CODE_PUBKEY_FAIL = 900105;
    public static final int CODE_ROOT_FAIL = 900106;
    public static final int CODE_NET_CONNECT_FAIL = 900107;
    public static final int CODE_DECRYPT_FAIL = 900108;
    public static final int CODE_ACCOUNT_INACTIVE = 900204;
    public static final int CODE_DEVICE_INACTIVE = 900205;//设备未激活
    public static final int CODE_ACCOUNT_BAL_LOW = 900206;
    public static final int CODE_ACCOUNT_LIMIT = 900207;
    public static final int CODE_ACCOUNT_CLOSED = 900208; //退卡
    public static final int CODE_CP_STOP = 900209;
    public static final int CODE_ACCOUNT_CLOSEING = 900210;
    public static final int CODE_ACCOUNT_CLOSED_FAIL = 900211; //退卡失败

    public static final int CODE_LOGIN_STATE_FAIL = 900403; //登录状态异常,需要重新登录

    public static final int CODE_SYSTEM_FAIL = 900500; //系统错误


    /**
     * greenDAO open helper for the qrcode-db database, created in setDatabase.
     */
    private DaoMaster.DevOpenHelper mHelper;
    /**
     * This is the class name with the package prefix stripped, so it becomes qrlib.QRSdk.
     */
    static final String TAG = QRSdk.class.getName().replace("com.syrifen.", "");
    public static final int EDIT_NAME = 1;
    public static final int EDIT_CARDID = 2;
    public static final int EDIT_PHONE = 3;



    /**
     * Set by the first getDeviceInfo call. While it is null, getDeviceInfo runs its one-time setup
     * and getContext throws.
     */
    private static Context sContext;

    //true显示详单；false显示二维码
    private static boolean support;
    /**
     * Only stored and returned by the getter and setter below.
     */
    private static Intent sQrcodeIntent;
    private static boolean mReqList = false;
    /**
     * Balance thresholds written by setBalLimit, defaulting to 1000 and 100.
     */
    private static int mLimit = 1000;
    private static int mBase = 100;

    /**
     * Drops the tokens held by TokenManager. inactiveDevice calls it, and so does getQRCode when
     * the session token is no longer valid.
     */
    public static void disableToken()
    {
        TokenManager.getInstance().clearTokens();
              Log.i(TAG, "delete token");
    }

    /**
     * Blanks the four stored code parts in the qrcodelib preferences rather than removing the
     * keys. commit writes synchronously, so the empty values are on disk when this returns.
     */
    public static void disableToken1(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("qrcodelib", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("protoHead", "");
        edit.putString("industryDataField", "");
        edit.putString("userDataField", "");
        edit.putString("protoTail", "");
        edit.commit();
        Log.i(TAG, "delete token1");
    }

    public static Context getContext()
    {
        // Any caller fails here with NullPointerException until getDeviceInfo has stored a
        // context.
        if (sContext == null)
        {
            throw new NullPointerException(
                    "Must call QrCodeSdk.install(Context context,int env)  on Application onCreate() first");
        }
        return sContext;
    }


    //获取设备信息
    public static PhoneInfo getDeviceInfo(Context context)
    {

        // One-time setup: open the database, start QService with ACTION_START, and start
        // LogService when logging is on. sContext is published only at the end, so later calls
        // skip this block.
        if (sContext == null)
        {
            synchronized (instance)
            {
                instance.setDatabase(context);
                Intent intent = new Intent(context, QService.class);
                intent.setAction(QService.ACTION_START);
                context.startService(intent);
                if (LogUtil.isEnable()) context.startService(new Intent(context, LogService.class));
                sContext = context;
            }
        }

        // If neither a certificate nor a public key exists yet, an RSA key is generated and the
        // certificate is read again. The bare public key is read only when no certificate came
        // back.
        CryptoUtil cryptoUtil   = CryptoUtil.getInstance(context);
        Certificate certificate = cryptoUtil.getCertificate();
        PublicKey publicKey     = cryptoUtil.getPublicKey();
        if (certificate == null && publicKey == null)
        {
            boolean rc = cryptoUtil.generateRsaKey(context);
            Log.i(TAG, "generateRASKey result=" + rc);
            if (rc)
            {
                certificate = cryptoUtil.getCertificate();
                if (certificate == null)
                {
                    publicKey = cryptoUtil.getPublicKey();
                }
            }
        }

        String keyId = cryptoUtil.getKeyId(context);

        PhoneInfo info = new PhoneInfo();
        info.setSdk_version(SDK_VERSION);
        info.setApp_type("app");
        info.setApp_id(context.getPackageName());
        info.setApp_version(ApiClient.getVersionName(context));
        info.setOs_version(ApiClient.getDeviceModel());
        info.setPhone_model(android.os.Build.MODEL);
        info.setOther_version(ApiClient.getAppVersionTag());
        info.setKey_id(keyId);
        // The certificate takes precedence over the bare public key, and KeyParser encodes
        // whichever one is used.
        info.setPublic_key(certificate != null ? KeyParser.encodePublicKey(certificate) : KeyParser.encodePublicKey(publicKey));
        info.setIsRoot(KeyStoreManager.getRootState());

        TokenManager tm = TokenManager.getInstance();
        // TokenManager is initialised here, before its device id is read.
        tm.init(context);
        String devId = tm.getDeviceId();

        // getContext cannot throw here, because the setup block above has already stored the
        // context on the first call.
        info.setImie(CodecUtil.readImei(QRSdk.getContext()));
        info.setDev_id(devId);

        // The refresh runs asynchronously and does not delay the returned info.
        TaskDispatcher.execute(new RefreshTokenTask());
        return info;
    }

    /**
     * Eagerly created singleton. It holds the DAO session, and getDeviceInfo also uses it as its
     * lock.
     */
    private static QRSdk instance = new QRSdk();

    public static QRSdk getInstance()
    {
        return instance;
    }

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;

    /**
     * Opens qrcode-db through DevOpenHelper and builds one DaoMaster and one DaoSession over the
     * writable connection. getDaoSession and getDb return null until this has run.
     */
    private void setDatabase(Context context)
    {
        // 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        // 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        mHelper = new DaoMaster.DevOpenHelper(context, "qrcode-db", null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Resets TokenManager, clears its tokens and generates a new RSA key. It returns CODE_SUCCESS
     * whatever generateRsaKey reports.
     */
    public static int inactiveDevice()
    {
        Log.i(TAG, "inactiveDevice");
        TokenManager.getInstance().reset();
        QRSdk.disableToken();
        CryptoUtil.getInstance(QRSdk.getContext()).generateRsaKey(QRSdk.getContext());
        return CODE_SUCCESS;
    }

    /**
     * Deactivates the device, then deletes every OrderBean row. This needs the DAO session that
     * getDeviceInfo sets up.
     */
    public static int logout(String caller)
    {
        Log.i(QRSdk.TAG, "logout " + caller);
        int rc = inactiveDevice();
        getInstance().getDaoSession().getOrderBeanDao().deleteAll();
        return rc;
    }

    /**
     * Also switches greenDAO's SQL logging for all query builders.
     */
    public static void setLog(boolean v)
    {
        LogUtil.setEnable(v);
        QueryBuilder.LOG_SQL = v;
    }

    private static boolean sLogEnable = false;

    //是否支持二维码
    public static boolean isSupport()
    {
        // Support here means a certificate or public key already exists; unlike getDeviceInfo,
        // this never generates a key.
        CryptoUtil cryptoUtil   = CryptoUtil.getInstance(QRSdk.getContext());
        Certificate certificate = cryptoUtil.getCertificate();
        PublicKey   publicKey   = cryptoUtil.getPublicKey();
        return certificate != null || publicKey != null;
    }

    /**
     * @return true 支持 Android keystore
     */
    public static boolean isAndroidKeyStoreSupport()
    {
        CryptoUtil cryptoUtil = CryptoUtil.getInstance(QRSdk.getContext());
        // GetTokenRunnable uses this result to choose its attempt limit.
        return cryptoUtil.isKeyStoreSupported();
    }

    /**
     * 设置用户映射
     */
    public static void setMap(Map<String, Object> map)
    {
        // The map supplies the userId, mobile, cityId, clientId and appId values that
        // startCardDetail and startLoginH5 read.
        MetroSession.getInstance().setParams(map);
    }

    /**
     * 设置余额限制阈值
     */
    public static void setBalLimit(int limit, int base)
    {
        mLimit = limit;
        mBase = base;
    }


    // 非空时登录改为启动此Intent，不再打开H5登录页
    private static Intent sLoginIntent = null;

    /**
     * Passing null makes startActivityLogin open the H5 login page again.
     */
    public static void setLoginIntent(Intent intent)
    {
        sLoginIntent = intent;
    }

    public static Intent getLoginIntent()
    {
        return sLoginIntent;
    }

    public static void setHost(boolean isRelease, String host, int volley)
    {
        // The index and login URLs used by the web pages come from ServerConfig.
        ServerConfig.setServer(isRelease, host, volley);
    }

    /**
     * 开启二维码界面
     */
    public static int startActivity(Context context)
    {
        // A null context returns an error before any state is read.
        if (context == null) return QrCodeSdk.CODE_PARAM_ERR;

        QRSdkApi sdk = getInstance().getSdkApi();
        // A bound account of type 1 opens the QR screen at once, without a network check; every
        // other state needs the network and a background refresh.
        if (sdk.isAccountBound() && sdk.getAccountType() == 1)
        {
            Intent intent = new Intent(context, QrcodeActivity.class);
            context.startActivity(intent);
            return 0;
        }

        //网络不通
        boolean network = CodecUtil.isNetworkConnected(getContext());
        if (!network)
        {
            Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
            return QrCodeSdk.CODE_NET_DISCONNECTED;
        }

        /*最新激活绑定认证状态*/
        new StartCardTask(context).execute();
        return 0;
    }

    public static int startActivityRoute(Context context, String param)
    {
        if (context == null) return QrCodeSdk.CODE_PARAM_ERR;

        //网络不通
        boolean network = CodecUtil.isNetworkConnected(context);
        if (!network) return QrCodeSdk.CODE_NET_DISCONNECTED;

        QRSdkApi sdkApi = QRSdk.getInstance().getSdkApi();
        // Bound accounts go straight to the card page; otherwise VerifyCardTask first checks the
        // login and the server status.
        if (sdkApi.isAccountBound())
        {
            startCardDetail(context, param);
        }
        else
        {
            new VerifyCardTask(param, context).execute();
        }
        return 0;
    }

    /**
     * 启动登录界面
     */
    public static int startActivityLogin(Context context, String jsonString)
    {
        return startActivityLogin(context, jsonString, null);
    }

    public static int startActivityLogin(Context context, String jsonString, Runnable callback)
    {
        if (context == null) return QrCodeSdk.CODE_PARAM_ERR;

        //网络不通
        boolean network = CodecUtil.isNetworkConnected(context);
        if (!network) return QrCodeSdk.CODE_NET_DISCONNECTED;

        // Null or empty login JSON leaves any earlier login info untouched.
        if (!TextUtils.isEmpty(jsonString))
        {
            QRSdk.getInstance().getSdkApi().setLoginInfo(jsonString);
        }

        // A host-supplied login Intent replaces the H5 page, and the callback is used only on the
        // H5 path.
        if (sLoginIntent != null)
        {
            context.startActivity(sLoginIntent);
        }
        else
        {
            startLoginH5(context, callback);
        }

        return 0;
    }

    public static void startCardDetail(Context context, String param)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        String url = "";
        try
        {
            String base = ServerConfig.getIndexUrl();
            // A param is appended only when it starts with '#', as in base + "#/line". The result
            // is then a format string filled with userId, mobile, cityId and URL-encoded clientId,
            // in that order.
            if (!TextUtils.isEmpty(param) && param.startsWith("#")) url = base + param;
            else url = base;

            Map<String, Object> params = MetroSession.getInstance().getParams();
            // String.valueOf turns a missing map entry into the text "null" instead of failing.
            String userId = String.valueOf(params.get("userId"));
            String mobile = String.valueOf(params.get("mobile"));
            String cityId = String.valueOf(params.get("cityId"));
            String clientId = URLEncoder.encode(String.valueOf(params.get("clientId")), "UTF-8");

            String u = String.format(url, userId, mobile, cityId, clientId);
            intent.putExtra("url", u);
        }
        catch (Exception e)
        {
            // Any failure here, including a bad format pattern, returns without opening a page.
            Log.w(TAG, "startLoginH5 Exception", e);
            return;
        }

        // From an Activity, the page opens for result with request code 999, so the result comes
        // back to that Activity's onActivityResult; other contexts only start the page.
        if (context instanceof Activity)
        {
            ((Activity) context).startActivityForResult(intent, 999);
        }
        else
        {
            context.startActivity(intent);
        }
    }

    /**
     * show login H5
     */
    private static void startLoginH5(Context context, Runnable callback)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        String url = "";
        String verifyUrl = "";
        try
        {
            String loginUrl = ServerConfig.getLoginUrl();
            // Only the verify route of the login URL is opened. Its format is filled with mobile,
            // cityId, encoded clientId and encoded appId, in that order.
            verifyUrl = loginUrl + "#/verify";

            Map<String, Object> params = MetroSession.getInstance().getParams();
            String mobile = String.valueOf(params.get("mobile"));
            String cityId = String.valueOf(params.get("cityId"));
            String clientId = String.valueOf(params.get("clientId"));
            String appId = String.valueOf(params.get("appId"));

            // The extra marks that a callback is pending, and the Runnable itself is handed over
            // through the web view's static setter below.
            if (callback != null)
            {
                intent.putExtra("runcallback", true);
            }

            url = String.format(verifyUrl, mobile, cityId, URLEncoder.encode(clientId, "UTF-8"), URLEncoder.encode(appId, "UTF-8"));

            intent.putExtra("url", url);
            com.syrifen.baseactivity.WebViewActivity.setRunCallback(callback);

        }
        catch (Exception e)
        {
            Log.w(TAG, "startLoginH5 Exception", e);
            return;
        }

        if (context instanceof Activity)
        {
            ((Activity) context).startActivityForResult(intent, 999);
        }
        else
        {
            context.startActivity(intent);
        }
    }


    public DaoSession getDaoSession()
    {
        return mDaoSession;
    }

    public SQLiteDatabase getDb()
    {
        return db;
    }

    public QRSdkApi getSdkApi()
    {
        // On first use, the API is bound lazily to MetroSession.getInstance().
        if (qrSdkApi == null)
        {
            qrSdkApi = MetroSession.getInstance();
        }
        return qrSdkApi;
    }

    private QRSdkApi qrSdkApi;

    public int saveLogin(String userName, String password, String desc)
    {

        // Saves the credentials, then returns the status of a separate getHttpStatus call.
        getSdkApi().saveCredentials(userName, password, desc);
        return getSdkApi().getHttpStatus();

    }


    public static Intent getQrcodeIntent()
    {
        return sQrcodeIntent;
    }

    public static void setQrcodeIntent(Intent qrcodeIntent)
    {
        sQrcodeIntent = qrcodeIntent;
    }

    public void test()
    {
        // Exercises insert, delete by key 0, update and loadAll on the User table, then logs every
        // name joined with commas.
        UserDao userDao = getDaoSession().getUserDao();

        User user = new User();
        userDao.insert(user);
        userDao.deleteByKey(0L);
        userDao.update(user);

        List<User> list = userDao.loadAll();
        String nameStr = "";
        for (int i = 0; i < list.size(); i++)
        {
            nameStr += list.get(i).getName() + ",";
        }
        Log.i("tag", "查询全部数据==>" + nameStr);
    }

    public static String getLocalRetCodeMessage(int code)
    {
        // Codes with no case, such as CODE_ACCOUNT_CLOSEING, produce an empty string.
        String message = "";
        switch (code)
        {
            case CODE_SUCCESS:
                message = "成功";
                break;
            case -1:
                // UNKNOW is shown together with its number, for example 未知错误(-1).
                message = "未知错误(" + code + ")";
                break;

            case CODE_IMIE_FAIL:
                message = "读取IMIE失败,请赋予读取手机状态权限";
                break;
            case CODE_NET_DISCONNECTED:
                message = "无网络连接，请检查网络设置";
                break;
            case CODE_NET_TIMEOUT:
                message = "网络超时,请稍后再试";
                break;
            case CODE_NET_CONNECT_FAIL:
                message = "网络连接异常,请稍后再试";
                break;
            case CODE_PUBKEY_FAIL:
                message = "公钥错误";
                break;
            case CODE_ROOT_FAIL:
                message = "系统已经被root,安全存在风险";
                break;
            case CODE_TOKEN_COUNT_LIMIT:
                message = "余额不足，请充值";
                break;
            case CODE_DEVICE_INACTIVE:
                message = "设备未激活";
                break;
            case CODE_ACCOUNT_BAL_LOW:
                message = "账户余额不足";
                break;
            case CODE_ACCOUNT_LIMIT:
                message = "账户受限制";
                break;
            //二维码停用
            case CODE_CP_STOP:
                message = "二维码停用";
                break;
            case CODE_ACCOUNT_INACTIVE:
                message = "未开通成功";
                break;
            case CODE_ACCOUNT_CLOSED:
                message = "已经退卡";
                break;

            case CODE_LOGIN_STATE_FAIL:
                message = "登录状态异常！请退出账户重新登录";
                break;
            case CODE_DECRYPT_FAIL:
                message = "解码失败！请退出账户重新登录";
                break;

            case CODE_SYSTEM_FAIL:
                message = "系统繁忙！请稍后再试";
                break;

            case CODE_ACCOUNT_CLOSED_FAIL:
                message = "退卡失败";
                break;

            default:
                message = "";
                break;
        }
        return message;
    }

    public static Map<String, Object> getQRCode(Context context, int CodeType)
    {
        Log.d(TAG, "get ...");
        // The network state is sampled once. It decides both whether a background fetch is tried
        // and which code is returned at the end.
        boolean isNetConnect = CodecUtil.isNetworkConnected(getContext());

        Object lock       = new Object();
        TokenManager ctrl = TokenManager.getInstance();

        // When putDeviceInfo gives a positive value, the code time is elapsedRealtime() plus that
        // value; otherwise it is System.currentTimeMillis(). A non-positive result is retried
        // once.
        long serverTS = MetroSession.getInstance().putDeviceInfo();
        long time     = serverTS > 0 ? SystemClock.elapsedRealtime() + serverTS : System.currentTimeMillis();
        if (serverTS <= 0)
        {
            serverTS = MetroSession.getInstance().putDeviceInfo();
            time = serverTS > 0 ? SystemClock.elapsedRealtime() + serverTS : System.currentTimeMillis();
        }
        // Reset to UNKNOW so that an error from an earlier call is not reported for this one.
        ctrl.setErrorCode(QRSdk.UNKNOW);
        // An invalid session discards the cached tokens, so the lookup below misses and a fresh
        // fetch runs when the network is up.
        if (!MetroSession.getInstance().isTokenValid())
        {
            QRSdk.disableToken();
        }


        String qrCode = null;
        // Type 0 reads a stored token and type 1 builds a code. Any other type leaves qrCode null,
        // and when online the retry after the fetch uses buildQrCode.
        if (CodeType == 0)
        {
            qrCode = ctrl.getToken(context, time, 10, CodeType);
        }
        else if (CodeType == 1)
        {
            qrCode = ctrl.buildQrCode(context, time, 10, CodeType);
        }
        //无请求返回码 需要请求生码
        if (qrCode == null && isNetConnect)
        {
            // The calling thread blocks for up to 30 s until GetTokenRunnable notifies the lock,
            // so a caller on the main thread stalls for that long.
            Runnable runnable = new GetTokenRunnable(context, CodeType, lock);
            TaskDispatcher.execute(runnable);

            //等待后台取码，最多30秒
            synchronized (lock)
            {
                try
                {
                    lock.wait(30000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // The time is recomputed because up to 30 s may have passed during the wait.
            serverTS = MetroSession.getInstance().putDeviceInfo();
            if (serverTS > 0) time = SystemClock.elapsedRealtime() + serverTS;
            else time = System.currentTimeMillis();

            if (CodeType == 0)
            {
                qrCode = ctrl.getToken(context, time, 10, CodeType);
            }
            else
            {
                qrCode = ctrl.buildQrCode(context, time, 10, CodeType);
            }
        }

        Map<String, Object> map = new HashMap<>();
        // If a code was produced, ret is 0. Offline without a code, ret is CODE_NET_DISCONNECTED.
        // Online without a code, ret takes TokenManager's error, such as 900104, and stays -1 if
        // that error is CODE_SUCCESS.
        int ret = isNetConnect ? -1 : QRSdk.CODE_NET_DISCONNECTED;
        if (!TextUtils.isEmpty(qrCode))
        {
            ret = 0;
            map.put("qrcode", qrCode);
        }
        else if (isNetConnect)
        {
            if (ctrl.getErrorCode() != QRSdk.CODE_SUCCESS)
            {
                ret = ctrl.getErrorCode();
            }
        }
        map.put("ret", ret);
        // exp is 60 on every call.
        map.put("exp", 60);
        Log.i(TAG, "ret=" + ret);
        return map;
    }

}
