/* Stand-in for the host framework (not the real one): a boolean with its status. */
package javax.baja.status;

public final class BStatusBoolean extends BStatusValue
{
  public BStatusBoolean(boolean value)
  {
    super(BStatus.ok);
    this.value = value;
  }

  public boolean getValue() { return value; }

  private final boolean value;
}
