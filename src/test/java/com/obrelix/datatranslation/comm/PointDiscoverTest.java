/*
 * Checks BDataTranslationPointDiscoverRequest's reply check and
 * BDataTranslationPointDiscoverResponse's parsing directly on in-memory frames, with no
 * connection. A reply is a comma-separated list of channel identifiers ending in a newline.
 * isValidResponse accepts a list of known identifiers and refuses one containing an unknown
 * identifier. parseDiscoveryObjects turns each identifier into a leaf named by its position, with
 * the point type, and the RTD or thermocouple type, taken from the identifier.
 */
package com.obrelix.datatranslation.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrelix.datatranslation.comm.req.BDataTranslationPointDiscoverRequest;
import com.obrelix.datatranslation.comm.rsp.BDataTranslationPointDiscoverResponse;
import com.obrelix.datatranslation.discover.BDataTranslationPointDiscoveryLeaf;
import com.obrelix.datatranslation.enums.BPointType;
import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import org.junit.jupiter.api.Test;

class PointDiscoverTest
{
  @Test
  void aReplyWithAnUnknownIdentifierIsRefused()
  {
    BDataTranslationPointDiscoverRequest request = new BDataTranslationPointDiscoverRequest();
    assertTrue(request.isValidResponse(frame("PT100,K,OHM,BIP10V\n")));
    // One unknown identifier, XYZ, is enough to refuse the whole reply even though PT100 is known.
    assertFalse(request.isValidResponse(frame("PT100,XYZ\n")));
  }

  @Test
  void eachIdentifierBecomesAChannelLeaf()
  {
    // Passes null as the argument of parseDiscoveryObjects; the leaves are expected to come from
    // the frame alone.
    BIDdfDiscoveryObject[] leaves = new BDataTranslationPointDiscoverResponse(frame("PT100,K,OHM,BIP10V\n")).parseDiscoveryObjects(null);

    assertEquals(4, leaves.length);
    BPointType[] types = {BPointType.rtd, BPointType.tCouple, BPointType.res, BPointType.volt};
    for (int i = 0; i < 4; i++)
    {
      BDataTranslationPointDiscoveryLeaf leaf = (BDataTranslationPointDiscoveryLeaf)leaves[i];
      assertEquals("Channel" + i, leaf.getDiscoveryName());
      assertEquals(types[i], ((BDataTranslationReadParams)leaf.getReadParameters()).getPointType());
    }
    assertEquals(BRTDType.pt100, ((BDataTranslationReadParams)((BDataTranslationPointDiscoveryLeaf)leaves[0]).getReadParameters()).getRtdType());
    assertEquals(BThermoCoupleType.k, ((BDataTranslationReadParams)((BDataTranslationPointDiscoveryLeaf)leaves[1]).getReadParameters()).getThermoCoupleType());
  }

  /**
   * Wraps the text's bytes in the platform default charset, and the frame size is their length,
   * including the trailing newline.
   */
  static IDdfDataFrame frame(String text)
  {
    byte[] bytes = text.getBytes();
    return new IDdfDataFrame()
    {
      public byte[] getFrameBytes() { return bytes; }

      public int getFrameSize() { return bytes.length; }
    };
  }
}
