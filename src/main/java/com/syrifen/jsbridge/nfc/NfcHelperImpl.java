/*
 * Keeps one process-wide NFC connection in a lazily created singleton that holds a single
 * TagConnection. connect keeps a live connection or replaces a stale one with a fresh connection
 * to the new tag, and closeNfc drops it. beginTransmit takes a ReentrantLock and returns a channel
 * that sends through whatever connection is current, and the same thread must later call
 * endTransmit.
 */
package com.syrifen.jsbridge.nfc;

import android.content.Context;
import android.nfc.Tag;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Nfc辅助类
 *
 * 作用:
 * 1. 实现连接与关闭Nfc连接
 * 2. 提供交易Channel，进行Nfc数据交互
 */
public class NfcHelperImpl extends NfcHelper {
    private static NfcHelper instance = null;
    /**
     * Nfc连接对象
     */
    private TagConnection connection = null;
    /**
     * 交易锁：只用在单次交易的过程中
     */
    private Lock transmitLock = new ReentrantLock();
    @Override
    public boolean isConnected() {
        boolean c = ((connection != null) && connection.isConnected());
        Log.i("NFC", "isConnected " + c);
        return c ;
    }

    public static NfcHelper getInstance(Context context) {
        if(instance == null)
            instance = new NfcHelperImpl();
        return instance;
    }

    /**
     * 关闭Nfc连接通道
     */
    @Override
    public void closeNfc() {
        try {
            if(connection != null) {
                Log.i("NFC", "closeNfc");
                connection.close();
                connection = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NFC 连接，当系统监测到有卡发现，会调用这个方法，来将这个类TagConnection连接准备好
     * @param tag 由系统发现
     * @return 是否连接成功
     */
    @Override
    public boolean connect(Tag tag) {
        Log.i("NFC", "nfcConnect  = " + tag);
        boolean isSucc = false;
        // A connection that is still connected is kept and reported as success; a dropped one is
        // closed before a new one is opened.
        if(connection != null) {
            {
                if(connection.isConnected()) {
                    Log.i("NFC", "nfc has connected");
                    isSucc = true;
                } else
                    closeNfc();

            }
        }

        if(false == isSucc)
            connection = TagConnection.open(tag);

        try {
            if(false == isSucc && connection != null) {
                connection.connect();
            }

            return true;


        }
        catch (Exception e) {
            // An IOException from connect is logged and reported as false.
            Log.w("Exception", e.getLocalizedMessage(), e);
        }
        return false;
    }

    @Override
    public Channel beginTransmit() {
        // Blocks until any other transmit has ended; a thread that already holds the lock can take
        // it again but then needs one endTransmit per beginTransmit.
        transmitLock.lock();
        Log.v("NFC", "beginTransmit");
        return new TransmitChannel();
    }


    private class TransmitChannel implements Channel {
        @Override
        public void endTransmit() {
            // Must run on the thread that called beginTransmit, or ReentrantLock throws
            // IllegalMonitorStateException.
            transmitLock.unlock();
            Log.v("NFC", "endTransmit");
        }

        @Override
        public byte[] transceive(byte[] data) throws IOException {
            // Reads the connection at call time, so it returns null once closeNfc has cleared it.
            return connection == null ? null : connection.transceive(data);
        }
    }

    /**
     * Parses pairs of hex digits after uppercasing; for example, "1a" gives 1<<4 | 10 = 26 (0x1A).
     * An odd trailing digit is dropped, and null or empty input gives null.
     */
    public static byte[] hexToBytes(final String s){
        if(s == null || s.equals(""))
            return null;
        String string = s.toUpperCase();
        int length = string.length() / 2;
        char[] hexChars = string.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexDigitValue(hexChars[pos]) << 4| hexDigitValue(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte hexDigitValue(final char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String bytesToHex(final byte[] bytes) {


        StringBuilder sb = new StringBuilder("");
        if(bytes != null && bytes.length > 0) {
            char[] hexChars = new char[2];
            for (int j = 0; j < bytes.length; j++) {
                // The & 0x0F clears sign-extended bits, so the byte 0xA5 (-91) yields 'a' then
                // '5', which is uppercased to "A5"; null or empty input returns null.
                hexChars[0] = Character.forDigit((bytes[j] >>> 4) & 0x0F, 16);
                hexChars[1] = Character.forDigit(bytes[j] & 0x0F, 16);

                sb.append(hexChars);
            }
            return sb.toString().toUpperCase();
        }
        return null;
    }


}
