// Stand-in for com.ccbsdk.entity.ExtensionConfig of the China Construction Bank SDK (not served by
// any registry here): settings of the SDK's face check.
package com.ccbsdk.entity;

import android.app.Application;

public class ExtensionConfig {

    private Application application;
    private String faceSDK_appSecretS;
    private String faceSDK_chnlId;
    private String faceSDK_chnlTxnCd;

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setFaceSDK_appSecretS(String faceSDK_appSecretS) {
        this.faceSDK_appSecretS = faceSDK_appSecretS;
    }

    public void setFaceSDK_chnlId(String faceSDK_chnlId) {
        this.faceSDK_chnlId = faceSDK_chnlId;
    }

    public void setFaceSDK_chnlTxnCd(String faceSDK_chnlTxnCd) {
        this.faceSDK_chnlTxnCd = faceSDK_chnlTxnCd;
    }
}
