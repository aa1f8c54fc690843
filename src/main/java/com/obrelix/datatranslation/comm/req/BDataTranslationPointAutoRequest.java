package com.obrelix.datatranslation.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfWriteRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.comm.rsp.BDataTranslationWriteResponse;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPointAutoRequest is a request to auto-configure the controller. 
 */
@NiagaraType
public class BDataTranslationPointAutoRequest
    extends BDdfWriteRequest
{
  
/*-----------------------------------------------------------------
 * BDataTranslationPointAutoRequest  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  /**
   * Type registration must stay in sync with the class so the framework can instantiate it.
   */
  public static final Type TYPE = Sys.loadType(BDataTranslationPointAutoRequest.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * No payload is produced for this request.
   */ 
  public byte[] toByteArray()
  {
    //This isn't yet supported!
    return null;
  }

	/**
	 * Any reply is wrapped in a write response; the request itself sends no payload.
	 */
	public BIDdfResponse processReceive(IDdfDataFrame receiveFrame) throws DdfResponseException
	{
		return new BDataTranslationWriteResponse(receiveFrame);
	}

}
