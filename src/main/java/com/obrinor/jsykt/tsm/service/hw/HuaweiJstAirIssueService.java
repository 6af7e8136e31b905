/*
 * Concrete service whose only job is to supply the binder that the base class hands to clients and
 * feeds with the wallet proxy.
 */
package com.obrinor.jsykt.tsm.service.hw;

public class HuaweiJstAirIssueService extends HuaweiAirIssueService {
    @Override
    protected AbsHuaweiAirIssueBinder createBinder() {
        return new JsyktHuaweiAirIssueBinder(this);
    }
}
