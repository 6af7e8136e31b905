package com.syrifen.qrcodesdk;

import com.alibaba.fastjson.TypeReference;
import com.syrifen.qrlib.json.BannerInfo;

class BannerInfoTypeReference extends TypeReference<BannerInfo> {
    final BannerLoadTask task;

    BannerInfoTypeReference(BannerLoadTask task) {
        this.task = task;
    }
}
