/*
 * Turns a string into upper-case hex of its AES/CBC/PKCS5Padding encryption, and turns such hex
 * back into the string. The key comes from a(), which passes a fixed 16-byte array through f_2.a.
 * The IV comes from b(), which decodes an embedded string and passes it through f_2.a. Both public
 * methods catch every exception and return null on failure.
 */
package com.ta.utdid2.a.a;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a
{
  public static String a(String text)
  {
    byte[] encrypted = null;
    try
    {
      // getBytes() and new String() in b(String) both use the platform default charset, so a round
      // trip relies on the same default.
      encrypted = a(a(), text.getBytes());
      if (encrypted != null) {
        return a(encrypted);
      }
    }
    catch (Exception e)
    {
    }
    return null;
  }

  public static String b(String hex)
  {
    try
    {
      byte[] decrypted = b(a(), hexToBytes(hex));
      return new String(decrypted);
    }
    catch (Exception e) {
    }
    return null;
  }

  private static byte[] a()
    throws Exception
  {
    return f_2.a(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
  }

  private static byte[] a(byte[] key, byte[] data)
    throws Exception
  {
    SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // Mode 1 is Cipher.ENCRYPT_MODE; mode 2 below is DECRYPT_MODE, and it uses the same key and
    // IV.
    cipher.init(1, keySpec, new IvParameterSpec(b()));

    return cipher.doFinal(data); }

  private static byte[] b(byte[] key, byte[] data) throws Exception {
    SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(2, keySpec, new IvParameterSpec(b()));

    return cipher.doFinal(data);
  }

  // hex string to bytes
  private static byte[] hexToBytes(String hex) {
    // An odd trailing character is ignored, and a non-hex pair throws NumberFormatException, which
    // b(String) turns into null. For example, "0AFF" gives {0x0A, -1}, because 255.byteValue() is
    // -1.
    int length = hex.length() / 2;
    byte[] bytes = new byte[length];
    for (int j = 0; j < length; j++) {
      bytes[j] = Integer.valueOf(hex.substring(2 * j, 2 * j + 2), 16).byteValue();
    }
    return bytes;
  }

  // bytes to upper-case hex string
  private static String a(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    StringBuffer buffer = new StringBuffer(bytes.length * 2);

    for (int i = 0; i < bytes.length; i++) {
      a(buffer, bytes[i]);
    }
    return buffer.toString();
  }

  private static void a(StringBuffer buffer, byte value) {
    // The byte is sign-extended before >> 4, so the 0xF mask keeps only the high nibble; -1 (0xFF)
    // becomes "FF".
    buffer.append("0123456789ABCDEF".charAt(0xF & value >> 4)).append("0123456789ABCDEF".charAt(value & 0xF));
  }

  private static byte[] b()
  {
    try
    {
      // If decoding returns null or throws, a new 16-byte array is used as the IV.
      byte[] decoded = b.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), 2);
      if (decoded != null) {
        return f_2.a(decoded);
      }
      return new byte[16];
    }
    catch (Exception e) {
    }
    return new byte[16];
  }
}
