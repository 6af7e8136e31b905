package com.jalrorex.app.card.orginal.util.secret;

/**
 * CRC16 校验 (CCITT, 多项式 0x1021, 初值 0xFFFF)
 */
public class CRC16Util {

    /**
     * @param hex 16进制数据
     * @return 校验值的16进制 (大写, 补零到4位)
     */
    public static String ccData(String hex) {
        int crc = 0xFFFF;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return String.format("%04X", crc);
    }
}
