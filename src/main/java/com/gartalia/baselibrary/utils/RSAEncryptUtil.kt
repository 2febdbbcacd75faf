/*
 * Wraps RSA encryption and decryption with PKCS#1 padding in ECB mode around a public key held as
 * a Base64 string in the class. Each public call rebuilds the key from that string with
 * getPublicKey and passes its encoded bytes to a private helper. The helper rebuilds the key from
 * those bytes, runs the cipher, and converts between text and Base64. The helpers catch every
 * exception and return null, while key parsing turns its failures into plain exceptions with short
 * messages.
 */
package com.gartalia.baselibrary.utils

import android.util.Base64
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

class RSAEncryptUtil {
    companion object {
        private const val ALGORITHM = "RSA" // 非对称加密密钥算法
        private const val KEYSIZE = 1024 // 密钥长度
    }

    /**
     * Base64 text of an X.509 SubjectPublicKeyInfo structure, read by getPublicKey through
     * X509EncodedKeySpec.
     */
    private val DEFAULT_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmTWgBPBYwvSM58Z+Uqv38Nwzi2IC+QSpytdTLpd+u6bjV5S03prSOu46ADazXkojWzpqYhTi5JmgaHQzueLNPbuLXf7ZOVXWAzvT6DWQMLaQ9/eIsx4iZQimdYbybjJSJPVY15fmmrxChaqyLXdtOIQPf6VMrbje6p5hdZcm0y9JELE87CWmsd2fdydcEVlaDg5FbGLMFnmTLWv/TotyNwy5zPVDixEqjNb49/7oh032qRVwr72UZHi8vwZig8askJn1YM+ZNGY5m9GDKgfQKpG70YGIfLpSDeWo6VfNS4gYFsIAUOpfMjlDvxpl9THmeAoCrXn4IlsEttL5b+tvXQIDAQAB"

    /**
     * 用公钥加密
     *
     * @param pubkeyInByte ： 公钥：byte[]形式
     * @param sourceText      ： 要加密的字符串
     * @return 加密后的字符串
     */
    private fun encryptByPublicKeyToBase64(pubkeyInByte: ByteArray, sourceText: String?): String? {
        try {
            var cipher: Cipher?
            val keyFactory: KeyFactory = KeyFactory.getInstance(ALGORITHM)
            val pubSpec = X509EncodedKeySpec(pubkeyInByte)
            val pubKey = keyFactory.generatePublic(pubSpec)
            // The cipher is created on each call, so no state is shared between calls.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher!!.init(Cipher.ENCRYPT_MODE, pubKey)
            // The plaintext is UTF-8 encoded and the ciphertext is Base64 with NO_WRAP, giving a
            // single line. A null sourceText makes doFinal throw, so the method returns null.
            return Base64.encodeToString(
                cipher!!.doFinal(
                    sourceText?.toByteArray(charset("UTF-8"))
                ),
                Base64.NO_WRAP
            )
        } catch (e: Exception) {
            // Any failure, including input longer than one RSA block can hold, is reported only as
            // null.
            return null
        }
    }

    /**
     * 用公钥解密
     *
     * @param pubKeyInByte ：公钥：byte[]形式
     * @param sourceText      ：要解密的字符串
     * @return 解密后的字符串
     */
    private fun decryptByPublicKeyToBase64(pubKeyInByte: ByteArray, sourceText: String): String? {
        // This decode is outside the try, so malformed Base64 throws to the caller instead of
        // giving null.
        val context = Base64.decode(sourceText, Base64.NO_WRAP)
        try {
            var cipher: Cipher?
            val keyFactory: KeyFactory = KeyFactory.getInstance(ALGORITHM)
            val pubSpec = X509EncodedKeySpec(pubKeyInByte)
            val publicKey = keyFactory.generatePublic(pubSpec)
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher!!.init(Cipher.DECRYPT_MODE, publicKey)
            // Bytes that are not valid UTF-8 are not reported as an error; they become replacement
            // characters.
            return String(cipher!!.doFinal(context), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            return null
        }
    }

    @Throws(Exception::class)
    fun publicEncrypt(source: String?): String? {
        // The key string is parsed on every call. Its encoded bytes are parsed again inside the
        // helper.
        val publicKey = getPublicKey(DEFAULT_PUBLIC_KEY)
        return encryptByPublicKeyToBase64(publicKey.encoded, source)
    }

    @Throws(Exception::class)
    fun publicDecrypt(source: String): String? {
        val publicKey = getPublicKey(DEFAULT_PUBLIC_KEY)
        return decryptByPublicKeyToBase64(publicKey.encoded, source)
    }

    @Throws(Exception::class)
    private fun getPublicKey(publicKeyStr: String): RSAPublicKey {
        return try {
            // The MIME decoder ignores characters outside the Base64 alphabet, such as line
            // breaks, so wrapped key text still decodes.
            val decoder = java.util.Base64.getMimeDecoder()
            val buffer = decoder.decode(publicKeyStr)
            val keyFactory: KeyFactory = KeyFactory.getInstance(ALGORITHM)
            //1、X509EncodedKeySpec：把公钥拿过进行处理
            val keySpec = X509EncodedKeySpec(buffer)
            //2、用KeyFactory工厂将keySpec初始化
            keyFactory.generatePublic(keySpec) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            // Each mapped exception drops the original cause. Exceptions not listed here, such as
            // a decoder IllegalArgumentException, pass through unchanged.
            throw Exception("没有类型")
        } catch (e: InvalidKeySpecException) {
            throw Exception("无效key")
        } catch (e: IOException) {
            throw Exception("异常")
        } catch (e: NullPointerException) {
            throw Exception("空指针")
        }
    }

    @Throws(Exception::class)
    private fun getPrivateKey(privateKeyStr: String): RSAPrivateKey {
        // This mirrors getPublicKey but expects PKCS#8 private key bytes, and it maps failures to
        // the same messages.
        return try {
            val decoder = java.util.Base64.getMimeDecoder()
            val buffer = decoder.decode(privateKeyStr)
            //1、PKCS8EncodedKeySpec：将私钥拿过进行处理
            val keySpec = PKCS8EncodedKeySpec(buffer)
            //2.1、KeyFactory：用于初始化privateKey，getInstance(指定为"RSA")
            val keyFactory: KeyFactory = KeyFactory.getInstance(ALGORITHM)
            //2.2、KeyFactory工厂：用工厂将新建的keySpec初始化
            keyFactory.generatePrivate(keySpec) as RSAPrivateKey
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("没有类型")
        } catch (e: InvalidKeySpecException) {
            throw Exception("无效key")
        } catch (e: IOException) {
            throw Exception("异常")
        } catch (e: NullPointerException) {
            throw Exception("空指针")
        }
    }
}
