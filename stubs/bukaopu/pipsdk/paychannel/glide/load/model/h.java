// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's ImageVideoWrapper (served Glide 3): a() = file descriptor, b() = stream.
package bukaopu.pipsdk.paychannel.glide.load.model;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.InputStream;

public class h extends ImageVideoWrapper {
    public h(InputStream streamData, ParcelFileDescriptor fileDescriptor) {
        super(streamData, fileDescriptor);
    }

    public ParcelFileDescriptor a() {
        return getFileDescriptor();
    }

    public InputStream b() {
        return getStream();
    }
}
