/* Stand-in for the host framework (not the real one): the poll rates of a scheduler. */
package javax.baja.driver.poll;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

public abstract class BPollScheduler extends BComponent
{
  public static final Property fastRate = newProperty(0, BRelTime.make(1000L), null);
  public static final Property normalRate = newProperty(0, BRelTime.make(5000L), null);
  public static final Property slowRate = newProperty(0, BRelTime.make(30000L), null);

  public BRelTime getNormalRate() { return (BRelTime)get(normalRate); }
}
