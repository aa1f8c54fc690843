/*
 * Stand-in for the host framework (not the real one): a point's link to its device. While it runs
 * it is polled by its device's poll scheduler; a read sets its value, status and the point's out.
 */
package com.tridium.ddf.point;

import com.tridium.ddf.BDdfDevice;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.poll.BDdfPollScheduler;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

public abstract class BDdfProxyExt extends BComponent implements IDdfReadable, DdfFacets
{
  public static final Property pointId = newProperty(0, new BDdfIdParams(), null);
  public static final Property readParameters = newProperty(0, new BDdfIdParams(), null);
  public static final Property writeParameters = newProperty(0, new BDdfIdParams(), null);
  public static final Property status = newProperty(1, BStatus.ok, null);
  public static final Property faultCause = newProperty(1, "", null);
  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);
  public static final Property readValue = newProperty(1, new BStatusNumeric(0), null);

  public BDdfIdParams getPointId() { return (BDdfIdParams)get(pointId); }

  public BDdfIdParams getReadParameters() { return (BDdfIdParams)get(readParameters); }

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus value) { set(status, value, null); }

  public String getFaultCause() { return getString(faultCause); }

  public void setFaultCause(String value) { setString(faultCause, value, null); }

  public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }

  public void setDeviceFacets(BFacets value) { set(deviceFacets, value, null); }

  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }

  public void readOk(BStatusValue value)
  {
    set(readValue, value, null);
    setStatus(value.getStatus());
    getParentPoint().set(BControlPoint.out, value, null);
  }

  public void readFail(String cause)
  {
    setStatus(BStatus.makeFault(getStatus(), true));
    setFaultCause(cause);
  }

  /**
   * The extension joins the poll scheduler as soon as it starts and stays there until it stops. In
   * Niagara, a proxy extension is polled only while its point is subscribed.
   */
  public void started() { pollScheduler().subscribe(this); }

  public void stopped() { pollScheduler().unsubscribe(this); }

  private BDdfPollScheduler pollScheduler()
  {
    BComplex device = getParent();
    while (!(device instanceof BDdfDevice)) device = device.getParent();
    return ((BDdfCommunicator)((BDdfDevice)device).getCommunicator()).getPollScheduler();
  }
}
