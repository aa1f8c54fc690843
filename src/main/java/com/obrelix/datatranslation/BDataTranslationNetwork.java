package com.obrelix.datatranslation;

import com.tridium.ddf.BDdfWorker;
import com.tridium.ddfIp.tcp.BDdfTcpNetwork;

import javax.baja.driver.loadable.BDownloadParameters;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Top-level management object for the datatranslation, representing the root space.
 */
@NiagaraType
@NiagaraProperties ({@NiagaraProperty(name="backgroundProcessor", type="BDdfWorker",  defaultValue="new BDdfWorker()", override = true, flags = 4),
                     @NiagaraProperty(name = "monitor", type = "BPingMonitor", defaultValue = "new BDataTranslationPingMonitor()", override = true)})
@NiagaraActions ( { @NiagaraAction(name = "upload", parameterType = "BUploadParameters", defaultValue="new BUploadParameters()", override = true, flags = 20),
                    @NiagaraAction(name = "download", parameterType = "BDownloadParameters", defaultValue="new BDownloadParameters()", override = true, flags = 20)} )
public class BDataTranslationNetwork extends BDdfTcpNetwork {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off


  //////////////////////////////////////////////////////////////////
  // Property "backgroundProcessor"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the backgroundProcessor property.
   * @see #getBackgroundProcessor
   * @see #setBackgroundProcessor
   */
  public static final Property backgroundProcessor = newProperty(4, new BDdfWorker(), null);


  //////////////////////////////////////////////////////////////////
  // Property "monitor"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the monitor property.
   * Specifies how often the device is pinged to check if the link is available.
   * @see #getMonitor
   * @see #setMonitor
   */
  public static final Property monitor = newProperty(0, new BDataTranslationPingMonitor(), null);


  //////////////////////////////////////////////////////////////////
  // Action "upload"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the upload action.
   */
public final static Action upload = newAction(20, new BUploadParameters(), null);
  
  //////////////////////////////////////////////////////////////////
  // Action "download"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the download action.
   */
  public final static Action download = newAction(20, new BDownloadParameters(), null);

//@formatter:on
/*- ------------ END BAJA AUTO GENERATED CODE -------------- -*/

    ////////////////////////////////////////////////////////////////
    // Overridden
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    // Referenced by getNetworkType on the device, linking device to network.
    public static final Type TYPE = Sys.loadType(BDataTranslationNetwork.class);

    /**
     * Returns the device type associated with this network driver.
     * @return the device type associated with this network driver.
     */
    public Type getDeviceType() {  return BDataTranslationDevice.TYPE; }

    /**
     * Returns the device folder type associated with this network driver.
     * @return the device folder type associated with this network driver.
     */
    public Type getDeviceFolderType() { return BDataTranslationDeviceFolder.TYPE;  }

    // Final so subclasses cannot switch which license feature gates this driver.
    public final Feature getLicenseFeature()
    {
        // The vendor and feature names must match the license feature exactly, or the lookup does
        // not find it.
        return Sys.getLicenseManager().getFeature("tridiumeurope","dataTranslation");
    }
}
