/*
 * Holds the settings used to read one point: a point type plus thermocouple and RTD subtype enums,
 * each stored as a property tagged MGR_INCLUDE. Both subtype values are kept whatever pointType is
 * set to, since nothing in this class links one field to another. getReadRequestType ties these
 * settings to the request type used for the read.
 */
package com.obrelix.datatranslation.identify;

import com.tridium.ddf.identify.BDdfReadParams;
import com.obrelix.datatranslation.comm.req.BDataTranslationReadRequest;
import com.obrelix.datatranslation.enums.BPointType;
import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        // A new instance starts with pointType at rtd and both subtypes at def, so its settings
        // are complete before anything is set.
        @NiagaraProperty(
                name = "pointType",
                type = "BPointType",
                defaultValue = "BPointType.rtd",
                facets = @Facet("MGR_INCLUDE")
        ),
        @NiagaraProperty(
                name = "thermoCoupleType",
                type = "BThermoCoupleType",
                defaultValue = "BThermoCoupleType.def",
                facets = @Facet("MGR_INCLUDE")
        ),
        @NiagaraProperty(
                name = "rtdType",
                type = "BRTDType",
                defaultValue = "BRTDType.def",
                facets = @Facet("MGR_INCLUDE")
        )
})
public class BDataTranslationReadParams extends BDdfReadParams {

    //region Property "pointType"

    /**
     * Slot for the `pointType` property.
     *
     * @see #getPointType
     * @see #setPointType
     */
    @SuppressWarnings("unused")
    public static final Property pointType = newProperty(0, BPointType.rtd, MGR_INCLUDE);

    // The cast relies on the slot holding a BPointType, as the typed setter below ensures. A value
    // of another type put in through untyped slot access would throw ClassCastException here.
    public BPointType getPointType() {
        return (BPointType) get(pointType);
    }

    public void setPointType(BPointType val) {
        set(pointType, val, null);
    }
    //endregion Property "pointType"

    //region Property "thermoCoupleType"

    /**
     * Slot for the `thermoCoupleType` property.
     *
     * @see #getThermoCoupleType
     * @see #setThermoCoupleType
     */
    @SuppressWarnings("unused")
    public static final Property thermoCoupleType = newProperty(0, BThermoCoupleType.def, MGR_INCLUDE);

    // The same cast rule as getPointType applies, here for BThermoCoupleType.
    public BThermoCoupleType getThermoCoupleType() {
        return (BThermoCoupleType) get(thermoCoupleType);
    }

    public void setThermoCoupleType(BThermoCoupleType val) {
        set(thermoCoupleType, val, null);
    }
    //endregion Property "thermoCoupleType"

    //region Property "rtdType"

    /**
     * Slot for the `rtdType` property.
     *
     * @see #getRtdType
     * @see #setRtdType
     */
    @SuppressWarnings("unused")
    public static final Property rtdType = newProperty(0, BRTDType.def, MGR_INCLUDE);

    // The same cast rule as getPointType applies, here for BRTDType.
    public BRTDType getRtdType() {
        return (BRTDType) get(rtdType);
    }

    public void setRtdType(BRTDType val) {
        set(rtdType, val, null);
    }
    //endregion Property "rtdType"

    //region Type

    @SuppressWarnings("unused")
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDataTranslationReadParams.class);

    //endregion Type

    //region <ddf>

    public Type getReadRequestType() {
        // Returns the request type the DDF read uses for a point carrying these parameters, so the
        // pointType and subtype values here are what that request has to work from.
        return BDataTranslationReadRequest.TYPE;
    }

    //endregion <ddf>
}
