package com.obrelix.datatranslation.comm;

import com.tridium.ddf.poll.BDdfPollScheduler;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPollScheduler sets the driver's poll rates and adds read-only poll statistics slots
 */
@NiagaraType
@NiagaraProperties({
// Overrides the base poll rates: fast polls every second, normal and slow every five seconds, and
// each rate has a minimum of 1 ms. Fast and normal rates are hidden from normal view.
@NiagaraProperty(name = "fastRate",  type = "BRelTime", defaultValue = "BRelTime.make(1000)", facets=@Facet("BFacets.make(BFacets.MIN, BRelTime.make(1))"), override = true, flags = 4),
@NiagaraProperty(name = "normalRate",  type = "BRelTime", defaultValue = "BRelTime.make(5000)", facets=@Facet("BFacets.make(BFacets.MIN, BRelTime.make(1))"), override = true, flags = 4),
@NiagaraProperty(name = "slowRate",  type = "BRelTime", defaultValue = "BRelTime.make(5000)", facets=@Facet("BFacets.make(BFacets.MIN, BRelTime.make(1))")    , override = true),
@NiagaraProperty(name = "fastPolls",  type = "String", defaultValue = "-", override = true, flags = 7),
@NiagaraProperty(name = "normalPolls",  type = "String", defaultValue = "-", override = true, flags = 7),
@NiagaraProperty(name = "fastCount",  type = "String", defaultValue = "-", override = true, flags = 7),
@NiagaraProperty(name = "normalCount",  type = "String", defaultValue = "-", override = true, flags = 7),
@NiagaraProperty(name = "fastCycleTime",  type = "String", defaultValue = "-", override = true, flags = 7),
@NiagaraProperty(name = "normalCycleTime",  type = "String", defaultValue = "-", override = true, flags = 7)
})
public class BDataTranslationPollScheduler
    extends BDdfPollScheduler
{

 /* <editor-fold defaultstate="collapsed" desc="Property Bob FastRate"> */
    /**
     * Slot for the {@code fastRate} property.
     */
  public static final Property fastRate = newProperty(4, BRelTime.make(1000), BFacets.make(BFacets.MIN, BRelTime.make(1)));
  /* </editor-fold> */
  
   /* <editor-fold defaultstate="collapsed" desc="Property Bob NormalRate">*/  
    /**
     * Slot for the {@code normalRate} property.
     */
  public static final Property normalRate = newProperty(4, BRelTime.make(5000), BFacets.make(BFacets.MIN, BRelTime.make(1)));
  /* </editor-fold> */
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob SlowRate"> */
      /**
     * Slot for the {@code slowRate} property.
     */
  public static final Property slowRate = newProperty(0, BRelTime.make(5000), BFacets.make(BFacets.MIN, BRelTime.make(1)));
  /* </editor-fold> */
  
 /* <editor-fold defaultstate="collapsed" desc="Property Bob FastPolls"> */
    /**
     * Slot for the {@code fastPolls} property.
     */
  public static final Property fastPolls = newProperty(7, "-", null);
  /* </editor-fold> */
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob NormalPolls">*/
    /**
     * Slot for the {@code normalPolls} property.
     */
  public static final Property normalPolls = newProperty(7, "-", null);
  /* </editor-fold> */
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob FastCount">*/
    /**
     * Slot for the {@code fastCount} property.
     */
  public static final Property fastCount = newProperty(7, "-", null);
  /* </editor-fold> */
  
  /**
   * Slot for the {@code normalCount} property.
   */
  public static final Property normalCount = newProperty(7, "-", null);

  /**
   * Slot for the {@code fastCycleTime} property.
   */
  public static final Property fastCycleTime = newProperty(7, "-", null);

  /**
   * Slot for the {@code normalCycleTime} property.
   */
  public static final Property normalCycleTime = newProperty(7, "-", null);

  // Needed so the framework resolves this subclass rather than the base scheduler type.
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDataTranslationPollScheduler.class);

}
