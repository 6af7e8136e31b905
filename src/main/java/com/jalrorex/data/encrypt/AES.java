/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with no cipher-side padding, through the
 * Bouncy Castle provider and the IV held in DataConstant. encrypt pads its input to a 16-byte
 * multiple itself, and both encrypt and decrypt call init first to rebuild the key and cipher from
 * the password given on that call. Failures are printed and come back as null. decrypt returns the
 * plaintext as is, so any padding bytes stay in its result.
 */
package com.jalrorex.data.encrypt;

import com.jalrorex.data.DataConstant;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AES {
    final String algorithm = "AES";                // 加密算法
    final String transformation = "AES/CBC/NoPadding"; // 填充算法

    private Key key;
    private Cipher cipher;
    boolean initialized = false;                  // 标记变量

    /**
     * 将数据补齐到16字节的整数倍，每个填充字节的值为填充长度
     *
     * @param src 原始数据
     * @return 补齐后的数据
     */
    public static byte[] paddingContent(byte[] src) {
        // For a 20-byte input, 20 % 16 = 4, so 12 bytes each of value 12 are appended, giving 32
        // bytes. An input already a multiple of 16, including an empty array, is returned as the
        // same array with nothing added.
        if (src.length % 16 != 0) { // 如果src长度不是16的整数倍，就要进行padding操作
            int paddingLength = 16 - src.length % 16;// 计算需要填充的长度
            byte[] paddingBytes = new byte[paddingLength];
            for (int i = 0; i < paddingLength; i++) {
                paddingBytes[i] = (byte) paddingLength;
            }
            byte[] newSrc = new byte[src.length + paddingLength];
            System.arraycopy(src, 0, newSrc, 0, src.length);
            System.arraycopy(paddingBytes, 0, newSrc, src.length, paddingBytes.length);
            return newSrc;
        }
        return src;
    }

    /**
     * 解密
     *
     * @param raw      要解密的数据的引用
     * @param password 密码
     * @return 明文，失败时为null
     */
    public byte[] decrypt(byte[] raw, byte[] password) {
        byte[] decrypted = null;
        init(password);
        System.out.println("IV：" + DataConstant.IV);
        try {
            // The IV string's bytes in the platform charset must be exactly 16 long for CBC,
            // otherwise init throws and null is returned.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(DataConstant.IV.getBytes()));
            // With NoPadding the input length must be a multiple of 16, otherwise doFinal throws
            // and the method returns null.
            decrypted = cipher.doFinal(raw);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * 加密字节数组
     *
     * @param byteSrc  明文
     * @param password 密码
     * @return 密文
     */
    public byte[] encrypt(byte[] byteSrc, byte[] password) {
        byteSrc = paddingContent(byteSrc); // 满足16位的整数倍

        byte[] encrypted = null;
        init(password);
        byte[] iv = DataConstant.IV.getBytes();// 初始向量

        try {
            // The password bytes become the key directly, so they must be 16, 24 or 32 bytes long;
            // any other length makes init throw and encrypt return null.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            encrypted = cipher.doFinal(byteSrc);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    /**
     * Runs before every encrypt and decrypt. addProvider leaves an already installed provider in
     * place and returns -1. If getInstance fails, cipher keeps its previous value, or stays null
     * on first use, and the later cipher.init then throws inside the caller's catch, giving null.
     */
    public void init(byte[] password) {
        Security.addProvider(new BouncyCastleProvider()); // 使用第三方BC库
        // 生成密钥
        key = new SecretKeySpec(password, algorithm);
        try {
            // 实例化
            cipher = Cipher.getInstance(transformation, "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }
}
