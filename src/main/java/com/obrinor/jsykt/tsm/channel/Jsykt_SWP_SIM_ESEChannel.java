/*
 * Sends command APDUs to a secure element on a SIM reader through the SIMalliance Open Mobile API.
 * connect must run first: it opens a Session on the first reader whose name contains SIM and that
 * reports an element present, and getCplc and transceive then use that session. transceive
 * replaces the logical channel when a command passes one of the select checks, and otherwise
 * transmits on the current channel. disconnect closes only the channel, while destory also closes
 * the session and shuts the service down. The CPLC string is cached once a non-empty value has
 * been read.
 */
package com.obrinor.jsykt.tsm.channel;

import android.text.TextUtils;

import com.obrinor.jsykt.utils.ByteUtil;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.io.IOException;
import java.util.Arrays;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

/**
 * @function SIM SE 卡 读卡通道
 */
public class Jsykt_SWP_SIM_ESEChannel implements IChannel {

    /**
     * Null until connect succeeds; getCplc and transceive dereference it without a check, so
     * calling either one first throws NullPointerException.
     */
    private Session session;
    /**
     * Logical channel opened by the latest select-type command, reused by every other command
     * until it is replaced or closed by disconnect.
     */
    private Channel channel;
    private SEService service;

    static final byte[] basicChannelAid = new byte[]{};
    static final byte[] cplcCommand = new byte[]{};
    /**
     * Cache for getCplc; transient, so Java serialization skips it.
     */
    private transient String cplc;

    public Jsykt_SWP_SIM_ESEChannel(SEService service) {
        this.service = service;
    }

    /**
     * @function 校验电信AID指令
     */
    private boolean checkIsCtccAid(byte[] capdu) {
        // A command must be longer than the four header bytes before its prefix is compared.
        if (capdu.length <= 4) {
            return false;
        }
        // Only the class, instruction and two parameter bytes are compared.
        byte[] tmp = Arrays.copyOfRange(capdu, 0, 4);
        byte[] selectAID = new byte[]{};
        if (Arrays.equals(tmp, selectAID)) {
            return true;
        }
        return false;
    }

    /**
     * @function 校验select指令
     */
    private boolean checkIsSelect(byte[] capdu) {
        // Same length guard as checkIsCtccAid: four bytes or fewer returns false.
        if (capdu.length <= 4) {
            return false;
        }
        byte[] tmp = Arrays.copyOfRange(capdu, 0, 4);
        byte[] selectAID = new byte[]{};
        if (Arrays.equals(tmp, selectAID)) {
            return true;
        }
        return false;
    }

    @Override
    public void connect() throws Exception {
        LogUtil.i("*************** IChannel connect ****************");
        LogUtil.i("serviceConnected");
        Reader[] readers;
        readers = this.service.getReaders();
        LogUtil.d("readers size = " + readers.length);
        //there are no readers available
        if (readers.length < 1)
            return;
        // Stops at the first SIM reader with an element present, whether or not openSession
        // succeeds; if no reader matches, session stays null.
        for (int i = 0; i < readers.length; i++) {
            Reader r = readers[i];
            if (r.getName().contains("SIM")) {
                //check if a secure element is connected in the reader
                if (r.isSecureElementPresent()) {
                    LogUtil.i("Create Session from reader" + i + "...");
                    try {
                        session = r.openSession();
                        return;
                    } catch (IOException e) {
                        // The IOException is logged and swallowed, leaving session null so
                        // isConnect reports false.
                        e.printStackTrace();
                        LogUtil.e("error happen while reader.openSession:" + e.getMessage());
                        return;
                    }
                } else
                    LogUtil.d("SE is not present @ Reader " + i);
            }
        }
    }

    @Override
    public void destory() {
        // The channel is closed before the session it was opened from, and the service is shut
        // down last.
        disconnect();
        if (session != null)
            session.close();
        // Cleared so isConnect returns false after destory.
        session = null;
        service.shutdown();
    }

    @Override
    public void disconnect() {
        if (this.channel != null) {
            this.channel.close();
        }
        this.channel = null;
    }

    @Override
    public String getCplc() throws Exception {
        // A non-empty cached value skips the query; an empty or null one leads to reading again.
        if (!TextUtils.isEmpty(cplc)) {
            return cplc;
        }

        // A separate basic channel serves this read and is closed in finally, so the logical
        // channel used by transceive is left as it was.
        Channel channel = this.session.openBasicChannel(basicChannelAid);
        try {
            byte[] response = channel.transmit(cplcCommand);
            // Assigning and returning in one expression fills the cache; the slice starts at
            // offset 3 with length response.length - 5, e.g. offset 3 and length 40 for a 45-byte
            // response.
            return this.cplc = ByteUtil.toString(response, 3, response.length - 5);
        } finally {
            if (channel != null)
                channel.close();
        }
    }

    @Override
    public boolean isConnect() {
        // True only after connect opened a session that is still open; the logical channel's state
        // is not considered.
        return this.session != null && !session.isClosed();
    }

    @Override
    public byte[] transceive(byte[] capdu) throws Exception {
        byte[] rapdu;
        LogUtil.d("capdu:", DataUtil.Byte.getShowHex(capdu));
        //select指令时打开逻辑通道
        if (checkIsSelect(capdu)) {
            // The previous logical channel is closed first, so at most one is open at a time.
            if (this.channel != null) {
                channel.close();
            }
            // Byte 4 is the data length and the AID starts at offset 5, so a length of 7 copies
            // bytes 5 through 11; a length byte of 0x80 or above is negative in Java and makes
            // copyOfRange throw.
            byte[] aid = Arrays.copyOfRange(capdu, 5, capdu[4] + 5);
            LogUtil.d("", DataUtil.Byte.getHex(aid));
            this.channel = session.openLogicalChannel(aid);
            LogUtil.d("openLogicalChannel AID:", DataUtil.Byte.getHex(aid));
            // The select itself is never sent to the element; the reply comes from hex2byte
            // instead.
            rapdu = DataUtil.Byte.hex2byte("");
        } else if (checkIsCtccAid(capdu)) {
            if (this.channel != null) {
                channel.close();
            }
            LogUtil.d("openLogicalChannel AID:", DataUtil.Byte.getHex(capdu));
            // Here the whole command, header included, is passed as the AID argument.
            this.channel = session.openLogicalChannel(capdu);
            rapdu = DataUtil.Byte.hex2byte("");
        } else {
            // Needs a channel from an earlier select-type command; with none, channel is null and
            // this throws NullPointerException.
            rapdu = this.channel.transmit(capdu);
        }
        LogUtil.d("response:", DataUtil.Byte.getShowHex(rapdu));
        return rapdu;
    }

    @Override
    public int getType() {
        return 1;
    }

}
