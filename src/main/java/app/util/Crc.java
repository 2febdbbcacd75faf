/*
 * Computes CRCs bit by bit, without lookup tables, over source[offset] up to but not including
 * source[offset + length]. Each method is standalone, with no shared state. Two loop shapes recur:
 * MSB-first, which shifts the register left and XORs in the polynomial when its top bit differs
 * from the next data bit, and LSB-first, which XORs each byte into the low bits, shifts right and
 * XORs in a bit-reversed polynomial. Within each loop shape, methods differ only in width,
 * polynomial, initial value and final XOR, so several results equal another method's result XORed
 * with a constant.
 */
package app.util;

/**
 * Bitwise CRC-8, CRC-16 and CRC-32 variants over {@code length} bytes of
 * {@code source}, starting at {@code offset}.
 */
public class Crc {

    public static class Crc8 {

        /**
         * MSB-first, polynomial 0x07, initial value 0, no final XOR. For the single byte 0x01,
         * bits 7 to 1 are zero and leave the register at 0; bit 0 is 1 against a clear top bit, so
         * the result is 0x07.
         */
        public static int crc8Atm(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0x07;
            // cnt is an exclusive end and is not checked against source.length, so a range past
            // the end throws ArrayIndexOutOfBoundsException partway through. A length of 0 skips
            // the loop and returns the initial value XOR the final value, here 0.
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    // The byte is sign-extended when promoted to int, but & 1 reads only one of
                    // bits 7 down to 0, so negative bytes still yield the right bit; j = 0 reads
                    // bit 7 first.
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c07 = ((wCRCin >> 7 & 1) == 1);
                    wCRCin <<= 1;
                    // Comparing the register's top bit with the incoming data bit before the shift
                    // is equivalent to shifting the data bit into the register and testing what
                    // falls out.
                    if (c07^bit) wCRCin ^= wCPoly;
                }
            }
            // Left shifts pile up bits above bit 7. Those bits never reach the bit-7 test, so
            // masking once here gives the same result as masking after every step.
            wCRCin &= 0xFF;
            return (wCRCin^0x00);
        }

        /**
         * LSB-first with polynomial 0x9C. The polynomial fits in 8 bits and the register only
         * shifts right, so it never exceeds 0xFF and needs no mask.
         */
        public static int crc8Reflected(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0x9C;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                // The & 0xFF stops sign extension. Byte 0x80 is -128, and XORing it unmasked would
                // set bits above 7, which later right shifts would move into the result.
                wCRCin = (int) (wCRCin ^ (source[i] & 0xFF));
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x00);
        }

        /**
         * Same loop as crc8Atm, so the result always equals crc8Atm(source, offset, length) ^
         * 0x55; empty input gives 0x55.
         */
        public static int crc8AtmXor55(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0x07;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c07 = ((wCRCin >> 7 & 1) == 1);
                    wCRCin <<= 1;
                    if (c07^bit) wCRCin ^= wCPoly;
                }
            }
            wCRCin &= 0xFF;
            return (wCRCin^0x55);
        }

        /**
         * LSB-first, polynomial 0x8C, initial value 0. For byte 0x01 the register runs 0x01, 0x8C,
         * 0x46, 0x23, 0x9D, 0xC2, 0x61, 0xBC, 0x5E, so the result is 0x5E.
         */
        public static int crc8Maxim(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0x8C;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin = (int) (wCRCin ^ (source[i] & 0xFF));
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x00);
        }

        /**
         * Starts from 0xFF with polynomial 0xE0, so empty input returns 0xFF.
         */
        public static int crc8Init255(byte[] source, int offset, int length) {
            int wCRCin = 0xFF;
            int wCPoly = 0xE0;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin = (int) (wCRCin ^ (source[i] & 0xFF));
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x00);
        }
    }

    public static class Crc16 {

        /**
         * LSB-first, polynomial 0xA6BC, initial value 0, output inverted with 0xFFFF; empty input
         * returns 0xFFFF.
         */
        public static int crc16ArcRev(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0xA6BC;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin ^ 0xFFFF);
        }

        /**
         * Same loop as crc16Arc, so the result equals crc16Arc(source, offset, length) ^ 0xFFFF.
         */
        public static int crc16ArcXorOut(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0xA001;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin ^ 0xFFFF);
        }

        /**
         * Starts from 0xFFFF with no final XOR, so empty input returns 0xFFFF.
         */
        public static int crc16ArcInitFFFF(byte[] source, int offset, int length) {
            int wCRCin = 0xFFFF;
            int wCPoly = 0xA001;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x00);
        }

        /**
         * MSB-first, polynomial 0x1021, initial value 0xFFFF, no final XOR; empty input returns
         * 0xFFFF.
         */
        public static int crc16CcittFalse(byte[] source, int offset, int length) {
            int wCRCin = 0xFFFF;
            int wCPoly = 0x1021;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c15 = ((wCRCin >> 15 & 1) == 1);
                    wCRCin <<= 1;
                    if (c15^bit) wCRCin ^= wCPoly;
                }
                // Masking after each byte keeps the int small. It gives the same low 16 bits as
                // masking once at the end, because higher bits never flow back into the bit-15
                // test.
                wCRCin &= 0xFFFF;
            }
            return (wCRCin^0x00);
        }

        /**
         * Polynomial 0x0589 from zero. The result always equals crc16Poly1417(source, offset,
         * length) ^ 0x0001, and empty input returns 0x0001.
         */
        public static int crc16Poly1417XorOne(byte[] source, int offset, int length) {
            int wCRCin = 0x0000;
            int wCPoly = 0x0589;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c15 = ((wCRCin >> 15 & 1) == 1);
                    wCRCin <<= 1;
                    if (c15^bit) wCRCin ^= wCPoly;
                }
                wCRCin&=0xffff;
            }
            return (wCRCin^0x1);
        }

        public static int crc16Poly1417(byte[] source, int offset, int length) {
            int wCRCin = 0x0000;
            int wCPoly = 0x0589;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c15 = ((wCRCin >> 15 & 1) == 1);
                    wCRCin <<= 1;
                    if (c15^bit) wCRCin ^= wCPoly;
                }
                wCRCin&=0xffff;
            }
            return (wCRCin^0x0000);
        }

        public static int crc16CcittZeroXorZero(byte[] source, int offset, int length) {
            int wCRCin = 0x0000;
            int wCPoly = 0x1021;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c15 = ((wCRCin >> 15 & 1) == 1);
                    wCRCin <<= 1;
                    if (c15^bit) wCRCin ^= wCPoly;
                }
            }
            // & binds tighter than ^, so this is (wCRCin & 0xFFFF) ^ 0. Bits above 15 build up
            // unmasked, and those past bit 31 drop off the int, but neither touches the low 16
            // bits.
            return (wCRCin&0xFFFF^0x0000);
        }

        /**
         * Same loop as crc16CcittFalse with the mask deferred to the end, so the result equals
         * crc16CcittFalse(...) ^ 0xFFFF; empty input returns 0.
         */
        public static int crc16CcittXorOut(byte[] source, int offset, int length) {
            int wCRCin = 0xFFFF;
            int wCPoly = 0x1021;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c15 = ((wCRCin >> 15 & 1) == 1);
                    wCRCin <<= 1;
                    if (c15^bit) wCRCin ^= wCPoly;
                }
            }
            wCRCin &= 0xFFFF;
            return (wCRCin^0xFFFF);
        }

        /**
         * LSB-first, polynomial 0xA001, initial value 0, no final XOR. For byte 0x01 every step
         * sees a set low bit, and the register ends at 0xC0C1.
         */
        public static int crc16Arc(byte[] source, int offset, int length) {
            int wCRCin = 0x00;
            int wCPoly = 0xA001;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x00);
        }

        /**
         * Polynomial 0x8408 from zero with no final XOR; empty input returns 0.
         */
        public static int crc16Kermit(byte[] source, int offset, int length) {
            int wCRCin = 0x0000;
            int wCPoly = 0x8408;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0x0000);
        }

        /**
         * Initial value and final XOR are both 0xFFFF, so empty input returns 0.
         */
        public static int crc16KermitInitFFFF(byte[] source, int offset, int length) {
            int wCRCin = 0xFFFF;
            int wCPoly = 0x8408;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0xFFFF);
        }

        /**
         * Like crc16ArcInitFFFF with the output XORed with 0xFFFF; empty input returns 0.
         */
        public static int crc16ArcInitFFFFXorOut(byte[] source, int offset, int length) {
            int wCRCin = 0xFFFF;
            int wCPoly = 0xA001;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((wCRCin & 0x01) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (wCRCin^0xFFFF);
        }
    }

    /**
     * Returns long so an unsigned 32-bit CRC such as 0xFFFFFFFF stays positive rather than
     * wrapping to a negative int.
     */
    public static class Crc32 {

        /**
         * LSB-first, polynomial 0xEDB88320, with 0xFFFFFFFF as both initial value and final XOR;
         * empty input returns 0. The register stays within 32 bits, so the signed >> never shifts
         * in a set bit.
         */
        public static long crc32Reflected(byte[] source, int offset, int length) {
            long wCRCin = 0xFFFFFFFFL;
            long wCPoly = 0xEDB88320L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((0x01 & wCRCin) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (0xFFFFFFFFL^wCRCin);
        }

        /**
         * MSB-first, polynomial 0x04C11DB7, with 0xFFFFFFFF as both initial value and final XOR;
         * empty input returns 0.
         */
        public static long crc32Bzip2(byte[] source, int offset, int length) {
            long wCRCin = 0xFFFFFFFFL;
            long wCPoly = 0x04C11DB7L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    // Bits above 31 build up from the left shifts, and those past bit 63 fall off.
                    // Only bit 31 is tested, so the single mask after the loop is enough.
                    boolean c31 = ((wCRCin >> 31 & 1L) == 1);
                    wCRCin <<= 1;
                    if (c31^bit) wCRCin ^= wCPoly;
                }
            }
            wCRCin &= 0xFFFFFFFFL;
            return (wCRCin^0xFFFFFFFFL);
        }

        /**
         * Same as crc32Bzip2 but starting from 0, so empty input returns 0xFFFFFFFF.
         */
        public static long crc32Bzip2ZeroInit(byte[] source, int offset, int length) {
            long wCRCin = 0x00000000L;
            long wCPoly = 0x04C11DB7L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c31 = ((wCRCin >> 31 & 1L) == 1);
                    wCRCin <<= 1;
                    if (c31^bit) wCRCin ^= wCPoly;
                }
            }
            wCRCin &= 0xFFFFFFFFL;
            return (wCRCin^0xFFFFFFFFL);
        }

        /**
         * Same loop as crc32Bzip2 without the final inversion, so the result equals
         * crc32Bzip2(...) ^ 0xFFFFFFFFL; empty input returns 0xFFFFFFFF.
         */
        public static long crc32Bzip2NoXorOut(byte[] source, int offset, int length) {
            long wCRCin = 0xFFFFFFFFL;
            long wCPoly = 0x04C11DB7L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                for (int j=0; j<8; ++j) {
                    boolean bit = ((source[i] >> (7-j) & 1) == 1);
                    boolean c31 = ((wCRCin >> 31 & 1L) == 1);
                    wCRCin <<= 1;
                    if (c31^bit) wCRCin ^= wCPoly;
                }
            }
            wCRCin &= 0xFFFFFFFFL;
            return (wCRCin^0x00000000L);
        }

        /**
         * Same loop and constants as crc32Reflected, except for polynomial 0x82F63B78.
         */
        public static long crc32Castagnoli(byte[] source, int offset, int length) {
            long wCRCin = 0xFFFFFFFFL;
            long wCPoly = 0x82F63B78L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((0x01 & wCRCin) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (0xFFFFFFFFL^wCRCin);
        }

        /**
         * Same loop and constants as crc32Reflected, except for polynomial 0xD419CC15; empty input
         * returns 0.
         */
        public static long crc32Koopman(byte[] source, int offset, int length) {
            long wCRCin = 0xFFFFFFFFL;
            long wCPoly = 0xD419CC15L;
            int cnt = offset + length;
            for (int i=offset; i<cnt; ++i) {
                wCRCin ^= (source[i] & 0xFF);
                for (int j=0; j<8; ++j) {
                    if ((0x01 & wCRCin) != 0) wCRCin = (wCRCin >> 1) ^ wCPoly;
                    else wCRCin >>= 1;
                }
            }
            return (0xFFFFFFFFL^wCRCin);
        }
    }
}
