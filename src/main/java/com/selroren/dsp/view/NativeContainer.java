/*
 * Subclass of the ad library's NativeAdContainer that adds nothing of its own. Its three
 * constructors pass their arguments unchanged to the parent, so the view can be created from code
 * or inflated from layout XML, with an optional default style attribute.
 */
package com.selroren.dsp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeContainer extends NativeAdContainer {
    public NativeContainer(Context context) {
        super(context);
    }

    public NativeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
