/* Stand-in for the host framework (not the real one): an enum value with its status. */
package javax.baja.status;

import javax.baja.sys.BDynamicEnum;

public final class BStatusEnum extends BStatusValue
{
  public BStatusEnum(BDynamicEnum value)
  {
    super(BStatus.ok);
    this.value = value;
  }

  public BDynamicEnum getValue() { return value; }

  private final BDynamicEnum value;
}
