package com.jalrorex.app.customBus.view;

/**
 * Same as com.jalrorex.app.ui.view.ShareDialogUtils.
 */
public class ShareDialogUtils extends com.jalrorex.app.ui.view.ShareDialogUtils {
}
