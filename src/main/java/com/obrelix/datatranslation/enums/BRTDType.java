package com.obrelix.datatranslation.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RTD kinds with def at ordinal 0 as the default; the protocol helpers below rely on the tags
 * being lower case, so new tags must stay lower case.
 */
@NiagaraType
@NiagaraEnum
(
  range = {
    @Range("def"),
    @Range("pt100"),
    @Range("pt500"),
    @Range("pt1000"),
    @Range("a_pt100"),
    @Range("a_pt500"),
    @Range("a_pt1000")
  }
)
/*
enumeration type for configuring RTD point types.
 */
public final class BRTDType
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  /** def range ordinal value */
  public static final int DEF = 0;

  /** pt100 range ordinal value */
  public static final int PT_100 = 1;

  /** pt500 range ordinal value */
  public static final int PT_500 = 2;

  /** pt1000 range ordinal value */
  public static final int PT_1000 = 3;

  /** a_pt100 range ordinal value */
  public static final int A_PT_100 = 4;

  /** a_pt500 range ordinal value */
  public static final int A_PT_500 = 5;

  /** a_pt1000 range ordinal value */
  public static final int A_PT_1000 = 6;

  /** def range singleton instance */
  public static final BRTDType def = new BRTDType(DEF);

  /** pt100 range singleton instance */
  public static final BRTDType pt100 = new BRTDType(PT_100);

  /** pt500 range singleton instance */
  public static final BRTDType pt500 = new BRTDType(PT_500);

  /** pt1000 range singleton instance */
  public static final BRTDType pt1000 = new BRTDType(PT_1000);

  /** a_pt100 range singleton instance */
  public static final BRTDType a_pt100 = new BRTDType(A_PT_100);

  /** a_pt500 range singleton instance */
  public static final BRTDType a_pt500 = new BRTDType(A_PT_500);

  /** a_pt1000 range singleton instance */
  public static final BRTDType a_pt1000 = new BRTDType(A_PT_1000);

  /** Factory method with ordinal. @see #def */
  public static BRTDType make(int ordinal)
  {
    return (BRTDType)def.getRange().get(ordinal, false);
  }

  /** Factory method with string tag. @see #def */
  public static BRTDType make(String tag)
  {
    return (BRTDType)def.getRange().get(tag);
  }

  private BRTDType(int ordinal)
  {
    super(ordinal);
  }

  /** Default range value. */
  public static final BRTDType DEFAULT = def;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRTDType.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BRTDType makeFromProtocolDefinition(String v)
  {
    // Protocol text is lower-cased before lookup, so "PT100" and "pt100" both map to pt100; text
    // matching no tag fails the lookup, and a null argument throws before it.
    return make(v.toLowerCase());
  }

  public String getProtocolVersion()
  {
    // Reverse of the parse above: pt100 gives "PT100" and a_pt500 gives "A_PT500", so parse and
    // print round-trip for every tag.
    return getTag().toUpperCase();
  }
  
  // Ignores this instance and behaves exactly like makeFromProtocolDefinition.
  public BRTDType makeWithProtocolVersion(String v)
  {
    return make(v.toLowerCase());
  }
}
