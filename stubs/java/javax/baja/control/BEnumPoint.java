/* Stand-in for the host framework (not the real one): an enum point. */
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BIEnum;
import javax.baja.sys.Property;

public class BEnumPoint extends BControlPoint implements BIEnum
{
  public static final Property out = newProperty(1, new BStatusEnum(BDynamicEnum.make(0, null)), null);

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
}
