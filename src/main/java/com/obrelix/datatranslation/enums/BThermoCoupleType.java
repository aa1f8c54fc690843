package com.obrelix.datatranslation.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Thermocouple kinds with def at ordinal 0 as the default, then single-letter types j through t in
 * a fixed order; the ordinal is what gets stored, so entries must only be appended.
 */
@NiagaraType
@NiagaraEnum
(
  range = {
    @Range("def"),
    @Range("j"),
    @Range("k"),
    @Range("b"),
    @Range("e"),
    @Range("n"),
    @Range("r"),
    @Range("s"),
    @Range("t")
  }
)
/*
enumeration type for configuring thermocouple point types.
 */
public final class BThermoCoupleType
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  /** def range ordinal value */
  public static final int DEF = 0;

  /** j range ordinal value */
  public static final int J = 1;

  /** k range ordinal value */
  public static final int K = 2;

  /** b range ordinal value */
  public static final int B = 3;

  /** e range ordinal value */
  public static final int E = 4;

  /** n range ordinal value */
  public static final int N = 5;

  /** r range ordinal value */
  public static final int R = 6;

  /** s range ordinal value */
  public static final int S = 7;

  /** t range ordinal value */
  public static final int T = 8;

  /** def range singleton instance */
  public static final BThermoCoupleType def = new BThermoCoupleType(DEF);

  /** j range singleton instance */
  public static final BThermoCoupleType j = new BThermoCoupleType(J);

  /** k range singleton instance */
  public static final BThermoCoupleType k = new BThermoCoupleType(K);

  /** b range singleton instance */
  public static final BThermoCoupleType b = new BThermoCoupleType(B);

  /** e range singleton instance */
  public static final BThermoCoupleType e = new BThermoCoupleType(E);

  /** n range singleton instance */
  public static final BThermoCoupleType n = new BThermoCoupleType(N);

  /** r range singleton instance */
  public static final BThermoCoupleType r = new BThermoCoupleType(R);

  /** s range singleton instance */
  public static final BThermoCoupleType s = new BThermoCoupleType(S);

  /** t range singleton instance */
  public static final BThermoCoupleType t = new BThermoCoupleType(T);

  /** Factory method with ordinal. @see #def */
  public static BThermoCoupleType make(int ordinal)
  {
    // Strict lookup: only ordinals 0 to 8 are accepted.
    return (BThermoCoupleType)def.getRange().get(ordinal, false);
  }

  /** Factory method with string tag. @see #def */
  public static BThermoCoupleType make(String tag)
  {
    return (BThermoCoupleType)def.getRange().get(tag);
  }

  private BThermoCoupleType(int ordinal)
  {
    super(ordinal);
  }

  /** Default range value. */
  public static final BThermoCoupleType DEFAULT = def;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BThermoCoupleType.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BThermoCoupleType makeFromProtocolDefinition(String v)
  {
    // Lower-casing lets protocol letters such as "K" match the tag k; an unknown letter fails the
    // lookup, and a null argument throws before it.
    return make(v.toLowerCase());
  }

  public String getProtocolVersion()
  {
    // Upper-cases the tag for the protocol side, so k gives "K" and def gives "DEF", matching what
    // the parse method accepts back.
    return getTag().toUpperCase();
  }

  // Uses no instance state and is equivalent to makeFromProtocolDefinition.
  public BThermoCoupleType makeWithProtocolVersion(String v)
  {
    return make(v.toLowerCase());
  }

}
