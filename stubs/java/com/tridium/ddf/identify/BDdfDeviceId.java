/* Stand-in for the host framework (not the real one): a device's identity and how it is pinged. */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public abstract class BDdfDeviceId extends BDdfIdParams
{
  public abstract Type getPingRequestType();
}
