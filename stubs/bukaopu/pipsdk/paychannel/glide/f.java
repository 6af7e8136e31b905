// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's Glide/RequestManager/request builder in one: hands each step on to the served
// Glide 3: f.b(context) = Glide.with, .b(model) = load, .a(transformations) = transform,
// .a_5(res) = placeholder, .a(imageView) = into.
package bukaopu.pipsdk.paychannel.glide;

import android.content.Context;
import android.widget.ImageView;

import bukaopu.pipsdk.paychannel.glide.load.resource.bitmap.c;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class f {
    private final RequestManager requestManager;
    private DrawableRequestBuilder<Object> request;

    private f(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static f b(Context context) {
        return new f(Glide.with(context));
    }

    public f b(Object model) {
        request = requestManager.load(model);
        return this;
    }

    public f a(c[] transformations) {
        request = request.transform(transformations);
        return this;
    }

    public f a_5(int placeholderResId) {
        request = request.placeholder(placeholderResId);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
