// Stand-in for com.qq.e.ads.nativ.NativeADDataRef of the Tencent GDT ad SDK (not served by any
// registry here): one loaded native ad. None is ever loaded here.
package com.qq.e.ads.nativ;

public interface NativeADDataRef {

    int getAdPatternType();
}
