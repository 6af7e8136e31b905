/*
 * Keeps an RSA key pair for encryption, either inside the Android keystore or generated in-process
 * and saved to two files in app storage. init must be called first: it sets the context and
 * preferences, loads or creates a random salt, derives derivedKey from device bytes and that salt,
 * and loads any saved files. createKeys picks the storage mode from the device model and API level
 * and persists it as the "AndroidKeyStore" flag. getCipher reads that flag to build an RSA Cipher,
 * either from the keystore entry "key" or from the in-memory pair. Rooted devices are refused the
 * file mode.
 */
package com.syrifen.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrlib.QRSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import okio.ByteString;

/**
 * key管理类
 */

public class KeyStoreManager {
    /**
     * File names come from the hex hash of this class's name, so they stay the same across
     * launches as long as the class name does. The suffix 0 holds the private key and 1 the public
     * key.
     */
    private static String privateKeyFile = "___"+Integer.toHexString(KeyStoreManager.class.getName().hashCode())+"0.dat";
    private static String publicKeyFile = "___"+Integer.toHexString(KeyStoreManager.class.getName().hashCode())+"1.dat";

    /**
     * Stays "unknown" until isRooted first runs, then holds "true" or "false"; it is shared by all
     * instances.
     */
    private static String rootState="unknown";

    /**
     * In-memory pair for the file mode, set by saveKeyPair and loadKeys. Every failure path clears
     * both fields together, and getCipher needs privateKey non-null in that mode.
     */
    private PublicKey publicKey;
    private PrivateKey privateKey;

    private final SecureRandom random = new SecureRandom();
    private Context context;

    /**
     * getCipher chooses the key source by this value's prefix. The constructor and both keystore
     * branches of createKeys set it to rsaTransform.
     */
    private String cipherTransform = null;
    private String aesTransform = "AES/CBC/PKCS7Padding";
    private String rsaTransform = "RSA/ECB/PKCS1Padding";

    private KeyStore keyStore;
    /**
     * True means the keys live in the Android keystore. The value is persisted under the
     * preference "AndroidKeyStore" and reread by every init.
     */
    private boolean useKeyStore =true;
    /**
     * Null until init runs; derivePart uses it as the secret for both key-file labels.
     */
    private byte[] derivedKey = null;
    private byte[] salt = new byte[16];
    private SharedPreferences prefs;

    /**
     * If the keystore type is unavailable, the error is only printed, leaving keyStore and
     * cipherTransform null.
     */
    KeyStoreManager() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            cipherTransform =rsaTransform;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context ctx){
        context = ctx;

        prefs = context.getSharedPreferences(KeyStoreManager.class.getName(), Context.MODE_PRIVATE);
        useKeyStore = prefs.getBoolean("AndroidKeyStore",true);

        String hexStr = prefs.getString("salt", "");
        // The salt is stored as hex, so 16 bytes give 32 characters. An empty or other-length
        // value makes a fresh random salt, which changes derivedKey and therefore every key
        // derivePart yields for the saved files.
        if (TextUtils.isEmpty(hexStr) || hexStr.length() != 32) {
            random.nextBytes(salt);
            hexStr = ByteString.of(salt).hex();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("salt", hexStr).apply();
        } else {
            salt = ByteString.decodeHex(hexStr).toByteArray();
        }

        // Device bytes come from QRSdk's context rather than ctx, and the derived key combines
        // them with the salt.
        byte[] deviceBytes = CodecUtil.getDeviceBytes(QRSdk.getContext());
        derivedKey = CryptoUtil.derive(deviceBytes, salt);
        // Must follow the derivation, because loadKeys decrypts the private-key file with keys
        // derived from derivedKey.
        loadKeys();
    }

    /**
     * Does nothing before init because prefs is still null; apply writes asynchronously.
     */
    public void persistFlag() {
        if (prefs== null){
            return;
        }

        prefs.edit().putBoolean("AndroidKeyStore", useKeyStore).apply();
    }

    /**
     * Any one of the three checks counts as rooted. The result is also recorded in rootState for
     * getRootState.
     */
    public static boolean isRooted() {
        boolean rooted = RootDetector.isTestKeysBuild() || RootDetector.hasSuBinary()|| RootDetector.canExecuteSu();
        rootState = String.valueOf(rooted);
        return rooted;
    }

    /**
     * Returns true when keys were made. On API 19 and later they are created in the keystore under
     * alias; on the listed device models and on older API levels they are made in-process and
     * saved to files. ctx is used only for the API 19–22 spec, while the file mode needs the
     * context from a prior init.
     */
    boolean createKeys(Context ctx, String alias, boolean authenticationRequired) {

        boolean ret = false;
        try {
            // Loaded first on every path, so a keystore failure lands in the catch even when the
            // file mode would have been chosen.
            keyStore.load(null);

            // 这些机型不使用AndroidKeyStore,改为本地生成并加密保存密钥
            if((Build.MODEL !=null && Build.MODEL.contains("Redmi"))
                    || (Build.MODEL !=null && Build.MODEL.contains("MX4"))
            ) {
                // On the listed device models the keystore is skipped. A rooted device gets no
                // keys and a persisted false flag; any other device gets a 2048-bit pair saved to
                // files.
                useKeyStore =false;
                if (isRooted()){
                    Log.w("android","Device is root");
                    privateKey=null;
                    publicKey=null;
                    persistFlag();
                    return false;
                }
                KeyPair rsaKey =  generateRsaKeyPair(2048);
                if (rsaKey !=null){
                    saveKeyPair(rsaKey);
                    logKey(rsaKey.getPublic());
                }else
                {
                    Log.w("android","generateRSAKeyPair is null");
                }
                // saveKeyPair sets both fields on success and clears both on any write error, so
                // this is true only when both files were written.
                ret =  privateKey != null && publicKey!=null;
                persistFlag();
                return ret;
            }


            // On API 23 and later the pair is created inside the keystore under alias, for signing
            // and for OAEP or PKCS#1 encryption. Nothing is kept in the fields, and getCipher
            // looks up the entry named "key", so alias must be "key" for getCipher to find the
            // pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                KeyPairGenerator kpg =
                        KeyPairGenerator
                                .getInstance(
                                        KeyProperties.KEY_ALGORITHM_RSA
                                        , "AndroidKeyStore");
                KeyGenParameterSpec spec =
                        new KeyGenParameterSpec.Builder(
                                alias,
                                KeyProperties.PURPOSE_SIGN |
                                        KeyProperties.PURPOSE_ENCRYPT |
                                        KeyProperties.PURPOSE_DECRYPT)
                                .setDigests(KeyProperties.DIGEST_SHA1,
                                        KeyProperties.DIGEST_SHA256,
                                        KeyProperties.DIGEST_SHA512)
                                .setSignaturePaddings(
                                        KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP, KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setUserAuthenticationRequired(authenticationRequired)
                                .build();

                kpg.initialize(spec);
                KeyPair keyPair = kpg.generateKeyPair();
                logKeyPair(keyPair);
                Signature signature = Signature.getInstance("SHA256withRSA/PSS");
                signature.initSign(keyPair.getPrivate());


                useKeyStore =true;
                cipherTransform =rsaTransform;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                SecureRandom sr;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                } else {
                    sr = SecureRandom.getInstance("SHA1PRNG");
                }
                sr.setSeed(sr.nextLong());

                // 创建RSA公钥私钥对
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(ctx)
                        .setAlias(alias)
                        .setKeyType(KeyProperties.KEY_ALGORITHM_RSA)
                        .setKeySize(2048)
                        .setSubject(new X500Principal("CN=test"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(new Date())
                        .setEndDate(new Date(System.currentTimeMillis() + 31449600000L))
                        .build();
                // On API 19 to 22 the older spec creates a 2048-bit RSA pair in the keystore with
                // a self-signed certificate for alias. As in the newer branch, nothing stays in
                // the fields.
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

                generator.initialize(spec);
                KeyPair kp = generator.generateKeyPair();
                logKeyPair(kp);

                useKeyStore =true;
                cipherTransform =rsaTransform;

            }else {
                // Below API 19 the keystore path is not taken, and the same file mode as for the
                // listed models is used.
                useKeyStore =false;
                if (isRooted()){
                    Log.w("android","Device is root");
                    privateKey=null;
                    publicKey=null;
                    persistFlag();
                    return false;
                }

                KeyPair rsaKey =  generateRsaKeyPair(2048);
                if (rsaKey !=null){
                    saveKeyPair(rsaKey);
                    logKey(rsaKey.getPublic());
                }else
                {
                    Log.w("android","generateRSAKeyPair is null");
                }
                ret =  privateKey != null && publicKey!=null;
                persistFlag();
                return ret;
            }



            // Only the keystore branches reach this point; their flag is persisted below.
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();

            // On any exception, a rooted device gets its pair cleared and the current flag
            // persisted. Otherwise useKeyStore turns false in memory only, and the next init
            // rereads the stored flag.
            if (isRooted()){
                Log.w("android","Device is root");
                privateKey=null;
                publicKey=null;
                persistFlag();
                return false;
            }

            useKeyStore =false;
            return false;
        }

        persistFlag();
        return ret;
    }

    public PublicKey getPublicKeyByAlias(String alias) {
        try {

            // In the file mode, or below API 19, alias is ignored and the in-memory publicKey is
            // returned, which is null until keys are loaded.
            if (!useKeyStore  || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                return this.publicKey ;
            }
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            // Reads a fresh keystore instance on each call; an unknown alias or any error gives
            // null.
            Certificate cert = ks.getCertificate(alias);
            if (cert == null) {
                return null;
            }
            return cert.getPublicKey();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getRootState() {
        return rootState;
    }

    /**
     * Uses the default provider and returns null only when RSA is unavailable.
     */
    public static KeyPair generateRsaKeyPair(int keySize) {
        KeyPairGenerator keyGen;
        try {
            keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(keySize);
            return keyGen.genKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * Writes the private key first: its encoded bytes are mixed with derivePart("key1") and then
     * encrypted with derivePart("key2"), the reverse of the order loadKeys uses. If that write
     * fails, both fields are cleared and the public file is not written. A failure writing the
     * public file also clears both.
     */
    private void saveKeyPair(KeyPair keyPair){
        {
            File file = new File(context.getFilesDir(), privateKeyFile);
            try {
                privateKey =keyPair.getPrivate();
                FileOutputStream out = new FileOutputStream(file);
                byte[] encoded = keyPair.getPrivate().getEncoded();
                byte[] mixedKey = CryptoUtil.mix(encoded, derivePart("key1"));
                byte[] encrypted = CryptoUtil.encrypt(mixedKey, derivePart("key2"),true);
                out.write(encrypted);
                out.flush();
                out.close();
                Log.i("android","save 0");
            } catch (IOException e) {
                privateKey=null;
                publicKey=null;
                e.printStackTrace();
                return;
            }
        }
        {
            File file = new File(context.getFilesDir(), publicKeyFile);
            try {
                publicKey =(RSAPublicKey)keyPair.getPublic();
                FileWriter out = new FileWriter(file);
                // Stored as plain base64 of the encoded public key with no header lines; loadKeys
                // reads it back as a string.
                String pem = ByteString.of(keyPair.getPublic().getEncoded()).base64();
                out.write(pem);
                out.flush();
                out.close();
                Log.i("android","save 1");
            } catch (IOException e) {
                privateKey=null;
                publicKey=null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a label into a key. The label's hashCode goes into the first 4 of 8 bytes, the rest
     * stay zero, and that buffer is derived with derivedKey. For "key1" the hash is 3288498, so
     * the input is 00 32 2D B2 00 00 00 00. Save and load must use the same labels.
     */
    private byte[] derivePart(String part) {
        ByteBuffer keyHashBytes = ByteBuffer.allocate(8);
        keyHashBytes.putInt(part.hashCode());
        return CryptoUtil.derive(keyHashBytes.array(), derivedKey);
    }

    /**
     * Loads the private file before the public one. A missing private file clears both fields and
     * stops, and a decrypt or parse error clears both and deletes that file. The public file is
     * deleted when no private key was loaded, and a missing public file clears both fields.
     */
    private void loadKeys() {
        {
            File file = new File(context.getFilesDir(), privateKeyFile);
            if (file.exists()) {
                String out =null;
                try {
                    FileInputStream in = new FileInputStream(file);
                    byte[] data = new byte[in.available()];
                    if(in.read(data)>0){
                        byte[] decrypted = CryptoUtil.decrypt(data, derivePart("key2"),true);
                        byte[] unmixedKey = CryptoUtil.unmix(decrypted, derivePart("key1"));
                        if (unmixedKey !=null){
                            out = ByteString.of(unmixedKey).hex();
                            privateKey=KeyParser.parsePrivateKey(unmixedKey);
                            Log.i("android","load 0");
                        }
                    }
                    in.close();
                } catch (Exception e) {
                    privateKey=null;
                    publicKey=null;
                    // Only the length of the recovered key's hex form is logged, never its
                    // content.
                    if (LogUtil.isEnable()){Log.w("Exception","out="+(out == null ? "null" : "len=" + out.length()));}
                    file.delete();
                    e.printStackTrace();
                }
            }else
            {
                Log.w("android","no file 0");
                privateKey=null;
                publicKey=null;
                return;
            }
        }
        {
            File file = new File(context.getFilesDir(), publicKeyFile);
            if (file.exists()) {
                if (privateKey ==null){
                    Log.w("android","file 0 fail so delete file 1");
                    file.delete();
                    return;
                }
                try {
                    FileInputStream in = new FileInputStream(file);
                    byte[] data = new byte[in.available()];
                    if(in.read(data)>0){
                        // The file's bytes are turned into a string with the default charset and
                        // parsed by KeyParser.
                        publicKey=KeyParser.parsePublicKey(new String(data));
                        logKey(publicKey);
                        Log.i("android","load 1");
                    }
                    in.close();
                } catch (Exception e) {
                    privateKey=null;
                    publicKey=null;
                    file.delete();
                    e.printStackTrace();
                }
            }else
            {
                Log.w("android","no file 1");
                privateKey=null;
                publicKey=null;
            }
        }
    }

    /**
     * Logs key details only when LogUtil is enabled, although the RSA or EC key spec is extracted
     * either way; errors from that extraction are only printed.
     */
    private void logKeyPair(KeyPair keyPair) {
        if (keyPair == null) {
            return;
        }
        if (LogUtil.isEnable()) {
            Log.i("dump", "Private ");
            logKey(keyPair.getPrivate());
            Log.i("dump", "Public ");
            logKey(keyPair.getPublic());
        }
        if ((keyPair.getPublic().getAlgorithm().startsWith("RSA"))) {
            try {
                RSAPublicKeySpec keySpec = KeyFactory.getInstance("RSA").getKeySpec(keyPair.getPublic(), RSAPublicKeySpec.class);
                BigInteger modulus = keySpec.getModulus();
                BigInteger exponent = keySpec.getPublicExponent();
                if (LogUtil.isEnable()) {
                    Log.i("dump", "modulus " + modulus);
                    Log.i("dump", "exponent " + exponent);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        } else if ((keyPair.getPublic().getAlgorithm().startsWith("EC"))) {
            try {
                ECPublicKeySpec keySpec = KeyFactory.getInstance("EC").getKeySpec(keyPair.getPublic(), ECPublicKeySpec.class);
                if (LogUtil.isEnable()) {
                    Log.i("dump", "getCurve " + keySpec.getParams().getCurve());
                    Log.i("dump", "getCofactor " + keySpec.getParams().getCofactor());
                    Log.i("dump", "getGenerator " + keySpec.getParams().getGenerator());
                    Log.i("dump", "getOrder " + keySpec.getParams().getOrder());
                    Log.i("dump", "getAffineX " + keySpec.getW().getAffineX());
                    Log.i("dump", "getAffineY " + keySpec.getW().getAffineY());
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the algorithm, format, encoded length and a SHA-256 of the encoded form, never the raw
     * bytes. A key whose getEncoded returns null is logged as null.
     */
    private void logKey(Key key) {
        if (key == null) {
            return;
        }
        if (LogUtil.isEnable()) {
            Log.i("dump", key.getAlgorithm() + " " + key.getFormat() + " " + ((key.getEncoded() == null) ? "null" : "len=" + key.getEncoded().length + " sha256=" + ByteString.of(key.getEncoded()).sha256().hex()));
        }
    }

    /**
     * Calls init first, so every call rereads the stored flag and salt, derives derivedKey again
     * and reloads the files; context must already have been set by an earlier init. In keystore
     * mode the entry "key" is used: its certificate's public key for ENCRYPT_MODE and its private
     * key otherwise. In file mode a loaded privateKey is required. iv is applied only outside
     * ENCRYPT_MODE, and any failure gives null.
     */
    Cipher getCipher(int mode, byte[] iv) {



        try {
            init(context);

            Log.i("android", "getCryptoCipher mAndroidKeyStore="+useKeyStore);
            if (useKeyStore) {
                keyStore.load(null);
                Key key =null;
                if (cipherTransform.startsWith("AES")){
                    key = keyStore.getKey("key", null);
                    if (key == null) {
                        Log.w("keystore", "get SecretKey null");
                        return null;
                    }
                    if (LogUtil.isEnable()) {
                        logKey(key);
                    }

                    if (key.getAlgorithm().startsWith("RSA")){
                        cipherTransform =rsaTransform;
                    }

                }

                if (cipherTransform.startsWith("RSA")){
                    // A missing entry, or one that is not a private-key entry, throws here, and
                    // the catch turns that into null.
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("key", null);

                    if (mode ==Cipher.ENCRYPT_MODE){
                        key=privateKeyEntry.getCertificate().getPublicKey();
                    }else
                    {
                        key = privateKeyEntry.getPrivateKey();
                    }

                    if (LogUtil.isEnable()) {
                        logKey(key);
                    }
                }

                Cipher cipher = Cipher.getInstance(cipherTransform);
                if (mode == Cipher.ENCRYPT_MODE) {
                    cipher.init(mode, key);
                } else {
                    if (iv == null) {
                        cipher.init(mode, key);
                    } else {
                        cipher.init(mode, key, new IvParameterSpec(iv));
                    }

                }
                return cipher;
            } else
            {
                // Without a loaded private key this mode falls through and returns null, even for
                // encryption.
                if (privateKey !=null){
                    Cipher cipher = Cipher.getInstance(cipherTransform);
                    if (mode == Cipher.ENCRYPT_MODE) {
                        cipher.init(mode, publicKey);
                    } else {
                        if (iv == null) {
                            cipher.init(mode, privateKey);
                        } else {
                            cipher.init(mode, privateKey, new IvParameterSpec(iv));
                        }

                    }
                    return cipher;
                }
            }
        } catch (Exception e) {
            Log.e("getCryptoCipher===", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a fresh keystore instance; returns null when alias is unknown or anything fails.
     */
    public Certificate getCertificate(String alias) {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            return ks.getCertificate(alias);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reflects memory only; the next init replaces it with the stored flag.
     */
    public boolean isUseKeyStore() {
        return useKeyStore;
    }
}
