/*
 * Re-exports the utils EmojiFilterUtil's InputFilter, read once when this class is initialized.
 */
package com.jalrorex.app.util;

import android.text.InputFilter;

/**
 * Same as com.jalrorex.app.utils.EmojiFilterUtil.
 */
public final class EmojiFilterUtil {

    public static InputFilter emojiFilter = com.jalrorex.app.utils.EmojiFilterUtil.emojiFilter;

    private EmojiFilterUtil() {
    }
}
