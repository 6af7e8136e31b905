/*
 * Plain data holder with four public fields and no behavior.
 */
package com.jalrorex.data.bean.home;

public class HomeLineBean {
   public int imgStatus;
   public String lineNo;
   public String surplusStand;
   public String endStation;
}
