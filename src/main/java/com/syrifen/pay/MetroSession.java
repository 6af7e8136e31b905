/*
 * Runs the SDK's account and QR-code requests through one lazily created singleton, whose Retrofit
 * Service3 is built once against ServerConfig.baseUrl. Each request method copies a fixed list of
 * fields from the inherited activeParams map into a JSON body. It wraps that body in a ServiceBody
 * named after the remote method and sends it through executeService, which turns HTTP results,
 * server ret_codes and network exceptions into the SDK's integer codes. Responses are written back
 * into activeParams, the map every status getter reads, and some values are also persisted in
 * SharedPreferences. fetchQrToken either stores bus tokens in the greenDAO token table or
 * generates an SM2 key pair and saves the metro QR fields.
 */
package com.syrifen.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrcodesdk.ServerConfig;
import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.QRSdkApi;
import com.syrifen.qrlib.Service3;
import com.syrifen.qrlib.json.ServiceBody;
import com.syrifen.qrlib.json.ServiceErrorRespond;
import com.syrifen.qrlib.json.ServiceRespond;
import com.syrifen.qrlib.table.TokenTable;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MetroSession extends ApiClient implements QRSdkApi {
  /**
   * The single shared instance, created on the first getInstance call.
   */
  private static MetroSession instance;
  private final Service3 service;
  /**
   * Last value computed by getBalance; it is rewritten on every call and read nowhere else.
   */
  private int balance;



    /**
     * Order matters here: createCache and buildClient must run before the builder reads client.
     * Because service is final, the constructor is its only assignment point.
     */
    private MetroSession() {
      cache = createCache();
      buildClient();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.baseUrl)
              .addConverterFactory(RetrofitConverterFactory.create())
              .client(client).build();
      service = retrofit.create(Service3.class);
      initCommonParams();
      onSetup();
      if (LogUtil.isEnable()) {
        Log.i(TAG, "Retrofit build url = " + ServerConfig.baseUrl);
      }
    }


  /**
   * synchronized so threads racing on the first call still create exactly one MetroSession.
   */
  public static synchronized MetroSession getInstance() {
    if(instance==null){
      instance = new MetroSession();
    }
    return instance;
  }


  /**
   * qrModel 0 requests bus tokens, and any other value generates an SM2 key pair and requests
   * metro QR fields. The method returns -1 when key generation fails, no response arrives or a 200
   * reply fails verify. Otherwise it returns res.code, which for a 500 may be remapped below.
   */
  @Override
  public int fetchQrToken(Context context, int qrModel) {
    // params starts empty, so each listed field is copied exactly when activeParams holds a
    // non-null value for it; absent fields are simply left out of the body.
    JSONObject params = new JSONObject();
    String[] validateFields = new String[]{"token", "cityId", "mobile", "appType", "appId",
        "devId", "cardId","keyId","userId","clientId"};
    for (String field : validateFields) {
      if (params.get(field) == null && activeParams.get(field) != null) {
        params.put(field, activeParams.get(field));
      }
    }
    if(qrModel==0){
      params.put("qrType","bus");
    }else{
      KeyPair keyPair = null;

      try {

        // The size 1024 is capped to 256 for EC and then superseded by the sm2p256v1 curve spec,
        // and null entropy selects a self-seeded SecureRandom. Any exception is only printed,
        // leaving keyPair null.
        keyPair = generateKeyPair("SM2", 1024, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (keyPair == null) {
        return -1;
      }
      BCECPrivateKey privateKeyLocal = (BCECPrivateKey)keyPair.getPrivate();
      // The private scalar is later persisted as its decimal string via String.valueOf.
      BigInteger priKey = privateKeyLocal.getD();
      String  nopressKeyLocal = CodecUtil.encode(keyPair.getPublic().getEncoded());
      try {
        if (LogUtil.isEnable()) {
          Log.i("不压缩00====", CodecUtil.encode(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(false)));
          Log.i("不压缩====", CodecUtil.encode(keyPair.getPublic().getEncoded()));
        }
      }catch (Exception e){
        e.printStackTrace();
      }
      // getEncoded(true) yields the compressed point, which is 33 bytes for this 256-bit curve (a
      // 02 or 03 prefix plus X). This form is what the server receives as userKey.
      String publicKeyLocal = CodecUtil.encode(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(true));

      SharedPreferences sharedPreferences = context.getSharedPreferences("qrcodelib",
              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      activeParams.put("privateKeyMetro",String.valueOf(priKey));
      editor.putString("privateKeyMetro",String.valueOf(priKey));
      editor.putString("publicKeyMetro",publicKeyLocal);
      editor.putString("noPressPublic",nopressKeyLocal);
      // commit writes synchronously before the network request, so the new private key is stored
      // even if the request then fails.
      editor.commit();
      if (LogUtil.isEnable()) {
        Log.i("公钥：====", publicKeyLocal);
      }

      params.put("qrType","metro");
      params.put("qrChannel","panda");
      params.put("userKey",publicKeyLocal);
    }

    String bodyString = params.toJSONString();
    ServiceBody serviceBody = new ServiceBody("qr.ebus.service.issue.qrcode", bodyString,
        "qr.ebus.service.issue.qrcode");
    Call<ServiceRespond> call = service.issueQrcode(serviceBody);
    ServiceRespond res = executeService(call);
    // verify runs only on 200 replies; any other code, including the mapped 7000001 and 7000005
    // network codes, goes to the error branch below.
    if (res == null || (res.code == 200 && !res.verify("qr.ebus.service.issue.qrcode"))) {
      return -1;
    }
    if (res.data == null || res.code != 200) {
      // Only 500 gets extra handling; every other failing code is returned unchanged.
      if (res.code == 500) {
        if (!TextUtils.isEmpty(res.ret_data)) {
          // ret_data supplies disabled and disabled_tips, which isDisabled and getDisabledTips
          // read later. A true disabled sets 9000005, though the ret_code switch below can still
          // overwrite it.
          JSONObject jo = JSON.parseObject(res.ret_data);
          String[] retFields = new String[]{"disabled", "disabled_tips"};
          for (String field : retFields) {
            if (jo.containsKey(field) && jo.get(field) != null) {
              activeParams.put(field, jo.get(field));
            }
          }
          if (jo.containsKey("disabled") && jo.getBoolean("disabled")) {
            res.code = 9000005;
          }
        }
        // When a metro request fails with 500, the four QR fields are blanked in memory and in
        // storage so no stale values stay in use.
        if(qrModel!=0){
          SharedPreferences sharedPreferences = context.getSharedPreferences("qrcodelib",
                  Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sharedPreferences.edit();
          activeParams.put("protoHead","");
          editor.putString("protoHead","");
          activeParams.put("industryDataField","");
          editor.putString("industryDataField","");
          activeParams.put("userDataField","");
          editor.putString("userDataField","");
          activeParams.put("protoTail","");
          editor.putString("protoTail","");
          editor.commit();
        }
        // map the server's ret_code onto the SDK's own status codes
        int retCode = 0;
        try {
          // A null or non-numeric ret_code leaves 0, which matches no case, so res.code stays 500
          // or 9000005. Example: ret_code "11302" becomes 9000008.
          retCode = res.ret_code != null ? Integer.parseInt(res.ret_code) : 0;
        } catch (NumberFormatException e) {
          Log.w(TAG, "ret_code not numeric: " + res.ret_code);
        }
        switch (retCode) {
          case 11301:
            res.code = 9000007;
            break;
          case 11302:
            res.code = 9000008;
            break;
          case 11303:
            res.code = 9000009;
            break;
          case 11304:
            res.code = 9000005;
            break;
          case 11305:
            res.code = 9000010;
            break;
          case 11306:
            res.code = 9000006;
            break;
          case 11307:
            res.code = 9000011;
            break;
          case 11308:
            res.code = 9000012;
            break;

        }
      }
      // Also reached with code 200 and null data, which returns 200 without storing anything.
      return res.code;
    }if(qrModel==0){
      JSONObject jo = JSON.parseObject(res.data);
      String[] keys = new String[]{"orderNum", "timestamp"};
      for (String key : keys) {
        if (jo.containsKey(key) && jo.get(key) != null) {
          activeParams.put(key, jo.get(key));
        }
      }
      // Device wall time, the server timestamp and elapsedRealtime are captured once and stamped
      // on every token of the batch, tying server time to both device clocks.
      long deviceTime = System.currentTimeMillis();
      long serverTime = jo.getLong("timestamp");
      long elapsedRealTime = SystemClock.elapsedRealtime();
      JSONArray jsonArray = jo.getJSONArray("tokens");
      AbstractDao tokenTableDao = QRSdk.getInstance().getDaoSession().getTokenTableDao();
      List<TokenTable> tokenTables = new ArrayList<>();
      if (LogUtil.isEnable()) {
        Log.i(TAG, "token size = " + jsonArray.size());
      }
      // userId comes from the copied request fields, so it is null when activeParams had none.
      String userId = params.getString("userId");
      for (int i = 0; i < jsonArray.size(); i++) {
        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
        TokenTable tokenTable = new TokenTable();
        tokenTable.setUserId(userId);
        tokenTable.setSecret(jsonObject.getString("secret"));
        tokenTable.setToken(jsonObject.getString("token"));
        tokenTable.setTimestamp(jsonObject.getLong("timestamp"));
        tokenTable.setRefreshTime(jsonObject.getInteger("refresh_time"));
        tokenTable.setPrefix(jsonObject.getString("prefix"));
        tokenTable.setExp(jsonObject.getInteger("exp"));
        tokenTable.setUsed(false);
        tokenTable.setTokenId(jsonObject.getString("token_id"));
        tokenTable.setServerTime(serverTime);
        tokenTable.setLocalTime(deviceTime);
        tokenTable.setElapsedRealtime(elapsedRealTime);
        tokenTables.add(tokenTable);
      }
      if (LogUtil.isEnable()) {
        Log.i(TAG, "bean List size = " + tokenTables.size());
      }
      // The whole batch is inserted in one transaction; rows from earlier fetches are not removed
      // here.
      tokenTableDao.insertInTx(tokenTables);
  

    }else {
      JSONObject re = JSON.parseObject(res.data);
    if(LogUtil.isEnable()) {
      Log.i("json=====", re.toJSONString());
    }



      // Each field is stored only when present. A missing one keeps its previous value, since this
      // success path does not blank the fields first.
      String protoHead = re.getString("protoHead");
      String industryDataField = re.getString("industryDataField");
      String userDataField = re.getString("userDataField");
      String protoTail = re.getString("protoTail");


      SharedPreferences sharedPreferences = context.getSharedPreferences("qrcodelib",
              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();

      if(protoHead!=null){
        activeParams.put("protoHead",protoHead);
        editor.putString("protoHead",protoHead);
      }
      if(industryDataField!=null){
        activeParams.put("industryDataField",industryDataField);
        editor.putString("industryDataField",industryDataField);
      }if(userDataField!=null){
        activeParams.put("userDataField",userDataField);
        editor.putString("userDataField",userDataField);
      }if(protoTail!=null){
        activeParams.put("protoTail",protoTail);
        editor.putString("protoTail",protoTail);
      }
     editor.commit();
    }
    return res.code;
  }

  /**
   * activeParams is cleared before QRSdk.logout. The stored account and metro QR fields are then
   * reset with apply, which writes asynchronously, and initCommonParams runs last. Any exception
   * is printed and swallowed, so callers never see a failure.
   */
  @Override
  public void logout(String reason) {
    try {
      Map<String, Object> args = new HashMap<>();
      if (reason != null) {
        args.put("reason", reason);
      }
      Log.w(TAG, "setLogout");
      activeParams.clear();
      QRSdk.logout(reason);
      getPreferences().edit().putString("mobile",
          "").putString("userId", "").putString("openAccountId_alipay",
          "").putString("token", "").putString("nick_name",
          "").putString("birthday", "").putString("cardId", "")
          .putString("userIcon", "").putInt("sex", 0)
          .putString("protoHead","").putString("industryDataField","").putString("userDataField","")
          .putString("protoTail","").putInt("currentTimes", 0)
          .putString("identityId", "").apply();
      initCommonParams();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getHttpStatus() {
    JSONObject sendParams = new JSONObject();
    String[] validateFields = new String[]{"token", "cityId", "mobile", "appType", "appId",
        "devId", "publicKey", "keyId","osVersion","appVersion","sdkVersion","otherVersion","IsRoot","userId","clientId"};
    for (String field : validateFields) {
      if (sendParams.get(field) == null && activeParams.get(field) != null) {
        sendParams.put(field, activeParams.get(field));
      }
    }
    // Without a non-empty publicKey in activeParams the method returns -1 and makes no network
    // call.
    String publicKeyDefault = sendParams.getString("publicKey");
    if(TextUtils.isEmpty(publicKeyDefault)){
      Log.w(TAG,"some thing is wrong ,"+activeParams.size());
      return -1;
    }
    String bodyString = sendParams.toJSONString();
    ServiceBody serviceBody = new ServiceBody("qr.ebus.service.sync.publickey", bodyString,
        "qr.ebus.service.sync.publickey");
    Call<ServiceRespond> call = service.syncKey(serviceBody);
    ServiceRespond res = executeService(call);
    if (res == null || (res.code == 200 && !res.verify("qr.ebus.service.sync.publickey"))) {
      return -1;
    }
    if (res.data == null || res.code != 200) {
      return res.code;
    }
    // For orderNum and cardId, a present non-null value is stored and a present null removes the
    // key. An absent cardId is removed too, while an absent orderNum keeps its old value; for
    // example, data {"orderNum":"A1"} leaves cardId unset.
    JSONObject jo = JSON.parseObject(res.data);
    String[] keys = new String[]{"orderNum", "cardId"};
    for (String key : keys) {
      if (jo.containsKey(key)) {
        Object keyValue = jo.get(key);
        if (keyValue != null) {
          activeParams.put(key, keyValue);
        } else {
          activeParams.remove(key);
        }
      }
    }
    if (!jo.containsKey("cardId")) {
      activeParams.remove("cardId");
    }
    return res.code;
  }

  @Override
  public boolean isAccountBound() {
    // Bound means cardId is present and non-empty; the stored value must be a String for the cast
    // below.
    Object cardId = activeParams.get("cardId");
    if (cardId == null) {
      Log.w(TAG, "cardId is null");
      return false;
    }
    if(TextUtils.isEmpty((String) cardId)){
      Log.w(TAG, "cardId is isEmpty");
      return false;
    }
    return true;
  }

  @Override
  public int getAccountType() {
    // Returns card_status unboxed to int, or -1 when the key is missing; in this class only
    // refreshAccount stores it.
    if (activeParams.containsKey("card_status")) {
      int cardStatus = (int) activeParams.get("card_status");
      return cardStatus;
    }
    return -1;
  }

  @Override
  public void setLoginInfo(String mobile) {
    activeParams.put("mobile", mobile);
  }

  @Override
  public boolean isLoggedIn() {
    // token, mobile and userId must all be non-empty. The log line shows only the token's length,
    // not the token itself.
    String token = (String) activeParams.get("token");
    String mobile = (String) activeParams.get("mobile");
    String userId = (String) activeParams.get("userId");
    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(userId)) {
      return true;
    }
    Log.i(TAG, "isLogin false ,userId=" + userId + " mobile=" + mobile
        + " token len=" + (token == null ? 0 : token.length()));
    return false;
  }

  @Override
  public boolean isSamePhone(String str) {
    // The comparison with the stored mobile is case-sensitive; null input or no stored mobile
    // gives false.
    if (str == null) {
      return false;
    }
    if (activeParams.containsKey("mobile")) {
      String mobile = (String) activeParams.get("mobile");
      return str.equals(mobile);
    }
    return false;
  }

  @Override
  public boolean isDisabled() {
    if (!activeParams.containsKey("disabled")) {
      return false;
    }
    Object disabled = activeParams.get("disabled");
    Log.d(TAG, "disabled = " + disabled);
    // disabled may be a Boolean (refreshAccount converts it to one) or the raw JSON value copied
    // by fetchQrToken. An Integer counts as true when non-zero, and any other type counts as
    // false.
    if (disabled instanceof Boolean) {
      return (Boolean) disabled;
    } else if (disabled instanceof Integer) {
      return ((Integer) disabled) != 0;
    }
    return false;
  }

  @Override
  public void saveCredentials(String uid, String phone, String sessionId) {
    // A null argument leaves the existing value in both places; commit writes synchronously.
    SharedPreferences.Editor editor = getPreferences().edit();
    if (uid != null) {
      activeParams.put("userId", uid);
      editor.putString("userId", uid);
    }
    if (phone != null) {
      activeParams.put("mobile", phone);
      editor.putString("mobile", phone);
    }
    if (sessionId != null) {
      activeParams.put("token", sessionId);
      editor.putString("token", sessionId);
    }
    editor.commit();
  }

  @Override
  public void clearCache() {
    // Same as logout; executeService calls this when a reply carries code 403.
    logout("setLogout");
  }

  @Override
  public String getDisabledTips() {
    // Returns null when no disabled_tips was stored; fetchQrToken is the only writer of this key
    // in this class.
    if (!activeParams.containsKey("disabled_tips")) {
      return null;
    }
    return (String) activeParams.get("disabled_tips");
  }

  @Override
  public boolean isTokenValid() {
    // card_status takes precedence, and only a value of 1 is valid. Without it, a disabled value
    // of false or 0 means valid; no stored state, or a disabled value of another type, gives
    // false.
    if (activeParams.containsKey("card_status")) {
      Object o = activeParams.get("card_status");
      Log.d(TAG, "card_status = " + o);
      return (int) o == 1;
    }
    if (activeParams.containsKey("disabled")) {
      Object disabled = activeParams.get("disabled");
      Log.d(TAG, "disabled = " + disabled);
      if (disabled instanceof Boolean) {
        return !(Boolean) disabled;
      }
      if (disabled instanceof Integer) {
        return ((Integer) disabled) == 0;
      }
    }
    return false;
  }



  @Override
  public void onSetup() {
    super.onSetup();

  }


  public String getUserId() {
    // String.valueOf on a missing entry returns the text "null", not null.
    return String.valueOf(activeParams.get("userId"));
  }

  public static KeyPairGenerator getKeyPairGenerator(String algorithm)
          throws Exception {
    // The holder's provider is used when available, and otherwise the default JCA lookup. Only the
    // text before the first slash names the algorithm, and NoSuchAlgorithmException is rethrown
    // wrapped in a plain Exception.
    Provider bcProvider = SecurityProviderHolder.INSTANCE.getProvider();
    KeyPairGenerator kpg = null;
    try {
      if (bcProvider == null)
        kpg = KeyPairGenerator.getInstance(firstSegment(algorithm));
      else
        kpg = KeyPairGenerator.getInstance(firstSegment(algorithm),
                bcProvider);
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(e);
    }
    return kpg;
  }

  public static String firstSegment(String altSignature)
  {
    // Example: "EC/NONE" gives "EC". A string without a slash, or one starting with it such as
    // "/EC", is returned unchanged because index must be above 0.
    int index = altSignature.indexOf("/");
    if (index > 0)
    {
      return altSignature.substring(0, index);
    }
    return altSignature;
  }

  public static String normalizeAlgorithm(String baseAlgorithm)
  {
    // Matching ignores case, so "sm2" also maps to the EC generator; any other name passes through
    // unchanged.
    if (("ECDSA".equalsIgnoreCase(baseAlgorithm)) || ("SM2".equalsIgnoreCase(baseAlgorithm)) || ("ECIES".equalsIgnoreCase(baseAlgorithm))) {
      return "EC";
    }
    return baseAlgorithm;
  }

  public static KeyPair generateKeyPair(String algorithm, int size,
                                        byte[] entropy) throws Exception
  {
    // SM2 is pinned to the named curve sm2p256v1.
    if ("SM2".equalsIgnoreCase(algorithm)) {
      ECGenParameterSpec spec = new ECGenParameterSpec("sm2p256v1");
      return generateKeyPairWithSpecs(algorithm, size, entropy, spec);
    }
    return generateKeyPairWithSpecs(algorithm, size, entropy, null);
  }

  public static KeyPair generateKeyPairWithSpecs(String algorithm, int size, byte[] entropy, AlgorithmParameterSpec... specs)
          throws Exception
  {
    return generateKeyPairWithRandom(algorithm, size, createRandom(entropy), specs);
  }

  public static SecureRandom createRandom(byte[] entropy)
  {
    // With entropy, the bytes seed SecureRandom through its seed constructor; without it,
    // SecureRandom seeds itself.
    return (entropy == null) ? new SecureRandom() : new SecureRandom(entropy);
  }

  /**
   * With size > 0 the generator is first initialized by size, with EC capped at 256 (1024 becomes
   * 256). Each non-null spec then re-initializes it, so the last spec wins. A rejected spec is
   * thrown as an Exception, and no key pair is generated.
   */
  public static KeyPair generateKeyPairWithRandom(String algorithm, int size, SecureRandom random, AlgorithmParameterSpec... specs)
          throws Exception
  {
    String alg = normalizeAlgorithm(algorithm);
    KeyPairGenerator g = null;
    g = getKeyPairGenerator(alg);
    if (size > 0)
    {
      if ((alg.equalsIgnoreCase("EC")) && (size > 256))
      {
        size = 256;
      }
      if (random != null) {
        g.initialize(size, random);
      } else {
        g.initialize(size);
      }
    }
    KeyPair kp;
    if (specs.length != 0) {
      for (AlgorithmParameterSpec spec : specs){
        // Null entries are skipped, which leaves the earlier size-based initialization in effect.
        if (spec != null)
        {
          try
          {
            if (random != null) {
              g.initialize(spec, random);
            } else {
              g.initialize(spec);
            }
          }
          catch (InvalidAlgorithmParameterException e)
          {
            throw new Exception(e);
          }
        }


      }

    }

    // The pair comes from whichever initialization ran last.
    kp = g.generateKeyPair();

    return kp;
  }


  /**
   * Turns one blocking call into a ServiceRespond or null. On HTTP success, a 500 body with
   * ret_code 10106 becomes 9000003 and one with 10112 becomes 9000002. A 403 logs out via
   * clearCache but still returns the 403 body. An empty body leaves body null; the exception that
   * follows is caught below and null is returned.
   */
  private ServiceRespond executeService(Call<ServiceRespond> call) {
    try {
      Response<ServiceRespond> execute = call.execute();
      if (execute != null) {
        if (execute.isSuccessful()) {
          ServiceRespond body = execute.body();
          if (body.code == 500) {
            if (!TextUtils.isEmpty(body.ret_code)) {
              if ("10106".equals(body.ret_code)) {
                body.code = 9000003;
              }else if ("10112".equals(body.ret_code)) {
                body.code = 9000002;
              } else
                body.code = 500;
            }
          } else if (body.code == 403) {
            clearCache();
          }
          return body;
        } else {
          Log.w(TAG, "response unsuccessful " + execute.code() + " " + execute.message());
          // Only an error body with positive length is parsed, so an empty or unknown-length body
          // falls through to null. Codes map as 10007 to 9000004, 10106 to 9000003, 10112 to
          // 9000002 and anything else to 500, with the raw error text kept in data.
          if(execute.errorBody()!=null){
            if (execute.errorBody().contentLength()>0) {
              String errorBody = execute.errorBody().string();
              Log.w(TAG, errorBody);
              ServiceRespond serviceRespond = new ServiceRespond();
              ServiceErrorRespond serviceErrorRespond = JSON.parseObject(errorBody,ServiceErrorRespond.class);
              if("10007".equals(serviceErrorRespond.ret_code)){
                serviceRespond.code = 9000004;
              }else if ("10106".equals(serviceErrorRespond.ret_code)) {
                serviceRespond.code = 9000003;
              }  else if ("10112".equals(serviceErrorRespond.ret_code)) {
                serviceRespond.code = 9000002;
              }
              else {
                serviceRespond.code = 500;
              }
              serviceRespond.data = errorBody;
              return serviceRespond;
            }
          }

        }
      }
    } catch (SocketTimeoutException e) {
      // A timeout maps to 7000001 and a refused connection to 7000005. Both catches must precede
      // IOException, their supertype, or they could not get their own codes.
      Log.w(TAG, "serviceSend SocketTimeoutException " + e.getLocalizedMessage(), e);
      ServiceRespond serviceRespond = new ServiceRespond();
      serviceRespond.code = 7000001;
      return serviceRespond;
    } catch (ConnectException e) {
      Log.w(TAG, "serviceSend ConnectException " + e.getLocalizedMessage(), e);
      ServiceRespond serviceRespond = new ServiceRespond();
      serviceRespond.code = 7000005;

      return serviceRespond;
    } catch (IOException e) {
      Log.w(TAG, "serviceSend IOException", e);
    } catch (Exception e) {
      Log.w(TAG, "serviceSend Exception", e);
    }
    // Reached for other I/O errors, other exceptions and unsuccessful replies that were not
    // parsed.
    return null;
  }

  @Override
  public String getAd(String param) {
    Call<ServiceRespond> getAd = service.getAd(param);
    // Returns the literal "error" for no reply, a non-200 code or null data; no verify step is
    // applied here.
    ServiceRespond serviceRespond = executeService(getAd);
    if (serviceRespond == null) {
      return "error";
    }
    if (serviceRespond.code == 200 && serviceRespond.data != null) {
      return serviceRespond.data;
    }
    return "error";
  }

  @Override
  public String openMetro(String path) {
    JSONObject sendParams = new JSONObject();
    String[] validateFields = new String[]{"token", "cityId", "mobile", "appType", "appId",
            "devId", "cardId", "keyId","userId","clientId"};
    for (String field : validateFields) {
      if (sendParams.get(field) == null && activeParams.get(field) != null) {
        sendParams.put(field, activeParams.get(field));
      }
    }
    String bodyString = sendParams.toJSONString();
    ServiceBody serviceBody = new ServiceBody("qr.ebus.service.metro.open", bodyString,
            "qr.ebus.service.metro.open");
    Call<ServiceRespond> call = service.getMetro(serviceBody);
    ServiceRespond serviceRespond = executeService(call);
    // Returns null when no reply arrives and "SUCCESS" for 200 without a verify or data check.
    // Otherwise it returns the code as decimal text, for example "7000005" after a refused
    // connection.
    if (serviceRespond == null) {
      return null;
    }
    if(serviceRespond.code==200){
      return "SUCCESS";
    }

      return serviceRespond.code+"";
  }

  @Override
  public int getBalance() {

    // Recomputed from activeParams on each call: 0 when balance is absent or null, otherwise the
    // stored value cast to int, as refreshAccount stores it.
    if (activeParams.containsKey("balance")) {
      Object balance2 = activeParams.get("balance");
      if (balance2 != null) {
        balance = (int) balance2;
      } else {
        balance = 0;
      }
    } else {
      balance = 0;
    }
    return balance;
  }

  @Override
  public int refreshAccount(){
    JSONObject sendParams = new JSONObject();
    String[] validateFields = new String[]{"userId","cityId", "mobile", "clientId"};
    for (String field : validateFields) {
      if (sendParams.get(field) == null && activeParams.get(field) != null) {
        sendParams.put(field, activeParams.get(field));
      }
    }
    // Whichever of the four fields are present get sent; with none, the method returns -1 without
    // a request.
    if(sendParams.size()==0){
      Log.w(TAG,"cardInfo Param size is zero");
      return -1;
    }
    String bodyString = sendParams.toJSONString();
    ServiceBody serviceBody = new ServiceBody("qr.ebus.service.sync.card", bodyString,
            "qr.ebus.service.sync.card");
    Call<ServiceRespond> call = service.getCardInfo(serviceBody);
    ServiceRespond res = executeService(call);
    if (res == null || (res.code == 200 && !res.verify("qr.ebus.service.sync.card"))) {
      return -1;
    }
    if (res.data == null || res.code != 200) {
      // A 500 with ret_code 10023 drops cardId and card_status, so isAccountBound then returns
      // false and getAccountType returns -1.
      if(res.code == 500&&"10023".equals(res.ret_code)){
        activeParams.remove("cardId");
        activeParams.remove("card_status");
      }
      return res.code;
    }
    JSONObject jo = JSON.parseObject(res.data);
    String[] resFields = new String[]{"disabledTips","cardType","cardName","ecType","ecTypeName","hasMetroFunc"};
    // disabled arrives as a number and is stored as a Boolean that is true for any non-zero value.
    // status is copied to card_status only when non-null.
    if(jo.containsKey("disabled")){
      Integer disabled = jo.getInteger("disabled");
      if(disabled!=null) {
          boolean disables = disabled!=0;
          activeParams.put("disabled", disables);
      }
    }if(jo.containsKey("status")){
     Object val = jo.get("status");
     if(val!=null){
       activeParams.put("card_status", val);
     }
    }for (String field : resFields) {
      if (jo.containsKey(field)) {
        Object val = jo.get(field);
        if (val != null) {
          activeParams.put(field, val);
        } else {
          activeParams.remove(field);
        }
      }
    }
    try {
      // cardNo becomes cardId, and a missing or null cardNo removes it.
      if (jo.containsKey("cardNo")) {
        Object val = jo.get("cardNo");
        if (val != null) {
          activeParams.put("cardId", val);
        } else {
          activeParams.remove("cardId");
        }
      } else {
        activeParams.remove("cardId");
      }
      // balance is removed first, so a reply without a matching account leaves getBalance at 0.
      // Only entries with subType "1" count, and a later one overwrites an earlier one; for
      // example, [{"subType":"1","balance":"350"}] stores 350. A non-numeric balance stops the
      // loop; the exception is only logged and res.code is still returned.
      activeParams.remove("balance");
      if(jo.containsKey("acctList")){
        JSONArray acctList = jo.getJSONArray("acctList");
        if(acctList!=null&&acctList.size()>0){
          for(int i=0;i<acctList.size();i++){
            JSONObject balanceObject = acctList.getJSONObject(i);
            if("1".equals(balanceObject.getString("subType"))){
              int acctBalance =Integer.parseInt( balanceObject.getString("balance"));
              activeParams.put("balance", acctBalance);

            }
          }
        }
      }



    } catch (Exception err) {
      Log.w(TAG, "err", err);
    }

    return res.code;
  }


    public long putDeviceInfo() {
        return 0;
    }

    public long getTimeSkew() {
        return 0;
    }

}
