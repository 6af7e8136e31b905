/*
 * Contract for talking to a card or secure element: open and close the link, exchange commands,
 * read the CPLC and report the channel type.
 */
package com.obrinor.jsykt.tsm.channel;

/**
 * 与卡片（安全芯片）的底层通讯通道
 */
public interface IChannel {

    void connect() throws Exception;

    void disconnect();

    void destory();

    boolean isConnect();

    /**
     * 发送一条指令，返回卡片应答（含状态字）
     */
    byte[] transceive(byte[] capdu) throws Exception;

    String getCplc() throws Exception;

    /**
     * 通道类型：1 SIM/eSE，2 NFC 卡
     */
    int getType();
}
