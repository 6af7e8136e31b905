package com.obrinor.jsykt.tsm.service.ct;

/**
 * 电信钱包操作回调
 */
public interface CtccOperatorCallback {
}
