/*
 * Lazily created singleton over one private SharedPreferences file. It stores the login token,
 * chip ID, app ID config, the flattened list of supported cards and the last Bluetooth card. When
 * a value is absent, string getters return empty and JSON-backed getters return null. Objects are
 * stored as Gson JSON and parsed back on each read. Every write uses apply, so it lands in memory
 * at once and reaches disk later.
 */
package com.obrinor.jsykt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinor.jsykt.http.business.response.GetAllCardInfoResult;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.http.business.response.ReadCardInfoEntity;

/**
 * 本地保存的登录令牌、应用配置、支持的卡片及蓝牙卡信息
 */
public class MemberPref {

    private static final String PREF_NAME = "jsykt_member";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SEID = "seid";
    private static final String KEY_APP_ID_CONFIG = "app_id_config";
    private static final String KEY_ALL_SUPPORT_CONFIG = "all_support_config";
    private static final String KEY_BT_CARD_NAME = "bt_card_name";
    private static final String KEY_BT_CARD_ADDR = "bt_card_addr";

    private static MemberPref mInstance;

    private final SharedPreferences preferences;

    private MemberPref(Context context) {
        // Uses the application context so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later context arguments are ignored.
     */
    public static synchronized MemberPref getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MemberPref(context);
        }
        return mInstance;
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getSeid() {
        return preferences.getString(KEY_SEID, "");
    }

    public void setSeid(String seid) {
        preferences.edit().putString(KEY_SEID, seid).apply();
    }

    /**
     * 未保存时为 null
     */
    public GetAppletAidResult getAppIDConfig() {
        String json = preferences.getString(KEY_APP_ID_CONFIG, null);
        // An empty stored string also counts as absent.
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, GetAppletAidResult.class);
    }

    public void saveAppIDConfig(GetAppletAidResult result) {
        preferences.edit().putString(KEY_APP_ID_CONFIG, JsonUtil.toJson(result)).apply();
    }

    /**
     * 按城市展开为 城市-发卡方-产品 列表后保存
     */
    public void saveAllSupportConfig(GetAllCardInfoResult result) {
        ReadCardInfoEntity entity = new ReadCardInfoEntity();
        // A null result or list still saves an empty entity, so later reads return an empty entity
        // rather than null.
        if (result != null && result.getReadCardList() != null) {
            for (GetAllCardInfoResult.CardInfo city : result.getReadCardList()) {
                if (city.getProductList() == null) {
                    continue;
                }
                // Entries follow list order, city by city and then product by product; for
                // example, city A with products P1 and P2, then city B with P3, gives A-P1, A-P2,
                // B-P3.
                for (GetAllCardInfoResult.ProductInfo product : city.getProductList()) {
                    ReadCardInfoEntity.ProductInfo info = new ReadCardInfoEntity.ProductInfo();
                    info.setCityCode(city.getCityCode());
                    info.setIssuerId(product.getIssuerId());
                    info.setProductType(product.getProductType());
                    entity.add(info);
                }
            }
        }
        // Replaces the whole previous list.
        preferences.edit().putString(KEY_ALL_SUPPORT_CONFIG, JsonUtil.toJson(entity)).apply();
    }

    /**
     * 未保存时为 null
     */
    public ReadCardInfoEntity getAllSupportConfig() {
        // Parses the stored JSON again on every call; nothing is cached.
        String json = preferences.getString(KEY_ALL_SUPPORT_CONFIG, null);
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, ReadCardInfoEntity.class);
    }

    /**
     * 该城市第一个产品的发卡方标识；没有时为空串
     */
    public String getIssuerIDByCity(String cityCode) {
        ReadCardInfoEntity entity = getAllSupportConfig();
        if (entity != null) {
            for (ReadCardInfoEntity.ProductInfo info : entity) {
                // TextUtils.equals treats two nulls as equal, so a null cityCode matches an entry
                // with no city code.
                if (TextUtils.equals(cityCode, info.getCityCode())) {
                    return info.getIssuerId();
                }
            }
        }
        return "";
    }

    /**
     * 记住连接过的蓝牙卡，断开后按地址重连
     */
    public void setBTCard(String name, String addr) {
        // Name and address are written in one edit, so they are replaced together.
        preferences.edit().putString(KEY_BT_CARD_NAME, name).putString(KEY_BT_CARD_ADDR, addr).apply();
    }

    public String getBTCardName() {
        return preferences.getString(KEY_BT_CARD_NAME, "");
    }

    public String getBTCardAddr() {
        return preferences.getString(KEY_BT_CARD_ADDR, "");
    }
}
