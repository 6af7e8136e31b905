/*
 * Runs APDU commands against a card over one shared IChannel. getInstance rebinds the singleton to
 * a CardChannel built from an NFC intent. sendApdu connects on demand, sends one hex command and
 * splits the hex reply into response data and a four-character status word. sendApduDatas runs a
 * list of commands in order through sendApdu. shutDownService closes the link but keeps the
 * channel, so a later send reconnects it.
 */
package com.obrinor.jsykt.tsm.service.nfc.operator;

import android.content.Intent;

import com.obrinor.jsykt.tsm.channel.CardChannel;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.ErrorUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * apdu指令执行者
 */
public class NFCOperator {

	private static NFCOperator mInstance = new NFCOperator();
	private IChannel iChannel;
	protected final String logTag = NFCOperator.class.getSimpleName();

	public static NFCOperator getInstance(Intent intent) {
		if (mInstance == null) {
			mInstance = new NFCOperator();
		}
		// Each call replaces the channel with one for the given tag, and the previous channel is
		// not disconnected here.
		mInstance.setChannel(new CardChannel(intent));
		return mInstance;
	}

	public void setChannel(IChannel iChannel) {
		this.iChannel = iChannel;
	}

	private NFCOperator() {
	}

	/**
	 * Returns true whenever a channel is set; an exception from connect() is printed and
	 * swallowed, so a failed connect only shows up through later calls on the channel.
	 */
	public boolean connectService() {
		if (iChannel != null) {
			if (!iChannel.isConnect()) {
				try {
					iChannel.connect();
					LogUtil.d(logTag, "-------channel---------: connect");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		return false;
	}

	public void destory() {
		if (iChannel != null) {
			iChannel.destory();
		}
	}

	public boolean isConnected() {
		if (iChannel != null) {
			return iChannel.isConnect();
		}
		return false;
	}

	/**
	 * 执行指令，返回响应指令
	 * 
	 * @param apdu
	 *            指令
	 * @return TsmReturnApdu 响应指令，error:代表发生异常，status包含error错误提示
	 */
	public TsmReturnApdu sendApdu(String apdu) {
		TsmReturnApdu tsmReturnApdu;
		if (iChannel != null) {
			try {
				if (connectService()) {
					LogUtil.d(logTag, "Send--->" + apdu);
					byte[] revCmdBytes = iChannel.transceive(DataUtil.Byte.hex2byte(apdu));
					LogUtil.d(logTag, "Recv--->" + DataUtil.Byte.getHex(revCmdBytes));
					// Returns null when the reply is null or empty, and the method end also
					// returns null when no channel is set.
					if (null == revCmdBytes || revCmdBytes.length == 0)
						return null;
					String revCmd = DataUtil.Byte.getHex(revCmdBytes);
					tsmReturnApdu = new TsmReturnApdu();
					tsmReturnApdu.setResponseData(revCmd);
					// The status is the last four hex characters, e.g. reply "6F109000" gives
					// status "9000". A one-byte reply gives only two characters, so substring
					// throws and the catch below returns the error response.
					tsmReturnApdu.setStatus(revCmd.substring(revCmd.length() - 4));
					return tsmReturnApdu;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return ErrorUtil.getErrorReturnApdu();
			}
		}
		return null;

	}

	/**
	 * 批量执行指令
	 * 
	 * @param apduModes
	 *            指令
	 * @return TsmReturnApdu 响应指令 如果发生指令执行失败，则立刻中断执行后续指令并返回已经执行的指令返回值；发生异常时返回null
	 */
	public List<TsmReturnApdu> sendApduDatas(List<ApduMode> apduModes) {
		TsmReturnApdu tsmReturnApdu;
		List<TsmReturnApdu> tsmReturnApdus = new ArrayList<>();
		if (apduModes != null) {
			// Commands run in list order, and a null response is skipped without stopping the
			// loop.
			for (ApduMode apduMode : apduModes) {
				tsmReturnApdu = sendApdu(apduMode.getApdu());

				// An "error" status aborts the batch and discards the results already collected.
				if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("error")) {
					return null;
				}
				// A reply of exactly "FFFF9000" is neither kept nor checked. Any other response is
				// kept, and a status that fails the command's regex ends the batch: with expected
				// "9000", a status "6A82" becomes the last entry and later commands are never
				// sent.
				if (tsmReturnApdu != null && !tsmReturnApdu.getResponseData().equals("FFFF9000")) {
					tsmReturnApdus.add(tsmReturnApdu);
					if (!tsmReturnApdu.getStatus().matches(apduMode.getExpStatusRegEx())) {
						break;
					}
				}
			}
		}
		return tsmReturnApdus;
	}

	/*
	 * 关闭IChannel通道连接
	 */
	public void shutDownService() {
		// Only disconnects; iChannel stays set, so connectService can reopen it on the next send.
		if (iChannel != null && iChannel.isConnect()) {
			iChannel.disconnect();
			LogUtil.d(logTag, "-------channel---------: close");
		}
	}

}
