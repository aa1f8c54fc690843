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
 * BDataTranslationWriteRequest is a request to write to the PLC.
 */
@NiagaraType
public class BDataTranslationWriteRequest
    extends BDdfWriteRequest
{
  
/*-----------------------------------------------------------------
 * BDataTranslationWriteRequest  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationWriteRequest.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  

/*-----------------------------------------------------------------
 * BDataTranslationWriteRequest  
 *-----------------------------------------------------------------
 */

  /**
   * No payload is produced for this request.
   */ 
  public byte[] toByteArray()
  {
    // No payload is produced, so this request does not send data for the write.
    return null;
  }

	public BIDdfResponse processReceive(IDdfDataFrame receiveFrame) throws DdfResponseException
	{
	  // The reply is wrapped without being checked.
	  return new BDataTranslationWriteResponse(receiveFrame);
	}
}
