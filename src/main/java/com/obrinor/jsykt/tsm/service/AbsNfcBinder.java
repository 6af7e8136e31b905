package com.obrinor.jsykt.tsm.service;

import android.os.Binder;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * 发卡服务绑定后返回的操作接口（本进程内使用）
 */
public abstract class AbsNfcBinder extends Binder {

    /**
     * 检查设备是否可开卡
     */
    public abstract void checkDeviceStatus(TsmCallback<Object> callback);

    /**
     * 开卡
     */
    public abstract void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback);

    /**
     * 充值
     */
    public abstract void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> callback);

    /**
     * 读卡片信息
     *
     * @param aid   卡片应用标识（华为为发卡方标识）
     * @param extra 附加参数
     */
    public abstract void readCardInfo(TsmCallback<TsmCard> callback, String aid, String extra);

    /**
     * 读取芯片标识
     */
    public abstract void readSEIDNow(TsmCallback<String> callback);

    /**
     * 删除卡
     */
    public abstract void deleteCard(TsmCallback<Object> callback);
}
