/*
 * Issue service for the co-branded NFC card. It creates one shared operate service on first
 * request and gives it to the binder, which gets it back through the getter.
 */
package com.obrinor.jsykt.tsm.service.nfc;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.cu.JsyktAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;

public class UnionNfcCardAirIssueService extends JsyktAirIssueService {

    private UnionNfcCardTsmOperateService jsyktCmccWalletTsmOperateService;

    @Override
    protected TsmOperateService createOperateService() {
        // Created once and reused on later calls; the getter returns null until this has run.
        if (jsyktCmccWalletTsmOperateService == null)
            jsyktCmccWalletTsmOperateService = new UnionNfcCardTsmOperateService();
        return jsyktCmccWalletTsmOperateService;
    }
    public UnionNfcCardTsmOperateService getUnionNfcCardTsmOperateService(){
        return jsyktCmccWalletTsmOperateService;
    }

    @Override
    protected AbsNfcBinder createNfcBinder(TsmOperateService operateService) {
        return new UnionNfcCardAirIssueBinder(operateService, this);
    }
}
