/* Stand-in for the host framework (not the real one): the bytes of a received frame. */
package com.tridium.ddf.comm;

public interface IDdfDataFrame
{
  /** The frame's bytes, exactly getFrameSize() of them. */
  byte[] getFrameBytes();

  int getFrameSize();
}
