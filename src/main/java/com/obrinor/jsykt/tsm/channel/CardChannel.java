/*
 * IChannel over an NFC tag taken from a tap intent, sending raw commands through ISO-DEP. Call
 * connect before transceive. destory closes the channel and forgets the card, after which connect
 * throws.
 */
package com.obrinor.jsykt.tsm.channel;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.obrinor.jsykt.utils.LogUtil;

import java.io.IOException;

/**
 * NFC 贴卡通道：对刷卡意图中的卡片以 ISO-DEP 收发指令
 */
public class CardChannel implements IChannel {

    private IsoDep isoDep;

    /**
     * 意图中没有 ISO-DEP 卡片时通道不可连接
     */
    public CardChannel(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // IsoDep.get returns null for a tag without ISO-DEP, which leaves the channel unusable
            // just like a missing tag.
            isoDep = IsoDep.get(tag);
        }
    }

    @Override
    public void connect() throws Exception {
        if (isoDep == null) {
            throw new IOException("no iso-dep card");
        }
        isoDep.connect();
    }

    @Override
    public void disconnect() {
        if (isoDep != null) {
            try {
                isoDep.close();
            } catch (IOException e) {
                // Close errors are logged and swallowed, so disconnect and destory never throw.
                LogUtil.e("close card fail : " + e.getMessage());
            }
        }
    }

    @Override
    public void destory() {
        disconnect();
        // Dropping the reference makes isConnect return false and connect throw from then on.
        isoDep = null;
    }

    @Override
    public boolean isConnect() {
        return isoDep != null && isoDep.isConnected();
    }

    @Override
    public byte[] transceive(byte[] capdu) throws Exception {
        // There is no null check here, so a successful connect is required first.
        return isoDep.transceive(capdu);
    }

    /**
     * 贴卡的卡片没有 CPLC
     */
    @Override
    public String getCplc() throws Exception {
        return "";
    }

    @Override
    public int getType() {
        return 2;
    }
}
