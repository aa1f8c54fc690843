/* Stand-in for the host framework (not the real one): a text with its status. */
package javax.baja.status;

public final class BStatusString extends BStatusValue
{
  public BStatusString(String value)
  {
    super(BStatus.ok);
    this.value = value;
  }

  public String getValue() { return value; }

  private final String value;
}
