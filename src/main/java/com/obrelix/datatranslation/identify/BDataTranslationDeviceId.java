package com.obrelix.datatranslation.identify;

import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfDeviceId;
import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.comm.req.BDataTranslationPingRequest;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Represents the parameters that uniquely identify
 * the physical device. In this case, its unit number.
 */
@NiagaraType
@NiagaraProperty(
        name = "unitNumber",
        type = "int",
        defaultValue = "0",
        flags = 8
)
public class BDataTranslationDeviceId extends BDdfDeviceId implements BIDdfDiscoveryLeaf {

//region Property "unitNumber"

  /**
   * Slot for the `unitNumber` property
   */
  @SuppressWarnings("unused")
  public static final Property unitNumber = newProperty(8, 0, null);

  /**
   * Get the `unitNumber` property.
   */
  @SuppressWarnings("unused")
  public int getUnitNumber() {
    // Reads the unit number stored in the unitNumber slot. The default is 0.
    return getInt(unitNumber);
  }

  /**
   * Set the `unitNumber` property.
   */
  @SuppressWarnings("unused")
  public void setUnitNumber(int val) {
    // Writes through the slot with a null context, so normal property-change handling runs.
    setInt(unitNumber, val, null);
  }

//endregion Property "unitNumber"

//region Type

  @SuppressWarnings("unused")
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDataTranslationDeviceId.class);

//endregion Type

//region <discovery>

  /**
   * Get the Type of the ddf ping request used to check
   * the device identified by this object.
   */
  public Type getPingRequestType() {
    // Discovery and device pinging build this request type to check the device that this id
    // identifies.
    return BDataTranslationPingRequest.TYPE;
  }

  /**
   * A fixed name, so every discovered device of this kind gets the same discovery name.
   */
  public String getDiscoveryName() {
    return "DataTranslationDevice";
  }

  /**
   * Discovered entries can only be added to the database as BDataTranslationDevice.
   */
  public TypeInfo[] getValidDatabaseTypes() {
    return new TypeInfo[] { BDataTranslationDevice.TYPE.getTypeInfo() };
  }
//endregion <discovery>

//region <helper>
/*
 Hands out a new id on every call, guarded by a lock so that
 concurrent callers never receive the same value.
 */

  private static int nextUniqueId = 0;

  private static final Object nextIdLock = new Object();

  /**
   * Hands out 0, 1, 2 and so on, one value per call across all threads. The counter starts again
   * at 0 each time the class is loaded. After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
   */
  public static int getNextId() {
    int result;
    // Reading and incrementing inside one lock keeps the pair atomic, so two callers never get the
    // same value.
    synchronized (nextIdLock) {
      result = nextUniqueId;
      nextUniqueId++;
    }
    return result;
  }
//endregion <helper>

}
