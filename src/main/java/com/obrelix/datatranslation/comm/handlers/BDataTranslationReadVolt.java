/*
 * Reads voltages: it builds the voltage measurement message for the requested channels and tags
 * values with volt units and four-digit precision. It does not override validateData, so every
 * reading keeps the base status of ok and no fault cause is set or cleared.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * <p>
 * Voltage DataTranslation read - message transaction. This reads voltages should that be the format that the user
 * requires.
 * </p>
 */
@NiagaraType
public class BDataTranslationReadVolt
  extends BDataTranslationRead
  implements IDataMessageHandler, BIDdfReadResponse
{
/*-
 class BDataTranslationReadVolt
 {
 }
 -*/

/*+ ------------------------------------------------------------ +*/
/*+                      BEGIN BDK TYPE                          +*/
/*+ ------------------------------------------------------------ +*/

//@formatter:off

  //-----------------------------------------------------------------------
  // Type
  //-----------------------------------------------------------------------
  @Override
  public Type getType() { return TYPE; }
  /**
   * The read parameters are not used; only the channel list, in the base class's order, shapes the
   * request.
   */
  @Override protected byte[] getRequestMessage(BDataTranslationReadParams readParams, int[] channelsRequested)
  {
    return DTUtil.GenerateMeasVolt(channelsRequested).getBytes();
  }
  /**
   * The volt units are merged over the proxy's own device facets, so its other facets are kept.
   */
  @Override protected BFacets getRelevantDeviceFacets(BDataTranslationProxyExt proxyExt)
  {
    BFacets deviceFacets = BFacets.make(proxyExt.getDeviceFacets(), BFacets.make("units", BUnit.getUnit("volt"))); // TOTRANS hardcoded units
    // Precision is applied after the units, so both reach the point together.
    deviceFacets = BFacets.make(deviceFacets, BFacets.make(BFacets.PRECISION, BInteger.make(4))); // TOTRANS hardcoded precision

    return deviceFacets;
  }

  public BDataTranslationReadVolt() {}

  public BDataTranslationReadVolt(BDdfReadRequest readRequest) {
    super(readRequest);
  }
//@formatter:on

/*+ ------------------------------------------------------------ +*/
/*+                       END BDK TYPE                           +*/
/*+ ------------------------------------------------------------ +*/

  public static final Type TYPE = Sys.loadType(BDataTranslationReadVolt.class);

}
