/*
 * Holds the user's settings for automatic point discovery: a reply timeout, a retry count, the min
 * and max id bounds, and the doNotAskAgain choice. The class adds no behaviour of its own. It only
 * overrides the defaults and facets of properties inherited from BDdfAutoDiscoveryPreferences, so
 * their values are read wherever that base class is used.
 */
package com.obrelix.datatranslation.discover;

import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;
import com.tridium.ddf.identify.BDdfIdParams;
import com.obrelix.datatranslation.identify.BDataTranslationPointDiscoverParams;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPointDiscoveryPreferences
 */
@NiagaraType
/*
Preferences file for auto discovery settings.
 */
@NiagaraProperties
(
  {
    // Timeout defaults to 3 seconds. Its nested BFacets.make first turns on millisecond display,
    // then adds a MIN of zero. The "\n" inside the facet string is only whitespace within that
    // expression. retryCount defaults to 1 with a MIN of 0. Min and max each build a fresh
    // BDataTranslationPointDiscoverParams and take its getFirst and getLast, so their defaults
    // follow whatever bounds that class defines. Both are kept out of the manager dialog and are
    // optional table columns. doNotAskAgain defaults to true and has no facets. All five share
    // flag value 4.
    @NiagaraProperty
    (
      name = "timeout",
      type = "BRelTime",
      defaultValue = "BRelTime.makeSeconds(3)",
      override = true,
      flags = 4,
      facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), \n                                 BFacets.MIN,BRelTime.make(0))")
    ),
    @NiagaraProperty
    (
      name = "retryCount",
      type = "int",
      defaultValue = "1",
      flags = 4,
      override = true,
      facets = @Facet("BFacets.make(BFacets.MIN,BInteger.make(0))")
    ),
    @NiagaraProperty
    (
      name = "min",
      type = "BDdfIdParams",
      defaultValue = "(BDdfIdParams)new BDataTranslationPointDiscoverParams().getFirst()",
      override = true,
      flags = 4,
      facets = @Facet("BFacets.make(MGR_NOT_IN_DIALOG,MGR_OPTIONAL_IN_TABLE)")
    ),
    @NiagaraProperty
    (
      name = "max",
      type = "BDdfIdParams",
      defaultValue = "(BDdfIdParams)new BDataTranslationPointDiscoverParams().getLast()",
      override = true,
      flags = 4,
      facets = @Facet("BFacets.make(MGR_NOT_IN_DIALOG,MGR_OPTIONAL_IN_TABLE)")
    ),
    @NiagaraProperty
    (
      name = "doNotAskAgain",
      type = "boolean",
      defaultValue = "true",
      override = true,
      flags = 4
    )
  }
)
public class BDataTranslationPointDiscoveryPreferences
  extends BDdfAutoDiscoveryPreferences
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
  /** Slot for the {@code timeout} property.
   * @see BDataTranslationPointDiscoveryPreferences#getTimeout
   * @see BDataTranslationPointDiscoveryPreferences#setTimeout
   */
  public static final Property timeout = newProperty(4, BRelTime.makeSeconds(3), BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.MIN, BRelTime.make(0L)));

  //------------------------------------------------------------------------
  // Property "retryCount"
  //------------------------------------------------------------------------

  /** Slot for the {@code retryCount} property.
   * @see BDataTranslationPointDiscoveryPreferences#getRetryCount
   * @see BDataTranslationPointDiscoveryPreferences#setRetryCount
   */
  public static final Property retryCount = newProperty(4, 1, BFacets.make(BFacets.MIN, BInteger.make(0)));

  //------------------------------------------------------------------------
  // Property "min"
  //------------------------------------------------------------------------

  /** Slot for the {@code min} property.
   * @see BDataTranslationPointDiscoveryPreferences#getMin
   * @see BDataTranslationPointDiscoveryPreferences#setMin
   */
  public static final Property min = newProperty(4, (BDdfIdParams)new BDataTranslationPointDiscoverParams().getFirst(), BFacets.make(MGR_NOT_IN_DIALOG, MGR_OPTIONAL_IN_TABLE));

  //------------------------------------------------------------------------
  // Property "max"
  //------------------------------------------------------------------------

  /** Slot for the {@code max} property.
   * @see BDataTranslationPointDiscoveryPreferences#getMax
   * @see BDataTranslationPointDiscoveryPreferences#setMax
   */
  public static final Property max = newProperty(4, (BDdfIdParams)new BDataTranslationPointDiscoverParams().getLast(), BFacets.make(MGR_NOT_IN_DIALOG, MGR_OPTIONAL_IN_TABLE));

  //------------------------------------------------------------------------
  // Property "doNotAskAgain"
  //------------------------------------------------------------------------

  /** Slot for the {@code doNotAskAgain} property.
   * @see BDataTranslationPointDiscoveryPreferences#getDoNotAskAgain
   * @see BDataTranslationPointDiscoveryPreferences#setDoNotAskAgain
   */
  public static final Property doNotAskAgain = newProperty(4, true, null);

  //------------------------------------------------------------------------
  // Type
  //------------------------------------------------------------------------

  @Override
  public Type getType() { return TYPE; }
  // Sys.loadType registers this preferences class as a Niagara type, and getType returns that
  // single instance for every object.
  public static final Type TYPE = Sys.loadType(BDataTranslationPointDiscoveryPreferences.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
