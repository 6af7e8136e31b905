// Stand-in for the obfuscated Glide 4 entry e.c.a.c (as decompiled: c_2), handing on to the served
// Glide 3: c_2.t(context) = Glide.with(context), and on its result s(url) = load(url).
package e.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final Context context;
    private final RequestManager requestManager;

    private c_2(Context context) {
        this.context = context;
        this.requestManager = Glide.with(context);
    }

    public static c_2 t(Context context) {
        return new c_2(context);
    }

    public i_2 s(String url) {
        return new i_2(context, requestManager.load(url));
    }
}
