/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.brimevan.data.bean.lamai;

public class LamaiCostDetailBean {
}
