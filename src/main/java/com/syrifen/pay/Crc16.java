/*
 * Computes a 16-bit CRC of a byte array bit by bit, low bit first, with a zero start and no final
 * inversion; the result fits in the low 16 bits.
 */
package com.syrifen.pay;

public class Crc16 {
  // reflected CRC-16 with polynomial 0x8408, starting from 0
  public static int calculate(byte[] data) {
    int crc = 0x00000000;
    int polynomial = 0x00008408;

    int temp;
    for (byte b : data) {

      temp = crc ^ (0x000000FF & (int) b);
      for (int i = 0; i < 8; i++) {
        if ((temp & 0x00000001) != 0) {
          temp >>= 1;
          temp ^= polynomial;
        } else {
          temp >>= 1;
        }
      }
      crc = temp;
    }
    crc ^= 0x00000000;
    return crc;
  }
}
