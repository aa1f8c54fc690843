/*
 * Builds the ping for a controller: toByteArray sends the identification query text, and
 * processReceive wraps the reply in a BDataTranslationPingResponse. It passes along the device
 * behind this request so the response can copy identity fields onto it. When the first pingable
 * source is not a BDataTranslationDevice, the response gets null and records nothing.
 */
package com.obrelix.datatranslation.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfPingRequest;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.comm.rsp.BDataTranslationPingResponse;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPingRequest is a request to ping the PLC to determine if it's alive.  
 */
@NiagaraType
public class BDataTranslationPingRequest
    extends BDdfPingRequest
{
  
/*-----------------------------------------------------------------
 * BDataTranslationPingRequest  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationPingRequest.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/*-----------------------------------------------------------------
 * BDataTranslationPingRequest  
 *-----------------------------------------------------------------
 */

  /**
   * BDataTranslationPingRequest sends the message "*IDN?"
   */ 
  public byte[] toByteArray()
  {
    // String.getBytes uses the platform default charset, so the query goes out in that encoding.
    return DTUtil.REQ_IDENTIFICATION_QUERY.getBytes();
  }

	public BIDdfResponse processReceive(IDdfDataFrame recieveFrame) throws DdfResponseException
	{
		BDataTranslationDevice device = null;
		// Only the first entry is used, and the length check keeps an empty source array from
		// causing an index error.
		IDdfPingable[] sources = getPingableSource();
		if (sources.length > 0 && sources[0] instanceof BDataTranslationDevice)
		{
			device = (BDataTranslationDevice)sources[0];
		}
	  // A null device is allowed here because the response constructor checks for it before
	  // storing anything.
	  return new BDataTranslationPingResponse(device, recieveFrame);
	}
	

}
