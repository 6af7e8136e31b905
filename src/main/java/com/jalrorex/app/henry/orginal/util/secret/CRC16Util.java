package com.jalrorex.app.henry.orginal.util.secret;

/**
 * The card module's CRC16 under the henry copy's name.
 */
public class CRC16Util extends com.jalrorex.app.card.orginal.util.secret.CRC16Util {
}
