/*
 * Integer codes 1 through 4 naming four interchange result kinds, held as plain int constants.
 */
package com.jalrorex.app.entity;

public class InterchangeResultType {
    public static final int Default = 0x01;
    public static final int Fast = 0x02;
    public static final int LessInterchange = 0x03;
    public static final int LessStep = 0x04;
}
