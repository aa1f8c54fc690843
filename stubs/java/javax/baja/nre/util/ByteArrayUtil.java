/* Stand-in for the host framework (not the real one): byte array helpers. */
package javax.baja.nre.util;

import java.io.PrintWriter;

public final class ByteArrayUtil
{
  private ByteArrayUtil() {}

  /** Sixteen bytes a line, in hex. */
  public static void hexDump(PrintWriter out, byte[] bytes, int offset, int length)
  {
    for (int i = 0; i < length; i++)
      out.print(String.format("%02x", bytes[offset + i]) + ((i % 16 == 15 || i == length - 1) ? "\n" : " "));
  }
}
