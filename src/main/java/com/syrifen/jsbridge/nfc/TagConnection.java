/*
 * Wraps one tag as an IsoDep connection when the tag supports it, and otherwise as NfcA, and
 * passes connect, close, isConnected and transceive to that object. The constructor sets at most
 * one of the two, so the checks in each method never compete. For a tag with neither, connect and
 * close do nothing, isConnected is false and transceive returns null. open also records the tag's
 * ATQA and SAK when it has NfcA, and returns null if construction throws.
 */
package com.syrifen.jsbridge.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;

/**
 * 注意：这个类没有对传进来的Tag进行内部连接缓存，因此open（Tag）出来的对象是全新的。
 */
public final class TagConnection {
    private IsoDep isoDep = null;
    private NfcA nfcA = null;


    private String label = null;
    private byte[] defaultPayload = {10};
    /**
     * These are static, so each open overwrites the previous tag's values for every instance.
     */
    static private byte[] atqa;
    static private short sak;

    public TagConnection(Tag tag) throws RemoteException {
        isoDep = IsoDep.get(tag);
        if(isoDep != null)
            return;

        nfcA = NfcA.get(tag);
    }

    public void close() throws IOException {
        if (nfcA != null) {
            nfcA.close();
        } else if (isoDep != null) {
            isoDep.close();
        }
    }

    public void connect() throws IOException {
        if(isoDep != null) {
            isoDep.connect();
        }else if(nfcA != null) {
            nfcA.connect();
        }
    }

    public boolean isConnected() {
        if(nfcA != null) {
            return nfcA.isConnected();
        } else if(isoDep != null) {
            return isoDep.isConnected();
        }
        return false;
    }


    /**
     * Reads ATQA and SAK through NfcA first, when the tag supports NfcA.
     */
    public static TagConnection open(Tag tag) {
        NfcA nfc = NfcA.get(tag);
        if (nfc != null) {
            atqa = nfc .getAtqa();
            sak = nfc.getSak();
        }

        try {
            return new TagConnection(tag);
        } catch (RemoteException e) {
            Log.w("Exception", e.getLocalizedMessage(), e);
        }

        return null;
    }

    public byte[] transceive(byte[] data) throws IOException {
        if(nfcA != null) {
            return nfcA.transceive(data);

        } else if(isoDep != null) {
            return isoDep.transceive(data);
        }

        return null;
    }

}
