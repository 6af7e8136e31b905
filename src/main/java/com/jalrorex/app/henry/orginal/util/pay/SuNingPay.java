/*
 * Declares an empty payment class with no fields or methods.
 */
package com.jalrorex.app.henry.orginal.util.pay;

public class SuNingPay {
}
