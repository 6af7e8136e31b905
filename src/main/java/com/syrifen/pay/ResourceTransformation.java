package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

/**
 * A {@link Transformation} that applies either a {@link android.graphics.Bitmap}
 * {@link Transformation} or a {@link GifDrawable}
 * {@link Transformation} depending on the type of resource provided to the {@link #transform(Resource, int,
 * int)} method.
 */
public class ResourceTransformation implements Transformation<ImageResult> {

  private final Transformation<Bitmap> bitmapTransformation;
  private final Transformation<GifDrawable> gifTransformation;

  /**
   * Constructor for a ResourceTransformation that uses the given {@link
   * Transformation} if a {@link android.graphics.Bitmap} or a {@link
   * GifDrawable} is passed to the {@link #transform(Resource, int, int)} method.
   */
  public ResourceTransformation(
      BitmapPool bitmapPool, Transformation<Bitmap> bitmapTransformation) {
    // The gif transformation is built by wrapping the same bitmap transformation together with the
    // pool.
    this(bitmapTransformation,
        new GifDrawableTransformation(bitmapTransformation, bitmapPool));
  }

  ResourceTransformation(Transformation<Bitmap> bitmapTransformation,
      Transformation<GifDrawable> gifTransformation) {
    this.bitmapTransformation = bitmapTransformation;
    this.gifTransformation = gifTransformation;
  }

  @Override
  public Resource<ImageResult> transform(Resource<ImageResult> resource, int outWidth,
      int outHeight) {
    // At most one branch runs: a bitmap resource takes precedence, and the gif transformation
    // applies only when the bitmap branch cannot run.
    Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
    Resource<GifDrawable> gifResource =
        resource.get().getGifResource();
    if (bitmapResource != null && bitmapTransformation != null) {
      Resource<Bitmap> transformed = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
      // An equal result means the transformation changed nothing; the original resource is
      // returned and no new wrapper is allocated.
      if (!bitmapResource.equals(transformed)) {
        resource =
            new ImageResultResource(new ImageResult(transformed, resource.get().getGifResource()));
      }
    } else if (gifResource != null && gifTransformation != null) {
      Resource<GifDrawable>
          transformed = gifTransformation.transform(gifResource, outWidth, outHeight);
      if (!gifResource.equals(transformed)) {
        resource =
            new ImageResultResource(
                new ImageResult(resource.get().getBitmapResource(), transformed));
      }
    }
    return resource;
  }

  /**
   * The id comes from the bitmap transformation only; the public constructor derives the gif
   * transformation from it.
   */
  @Override
  public String getId() {
    return bitmapTransformation.getId();
  }
}
