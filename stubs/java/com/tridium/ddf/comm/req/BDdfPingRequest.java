/* Stand-in for the host framework (not the real one): a ping; its sources learn whether it came back. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.rsp.BIDdfResponse;

public abstract class BDdfPingRequest extends BDdfRequest
{
  public IDdfPingable[] getPingableSource() { return pingableSource; }

  public void setPingableSource(IDdfPingable... sources) { pingableSource = sources; }

  protected void processResponse(BIDdfResponse response)
  {
    for (IDdfPingable source : pingableSource) source.pingOk();
  }

  protected void processFailure(String cause)
  {
    for (IDdfPingable source : pingableSource) source.pingFail(cause);
  }

  private IDdfPingable[] pingableSource = new IDdfPingable[0];
}
