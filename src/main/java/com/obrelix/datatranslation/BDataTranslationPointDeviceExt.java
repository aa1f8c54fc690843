/*
 * Ties the device's points extension to this driver's own types, naming the device, point folder
 * and proxy extension classes that go with it and putting this driver's discovery preferences in
 * place of the inherited ones. BDataTranslationDevice holds one instance of it in its points
 * property, and getDeviceType points back to that device type. getDiscoveryFolder returns null
 * instead of a folder.
 */
package com.obrelix.datatranslation;

import com.tridium.ddf.BDdfPointDeviceExt;
import com.obrelix.datatranslation.discover.BDataTranslationPointDiscoveryPreferences;
import com.obrelix.datatranslation.point.BDataTranslationPointFolder;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * The discoveryPreferences slot carries flag value 4, the same value the device gives its deviceId
 * and pingParameters slots.
 */
@NiagaraType
@NiagaraProperty(name="discoveryPreferences", type="BDdfDiscoveryPreferences", defaultValue = "new BDataTranslationPointDiscoveryPreferences()", override = true, flags = 4)
public class BDataTranslationPointDeviceExt extends BDdfPointDeviceExt {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off


  //////////////////////////////////////////////////////////////////
  // Property "discoveryPreferences"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the discoveryPreferences property.
   * Configurable Options for Point Discovery
   * @see #getDiscoveryPreferences
   * @see #setDiscoveryPreferences
   */
  public static final Property discoveryPreferences = newProperty(4, new BDataTranslationPointDiscoveryPreferences(), null);

//@formatter:on
/*- ------------ END BAJA AUTO GENERATED CODE -------------- -*/

    ////////////////////////////////////////////////////////////////
    // Overridden
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDataTranslationPointDeviceExt.class);

    /**
     * Returns the same type as BDataTranslationNetwork.getDeviceType, so the network and this
     * extension agree on the device class.
     */
    @Override
    public Type getDeviceType() { return BDataTranslationDevice.TYPE; }

    @Override
    public Type getPointFolderType() { return BDataTranslationPointFolder.TYPE; }

    @Override
    public Type getProxyExtType() { return BDataTranslationProxyExt.TYPE; }

    public BFolder getDiscoveryFolder() { return null; }
}
