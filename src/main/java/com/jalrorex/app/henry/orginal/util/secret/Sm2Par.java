package com.jalrorex.app.henry.orginal.util.secret;

/**
 * The card module's SM2 parameters under the henry copy's name.
 */
public class Sm2Par extends com.jalrorex.app.card.orginal.util.secret.Sm2Par {
    private static Sm2Par instance;

    public static synchronized Sm2Par Instance() {
        if (instance == null) {
            instance = new Sm2Par();
        }
        return instance;
    }
}
