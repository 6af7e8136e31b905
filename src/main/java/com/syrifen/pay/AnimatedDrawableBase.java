/*
 * Abstract drawable base that adds frame seeking and an animation-state query to Animatable's
 * start and stop contract.
 */
package com.syrifen.pay;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {

    public abstract void seekToFrame(int frameNumber);

    public abstract boolean isAnimating();

}
