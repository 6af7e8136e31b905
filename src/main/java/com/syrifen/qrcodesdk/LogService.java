package com.syrifen.qrcodesdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LogService extends Service {
	private final boolean enabled = true;

	private Thread worker;

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	public LogService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			startWorker();
		} catch (Exception e) {
			Log.w("Exception", e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void onDestroy() {
		try {
			stopWorker();
		} catch (Exception e) {
			Log.w("Exception", e.getLocalizedMessage(), e);
		}
		super.onDestroy();
	}

	private void startWorker() {
		worker = new LogWorkerThread(this);
		worker.start();
	}

	private void stopWorker() {
		if (worker != null) {
			worker.interrupt();
		}
		worker = null;
	}

	public static byte[] encryptDes(byte[] datasource, String password) {
		try{
			SecureRandom random = new SecureRandom();
			DESKeySpec desKey = new DESKeySpec(password.getBytes());
			//创建一个密匙工厂，然后用它把DESKeySpec转换成
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(desKey);
			//Cipher对象实际完成加密操作
			Cipher cipher = Cipher.getInstance("DES");
			//用密匙初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
			//现在，获取数据并加密
			//正式执行加密操作
			return cipher.doFinal(datasource);
		}catch(Throwable e){
			Log.w("Exception", e.getLocalizedMessage(), e);
		}
		return null;
	}


}
