/*
 * Builds 18-byte packets with a fixed two-byte header and random tail, declares native checks and
 * cipher routines, and parses a hex string listing single ids and inclusive id ranges into a set
 * of integers.
 */
package zalvotia.net.cn.aicareutils;

import androidx.collection.ArraySet;

import java.util.Random;
import java.util.Set;

public class ZalvotiaUtils {


    private static final byte[] header = new byte[]{(byte) 0xad, (byte) 0x01};

    public static native boolean checkAppKey(String packName, String appKey, String consKey);

    public static native boolean isVersionOk(String version);

    public static native boolean compareBytes(byte[] btNew, byte[] btOld);

    public static native boolean compareVersion(String newVersion, String oldVersion);

    public static native byte[] encrypt(byte[] btData, boolean isRight);

    public static native byte[] decrypt(byte[] btData, boolean isRight);

    public static native boolean compareAddress(String address);


    public static byte[] newRandomPacket() {
        byte[] packet = new byte[18];
        packet[0] = header[0];
        packet[1] = header[1];
        Random random = new Random();
        for (int i = 2; i < packet.length; i++) {
            // nextInt(256) gives 0 to 255, and byteValue keeps the low eight bits, so 200 becomes
            // -56.
            packet[i] = Integer.valueOf(random.nextInt(256)).byteValue();
        }
        return packet;
    }

    /**
     * 解析协议set
     *
     * @param cmdSet 十六进制协议字符串
     * @return 协议集合
     */
    public static Set<Integer> parseDidSet(String cmdSet) {
        Set<Integer> didSet = new ArraySet<>();
        if (cmdSet != null && !cmdSet.isEmpty()) {
            int index = 0;
            // Each count is a single hex digit, so at most 15 ids and 15 ranges; in the index =
            // index + 1 argument, the start index is read before it advances.
            int didNumHex = Integer.parseInt(cmdSet.substring(index, index = index + 1), 16);
            int didIntervalNumHex = Integer.parseInt(cmdSet.substring(index, ++index), 16);

            String didNumStr = cmdSet.substring(index, index = index + didNumHex * 4);
            // A string shorter than the counts require throws StringIndexOutOfBoundsException, and
            // non-hex text throws NumberFormatException.
            String intervalStr = cmdSet.substring(index, index = index + didIntervalNumHex * 8);


            for (int i = 0; i < didNumHex; i++) {
                String didIndexHex = didNumStr.substring(i * 4, i * 4 + 4);
                int didIndex = Integer.parseInt(didIndexHex, 16);
                didSet.add(didIndex);
            }
            // For example, "21000A001400200022" has ids 0x000A and 0x0014 and range 0x0020 to
            // 0x0022, giving {10, 20, 32, 33, 34}.
            for (int i = 0; i < didIntervalNumHex; i++) {
                String startHex = intervalStr.substring(i * 8, i * 8 + 4);
                String endHex = intervalStr.substring(i * 8 + 4, i * 8 + 8);
                int startDidIndex = Integer.parseInt(startHex, 16);
                int endDidIndex = Integer.parseInt(endHex, 16);
                // A range whose start exceeds its end adds nothing, and repeated ids collapse in
                // the set.
                for (int j = startDidIndex; j <= endDidIndex; j++) {
                    didSet.add(j);
                }
            }
            return didSet;
        }
        return didSet;
    }

}
