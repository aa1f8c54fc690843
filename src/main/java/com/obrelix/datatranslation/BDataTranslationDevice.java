package com.obrelix.datatranslation;

import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.tcp.BDdfTcpDevice;
import com.obrelix.datatranslation.comm.BDataTranslationCommunicator;
import com.obrelix.datatranslation.comm.DataTranslationSocketManager;
import com.obrelix.datatranslation.identify.BDataTranslationDeviceId;

import javax.baja.driver.loadable.BDownloadParameters;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Data Translation Junx device
 */
@NiagaraType
@NiagaraProperties({
        // The communicator default is this driver's communicator, which stopped() and changed()
        // cast to directly.
        @NiagaraProperty(name = "communicator", type = "BValue", defaultValue = "new BDataTranslationCommunicator()",
                override = true, facets = {
                @Facet("MGR_INCLUDE") }),
        @NiagaraProperty(name = "deviceId", type = "BDdfIdParams",
                defaultValue = "new BDataTranslationDeviceId()", override = true,
                flags = 4,
                facets = { @Facet("BFacets.make(MGR_NOT_IN_DIALOG,MGR_OPTIONAL_IN_TABLE)") }),
        @NiagaraProperty(name = "points", type = "BDataTranslationPointDeviceExt",
                defaultValue = "new BDataTranslationPointDeviceExt()"),
        @NiagaraProperty(name = "pingParameters", type = "BDdfIdParams",
                defaultValue = "new BDdfIdParams()", override = true, flags = 4),
        @NiagaraProperty(name="manufacturer", type="String", defaultValue = "", facets = {@Facet(value ="MGR_READONLY") }, flags = 11, override = false),
        @NiagaraProperty(name="model", type="String", defaultValue = "", facets = {@Facet(value ="MGR_READONLY") }, flags = 9, override = false),
        @NiagaraProperty(name="serial", type="String", defaultValue = "", facets = {@Facet(value ="MGR_READONLY") }, flags = 9, override = false),
        @NiagaraProperty(name="firmwareVersion", type="String", defaultValue = "", facets = {@Facet(value ="MGR_READONLY") }, flags = 9, override = false)
    })
@NiagaraActions({
        // Both actions are overridden only to keep the flag value 20 on the inherited slots.
        @NiagaraAction(name = "upload", parameterType = "BUploadParameters", defaultValue = "new BUploadParameters()", override = true, flags = 20),
        @NiagaraAction(name = "download", parameterType = "BDownloadParameters", defaultValue = "new BDownloadParameters()", override = true, flags = 20)
    })
public class BDataTranslationDevice extends BDdfTcpDevice {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "communicator"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the communicator property.
   * @see #getCommunicator
   * @see #setCommunicator
   */
  public static final Property communicator = newProperty(0, new BDataTranslationCommunicator(),
      BDataTranslationDevice.MGR_INCLUDE);
  


  //////////////////////////////////////////////////////////////////
  // Property "deviceId"
  //////////////////////////////////////////////////////////////////

  /**
   * Slot for the deviceId property.
   * @see #getDeviceId
   * @see #setDeviceId
   */
  public static final Property deviceId = newProperty(4,  new BDataTranslationDeviceId(), BFacets.make(BDataTranslationDevice.MGR_NOT_IN_DIALOG,BDataTranslationDevice.MGR_OPTIONAL_IN_TABLE));

  //////////////////////////////////////////////////////////////////
  // Property "points"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the points property.
   * Device points list
   * @see #getPoints
   * @see #setPoints
   */
  public static final Property points = newProperty(0, new BDataTranslationPointDeviceExt(), null);
  


  //////////////////////////////////////////////////////////////////
  // Property "pingParameters"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the pingParameters property.
   * Device ping parameters
   * @see #getPingParameters
   * @see #setPingParameters
   */
  public static final Property pingParameters = newProperty(4, new BDdfIdParams(), null);
  


  //////////////////////////////////////////////////////////////////
  // Property "manufacturer"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the manufacturer property.
   * Device Manufacturer
   * @see #getManufacturer
   * @see #setManufacturer
   */
  public static final Property manufacturer = newProperty(11, "",MGR_READONLY);
  


  //////////////////////////////////////////////////////////////////
  // Property "model"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the model property.
   * Device model
   * @see #getModel
   * @see #setModel
   */
  public static final Property model = newProperty(9, "", MGR_READONLY);
  


  //////////////////////////////////////////////////////////////////
  // Property "serial"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the serial property.
   * Device Serial Number
   * @see #getSerial
   * @see #setSerial
   */
  public static final Property serial = newProperty(9, "",MGR_READONLY);
  

  
  //////////////////////////////////////////////////////////////////
  // Property "firmwareVersion"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the firmwareVersion property.
   * Firmware Version
   * @see #getFirmwareVersion
   * @see #setFirmwareVersion
   */
  public static final Property firmwareVersion = newProperty(9, "", MGR_READONLY);

  //////////////////////////////////////////////////////////////////
  // Action "upload"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the upload action.
   */
  public static final Action upload = newAction(20, new BUploadParameters(), null);

  //////////////////////////////////////////////////////////////////
  // Action "download"
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the download action.
   */
  public static final Action download = newAction(20, new BDownloadParameters(), null);

  /**
     * Get the <code>points</code> property.
     * Device points list
     * @see #points
     */
    public BDataTranslationPointDeviceExt getPoints() {
      return (BDataTranslationPointDeviceExt) get(points);
    }
  
    /**
     * Set the <code>points</code> property.
     * Device points list
     * @see #points
     */
    public void setPoints(BDataTranslationPointDeviceExt v) {
      set(points, v, null);
    }
  
/**
 * Get the <code>manufacturer</code> property.
 * Device Manufacturer
 * @see #manufacturer
 */
public String getManufacturer() { return getString(manufacturer); }

/**
 * Set the <code>manufacturer</code> property.
 * Device Manufacturer
 * @see #manufacturer
 */
public void setManufacturer(String v) { setString(manufacturer, v, null); }

/**
 * Get the <code>model</code> property.
 * Device model
 * @see #model
 */
public String getModel() { return getString(model); }

/**
 * Set the <code>model</code> property.
 * Device model
 * @see #model
 */
public void setModel(String v) { setString(model, v, null); }



/**
 * Get the <code>serial</code> property.
 * Device Serial Number
 * @see #serial
 */
public String getSerial() { return getString(serial); }

/**
 * Set the <code>serial</code> property.
 * Device Serial Number
 * @see #serial
 */
public void setSerial(String v) { setString(serial, v, null); }



/**
 * Get the <code>firmwareVersion</code> property.
 * Firmware Version
 * @see #firmwareVersion
 */
public String getFirmwareVersion() { return getString(firmwareVersion); }

/**
 * Set the <code>firmwareVersion</code> property.
 * Firmware Version
 * @see #firmwareVersion
 */
public void setFirmwareVersion(String v) { setString(firmwareVersion, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationDevice.class);

//@formatter:on
/*- ------------ END BAJA AUTO GENERATED CODE -------------- -*/



    /**
     * Called when this device component has been successfully started.
     */
    @Override
    public void started()
        throws Exception {
        super.started();
        // assign the next unit number to the device id
        BDataTranslationDeviceId id = (BDataTranslationDeviceId) getDeviceId();
        // Every start takes a new number from getNextId, so the unit number can differ across
        // restarts.
        id.setUnitNumber(BDataTranslationDeviceId.getNextId());
        // clear flag bit 2 on the firmware version slot
        Slot fwVersion = getSlot(firmwareVersion.getName());
        // Clears bit 2 so the saved flags on firmwareVersion do not keep it after a restart.
        int newFlags = getFlags(fwVersion) & ~2;
        setFlags(fwVersion, newFlags);
    }

    /**
     * Called when this device component has been stopped. Sends a logout to the device before stopping.
     */
    @Override
    public void stopped()
        throws Exception {
        // The casts and the logout are inside the try, so a wrong communicator type or a socket
        // failure still lets super.stopped() run.
        try {
            BDataTranslationCommunicator communicator = (BDataTranslationCommunicator) getCommunicator();
            DataTranslationSocketManager socketMgr = (DataTranslationSocketManager)communicator.getTcpSocketManager();
            socketMgr.sendLogout();
        } catch (Throwable t ) {
            // we don't care about failures here as we are stopping anyway
        }
        // Runs after the logout attempt, so the logout is sent before the base class shuts down
        // communication.
        super.stopped();
    }

    /**
     * Called when a property of this device changes.
     *
     * @param property Property that changed
     * @param context Property change context
     */
    @Override
    public void changed(Property property, Context context) {
        // Don't process anything if the device is not running
        if (!isRunning()) {
            return;
        }
        // Password-related slot flags on the communicator follow the firmware version; changes
        // arriving while the device is not running are ignored by the check above.
        if (property == firmwareVersion) {
            String fwVersion = getFirmwareVersion();
            boolean requiresPassword = requiresCommsPassword(fwVersion);
            BDataTranslationCommunicator comm = (BDataTranslationCommunicator)getCommunicator();
            // the password property
            Slot passwordSlot = comm.getSlot(BDataTranslationCommunicator.systemPassword.getName());
            // adjust the slot flags depending on whether the device requires a password
            int newPwdFlags = requiresPassword ? (comm.getFlags(passwordSlot)&~4)|8 : (comm.getFlags(passwordSlot)&~8)|4;
            comm.setFlags(passwordSlot, newPwdFlags);
            // the logoutAtShutdown property
            Slot logoutEnableSlot = comm.getSlot(BDataTranslationCommunicator.logoutAtShutdown.getName());
            // adjust the slot flags depending on whether the device requires a password
            int newLogoutFlags = requiresPassword ? (comm.getFlags(logoutEnableSlot)&~4)|8 : (comm.getFlags(logoutEnableSlot)&~8)|4;
            comm.setFlags(logoutEnableSlot, newLogoutFlags);
        }
    }


    /**
     * Whether the password can be validated for the current firmware version.
     */
    public boolean canValidatePassword() {
        return canValidatePassword(getFirmwareVersion());
    }

    public boolean canValidatePassword(String fwVersion) {
        // Needs a non-empty version, because requiresCommsPassword returns true for an empty
        // string.
        return (fwVersion.length() > 0 && requiresCommsPassword(fwVersion));
    }

    /**
     * A password is required from firmware version 2.2.3.1 onwards.
     */
    public boolean requiresCommsPassword() {
        return requiresCommsPassword(getFirmwareVersion());
    }

    /**
     * A password is required from firmware version 2.2.3.1 onwards.
     *
     * @param fwVersion the firmware version
     * @return true if a password is required
     */
    public boolean requiresCommsPassword(String fwVersion) {
        // Starts true, so an empty version string skips both branches and is reported as needing a
        // password.
        boolean requiresPassword = true;
        // The result is cached per instance in lastKnownFwVersion and lastRequiresPassword, so
        // parsing runs only when the version string differs from the last one seen.
        if (fwVersion.length() > 0 && (lastKnownFwVersion.compareTo(fwVersion) != 0)) {
            // only perform this when the fw version has changed
            boolean runCheck = true;
            // Each dot-separated chunk is compared in turn against 2, 2, 3, 1; the first chunk
            // below its threshold clears the flag, and the first chunk above it stops further
            // checks while the flag stays set.
            String[] versionNumbers = TextUtil.split(fwVersion,'.');
            // The loop ends as soon as either runCheck or requiresPassword becomes false, so later
            // chunks never override an earlier decision.
            for (int i = 0; (i < versionNumbers.length) && runCheck && requiresPassword; ++i) {
                // Empty chunks, as in "2..3", are skipped but still take their position index.
                if (versionNumbers[i].length() != 0) {
                    // A non-numeric chunk such as "2b" throws NumberFormatException to the caller,
                    // before lastKnownFwVersion is updated.
                    int versionNumber = Integer.parseInt(versionNumbers[i]);
                    switch (i) {
                        case 0:
                            // For example, "1.9" clears the flag here and "3.0" stops checking
                            // with the flag still set.
                            if (versionNumber < 2) {
                                requiresPassword = false;
                            }
                            if (versionNumber > 2) {
                                runCheck = false;
                            }
                            break;
                        case 1:
                            if (versionNumber < 2) {
                                requiresPassword = false;
                            }
                            if (versionNumber > 2) {
                                runCheck = false;
                            }
                            break;
                        case 2:
                            if (versionNumber < 3) {
                                requiresPassword = false;
                            }
                            if (versionNumber > 3) {
                                runCheck = false;
                            }
                            break;
                        case 3:
                            if (versionNumber < 1) {
                                requiresPassword = false;
                            }
                            if (versionNumber > 1) {
                                runCheck = false;
                            }
                            break;
                        // Chunks after the fourth are ignored.
                        default:
                            break;
                    }
                }
            }
            // A version that exactly matches the threshold prefix but is shorter than four chunks,
            // such as "2.2.3", is treated as not needing a password.
            if (runCheck && requiresPassword && versionNumbers.length < 4) {
                // if we got this far and we are expecting a full 4 chunks and they don't exist then assume we don't need a password
                requiresPassword = false;
            }
            // Only set on a fresh parse; the else branch reuses it for a repeated version string.
            lastKnownFwVersion = fwVersion;
            lastRequiresPassword = requiresPassword;
        } else if (fwVersion.length() > 0) {
            // unchanged firmware version, reuse the previous result
            requiresPassword = lastRequiresPassword;
        }
        return requiresPassword;
    }

  /**
   * @return the network driver type
   */
  public Type getNetworkType() { return BDataTranslationNetwork.TYPE; }

    // Compared with compareTo in requiresCommsPassword, so it must never be null; the empty
    // default forces a parse for the first non-empty version.
    private String lastKnownFwVersion = "";
    // The cached result for lastKnownFwVersion; true matches the default for an unknown version.
    private boolean lastRequiresPassword = true;

}
