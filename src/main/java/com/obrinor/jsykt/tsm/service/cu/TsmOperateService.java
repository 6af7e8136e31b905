/*
 * Contract for talking to the secure element. It is set up with init, which may throw
 * UnknownServiceException, opened with connectService and checked with isConnected, and released
 * with shutDownService or destory. Commands go one at a time with sendApdu or as an ordered batch
 * with sendApduDatas, and card and chip queries report through TsmCallback.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.net.UnknownServiceException;
import java.util.List;

/**
 * 描述：TSM 指令操作服务，向卡片（安全芯片）收发指令
 */
public interface TsmOperateService {

    void init(Context context, Intent intent) throws UnknownServiceException;

    boolean connectService();

    void shutDownService();

    void destory();

    boolean isConnected();

    Context getContext();

    TsmReturnApdu sendApdu(String apdu);

    /**
     * 按序发送指令集，出错时返回 null
     */
    List<TsmReturnApdu> sendApduDatas(List<ApduMode> apduDatas);

    void readCardInfo(TsmCallback<TsmCard> callback, String aid);

    boolean isAidExisted(String aid);

    void getSEID(TsmCallback<String> callback);
}
