/*
 * Operate service for the co-branded NFC card over a CardChannel built from an Intent. It reports
 * no SEID and no AID, returns an empty bus type and marks every card it reads successfully with
 * setsm code "YT".
 */
package com.obrinor.jsykt.tsm.service.nfc;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.CardChannel;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.net.UnknownServiceException;

public class UnionNfcCardTsmOperateService extends AbsUnionTsmOperateService {

    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        super.init(context, intent);
    }

    /**
     * @Description 联名卡不支持通过aid获取seid,这里什么也不做.
     */
    @Override
    public void getSEID(TsmCallback<String> callback) {
    }

    @Override
    public boolean isAidExisted(String aid) {
        return false;//联名卡不比较aid
    }

    @Override
    public void readCardInfo(TsmCallback<TsmCard> callback, String aid) {
        // Wraps the caller's callback so that failures pass through unchanged and a successful
        // card is stamped with "YT" before it is passed on.
        super.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateFail(String resultNo, String resultInfo) {
                if (callback != null) {
                    callback.onTsmOperateFail(resultNo, resultInfo);
                }
            }

            @Override
            public void onTsmOperateSuccess(TsmCard object) {
                object.setSetsmCode("YT");
                if (callback != null) {
                    callback.onTsmOperateSuccess(object);
                }
            }
        }, aid);

    }

    public void refreshIntent(Intent intent){
        // Order matters: the old channel is disconnected before it is replaced, then the new
        // channel built from the intent is connected.
        shutDownService();
        setiChannel(new CardChannel(intent));
        connectService();
    }

    @Override
    protected String getBusType() {
       return "";
    }

    @Override
    protected String getSetsmCode() {
        return "YT";
    }
}
