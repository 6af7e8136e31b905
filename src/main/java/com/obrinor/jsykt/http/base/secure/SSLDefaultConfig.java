/*
 * Builds the TLS trust settings once, in the static initializer that runs on first use of the
 * class: one X.509 certificate read from the app assets becomes the only entry of an in-memory key
 * store, and the trust manager and socket factory derived from it are stored in a shared
 * SecureModule that getCurrentSecure returns. Any checked failure is only printed, and the
 * module's setters are then not called.
 */
package com.obrinor.jsykt.http.base.secure;

import android.content.res.AssetManager;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Function:本地证书导入配置
 */
public class SSLDefaultConfig {
    /**
     * Created before the try block, so getCurrentSecure does not return null even when loading the
     * certificate fails.
     */
    private static final SecureModule secureModule;

    static {
        secureModule = new SecureModule();
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            LogUtil.i("------------- ready to load cer");
            AssetManager assets = JsyktCardEntrance.getInstance().getContext().getAssets();
            InputStream inputStream = assets.open("jst_sdk.cer");
            LogUtil.i("------------- load cer info");
            Certificate certificate = certificateFactory.generateCertificate(inputStream);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password gives an empty store, so the asset
            // certificate under alias "ca" is its only trust anchor.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManager = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // Null key managers mean the client presents no certificate of its own; null
            // randomness takes the default source.
            sslContext.init(null, trustManager, null);
            secureModule.setTrustManager(trustManager[0]);
            secureModule.setSocketFactory(sslContext.getSocketFactory());
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SecureModule getCurrentSecure() {
        return secureModule;
    }
}
