package com.obrelix.datatranslation;

import javax.baja.driver.ping.BPingMonitor;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Overrides only the default ping frequency of the base monitor, set to 60 seconds (60 * 1000 ms).
 */
@NiagaraType
@NiagaraProperty(name = "pingFrequency", type = "BRelTime", defaultValue = "BRelTime.make(60L * 1000L)", override = true)
public class BDataTranslationPingMonitor  extends BPingMonitor {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off


  //////////////////////////////////////////////////////////////////
  // Property "pingFrequency"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the pingFrequency property.
   * Ping frequency.
   * @see #getPingFrequency
   * @see #setPingFrequency
   */
  public final static Property pingFrequency = newProperty(0, BRelTime.make(60L * 1000L), null);

//@formatter:on
/*- ------------ END BAJA AUTO GENERATED CODE -------------- -*/

  ////////////////////////////////////////////////////////////////
  // Overridden
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    // Overridden so the default pingFrequency comes from this type instead of the base monitor.
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDataTranslationPingMonitor.class);

}
