/*
 * Reads RTD temperatures using the RTD type taken from the read parameters. The device's too-low
 * and too-high codes become faults with a "Read:"-prefixed cause. Unlike the resistance and
 * thermocouple reads, the status is built from the point's current status, so other status bits
 * survive. Values are tagged as celsius with four-digit precision.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.obrelix.datatranslation.enums.BRTDType;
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
 * RTD DataTranslation read - message transaction. This reads an RTD {@link BRTDType type} that is
 * configured in the read parameters. The handling of fault statuses is also included in this specific
 * transaction.
 * </p>
 */
@NiagaraType
public class BDataTranslationReadRtd
  extends BDataTranslationRead
  implements IDataMessageHandler, BIDdfReadResponse
{
/*-
 class BDataTranslationReadRtd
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
  @Override protected byte[] getRequestMessage(BDataTranslationReadParams readParams, int[] channelsRequested)
  {
    // The RTD type comes from the read parameters of the request, not from the individual point,
    // so every channel in one request shares it.
    BRTDType type = readParams.getRtdType();

    // The type and the same channel order recorded by the base class go into the measurement
    // message.
    return DTUtil.GenerateMeasTempRtd(type, channelsRequested).getBytes();
  }
  @Override protected BStatus validateData(BDataTranslationProxyExt proxyExt, float newValue, int channelNumber)
  {
    // Starting from the proxy's current status keeps its other flags; only the fault bit is set or
    // cleared below.
    BStatus newPointStatus = proxyExt.getStatus();

    int rawFloatBits = Float.floatToRawIntBits(newValue);

    if (rawFloatBits == DTUtil.RES_RTD_VALUE_TOO_LOW) // new float(-88888).rawValue
    {
      if (DTUtil.rtdLog.isTraceOn())
      {
        DTUtil.rtdLog.trace("Status = Fault - Channel " + channelNumber +
                            " appears to be reporting -88888.0 - " +
                            "RES_RTD_VALUE_TOO_LOW");
      }
      // The fault bit is added on top of the existing status, rather than replacing it.
      newPointStatus = BStatus.makeFault(newPointStatus, true);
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
      newPointStatus = BStatus.makeFault(newPointStatus, true);
      proxyExt.setFaultCause("Read: Open thermocouple");
    }
    else if (proxyExt.getFaultCause().startsWith("Read:"))
    {
      // A "Read:" cause is one this method set on an earlier faulty reading; clearing it shows the
      // channel has recovered.
      proxyExt.setFaultCause("");
      // Only the fault bit is removed here, so any other flags from the current status remain.
      newPointStatus = BStatus.makeFault(newPointStatus, false);
    }

    return newPointStatus;
  }
  @Override protected BFacets getRelevantDeviceFacets(BDataTranslationProxyExt proxyExt)
  {

    // Celsius units are merged over the proxy's own device facets, keeping any other facets on it.
    BFacets deviceFacets = BFacets.make(proxyExt.getDeviceFacets(), BFacets.make("units", BUnit.getUnit("celsius"))); // TOTRANS hardcoded units
    // Four-digit precision is applied after the units, so both end up in the returned facets.
    deviceFacets = BFacets.make(deviceFacets, BFacets.make(BFacets.PRECISION, BInteger.make(4))); // TOTRANS hardcoded precision

    return deviceFacets;
  }

  public BDataTranslationReadRtd() {}

  public BDataTranslationReadRtd(BDdfReadRequest readRequest) {
    super(readRequest);
  }
//@formatter:on

/*+ ------------------------------------------------------------ +*/
/*+                       END BDK TYPE                           +*/
/*+ ------------------------------------------------------------ +*/

  public static final Type TYPE = Sys.loadType(BDataTranslationReadRtd.class);

}
