/*
 * Glide resource that holds a drawable, which must not be null. Each get() call returns a new
 * drawable created from the held one's constant state.
 */
package com.syrifen.pay;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T> {
    protected final T drawable;

    public DrawableResource(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // Every call builds a separate instance from the shared constant state, so callers never
        // receive the stored drawable itself.
        return (T) drawable.getConstantState().newDrawable();
    }
}
