package com.jalrorex.app.henry.orginal.util.secret;

/**
 * The card module's SM2 signature result under the henry copy's name.
 */
public class SM2Result extends com.jalrorex.app.card.orginal.util.secret.SM2Result {
}
