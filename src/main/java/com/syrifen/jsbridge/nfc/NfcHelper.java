/*
 * Abstract contract for one NFC connection: connect to a tag, check or close it, and transmit
 * through a Channel that holds an exclusive lock until endTransmit is called.
 */
package com.syrifen.jsbridge.nfc;

import android.nfc.Tag;

import java.io.IOException;

public abstract class NfcHelper {

    /**
     * 是否已经连接
     */
    public abstract boolean isConnected();


    /**
     * 连接Nfc
     */
    public abstract boolean connect(Tag tag);

    /**
     * 开始传输数据，这里，开启Nfc连接互斥锁，只能使用返回的通信通道来发送
     * @return 用于数据传输的通道，传输完成后调用endTransmit()解除互斥锁
     */
    public abstract Channel beginTransmit();

    /**
     * 关闭Nfc连接
     */
    public abstract void closeNfc();

    public interface Channel {
        byte[] transceive(byte[] data) throws IOException;

        void endTransmit();
    }
}
