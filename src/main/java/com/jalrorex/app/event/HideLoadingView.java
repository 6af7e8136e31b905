/*
 * An empty marker class with no fields, so only its type carries meaning.
 */
package com.jalrorex.app.event;

public class HideLoadingView {
    public HideLoadingView() {
        // do nothing
    }
}
