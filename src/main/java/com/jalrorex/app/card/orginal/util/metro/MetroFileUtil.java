package com.jalrorex.app.card.orginal.util.metro;

/**
 * metro文件读写 (同 henry 的 MetroFileUtil)
 */
public class MetroFileUtil extends com.jalrorex.app.henry.orginal.util.metro.MetroFileUtil {
}
