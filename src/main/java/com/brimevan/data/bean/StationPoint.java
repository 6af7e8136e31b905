package com.brimevan.data.bean;

/**
 * 站点
 */
public class StationPoint {
}
