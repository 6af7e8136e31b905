package com.jalrorex.app.henry.orginal.config;

/**
 * 配置处理
 */

public class ConfigUtil {
}
