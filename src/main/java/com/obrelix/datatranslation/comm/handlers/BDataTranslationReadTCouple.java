/*
 * Reads thermocouple temperatures using the thermocouple type taken from the read parameters. It
 * builds the matching measurement message and maps the device's too-low and too-high codes to
 * faults with a "Read:" cause. The returned status starts from plain ok, so earlier status bits
 * are not carried over. Values are tagged as celsius with four-digit precision.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.obrelix.datatranslation.enums.BThermoCoupleType;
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
 * Thermocouple DataTranslation read - message transaction. This reads the thermocouple type that
 * is configured in the read parameters. The handling of fault statuses are also included in this
 * specific transaction.
 * </p>
 *
 * @see BDataTranslationRead
 */
@NiagaraType
public class BDataTranslationReadTCouple
  extends BDataTranslationRead
  implements IDataMessageHandler, BIDdfReadResponse
{
/*-
 class BDataTranslationReadTCouple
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
    // The thermocouple type is per request, so all channels read together use the same type.
    BThermoCoupleType type = readParams.getThermoCoupleType();
    // The channel list goes in the same order that the base class uses to match replies.
    return DTUtil.GenerateMeasTempTCouple(type, channelsRequested).getBytes();
  }
  @Override protected BStatus validateData(BDataTranslationProxyExt proxyExt, float newValue, int channelNumber)
  {
    // Starting from plain ok means a good reading returns ok, even if the point had other status
    // flags set before.
    BStatus newPointStatus = BStatus.ok;

    // The float's exact bit pattern is checked against the DTUtil fault codes, so nearby values
    // are treated as normal readings.
    int rawFloatBits = Float.floatToRawIntBits(newValue);

    if (rawFloatBits == DTUtil.RES_RTD_VALUE_TOO_LOW) // new float(-88888).rawValue
    {
      if (DTUtil.rtdLog.isTraceOn())
      {
        DTUtil.rtdLog.trace("Status = Fault - Channel " + channelNumber +
                            " appears to be reporting -88888.0 - " +
                            "RES_RTD_VALUE_TOO_LOW");
      }
      // The whole status becomes plain fault, and the cause text marks it as a read-time fault.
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

      // The too-high code is the one reported as an open thermocouple.
      newPointStatus = BStatus.fault;
      proxyExt.setFaultCause("Read: Open thermocouple");
    }
    else if (proxyExt.getFaultCause().startsWith("Read:"))
    {
      // Clearing only causes prefixed with "Read:" leaves faults raised by other code untouched.
      // For example, "Read: Value too low for device" followed by a reading of 25.0 clears the
      // cause and returns ok.
      proxyExt.setFaultCause("");
      newPointStatus = BStatus.makeFault(newPointStatus, false);
    }

    return newPointStatus;
  }
  @Override protected BFacets getRelevantDeviceFacets(BDataTranslationProxyExt proxyExt)
  {
    // Units are merged over the proxy's existing device facets, keeping the others.
    BFacets deviceFacets = BFacets.make(proxyExt.getDeviceFacets(), BFacets.make("units", BUnit.getUnit("celsius"))); // TOTRANS hardcoded units
    // Precision is added after units, so values show four decimal places.
    deviceFacets = BFacets.make(deviceFacets, BFacets.make(BFacets.PRECISION, BInteger.make(4))); // TOTRANS hardcoded precision

    return deviceFacets;
  }

  public BDataTranslationReadTCouple() {}

  public BDataTranslationReadTCouple(BDdfReadRequest readRequest) {
    super(readRequest);
  }
//@formatter:on

/*+ ------------------------------------------------------------ +*/
/*+                       END BDK TYPE                           +*/
/*+ ------------------------------------------------------------ +*/

  public static final Type TYPE = Sys.loadType(BDataTranslationReadTCouple.class);


}
