/*
 * Abstract base for SWP SIM services that fixes the bus type and a 16-byte AID, and on init binds
 * an SE service whose connect callback installs a Jsykt_SWP_SIM_ESEChannel as the channel; any
 * Throwable while binding is rethrown as UnknownServiceException.
 */
package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.channel.Jsykt_SWP_SIM_ESEChannel;
import com.obrinor.jsykt.utils.LogUtil;

import java.net.UnknownServiceException;

import org.simalliance.openmobileapi.SEService;

public abstract class Jsykt_SWP_SIM_TsmOperateService extends AbsJsyktTsmOperateService{
    /**
     * SELECT header whose length byte 10 fits a 16-byte AID such as the one getAid returns.
     */
    public static final String OPEN_AID_PREFIX = "00A4040010";

    @Override
    protected String getBusType() {
        return "001001";
    }

    @Override
    protected String getAid() {
        return "A00000063201010501018688BDADCBD5";
    }

    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        super.init(context, intent);
        //初始化SE服务
        final long startTime = System.currentTimeMillis();
        LogUtil.i("Jsykt_SWP_SIM_TsmOperateService  -> se service startTime: " + startTime);
        // setiChannel is called only from onServiceConnected, which also logs the bind time
        // measured from startTime.
        try {
            new JST_SEService(context, new ObrinorSECallback() {
                @Override
                public void onServiceConnected(SEService seService) {
                    long endTime = System.currentTimeMillis();
                    LogUtil.e(tag, "SEService连接成功，连接时间：" + (endTime - startTime) + "ms");
                    setiChannel(new Jsykt_SWP_SIM_ESEChannel(seService));
                }
            });
        } catch (Throwable throwable) {
            LogUtil.e(throwable.toString());
            throwable.printStackTrace();
            throw new UnknownServiceException();
        }
    }
}
