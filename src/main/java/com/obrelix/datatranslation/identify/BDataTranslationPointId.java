package com.obrelix.datatranslation.identify;

import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Contains the minimal unique ID needed to
 * uniquely identify a point being controlled
 * by the device.  In this case, its channel number.
 */
@NiagaraType

@NiagaraProperty(
        defaultValue = "0",
        name = "channel",
        type = "int",
        facets = @Facet("MGR_INCLUDE")
)
public class BDataTranslationPointId extends BDdfIdParams {

    // <editor-fold defaultstate="collapsed" desc="// Property Definitions //">

    //region Property "channel"

    /**
     * Slot for the `channel` property.
     *
     * @see #getChannel
     * @see #setChannel
     */
    @SuppressWarnings("unused")
    public static final Property channel = newProperty(0, 0, MGR_INCLUDE);

    /**
     * The channel number that identifies the point on its device. The default is 0.
     */
    public int getChannel() {
        return getInt(channel);
    }

    /**
     * Changing the channel changes which device point this proxy refers to.
     */
    public void setChannel(int val) {
        setInt(channel, val, null);
    }
    //endregion Property "channel"


    //region Type

    @SuppressWarnings("unused")
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDataTranslationPointId.class);

    //endregion Type

    // </editor-fold>

}
