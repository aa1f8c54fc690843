/* Stand-in for the host framework (not the real one): a value with its status. */
package javax.baja.status;

import javax.baja.sys.BSimple;

public abstract class BStatusValue extends BSimple
{
  protected BStatusValue(BStatus status) { this.status = status; }

  public BStatus getStatus() { return status; }

  private final BStatus status;
}
