/*
 * Holds one stored token row for greenDAO as plain fields with getters and setters. The only
 * behaviour is addCount, which raises the use counter in memory; saving the change is up to the
 * caller through the entity's DAO. The three time values are kept as separate longs, and nothing
 * in this class relates them or checks exp, refreshTime or used against them.
 */
package com.syrifen.qrlib.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线乘车码令牌：服务端下发的 token 与签名私钥（均经设备公钥加密），及其有效期和已用次数
 */
@Entity
public class TokenTable {

    /**
     * Boxed Long so a new, unsaved row can carry a null key and let autoincrement pick one.
     */
    @Id(autoincrement = true)
    private Long id;

    private String userId;

    private String secret;

    private String token;

    private long timestamp;

    private int refreshTime;

    private String prefix;

    private int exp;

    /**
     * Exposed as getUsed rather than isUsed, the getter form greenDAO pairs with this field.
     */
    private boolean used;

    private String tokenId;

    private long serverTime;

    private long localTime;

    private long elapsedRealtime;

    /**
     * Plain int counter; addCount only increments it, so nothing here caps it against exp or
     * resets it when a new token arrives.
     */
    private int count;

    /**
     * Full constructor whose arguments follow the field declaration order exactly, so a row can be
     * rebuilt field by field; reordering fields means reordering these parameters.
     */
    public TokenTable(Long id, String userId, String secret, String token, long timestamp, int refreshTime, String prefix, int exp, boolean used, String tokenId, long serverTime, long localTime, long elapsedRealtime, int count) {
        this.id = id;
        this.userId = userId;
        this.secret = secret;
        this.token = token;
        this.timestamp = timestamp;
        this.refreshTime = refreshTime;
        this.prefix = prefix;
        this.exp = exp;
        this.used = used;
        this.tokenId = tokenId;
        this.serverTime = serverTime;
        this.localTime = localTime;
        this.elapsedRealtime = elapsedRealtime;
        this.count = count;
    }

    /**
     * Empty constructor for building a row through setters.
     */
    public TokenTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRefreshTime() {
        return this.refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getExp() {
        return this.exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public boolean getUsed() {
        return this.used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getLocalTime() {
        return this.localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One more use of this token.
     */
    public void addCount() {
        // Wraps to Integer.MIN_VALUE after Integer.MAX_VALUE uses; the new value reaches the
        // database only when the entity is saved again.
        this.count++;
    }
}
