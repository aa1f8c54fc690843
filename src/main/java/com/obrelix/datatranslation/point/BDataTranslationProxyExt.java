package com.obrelix.datatranslation.point;

import com.tridium.ddf.point.BDdfProxyExt;
import com.obrelix.datatranslation.BDataTranslationPointDeviceExt;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.identify.BDataTranslationWriteParams;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A proxy extension that overrides the inherited parameter slots with this driver's types.
 */
@NiagaraType
@NiagaraProperties({
        // Each override gives the slot a fresh default instance, so a new proxy starts with
        // channel 0, an rtd read type and forceWrite set to true.
        @NiagaraProperty(
                name = "readParameters",
                type = "BDdfIdParams",
                defaultValue = "new BDataTranslationReadParams()",
                facets = @Facet("MGR_INCLUDE"),
                override = true
        ),
        @NiagaraProperty(
                name = "pointId",
                type = "BDdfIdParams",
                defaultValue = "new BDataTranslationPointId()",
                facets = @Facet("MGR_INCLUDE"),
                override = true
        ),
        @NiagaraProperty(
                name = "writeParameters",
                type = "BDdfIdParams",
                defaultValue = "new BDataTranslationWriteParams()",
                facets = @Facet("MGR_INCLUDE"),
                override = true
        ),
})
public class BDataTranslationProxyExt
    extends BDdfProxyExt
{

//region Property "readParameters"

  /**
   * Slot for the `readParameters` property.
   * @see #getReadParameters
   * @see #setReadParameters
   */
  @SuppressWarnings("unused")
  public static final Property readParameters = newProperty(0, new BDataTranslationReadParams(), MGR_INCLUDE);

//endregion Property "readParameters"

//region Property "pointId"

  /**
   * Slot for the `pointId` property.
   * @see #getPointId
   * @see #setPointId
   */
  @SuppressWarnings("unused")
  public static final Property pointId = newProperty(0, new BDataTranslationPointId(), MGR_INCLUDE);

//endregion Property "pointId"

//region Property "writeParameters"

  /**
   * Slot for the `writeParameters` property.
   * @see #getWriteParameters
   * @see #setWriteParameters
   */
  @SuppressWarnings("unused")
  public static final Property writeParameters = newProperty(0, new BDataTranslationWriteParams(), MGR_INCLUDE);

//endregion Property "writeParameters"

//region Type

  @SuppressWarnings("unused")
  public Type getType() {
    // Returns the registered type for this class.
    return TYPE;
  }

  // The type is loaded once, when the class is initialised.
  public static final Type TYPE = Sys.loadType(BDataTranslationProxyExt.class);

//endregion Type

//region <behaviour>

  /**
   * Get the type of the point device extension this proxy extension belongs to.
   */
  public Type getDeviceExtType() {
    // This extension is meant to sit under a BDataTranslationPointDeviceExt.
    return BDataTranslationPointDeviceExt.TYPE;
  }

//endregion <behaviour>

}
