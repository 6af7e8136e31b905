package com.brimevan.data.bean.line.last;

/**
 * 众筹线路发布  添加车辆申请
 */
public class AddCarApply {
}
