/* Stand-in for the host framework (not the real one): a device that a communicator talks to. */
package com.tridium.ddf;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfPingRequest;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.ddf.identify.BDdfDeviceId;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.driver.BDevice;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public abstract class BDdfDevice extends BDevice implements IDdfPingable, DdfFacets
{
  public static final Property communicator = newProperty(0, new BDdfCommunicator(), null);
  public static final Property deviceId = newProperty(0, new BDdfIdParams(), null);
  public static final Property pingParameters = newProperty(0, new BDdfIdParams(), null);

  public BValue getCommunicator() { return get(communicator); }

  public BDdfIdParams getDeviceId() { return (BDdfIdParams)get(deviceId); }

  /** Sends a ping request of the device id's ping type; its reply or failure sets this device's status. */
  public void doPing()
  {
    BDdfPingRequest request = (BDdfPingRequest)((BDdfDeviceId)getDeviceId()).getPingRequestType().getInstance();
    request.setPingableSource(this);
    ((BDdfCommunicator)getCommunicator()).communicate(request);
  }
}
