// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's StreamEncoder: copies the stream out.
package bukaopu.pipsdk.paychannel.glide.load.model;

import bukaopu.pipsdk.paychannel.glide.load.Encoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class n implements Encoder<InputStream> {
    @Override
    public boolean a(InputStream data, OutputStream os) {
        byte[] buffer = new byte[64 * 1024];
        try {
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
