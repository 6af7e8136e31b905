/*
 * Declares a string key-value store with put and get operations.
 */
package com.syrifen.jsbridge.api;

/**
 * 简单的键值存储
 */
public interface Store {

    String putValue(String key, String value);

    String get(String key);
}
