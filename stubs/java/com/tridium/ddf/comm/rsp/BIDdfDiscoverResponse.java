/* Stand-in for the host framework (not the real one): a response that holds discovered objects. */
package com.tridium.ddf.comm.rsp;

import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import javax.baja.sys.Context;

public interface BIDdfDiscoverResponse extends BIDdfResponse
{
  BIDdfDiscoveryObject[] parseDiscoveryObjects(Context context);
}
