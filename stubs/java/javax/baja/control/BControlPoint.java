/* Stand-in for the host framework (not the real one): a point with its out value and proxy extension. */
package javax.baja.control;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public abstract class BControlPoint extends BComponent
{
  public static final Property out = newProperty(1, (BValue)null, null);
  public static final Property proxyExt = newProperty(0, new BComponent(), null);

  public BComponent getProxyExt() { return (BComponent)get(proxyExt); }
}
