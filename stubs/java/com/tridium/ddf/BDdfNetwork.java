/* Stand-in for the host framework (not the real one): a network of this framework's devices. */
package com.tridium.ddf;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Property;

public abstract class BDdfNetwork extends BDeviceNetwork
{
  public static final Property backgroundProcessor = newProperty(0, new BDdfWorker(), null);
}
