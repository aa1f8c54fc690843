/* Stand-in for the host framework (not the real one): a response that holds values for readable sources. */
package com.tridium.ddf.comm.rsp;

import com.tridium.ddf.comm.req.IDdfReadable;

import javax.baja.status.BStatusValue;

public interface BIDdfReadResponse extends BIDdfResponse
{
  BStatusValue parseReadValue(IDdfReadable readableSource);
}
