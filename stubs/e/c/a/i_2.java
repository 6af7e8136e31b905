// Stand-in for the obfuscated Glide 4 request builder e.c.a.i (as decompiled: i_2), handing on to
// the served Glide 3: b0(transformation) = transform, r0(imageView) = into.
package e.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;

import e.c.a.n.q.d.y;

public class i_2 {
    private final Context context;
    private DrawableRequestBuilder<String> request;

    i_2(Context context, DrawableRequestBuilder<String> request) {
        this.context = context;
        this.request = request;
    }

    public i_2 b0(y transformation) {
        request = request.transform(transformation.toBitmapTransformation(context));
        return this;
    }

    public void r0(ImageView view) {
        request.into(view);
    }
}
