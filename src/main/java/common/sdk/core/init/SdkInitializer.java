/*
 * A lazily created singleton that keeps the context and the parsed extra-info JSON passed to init,
 * for later readers.
 */
package common.sdk.core.init;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化：保存应用 context 和附加信息（token、userId 等，JSON）。
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    public Context context;
    /**
     * Starts as an empty object, so a reader before init gets no null.
     */
    public JSONObject extInfo = new JSONObject();

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context, String extInfo) throws JSONException {
        this.context = context;
        // The context is stored before parsing, so if the text is not valid JSON, init throws with
        // the context already set and extInfo unchanged.
        this.extInfo = new JSONObject(extInfo);
    }
}
