/*
 * Stand-in for the host framework (not the real one): a read for several sources that share read
 * parameters; each source gets its value from the response, or the failure.
 */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.identify.BDdfReadParams;

import javax.baja.status.BStatusValue;

public abstract class BDdfReadRequest extends BDdfRequest
{
  public BDdfReadParams getReadParameters() { return readParameters; }

  public void setReadParameters(BDdfReadParams parameters) { readParameters = parameters; }

  public IDdfReadable[] getReadableSource() { return readableSource; }

  public void setReadableSource(IDdfReadable... sources) { readableSource = sources; }

  protected void processResponse(BIDdfResponse response)
  {
    for (IDdfReadable source : readableSource)
    {
      BStatusValue value = ((BIDdfReadResponse)response).parseReadValue(source);
      if (value != null) source.readOk(value);
      else source.readFail("No value in response");
    }
  }

  protected void processFailure(String cause)
  {
    for (IDdfReadable source : readableSource) source.readFail(cause);
  }

  private BDdfReadParams readParameters;
  private IDdfReadable[] readableSource = new IDdfReadable[0];
}
