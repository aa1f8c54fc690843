/* Stand-in for the host framework (not the real one): a request that the driver sends. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

public interface BIDdfRequest
{
  byte[] toByteArray();

  /** The response that this frame completes the request with, or null to keep waiting. */
  BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException;
}
