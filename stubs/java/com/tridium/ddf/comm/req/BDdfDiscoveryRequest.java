/* Stand-in for the host framework (not the real one): a discovery request; it keeps what it found. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

public abstract class BDdfDiscoveryRequest extends BDdfRequest
{
  public BIDdfDiscoverParams getDiscoverParameters() { return discoverParameters; }

  public void setDiscoverParameters(BIDdfDiscoverParams parameters) { discoverParameters = parameters; }

  public BIDdfDiscoveryObject[] getDiscoveryObjects() { return discoveryObjects; }

  protected void processResponse(BIDdfResponse response)
  {
    discoveryObjects = ((BIDdfDiscoverResponse)response).parseDiscoveryObjects(null);
  }

  private BIDdfDiscoverParams discoverParameters;
  private BIDdfDiscoveryObject[] discoveryObjects = new BIDdfDiscoveryObject[0];
}
