/*
 * Describes one step of point discovery, keyed by a group number, and names the request type sent
 * for that step and the leaf type used for what it finds. getFirst, getLast and getNext each build
 * a fresh instance through the int constructor rather than changing the current one. isAfter
 * orders two steps by group number alone. Because both group bounds are 0, the first and last
 * steps are the same group, 0.
 */
package com.obrelix.datatranslation.identify;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfDiscoverParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;
import com.obrelix.datatranslation.comm.req.BDataTranslationPointDiscoverRequest;
import com.obrelix.datatranslation.discover.BDataTranslationPointDiscoveryLeaf;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
        name = "groupNumber",
        type = "int",
        defaultValue = "0",
        facets = @Facet("DdfFacets.combine(MGR_INCLUDE,\r\n                    BFacets.make( BFacets.MIN, BInteger.make(MIN_GROUP_ID) ),\r\n                    BFacets.make( BFacets.MAX, BInteger.make(MAX_GROUP_ID)) )")
)
public class BDataTranslationPointDiscoverParams extends BDdfDiscoverParams {

    /**
     * These bounds serve both as the min and max facets of groupNumber and as the groups that
     * getFirst and getLast return. With both at 0, the only group inside the range is 0.
     */
    public static final int MIN_GROUP_ID = 0;
    public static final int MAX_GROUP_ID = 0;


    //region Property "groupNumber"

    /**
     * Slot for the `groupNumber` property.
     *
     * @see #getGroupNumber
     * @see #setGroupNumber
     */
    @SuppressWarnings("unused")
    public static final Property groupNumber = newProperty(0, 0, DdfFacets.combine(MGR_INCLUDE,
                    BFacets.make(BFacets.MIN, BInteger.make(MIN_GROUP_ID)),
                    BFacets.make(BFacets.MAX, BInteger.make(MAX_GROUP_ID))
            )
    );

    public int getGroupNumber() {
        return getInt(groupNumber);
    }

    public void setGroupNumber(int val) {
        setInt(groupNumber, val, null);
    }
    //endregion Property "groupNumber"


    //region Type

    @SuppressWarnings("unused")
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDataTranslationPointDiscoverParams.class);

    //endregion Type

    //region <Constructor>
    public BDataTranslationPointDiscoverParams() {
        super();
    }

    /**
     * Sets the group after the base constructor has run, so the new instance's slot holds groupNo
     * rather than the default of 0.
     */
    public BDataTranslationPointDiscoverParams(int groupNo) {
        super();
        setGroupNumber(groupNo);
    }
    //endregion <Constructor>

    //region <Discovery>
    public BIDdfDiscoverParams getFirst() {
        return new BDataTranslationPointDiscoverParams(MIN_GROUP_ID);
    }

    public BIDdfDiscoverParams getLast() {
        return new BDataTranslationPointDiscoverParams(MAX_GROUP_ID);
    }

    public BIDdfDiscoverParams getNext() {
        // There is no bound check here: from group 0 this yields 1, which lies above MAX_GROUP_ID,
        // so isAfter(getLast()) on the result returns true.
        int nextGroup = getGroupNumber() + 1;
        return new BDataTranslationPointDiscoverParams(nextGroup);
    }

    public boolean isAfter(BIDdfDiscoverParams anotherPtDiscParams) {
        // The argument must be this same class or the cast throws ClassCastException. Equal group
        // numbers return false, so a step is never after itself.
        BDataTranslationPointDiscoverParams otherPtDiscParams = (BDataTranslationPointDiscoverParams) anotherPtDiscParams;
        return (getGroupNumber() > otherPtDiscParams.getGroupNumber());
    }

    //region <discovery> methods

    /**
     * Get the Class used for ddf discovery point request wire messages
     * associated with instances of this object type.
     *
     * @return the returned type should extend off BDdfPointDiscoverRequest
     */
    public Type getDiscoverRequestType() {
        return BDataTranslationPointDiscoverRequest.TYPE;
    }

    /**
     * This pairs with the request type above: that one names the message sent for each step, and
     * this one names the type that discovered points are given.
     */
    public Type getDiscoveryLeafType() {
        return BDataTranslationPointDiscoveryLeaf.TYPE;
    }
    //endregion <Discovery> methods

    //endregion <Discovery>
}
