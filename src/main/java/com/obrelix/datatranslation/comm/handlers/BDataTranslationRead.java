/*
 * Builds a device read request for a batch of proxy points, then matches the floats that come back
 * to those points. toByteArray records each proxy's channel in channelsRequested and asks
 * getRequestMessage for the bytes. processReceive parses the reply into responseData.
 * parseReadValue then looks up each point's channel to find its value. The two arrays are matched
 * by position, so toByteArray must run before the other two. Subclasses pick the message through
 * getRequestMessage, and set status and facets through validateData and getRelevantDeviceFacets.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;
import com.obrelix.datatranslation.util.DTUtil;
import com.obrelix.datatranslation.util.DataTranslationInputStream;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <p>
 * Base DataTranslation read - message transaction. This maps to particular types of messages
 * that can be requested from the device. It builds the request for the channels being read and
 * parses the values returned for them.
 * </p>
 * <p>
 * Classes that then extend this class deal with the differing reading types.
 * </p>
 */
@NiagaraType
public class BDataTranslationRead
  extends BDdfResponse
  implements IDataMessageHandler, BIDdfReadResponse
{
  /*-
   class BDataTranslationRead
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
 * Each readable source is cast to BDataTranslationProxyExt, so every source in the request must be
 * one.
 */
@Override public byte[] toByteArray() {
    BDataTranslationReadParams readParams = (BDataTranslationReadParams)readRequest.getReadParameters();
    IDdfReadable[] sourcesToRequestFor = readRequest.getReadableSource(); // they are all proxies

    // The array holds one entry per source, in the source order; that order is the index later
    // used to pick values out of responseData.
    channelsRequested = new int[sourcesToRequestFor.length];

    for (int i = 0; i < sourcesToRequestFor.length; i++)
    {
      BDataTranslationProxyExt proxyExt = ((BDataTranslationProxyExt)sourcesToRequestFor[i]);

      channelsRequested[i] = ((BDataTranslationPointId)proxyExt.getPointId()).getChannel();

      if (DTUtil.rtdLog.isTraceOn())
      {
        DTUtil.rtdLog.trace("Channel requesting data update - " + channelsRequested[i]);
      }
    }


    // Only the subclass decides the wire format; this class passes the read parameters and the
    // channel list through unchanged.
    return getRequestMessage(readParams, channelsRequested);

  }
  /**
   * The base version sends an empty message, so a useful request needs a subclass override.
   */
  protected byte[] getRequestMessage(BDataTranslationReadParams readParams, int[] channelsRequested)
  {
    return new byte[0];
  }
  @Override public BIDdfResponse processReceive(IDdfDataFrame receiveFrame)
    throws DdfResponseException
{
    try
    {
      // Any failure while parsing the frame bytes is wrapped into a DdfResponseException carrying
      // the original message.
      responseData = DTUtil.ParseValuesReturned(new DataTranslationInputStream(receiveFrame.getFrameBytes()));
    }
    catch (Exception e)
    {
      throw new DdfResponseException("Problem with response data " + e.getMessage());
    }

    if (responseData != null)
    {

      // Values are matched to channels by position only, so a reply with more or fewer values than
      // channels requested cannot be lined up and is rejected.
      if (responseData.length != channelsRequested.length)
      {
        throw new DdfResponseException("Missing data in response");
      }

      if (DTUtil.rtdLog.isTraceOn())
      {
        for (int i = 0; i < responseData.length; i++)
        {
          DTUtil.rtdLog.trace("Channel value read " + responseData[i] + " expected channel " + channelsRequested[i]);
        }
      }

    }

    // The handler returns itself, so the same object later answers parseReadValue with the data it
    // has just stored.
    return this;
  }
  @Override public BStatusValue parseReadValue(IDdfReadable readableSource)
  {
    if (readableSource instanceof BDataTranslationProxyExt)
    {

      BDataTranslationProxyExt proxy = (BDataTranslationProxyExt)readableSource;

      BDataTranslationPointId pointId = (BDataTranslationPointId)proxy.getPointId();

      int channel = pointId.getChannel();

      int dataIdx = -1;
      // The loop stops at the first match, so a channel requested twice always resolves to its
      // first index. For example, channels {3, 7, 12} and a point on channel 7 give dataIdx 1 and
      // the value responseData[1].
      for (int i = 0; i < channelsRequested.length && dataIdx == -1; i++)
      {
        if (channelsRequested[i] == channel)
        {
          dataIdx = i;
        }
      }

      if (dataIdx == -1)
      {
        if (DTUtil.rtdLog.isTraceOn())
        {
          DTUtil.rtdLog.trace("Channel not located " + channel);
        }

        // A point whose channel was not in this request gets null rather than a value.
        return null;
      }
      else
      {
        if (DTUtil.rtdLog.isTraceOn())
        {
          DTUtil.rtdLog.trace("Channel located " + channel + " at " + dataIdx + " value " + responseData[dataIdx]);
        }

        // The status is worked out before the facets and value, because subclass validateData may
        // also set or clear the proxy's fault cause.
        BStatus newstatus = validateData(proxy, responseData[dataIdx], channel);
        BFacets deviceFacets = getRelevantDeviceFacets(proxy);

        // The raw reading is kept as the value even when validateData marks it as a fault.
        BStatusNumeric numeric = new BStatusNumeric(responseData[dataIdx], newstatus);

        // Set the facets before we set the status
        proxy.setDeviceFacets(deviceFacets);
        proxy.setStatus(newstatus);

        return numeric;
      }
    }

    // Sources that are not data-translation proxies get null.
    return null;
  }

  // Override this method to perform any validation on the read data, before applying to the point
  protected BStatus validateData(BDataTranslationProxyExt proxyExt, float newValue, int channelNumber)
  {
    return BStatus.ok;
  }

  protected BFacets getRelevantDeviceFacets(BDataTranslationProxyExt proxyExt) {
    return proxyExt.getDeviceFacets();
  }
//@formatter:on

/*+ ------------------------------------------------------------ +*/
/*+                       END BDK TYPE                           +*/
/*+ ------------------------------------------------------------ +*/

  // Store the channels that have been requested from the device
  private int[] channelsRequested = new int[0];

  // Store the responses from the device
  float[] responseData = new float[0];

  /**
   * This is set only by the request-taking constructor; toByteArray reads it, so an instance made
   * with the no-arg constructor cannot build a request.
   */
  private BDdfReadRequest readRequest;

  public static final Type TYPE = Sys.loadType(BDataTranslationRead.class);

  public BDataTranslationRead() {}

  public BDataTranslationRead(BDdfReadRequest readRequest) {
    this.readRequest = readRequest;
  }
}
