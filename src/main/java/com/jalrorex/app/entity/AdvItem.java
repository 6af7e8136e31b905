package com.jalrorex.app.entity;

/**
 * 广告条目
 */
public class AdvItem {
}
