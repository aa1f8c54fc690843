/* Stand-in for the host framework (not the real one): a number with its status. */
package javax.baja.status;

public final class BStatusNumeric extends BStatusValue
{
  public BStatusNumeric(double value) { this(value, BStatus.ok); }

  public BStatusNumeric(double value, BStatus status)
  {
    super(status);
    this.value = value;
  }

  public double getValue() { return value; }

  public String toString() { return value + " " + getStatus(); }

  private final double value;
}
