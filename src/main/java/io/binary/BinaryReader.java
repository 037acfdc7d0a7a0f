/*
 * Extends DataInputStream with little-endian integer reads and a four-byte ASCII tag read. A
 * stream that ends too early throws EOFException.
 */
package io.binary;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BinaryReader extends DataInputStream {

   // Reads a fixed four-byte ASCII tag.
   public final String readAsciiString() throws IOException {
      byte[] bytes = new byte[4];
      this.readFully(bytes);
      return new String(bytes, "US-ASCII");
   }

   public final int readLittleEndianInt() throws IOException {
      // Operands are evaluated left to right, so the first byte read becomes the lowest. Bytes 01
      // 02 03 04 give 0x04030201, and a last byte of 0x80 or more gives a negative int.
      return this.readUnsignedByte() | this.readUnsignedByte() << 8 | this.readUnsignedByte() << 16 | this.readUnsignedByte() << 24;
   }

   public final short readLittleEndianShort() throws IOException {
      // The cast keeps the low 16 bits, so bytes FF FF give -1.
      return (short) (this.readUnsignedByte() | this.readUnsignedByte() << 8);
   }

   public BinaryReader(InputStream stream) {
      super(stream);
   }
}
