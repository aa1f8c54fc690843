/*
 * Wraps a write acknowledgement. The frame constructor hands the reply to verifyResponse, which is
 * declared to throw DdfResponseException, so a rejected reply fails construction. The no-argument
 * constructor skips verification.
 */
package com.obrelix.datatranslation.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BDataTranslationWriteResponse
    extends BDdfResponse
{
  
/*-----------------------------------------------------------------
 * BDataTranslationWriteResponse  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationWriteResponse.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BDataTranslationWriteResponse()
  {
  }

  public BDataTranslationWriteResponse(IDdfDataFrame receiveFrame) throws DdfResponseException
  {
    // Verification runs during construction, so processReceive in the write requests only returns
    // a response that got through it.
    verifyResponse(receiveFrame);

  }
  
  void verifyResponse(IDdfDataFrame receiveFrame) throws DdfResponseException
  {
    //TODO: process frame and interpret success/fail or throw Exception

  }

}
