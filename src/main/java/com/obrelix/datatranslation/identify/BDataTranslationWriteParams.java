package com.obrelix.datatranslation.identify;

import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfAutoParams;
import com.tridium.ddf.identify.BIDdfWriteParams;
import com.obrelix.datatranslation.comm.req.BDataTranslationPointAutoRequest;
import com.obrelix.datatranslation.comm.req.BDataTranslationWriteRequest;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Write parameters that supply both the write request type and the auto request type for a point.
 */
@NiagaraType

@NiagaraProperty(
        defaultValue = "true",
        name = "forceWrite",
        type = "boolean"
)
public class BDataTranslationWriteParams extends BDdfIdParams
        implements BIDdfWriteParams, BIDdfAutoParams
{

//region Property "forceWrite"

    /**
     * Slot for the `forceWrite` property.
     * @see #getForceWrite
     * @see #setForceWrite
     */
    public static final Property forceWrite = newProperty(0, true, null);

    /**
     * Get the `forceWrite` property.
     * @see #forceWrite
     */
    public boolean getForceWrite() { return getBoolean(forceWrite); }

    /**
     * Set the `forceWrite` property.
     * @see #forceWrite
     */
    public void setForceWrite(boolean v) { setBoolean(forceWrite, v, null); }

//endregion Property "forceWrite"


//region Type

  @SuppressWarnings("unused")
  public Type getType() {
    // Returns the registered type for this class.
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDataTranslationWriteParams.class);

  //endregion Type

  /**
   * Get the DDF message type used to write updates.
   * @return the returned type should extend off BDdfWriteRequest
   */
  public Type getWriteRequestType() {
    // Each write to the point is sent as a BDataTranslationWriteRequest.
    return BDataTranslationWriteRequest.TYPE;
  }

  /**
   * Get the DDF message type used to return points to auto.
   * @return the returned type should extend off BDdfAutoRequest
   */
  public Type getAutoRequestType() {
    // Returning a point to auto sends a BDataTranslationPointAutoRequest.
    return BDataTranslationPointAutoRequest.TYPE;
  }

}
