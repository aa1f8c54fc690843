/*
 * Stand-in for the host framework (not the real one): a network of devices. It starts only when
 * its licence feature is granted, and the licence stand-in grants none.
 */
package javax.baja.driver;

import javax.baja.driver.ping.BPingMonitor;
import javax.baja.license.Feature;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BDeviceNetwork extends BComponent
{
  public static final Property monitor = newProperty(0, new BPingMonitor(), null);

  /** The feature that must be licensed for this network to start. */
  public Feature getLicenseFeature() { return null; }

  public void started() throws Exception
  {
    Feature feature = getLicenseFeature();
    if (feature != null) feature.check();
  }
}
