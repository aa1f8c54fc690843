/*
 * Checks the SCPI command text that DTUtil builds and its parsing of a binary block of floats.
 * block() writes an ASCII header, then each float as four big-endian bytes through
 * DataOutputStream, then one terminator byte. For "#18", the 1 says that one length digit follows
 * and the 8 says eight data bytes follow, exactly two floats. The parser is expected to reject a
 * block with a wrong start, a wrong length or a wrong end, each with its own message.
 */
package com.obrelix.datatranslation.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class DTUtilTest
{
  @Test
  void buildsTheScpiText()
  {
    assertEquals(":SYSTem:PASSword:CEN secret\n", DTUtil.GenerateLogin("secret"));
    // An empty password falls back to "admin" in the login text.
    assertEquals(":SYSTem:PASSword:CEN admin\n", DTUtil.GenerateLogin(""));
    assertEquals(":SYSTem:PASSword:CDISable  secret\n", DTUtil.GenerateLogout("secret"));
    // Channel numbers are listed comma-separated inside "(@...)", after the RTD or thermocouple
    // type where one applies.
    assertEquals(":MEASure:TEMPerature:RTD? PT100,(@0,1)\n", DTUtil.GenerateMeasTempRtd(BRTDType.pt100, new int[] {0, 1}));
    assertEquals("MEASure:TEMPerature:TCouple? K,(@2)\n", DTUtil.GenerateMeasTempTCouple(BThermoCoupleType.k, new int[] {2}));
    assertEquals(":MEASure:RESistance? (@3)\n", DTUtil.GenerateMeasRes(new int[] {3}));
    assertEquals(":MEASure:VOLTage? (@0,3)\n", DTUtil.GenerateMeasVolt(new int[] {0, 3}));
  }

  @Test
  void parsesABinaryBlock() throws Exception
  {
    byte[] block = block("#18", '\n', 21.5f, -88888f);
    assertArrayEquals(new float[] {21.5f, -88888f}, DTUtil.ParseValuesReturned(new DataTranslationInputStream(block)));
  }

  @Test
  void refusesABadBlock() throws IOException
  {
    assertRefused("Bad start of block", block("X18", '\n', 1f, 2f));
    // "#19" announces nine data bytes, but a single float supplies only four.
    assertRefused("Bad block length", block("#19", '\n', 1f));
    // The block must end with '\n' after the data; 'X' is refused.
    assertRefused("Bad end of block", block("#18", 'X', 1f, 2f));
  }

  private static void assertRefused(String message, byte[] block)
  {
    // Only the message text is compared, since the exception's class is not pinned down.
    Exception e = assertThrows(Exception.class, () -> DTUtil.ParseValuesReturned(new DataTranslationInputStream(block)));
    assertEquals(message, e.getMessage());
  }

  private static byte[] block(String header, char end, float... values) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeBytes(header);
    for (float v : values) out.writeFloat(v);
    out.write(end);
    return bytes.toByteArray();
  }
}
