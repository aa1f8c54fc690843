/* Stand-in for the host framework (not the real one): an ordinal within a range. */
package javax.baja.sys;

public final class BDynamicEnum extends BSimple
{
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range;
  }


  public BEnumRange getRange() { return range; }

  public String toString() { return range == null ? String.valueOf(ordinal) : range.getTag(ordinal); }

  /**
   * Unlike the framework's BDynamicEnum, this stub has no getOrdinal().
   */
  private final int ordinal;
  private final BEnumRange range;
}
