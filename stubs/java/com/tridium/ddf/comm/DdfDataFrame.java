/* Stand-in for the host framework (not the real one): a frame that the receiver assembles. */
package com.tridium.ddf.comm;

import java.io.ByteArrayOutputStream;

public final class DdfDataFrame implements IDdfDataFrame
{
  void append(byte b) { bytes.write(b); }

  public byte[] getFrameBytes() { return bytes.toByteArray(); }

  public int getFrameSize() { return bytes.size(); }

  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
}
