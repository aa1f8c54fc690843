/*
 * Stand-in for the host framework (not the real one): an enum whose range is its class's own
 * public static final constants; a constant's tag is the name of its field.
 */
package javax.baja.sys;

public abstract class BFrozenEnum extends BSimple
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public String getTag() { return getRange().getTag(ordinal); }

  public BEnumRange getRange() { return BEnumRange.of(getClass()); }

  public String toString() { return getTag(); }

  private final int ordinal;
}
