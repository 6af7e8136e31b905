/*
 * Card operation service for one card type, built on the union TSM base class. It supplies the
 * code value "YT" through getSetsmCode, overrides card reading, SE lookup and AID checks, and lets
 * a caller rebind the service to a newly tapped card through refreshIntent.
 */
package com.obrinor.jsykt.tsm.service.nfc.gas;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.CardChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.nfc.AbsUnionTsmOperateService;

import java.net.UnknownServiceException;

public class GasCardOperateService extends AbsUnionTsmOperateService {

	@Override
	public void init(Context context, Intent tag) throws UnknownServiceException {
		super.init(context, tag);
	}

	@Override
	protected String getBusType() {
		return "";
	}

	@Override
	protected String getSetsmCode() {
		return "YT";
	}

	@Override
	public void readCardInfo(final TsmCallback<TsmCard> callback, String AID) {
		TsmCard mTsmCard = new TsmCard();
		TsmReturnApdu returnApdu2 = sendApdu("11111111");
		if (returnApdu2 != null && returnApdu2.getStatus().equals("9000")) {
			returnApdu2 = sendApdu("22222");
			if (returnApdu2 != null && returnApdu2.getStatus().equals("9000")) {

				reportFailure(callback, returnApdu2);
			}
		}

	}

	@Override
	public void getSEID(final TsmCallback<String> callback) {
	}

	@Override
	public boolean isAidExisted(String AID) {
		return false;
	}

	/**
	 * The current channel is shut down first so the old link is released, then a CardChannel built
	 * from the tag intent replaces it and is connected, so later commands go to the card in this
	 * intent.
	 */
	public void refreshIntent(Intent intent) {
		this.shutDownService();
		setiChannel(new CardChannel(intent));
		this.connectService();
	}

}
