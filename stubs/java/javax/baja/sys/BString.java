/* Stand-in for the host framework (not the real one): a text value. */
package javax.baja.sys;

public final class BString extends BSimple
{
  public static BString make(String value) { return new BString(value); }

  private BString(String value) { this.value = value; }

  public String getString() { return value; }

  public boolean equals(Object o) { return o instanceof BString && ((BString)o).value.equals(value); }

  public int hashCode() { return value.hashCode(); }

  public String toString() { return value; }

  private final String value;
}
