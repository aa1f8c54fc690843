/* Stand-in for the host framework (not the real one): a unit, known by its name. */
package javax.baja.units;

import javax.baja.sys.BSimple;

public final class BUnit extends BSimple
{
  public static BUnit getUnit(String name) { return new BUnit(name); }

  private BUnit(String name) { this.name = name; }

  public boolean equals(Object o) { return o instanceof BUnit && ((BUnit)o).name.equals(name); }

  public int hashCode() { return name.hashCode(); }

  public String toString() { return name; }

  private final String name;
}
