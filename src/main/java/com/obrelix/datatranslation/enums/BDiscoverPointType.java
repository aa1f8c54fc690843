package com.obrelix.datatranslation.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Single-entry enum for discovered point kinds; analogValues at ordinal 0 is also the default.
 * Adding entries appends ordinals, and stored values refer to the ordinal.
 */
@NiagaraType
@NiagaraEnum
(
  range = {
    @Range("analogValues")
  }
)
/*
enumeration type for configuring discovered point types.
 */
public final class BDiscoverPointType
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  /** analogValues range ordinal value */
  public static final int ANALOG_VALUES = 0;

  /** analogValues range singleton instance */
  public static final BDiscoverPointType analogValues = new BDiscoverPointType(ANALOG_VALUES);

  /** Factory method with ordinal. @see #analogValues */
  public static BDiscoverPointType make(int ordinal)
  {
    // The false flag means an unknown ordinal is not tolerated, so anything but 0 fails instead of
    // yielding a dynamic value.
    return (BDiscoverPointType)analogValues.getRange().get(ordinal, false);
  }

  /** Factory method with string tag. @see #analogValues */
  public static BDiscoverPointType make(String tag)
  {
    return (BDiscoverPointType)analogValues.getRange().get(tag);
  }

  private BDiscoverPointType(int ordinal)
  {
    super(ordinal);
  }

  /** Default range value. */
  public static final BDiscoverPointType DEFAULT = analogValues;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscoverPointType.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
