/* Stand-in for the host framework (not the real one): a numeric point. */
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericPoint extends BControlPoint implements BINumeric
{
  public static final Property out = newProperty(1, new BStatusNumeric(0), null);

  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }

  public static final Type TYPE = Sys.loadType(BNumericPoint.class);
}
