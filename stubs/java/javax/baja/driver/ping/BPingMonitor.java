/* Stand-in for the host framework (not the real one): how often a network pings its devices. */
package javax.baja.driver.ping;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BPingMonitor extends BStruct
{
  public static final Property pingFrequency = newProperty(0, BRelTime.make(300000L), null);
}
