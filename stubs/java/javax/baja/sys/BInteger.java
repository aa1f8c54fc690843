/* Stand-in for the host framework (not the real one): an integer value. */
package javax.baja.sys;

public final class BInteger extends BSimple
{
  public static BInteger make(int value) { return new BInteger(value); }

  private BInteger(int value) { this.value = value; }

  public int getInt() { return value; }

  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).value == value; }

  public int hashCode() { return value; }

  public String toString() { return String.valueOf(value); }

  private final int value;
}
