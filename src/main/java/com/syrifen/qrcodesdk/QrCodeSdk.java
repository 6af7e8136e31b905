package com.syrifen.qrcodesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.QrCodeSdkImpl;

import java.util.Map;

public class QrCodeSdk {
	public final static String USER_ID = "user_id";//用户id
	public final static String USER_REAL_NAME = "user_real_name";//用户真实姓名
	public final static String USER_ID_CARD_TYPE = "user_id_card_type";
	public final static String USER_ID_CARD = "user_id_card";//用户身份证,护照，营业执照号
	public final static String PHONE = "phone";//用户绑定的手机号

	public static final int PAGE_INDEX = 1000;//首页面
	public static final int PAGE_BALANCE = 1001;//余额面
	public static final int PAGE_RECHARGE = 1002;//充值页面
	public static final int PAGE_PAYRECORD = 1003;//交易记录页面
	public static final int PAGE_TRAVEL_RECODER = 1004;//出行记录页面
	public static final int PAGE_LINE = 1005;//线路图页面
	public static final int PAGE_AUTH = 1007;//用户认证页面
	public static final int CODE_NEED_AUTH_ERR = 201;


	public final  static int SIT = 96;//SIT测试环境
	public final  static int PRD = 99;//生产环境
	public  final  static  int TEST = 98 ;//测试环境
	public  final  static  int DEV = 90 ;//开发环境
	public  final  static  int CUSTOM = 97 ;//自定义host

	public static final int CODE_SUCCESS = 0;//返回值：成功
	public static final int CODE_NET_DISCONNECTED = 101;//返回值：未联网
	public static final int CODE_NET_TIMEOUT = 102;//返回值：网络超时
	public static final int CODE_NET_DISCONNECT_ERR = 103; //返回值：网络异常
	public static final int CODE_PARAM_ERR = 104; //返回值：参数错误
	public static final int  CODE_DEVICE_ROOT_ERR= 105;//返回值：设备异常
	public static final int CODE_QRCODE_BAL_LOW_ERR = 301; //返回值:出码失败，余额不足
	public static final int  CODE_QRCODE_CLOSE_ERR= 302;//返回值:出码失败，功能已关闭
	public static final int  CODE_QRCODE_STOP_ERR= 303;//返回值:出码失败，功能已停用
	public static final int CODE_QRCODE_NO_FOUND_ERR = 304; //返回值:出码失败，未找到功能
	public static final int CODE_QRCODE_NOT_ACTIVE_ERR = 305; //返回值:出码失败，功能未激活
	public static final int  CODE_QRCODE_CLOSE_FAIL_ERR= 306;//返回值:出码失败，功能正异常关闭
	public static final int  CODE_QRCODE_CLOSEING_ERR= 307;//返回值:出码失败，功能正关闭中
	public static final int  CODE_QRCODE_BACK_MONEY_ERR= 308;//返回值:出码失败，功能正退款中
	public static final int CODE_UNKOWN = 999;//未知错误
	public static final String PAGE = "page";
	private static final String TAG = "QrCodeSdk";
	private static QrCodeSdkApi api = QrCodeSdkImpl.getInstance();
	public static int evn;

	public static int install(Context context) {
		return install(context,PRD);
	}

	public static int install(Context context,int EVN) {
        switch (EVN){
			case PRD:
				evn = PRD;
				QRSdk.setHost(true,"prod-host.example",443);
				break;
			case SIT:
				evn = SIT;
				QRSdk.setHost(true,"",2844);
				break;
			case TEST:
				evn = TEST;
				QRSdk.setHost(true,"test-host.example",2843);
				break;
			case DEV:
				evn = DEV;
				QRSdk.setHost(false,"",20027);
				break;
			case CUSTOM:
				// host is left as set by the caller
				break;
			default:
				Log.e(TAG, "Wrong env " + EVN + " (It should be PRD TEST DEV)");

		}

		return api.install(context);
	}

	public static int getEnv() {
		return evn;
	}

	/**
	 * 启动SDK
	 */
	public static int startQrCode(Context context, Bundle bundle) {
		return api.startQrCode(context, bundle);
	}

	/**
	 * 启动H5
	 */
	public static int startH5(Context context, Bundle bundle) {
		return api.startH5(context, bundle);
	}

	public static int clearData() {
		return api.clearData();
	}

	public static int logout(){
		return api.logout();

	}

	public static void setQrcodeIntent(Intent intent){
		QRSdk.setQrcodeIntent(intent);
	}

	public static Map<String,Object> getQRCode(Context context, int style, int troCount){
		return api.getQRCode(context, style, troCount);
	}

}
