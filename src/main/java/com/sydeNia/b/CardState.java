package com.sydeNia.b;

/**
 * 页面要对卡做的操作，等卡贴近时执行
 */
public class CardState {

    public static final int READ = 1;
    public static final int WRITE = 2;

    /**
     * 读卡指令，逗号分隔的十六进制 APDU
     */
    public static String readerApduList;

    /**
     * 写卡（圈存）指令，逗号分隔的十六进制 APDU
     */
    public static String writerApduList;

    /**
     * 1 读卡，2 写卡
     */
    public static int operationType;

    /**
     * 页面要卡的历史字节
     */
    public static boolean isGetHistoricalBytes;
}
