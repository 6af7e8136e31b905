// Stand-in for com.tmsdk.module.ad.StyleAdEntity of the Tencent TMSDK ad module (not served by any
// registry here): a loaded ad. No ad is ever loaded here; the type only appears in listeners.
package com.tmsdk.module.ad;

public class StyleAdEntity {
}
