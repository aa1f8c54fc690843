/*
 * Reads resistance instead of temperature. It builds the resistance measurement message and flags
 * the two device out-of-range codes as faults. It also tags each value with ohm units and
 * four-digit precision.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * <p>
 * Resistance DataTranslation read - message transaction. This requests the resistance rather than the temperature.
 * </p>
 */
@NiagaraType
public class BDataTranslationReadRes
  extends BDataTranslationRead
  implements IDataMessageHandler, BIDdfReadResponse
{
/*-
 class BDataTranslationReadRes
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
   * The read parameters are ignored here; only the channel list shapes the resistance request.
   */
  @Override protected byte[] getRequestMessage(BDataTranslationReadParams readParams, int[] channelsRequested)
  {
    return DTUtil.GenerateMeasRes(channelsRequested).getBytes();
  }
  /**
   * The returned status starts as plain ok, so any status bits the point had before are not
   * carried over. A fault sets a cause prefixed with "Read:" so that a later good reading can tell
   * which causes this method owns.
   */
  @Override protected BStatus validateData(BDataTranslationProxyExt proxyExt, float newValue, int channelNumber)
  {
    BStatus newPointStatus = BStatus.ok;

    // The raw bit pattern is compared to the DTUtil codes, so only an exact match counts as a
    // fault code.
    int rawFloatBits = Float.floatToRawIntBits(newValue);

    if (rawFloatBits == DTUtil.RES_RTD_VALUE_TOO_LOW) // new float(-88888).rawValue
    {
      if (DTUtil.rtdLog.isTraceOn())
      {
        DTUtil.rtdLog.trace("Status = Fault - Channel " + channelNumber +
                            " appears to be reporting -88888.0 - " +
                            "RES_RTD_VALUE_TOO_LOW");
      }
      // A fault here replaces the whole status with plain fault rather than adding the fault bit
      // to the old status.
      newPointStatus = BStatus.fault;
      proxyExt.setFaultCause("Read: Value too low for device");
    }
    else if (rawFloatBits == DTUtil.RES_RTD_VALUE_TOO_HIGH) // new float(99999).rawValue
    {
      if (DTUtil.rtdLog.isTraceOn())
      {
        DTUtil.rtdLog.trace("Status = Fault - Channel " + channelNumber +
                            " appears to be reporting 99999 - " +
                            "RES_RTD_VALUE_TOO_HIGH");
      }

      newPointStatus = BStatus.fault;
      proxyExt.setFaultCause("Read: Open thermocouple");
    }
    else if (proxyExt.getFaultCause().startsWith("Read:"))
    {
      // Only causes starting with "Read:" are cleared, so fault causes set elsewhere survive a
      // good reading. For example, a reading of 120.0 after an earlier "Read: Open thermocouple"
      // clears the cause and returns ok.
      proxyExt.setFaultCause("");
      newPointStatus = BStatus.makeFault(newPointStatus, false);
    }

    return newPointStatus;
  }
  @Override protected BFacets getRelevantDeviceFacets(BDataTranslationProxyExt proxyExt)
  {

    // The fixed units are merged over the proxy's existing device facets, so other facets on the
    // proxy are kept.
    BFacets deviceFacets = BFacets.make(proxyExt.getDeviceFacets(), BFacets.make("units", BUnit.getUnit("ohm"))); // TOTRANS hardcoded units
    // Precision is layered on after units, giving ohm values shown to four decimal places.
    deviceFacets = BFacets.make(deviceFacets, BFacets.make(BFacets.PRECISION, BInteger.make(4))); // TOTRANS hardcoded precision

    return deviceFacets;
  }

  public BDataTranslationReadRes() {}

  public BDataTranslationReadRes(BDdfReadRequest readRequest) {
    super(readRequest);
  }
//@formatter:on

/*+ ------------------------------------------------------------ +*/
/*+                       END BDK TYPE                           +*/
/*+ ------------------------------------------------------------ +*/

  public static final Type TYPE = Sys.loadType(BDataTranslationReadRes.class);

}
