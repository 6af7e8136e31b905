package com.jalrorex.app.henry.orginal.util.secret;

/**
 * The card module's SM2 signing under the henry copy's name.
 */
public class SM2Factory extends com.jalrorex.app.card.orginal.util.secret.SM2Factory {
    private static SM2Factory instance;

    public static synchronized SM2Factory getInstance() {
        if (instance == null) {
            instance = new SM2Factory();
        }
        return instance;
    }
}
