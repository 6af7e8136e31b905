/*
 * Builds the payloads for two kinds of metro QR code and keeps the device identity they depend on.
 * buildQrCode reads JSON fields from the "qrcodelib" SharedPreferences and joins them into a hex
 * string. It signs that string with SM2, checks the key pair, appends a CRC16 and limits reuse
 * with a stored counter. getToken instead takes an unused, unexpired row from the greenDAO token
 * table, appends a timestamp and a secp192k1 signature, and returns the result as Base64. init
 * must run before setImei, reset or getDeviceId, since they can write to the prefs it opens;
 * errorCode is shared state that getToken and handleResponseCode overwrite and callers read
 * afterwards.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.pay.Crc16;
import com.syrifen.pay.CodecUtil;
import com.syrifen.pay.CryptoUtil;
import com.syrifen.pay.MetroSession;
import com.syrifen.pay.QrCryptException;
import com.syrifen.pay.TaskDispatcher;
import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrcodesdk.QrCodeSdk;
import com.syrifen.qrlib.greendao.gen.TokenTableDao;
import com.syrifen.qrlib.table.TokenTable;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.ByteString;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.util.encoders.Hex;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <p>Token管理类</p>
 */
public class TokenManager {

    /**
     * Log tag built from the class name with its leading package prefix removed.
     */
    static final String TAG = TokenManager.class.getName().replace("com.syrifen.", "");
    /**
     * Created eagerly, so prefs stays null until init is called on this single instance.
     */
    private static TokenManager INSTANCE = new TokenManager();
    private SharedPreferences prefs;
    private String imei = null;
    private String userId = null;
    private String key = "123456781234567812345678";
    private String deviceId = null;
    /**
     * Starts at -1 and keeps whatever code the last caller set; nothing clears it between calls.
     */
    private int errorCode = -1;
    private static byte MODE_THREE = 0x3;
    private static byte MODE_ONE = 0x1;
    private static byte MODE_TWO = 0x2;
    private static AtomicInteger counter = new AtomicInteger(0);

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    private TokenManager() {
    }

    /**
     * 根据本地保存的协议头、行业数据域、用户数据域生成地铁二维码
     *
     * @return 二维码内容，数据不全、已过期、校验失败或超过使用次数时返回null
     */
    public String buildQrCode(Context context, long currentTime, int countLimit, int code) {
        // Any exception from parsing, signing or CRC below is caught at the end and turns into a
        // null result.
        try {
            SharedPreferences sp = context.getSharedPreferences("qrcodelib", Context.MODE_PRIVATE);
            String protoHead = sp.getString("protoHead", "");
            String privateKey = sp.getString("privateKeyMetro", "");
            String publicKey = sp.getString("publicKeyMetro", "");
            String noPressPublic = sp.getString("noPressPublic", "");
            try {
                if (LogUtil.isEnable()) {
                    Log.i("公钥=======", publicKey);
                    Log.i("未压缩公钥=======", noPressPublic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String protoTail = sp.getString("protoTail", "");
            String industryDataField = sp.getString("industryDataField", "");
            String userDataField = sp.getString("userDataField", "");
            // All seven stored values are required; if any one is missing or empty, no code can be
            // built and null is returned.
            if (TextUtils.isEmpty(protoHead) || TextUtils.isEmpty(protoTail)
                    || TextUtils.isEmpty(industryDataField) || TextUtils.isEmpty(userDataField)
                    || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(publicKey)
                    || TextUtils.isEmpty(noPressPublic)) {
                return null;
            }
            JSONObject head = (JSONObject) JSON.parse(protoHead);
            JSONObject tail = (JSONObject) JSON.parse(protoTail);
            JSONObject industry = (JSONObject) JSON.parse(industryDataField);
            JSONObject user = (JSONObject) JSON.parse(userDataField);
            String startFlag = head.getString("startFlag");
            String endFlag = tail.getString("endFlag");
            String protoVersion = head.getString("protoVersion");
            String algorithmVersion = head.getString("algorithmVersion");
            String metroQrData = industry.getString("metroQrData");
            // parseTime returns -1 for an unparseable value, so the expiry check below then
            // rejects the code because any current time is at least -1.
            long invalidTime = parseTime(industry.getString("invalidTime"), "yyyy-MM-dd HH:mm:ss");
            String paymentReserved = user.getString("paymentReserved");
            JSONObject userData = user.getJSONObject("userData");
            String qrcodeStatus = userData.getString("qrcodeStatus");
            String tripSeq = userData.getString("tripSeq");
            String reserved = userData.getString("reserved");
            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
            Date now = new Date(System.currentTimeMillis());
            long nowTime = now.getTime();
            if (LogUtil.isEnable()) {
                Log.i("currentTimeLong====", nowTime + "invalidTimeLong====" + invalidTime);
            }
            // Both values are epoch milliseconds; a code whose invalidTime equals the current
            // millisecond is already treated as expired.
            if (nowTime >= invalidTime) {
                return null;
            }
            // The yyMMddHHmmss timestamp is 12 decimal digits, which the later hexToBytes call
            // reads as 6 bytes of the user data.
            String nowStr = format.format(now);
            Log.i("currentTime====", nowStr);
            StringBuffer userDataBuf = new StringBuffer();
            userDataBuf.append(qrcodeStatus);
            userDataBuf.append(nowStr);
            userDataBuf.append(tripSeq);
            userDataBuf.append(reserved);
            // The length is a byte count, half the number of hex characters; for example, 40 hex
            // characters in userDataBuf give 20.
            String userDataLen = CodecUtil.intToHex(userDataBuf.length() / 2);
            Log.i("用户数据域长度====", String.valueOf(userDataBuf.length()));
            Log.i("用户数据域长度16====", userDataLen);
            // The signed data is the user-data length, the user fields and paymentReserved, all
            // hex, so their combined length must be even for hexToBytes.
            String signStr = userDataLen + qrcodeStatus + nowStr + tripSeq + reserved + paymentReserved;
            try {
                if (LogUtil.isEnable()) {
                    Log.i("signStr要签名的数据====", signStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String sign = CodecUtil.bytesToHex(GmUtil.signSm3WithSm2(CodecUtil.hexToBytes(signStr), privateKey));
            // signLen is the signature's byte count, computed from its hex length the same way as
            // userDataLen.
            String signLen = CodecUtil.intToHex(sign.length() / 2);
            try {
                if (LogUtil.isEnable()) {
                    Log.i("sign====", sign);
                    Log.i("签名长度====", sign.length() + " ===== " + signLen);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This signs signStr again and verifies the result with noPressPublic, so it confirms
            // only that the stored private and public keys match; a mismatch yields null.
            if (!verifySm2Signature(privateKey, noPressPublic, signStr)) {
                return null;
            }
            // The CRC covers only the data, signed part and signature, not the start and end flags
            // or the version fields.
            String content = metroQrData + signStr + signLen + sign;
            int crc = Crc16.calculate(CodecUtil.hexToBytes(content));
            String check = CodecUtil.intToHex(crc);
            //校验码补足4位
            while (check.length() < 4) {
                // Left-pads the hex CRC with zeros, for example "abc" becomes "0abc".
                check = "0" + check;
            }
            // Final layout: startFlag, protoVersion, algorithmVersion, content, 4-digit check,
            // endFlag.
            String token = startFlag + protoVersion + algorithmVersion + content + check + endFlag;
            try {
                if (LogUtil.isEnable()) {
                    Log.i("content校验数据====", content);
                    Log.i("crc====", String.valueOf(crc));
                    Log.i("check====", check);
                    Log.i("token====", token + "====length====" + token.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //超过使用次数则清空本地数据
            if (sp.getInt("currentTimes", 0) >= countLimit) {
                // The limit check runs after the code is built. With countLimit 3, calls one to
                // three return codes and raise the counter to 3, while the fourth clears these
                // four fields and returns null. The key values stay stored, but later calls stop
                // at the empty check until the fields are saved again.
                boolean commit = sp.edit().putInt("currentTimes", 0)
                        .putString("protoHead", "")
                        .putString("industryDataField", "")
                        .putString("userDataField", "")
                        .putString("protoTail", "")
                        .commit();
                Log.i("currentTimes111=====", sp.getInt("currentTimes", 0) + "===" + commit);
                return null;
            }
            // commit writes synchronously, so the next call sees the new count.
            int times = sp.getInt("currentTimes", 0) + 1;
            Log.i("currentTimes=====", String.valueOf(times));
            sp.edit().putInt("currentTimes", times).commit();
            Log.i("startFlag=====", startFlag);
            return token;
        } catch (Exception e) {
            Log.e("e======", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens preferences named after this class and restores the cached IMEI (key "imie") and
     * deviceId; if no IMEI was cached, it is read from the device.
     */
    public void init(Context applicationContext) {
        prefs = applicationContext.getSharedPreferences(TokenManager.class.getName(), Context.MODE_PRIVATE);
        String imeiTmp = prefs.getString("imie", "");
        this.deviceId = prefs.getString("deviceId", "");
        this.setImei(TextUtils.isEmpty(imeiTmp) ?
                CodecUtil.readImei(applicationContext) : imeiTmp);
    }


    public void setImei(String imei) {
        if (LogUtil.isEnable()) {
            Log.d(TAG, "readIME " + imei);
        }
        //缓存IMEI
        if (!TextUtils.isEmpty(imei) && !imei.equals(this.imei)) {
            prefs.edit().putString("imie", imei).apply();
        }
        this.imei = imei;

        // Normalises the IMEI to "" when empty or right-pads it with zeros to 16 characters; for
        // example, a 15-character value gets one trailing "0", and longer values are kept whole.
        if (TextUtils.isEmpty(this.imei)) {
            this.imei = "";
        } else if (this.imei.length() < 16) {
            StringBuilder sb = new StringBuilder(16);
            sb.append(this.imei);
            for (int i = 0; i < 16 - this.imei.length(); ++i) {
                sb.append("0");
            }
            this.imei = sb.toString();
        }

        // Candidate device id: padded IMEI plus the hex of the device bytes, forced to 32
        // characters by padTo32.
        String rst = padTo32(this.imei + ByteString.of(CodecUtil.getDeviceBytes(QRSdk.getContext())).hex());
        if (LogUtil.isEnable()) {
            Log.v(TAG, "checkDeviceId result:" + this.deviceId + " -> " + rst);
        }
        // A device id is stored only when none exists yet, so a persisted id stays fixed until
        // reset clears it.
        if (TextUtils.isEmpty(this.deviceId) && !rst.equals(this.deviceId)) {
            this.deviceId = rst;
            this.prefs.edit().putString("deviceId", rst).apply();
            if (LogUtil.isEnable()) {
                Log.i(TAG, "setDeviceId " + this.deviceId);
            }
        }
    }


    /**
     * Returns a Base64 QR payload from the first usable stored token for the current user, or
     * null; rows that are over their use limit, expired or unreadable are removed or skipped in
     * turn.
     */
    public String getToken(Context context, long currentTime, int countLimit, int code) {
        TokenTableDao tokenTableDao = QRSdk.getInstance().getDaoSession().getTokenTableDao();
        userId = MetroSession.getInstance().getUserId();
        QueryBuilder<TokenTable> db = tokenTableDao.queryBuilder();
        // Selects the user's unused rows whose timestamp is no later than now plus 180 seconds;
        // for example, at 1,700,000,000,000 ms the cutoff is 1,700,000,180.
        db.where(db.and(
                TokenTableDao.Properties.UserId.eq(userId),
                TokenTableDao.Properties.Used.eq(0),
                TokenTableDao.Properties.Timestamp.le((currentTime / 1000 + 60 * 3))
        ));

        List<TokenTable> dbRes = db.list();

        Log.i(TAG, "found " + userId + " szie=" + dbRes.size() + " now t = " + currentTime);
        if (dbRes.isEmpty()) {
            return null;
        }
        int len = dbRes.size();
        int idx = 0;
        // The list is non-empty here, so the do-while runs at least once, and continue jumps to
        // the idx < len check.
        do {
            TokenTable tokenTable = dbRes.get(idx);
            idx += 1;

            try {
                // A positive refresh time stored on the row overrides the caller's countLimit as
                // this token's use limit.
                int countLimitV2 = tokenTable.getRefreshTime();
                if (countLimitV2 <= 0) {
                    countLimitV2 = countLimit;
                }
                Log.i(TAG, "token count  = " + tokenTable.getCount() + " / " + tokenTable.getTokenId() +
                        " , " + tokenTable.getUserId() + " countLimit=" + countLimitV2);
                // A token already at its limit is deleted and the error code is set before the
                // next row is tried.
                if (tokenTable.getCount() >= countLimitV2) {
                    Log.w(TAG, "token count big than " + countLimitV2);
                    setErrorCode(QRSdk.CODE_TOKEN_COUNT_LIMIT);
                    tokenTableDao.delete(tokenTable);
                    continue;
                }
                // A token lives exp + 1 minutes from its timestamp; with timestamp 1000 and exp 5,
                // it is deleted once the current second exceeds 1360.
                if ((tokenTable.getTimestamp() + ((tokenTable.getExp() + 1) * 60)) < (currentTime / 1000)) {
                    Log.w(TAG, "token exp ");
                    tokenTableDao.delete(tokenTable);
                    continue;
                }

                //使用次数加一
                tokenTable.addCount();
                tokenTableDao.update(tokenTable);

                final int count = tokenTable.getCount();

                CryptoUtil cryptoUtil = CryptoUtil.peekInstance();
                // The stored token and the user's secret are both held encrypted and decrypted
                // through the shared CryptoUtil instance.
                byte[] tokenBytes = cryptoUtil.decrypt(tokenTable.getToken());

                //token + 时间戳 + 签名长度 + 签名
                byte[] data = new byte[tokenBytes.length + 5 + 1 + 48 + 5 + 5];

                //copy token to data
                System.arraycopy(tokenBytes, 0, data, 0, tokenBytes.length);

                byte[] secret = cryptoUtil.decrypt(tokenTable.getSecret());

                //跳过token中的两个变长字段
                int idx2 = data[3] + 4;
                idx2 += 1 + data[idx2];

                //开始生成第二步的hash 签名
                data[idx2 + 0] = 0x4;
                long sec = (currentTime / 1000L);
                data[idx2 + 1] = (byte) (sec >> 24 & 0xff);
                data[idx2 + 2] = (byte) (sec >> 16 & 0xff);
                data[idx2 + 3] = (byte) (sec >> 8 & 0xff);
                data[idx2 + 4] = (byte) (sec & 0xff);

                Buffer buffer = new Buffer();

                // The hash covers the first tokenBytes.length + 5 bytes of data, which is the
                // token plus the five timestamp bytes just written.
                buffer.write(data, 0, tokenBytes.length + 5);

                // The decrypted secret is used as a secp192k1 private key to sign the SHA-1 of
                // that buffer.
                ECPrivateKeyParameters userPrivateKey = CryptoUtil.toPrivateKey("secp192k1", secret);
                //sign with user Key
                byte[] sha1Arrays = buffer.sha1().toByteArray();
                byte[] signature = CryptoUtil.sign(sha1Arrays, true, userPrivateKey);

                if (LogUtil.isEnable()) {
                    Log.i(TAG, "secp192k1 sha1 :" + ByteString.of(sha1Arrays).hex());

                    //验证数字签名
                    try {
                        // Debug-only check: 25 bytes from offset 40 of the token are read as a
                        // secp192k1 public key and the new signature is verified against it;
                        // failures are only logged.
                        byte[] _signature = new byte[3 * 8 + 1];
                        System.arraycopy(data, 40, _signature, 0, _signature.length);
                        ECPublicKeyParameters userPublicKey = null;
                        userPublicKey = CryptoUtil.toPublicKey("secp192k1", _signature);
                        boolean ret = CryptoUtil.verify(sha1Arrays, signature, true, userPublicKey);
                        Log.i(TAG, "secp192k1 Verify2:" + ret);
                    } catch (Exception e) {
                        Log.w(TAG, "Verify2 Exception", e);
                    }
                }

                // A one-byte signature length follows the timestamp, then the signature bytes
                // themselves.
                data[idx2 + 5] = ((byte) signature.length);
                System.arraycopy(signature, 0, data, idx2 + 5 + 1, signature.length);
                byte[] copyData = Arrays.copyOfRange(data, 0, idx2 + 5 + 1 + signature.length);
                // The row's hex prefix is decoded and placed in front of the signed data before
                // Base64 encoding.
                byte[] prefixBytes = ByteString.decodeHex(tokenTable.getPrefix()).toByteArray();
                Buffer tmp = new Buffer();
                tmp.write(prefixBytes);
                tmp.write(copyData);
                ByteString sig = tmp.readByteString();
                Log.w(TAG, "size=" + sig.size());
                String base64 = sig.base64();

                if (LogUtil.isEnable()) {
                    Log.i(TAG, sig.hex());
                }

                // When this use reaches the limit, a TokenRetryTask is dispatched in the
                // background, but the current payload is still returned.
                if (count >= countLimitV2) {
                    TaskDispatcher.execute(new TokenRetryTask(this, context, code));
                }
                return base64;
            } catch (QrCryptException e) {
                Log.w(TAG, "get QRcode DecryptException Token err " + e.getLocalizedMessage());
                QrCodeSdk.clearData();
                QrCodeSdk.logout();
                setErrorCode(QRSdk.CODE_DECRYPT_FAIL);
            } catch (Exception e) {
                Log.w(TAG, "get QRcode Token unknown err", e);
                QrCodeSdk.clearData();
                QrCodeSdk.logout();
            }
        } while (idx < len);

        // Reached only when every row was rejected or failed.
        return null;
    }

    /**
     * 根据传入设备信息组装成32位字符串 deviceId
     *
     * @param before 设备信息
     * @return 不足32位前补0，超过32位截断
     */
    private static String padTo32(String before) {
        // Null or empty input is returned unchanged; other input is trimmed first, and then "abc"
        // becomes 29 zeros plus "abc", while a 40-character value keeps its first 32 characters.
        if (TextUtils.isEmpty(before)) {
            return before;
        }
        String padded = before.trim();
        if (padded.length() < 32) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 32 - padded.length(); i++) {
                sb.append("0");
            }
            padded = sb.append(padded).toString();
        } else if (padded.length() > 32) {
            padded = padded.substring(0, 32);
        }
        return padded;
    }


    /**
     * Clears the IMEI and device id in memory and in prefs, so the next getDeviceId reads the IMEI
     * and derives a new id.
     */
    public void reset() {
        this.deviceId = null;
        this.imei = null;
        prefs.edit().putString("imie", "")
                .putString("deviceId", "")
                .commit();
    }

    /**
     * 验证是否自己签名
     * 测试签名
     *
     * @param priKey      私钥
     * @param publicK     公钥
     * @param signMsgHex  待签名数据(十六进制)
     * @return 验签结果
     */
    private boolean verifySm2Signature(String priKey,String publicK,String signMsgHex) {
        // priKey is parsed as a decimal integer and publicK as hex of an X.509-encoded key. A
        // fresh sm2p256v1 signature over the message is then verified, and any exception yields
        // false. If signing throws CryptoException, the empty signature is used and false results.
        try {
            SM2Signer sm2Signer = new SM2Signer();
            byte[] signMsg = Hex.decode(signMsgHex);
            byte[] sign = new byte[0];

            //生成签名
            //sm2 和ec相关算法 需要先设置曲线参数
            ECParameterSpec sm2ECParameters = ECNamedCurveTable.getParameterSpec("sm2p256v1");
            //根据SM2曲线参数 生成ec 域参数
            ECDomainParameters byComDomainParameters = new ECDomainParameters(sm2ECParameters.getCurve(), sm2ECParameters.getG(), sm2ECParameters.getN(), sm2ECParameters.getH(), sm2ECParameters.getSeed());
            //with user key
            BigInteger key = new BigInteger(priKey);
            ECPrivateKeyParameters ecPrivateKeyParameters = new ECPrivateKeyParameters(key, byComDomainParameters);
            sm2Signer.init(true, new ParametersWithRandom(ecPrivateKeyParameters));

            sm2Signer.update(signMsg, 0, signMsg.length);

            try {
                sign = sm2Signer.generateSignature();
            } catch (CryptoException cryptoException) {
                cryptoException.printStackTrace();
            }

            KeyFactory keyFactory = KeyFactory.getInstance("EC", new BouncyCastleProvider());
            X509EncodedKeySpec publicKeyEncodedKeySpec = new X509EncodedKeySpec(CodecUtil.hexToBytes(publicK));
            PublicKey publicKey = null;
            try {
                publicKey = keyFactory.generatePublic(publicKeyEncodedKeySpec);
            } catch (InvalidKeySpecException invalidKeySpecException) {
                invalidKeySpecException.printStackTrace();
            }
            ECPublicKeyParameters publicKeyParameters;
            publicKeyParameters = (ECPublicKeyParameters) ECUtil.generatePublicKeyParameter(publicKey);

            //with  user publicKey    用户的
            sm2Signer.init(false, publicKeyParameters);
            sm2Signer.update(signMsg, 0, signMsg.length);

            //验证签名
            boolean verify = sm2Signer.verifySignature(sign);
            System.out.println("验证签名=====" + verify);
            return verify;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /*
     * 将时间转换为时间戳
     */
    public long parseTime(String timeStr,String format){
        long timeStamp = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date d = sdf.parse(timeStr);
            timeStamp = d.getTime();
            return timeStamp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 解析返回
     *
     * @return 服务端返回码，200正常
     */
    public int handleResponseCode(Context context, boolean isForceRenew, int count, int code) {
        // Calls the session to fetch new tokens and maps known server codes to SDK codes; unknown
        // codes are stored as they are, and the raw code is always returned.
        int hasErr = MetroSession.getInstance().fetchQrToken(context, code);
        switch (hasErr) {
            case 200:
                setErrorCode(QRSdk.CODE_SUCCESS);
                break;
            case 7000001:
                setErrorCode(QRSdk.CODE_NET_TIMEOUT);
                break;
            case 7000005:
                setErrorCode(QRSdk.CODE_NET_CONNECT_FAIL);
                break;
            case 403:
                setErrorCode(QRSdk.CODE_LOGIN_STATE_FAIL);
                break;
            case 500:
                setErrorCode(QRSdk.CODE_SYSTEM_FAIL);
                break;
            case 9000006:
                setErrorCode(QRSdk.CODE_ACCOUNT_INACTIVE);
                break;
            case 9000011:
                setErrorCode(QRSdk.CODE_DEVICE_INACTIVE);
                break;
            case 9000007:
                setErrorCode(QRSdk.CODE_ACCOUNT_BAL_LOW);
                break;
            case 9000010:
                setErrorCode(QRSdk.CODE_ACCOUNT_LIMIT);
                break;
            case 9000009:
                setErrorCode(QRSdk.CODE_ACCOUNT_CLOSED);
                break;
            case 9000005:
                setErrorCode(QRSdk.CODE_CP_STOP);
                break;
            case 9000008:
                setErrorCode(QRSdk.CODE_ACCOUNT_CLOSEING);
                break;
            case 9000012:
                setErrorCode(QRSdk.CODE_ACCOUNT_CLOSED_FAIL);
                break;
            default:
                //其他情况
                setErrorCode(hasErr);
                break;
        }

        return hasErr;
    }

    public String getDeviceId() {
        // If either value is missing, the IMEI is read again, which can also derive and store a
        // new device id.
        if (TextUtils.isEmpty(this.imei) || TextUtils.isEmpty(this.deviceId)) {
            this.setImei(CodecUtil.readImei(QRSdk.getContext()));
        }
        return this.deviceId;
    }

    /**
     * 删除所有二维码token
     */
    public void clearTokens() {
        // Removes rows for every user, so getToken returns null until new tokens are stored.
        QRSdk.getInstance().getDaoSession().getTokenTableDao().deleteAll();
        Log.v(TAG, "delete all token");
    }

    /**
     * 设置errorCode返回码
     *
     * @param code 返回码
     */
    public void setErrorCode(int code) {
        this.errorCode = code;
    }


    /**
     * 获取errorCode
     *
     * @return 返回码
     */
    public int getErrorCode() {
        // Returns -1 until any code has been set.
        return errorCode;
    }


}
