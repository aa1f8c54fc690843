package com.obrelix.datatranslation.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sensor kinds in fixed ordinal order 0 to 3; persisted values hold the ordinal, so reordering
 * changes the meaning of saved configuration.
 */
@NiagaraType
@NiagaraEnum
(
  range = {
    @Range("rtd"),
    @Range("tCouple"),
    @Range("res"),
    @Range("volt")
  }
)
/*
sensor type for configuring discovered point types.
 */
public final class BPointType
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  /** rtd range ordinal value */
  public static final int RTD = 0;

  /** tCouple range ordinal value */
  public static final int T_COUPLE = 1;

  /** res range ordinal value */
  public static final int RES = 2;

  /** volt range ordinal value */
  public static final int VOLT = 3;

  /** rtd range singleton instance */
  public static final BPointType rtd = new BPointType(RTD);

  /** tCouple range singleton instance */
  public static final BPointType tCouple = new BPointType(T_COUPLE);

  /** res range singleton instance */
  public static final BPointType res = new BPointType(RES);

  /** volt range singleton instance */
  public static final BPointType volt = new BPointType(VOLT);

  /** Factory method with ordinal. @see #rtd */
  public static BPointType make(int ordinal)
  {
    // Strict lookup: an ordinal outside 0 to 3 is rejected instead of creating a value.
    return (BPointType)rtd.getRange().get(ordinal, false);
  }

  /** Factory method with string tag. @see #rtd */
  public static BPointType make(String tag)
  {
    return (BPointType)rtd.getRange().get(tag);
  }

  private BPointType(int ordinal)
  {
    super(ordinal);
  }

  /** Default range value. */
  public static final BPointType DEFAULT = rtd;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointType.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
