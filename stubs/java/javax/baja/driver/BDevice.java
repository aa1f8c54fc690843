/*
 * Stand-in for the host framework (not the real one): a device with its status. A config fault
 * and a failed ping (down) each set the status and the fault cause, and clear them when mended.
 */
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BDevice extends BComponent
{
  public static final Property status = newProperty(1, BStatus.ok, null);
  public static final Property faultCause = newProperty(1, "", null);
  public static final Action ping = newAction(0, null, null);

  public BStatus getStatus() { return (BStatus)get(status); }

  public String getFaultCause() { return getString(faultCause); }

  public void ping() { invoke(ping, null, null); }

  public abstract void doPing();

  public void configOk() { update(BStatus.makeFault(getStatus(), false), null); }

  public void configFail(String cause) { update(BStatus.makeFault(getStatus(), true), cause); }

  public void pingOk() { update(BStatus.makeDown(getStatus(), false), null); }

  public void pingFail(String cause) { update(BStatus.makeDown(getStatus(), true), cause); }

  private synchronized void update(BStatus newStatus, String cause)
  {
    set(status, newStatus, null);
    if (cause != null || newStatus.isOk()) setString(faultCause, cause == null ? "" : cause, null);
  }
}
