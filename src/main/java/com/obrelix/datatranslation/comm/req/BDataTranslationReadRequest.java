package com.obrelix.datatranslation.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.comm.handlers.BDataTranslationRead;
import com.obrelix.datatranslation.comm.handlers.BDataTranslationReadRes;
import com.obrelix.datatranslation.comm.handlers.BDataTranslationReadRtd;
import com.obrelix.datatranslation.comm.handlers.BDataTranslationReadTCouple;
import com.obrelix.datatranslation.comm.handlers.BDataTranslationReadVolt;
import com.obrelix.datatranslation.comm.handlers.IDataMessageHandler;
import com.obrelix.datatranslation.enums.BPointType;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationReadRequest is our READ request.
 */
@NiagaraType
public class BDataTranslationReadRequest
    extends BDdfReadRequest
{
  
/*-----------------------------------------------------------------
 * BDataTranslationReadRequest  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationReadRequest.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * BDataTranslationReadRequest keeps an IDataMessageHandler to track which read we're doing.
   * The text to send is produced by a handler class chosen by the point type.
   *
   * @see com.obrelix.datatranslation.comm.handlers.IDataMessageHandler IDataMessageHandler
   */
  public byte[] toByteArray()
  {
	  // Assumes the read parameters are always a BDataTranslationReadParams; any other type throws
	  // ClassCastException.
	  BDataTranslationReadParams readParams = (BDataTranslationReadParams)getReadParameters();
	  
	  //provides an instance if the corresponding enum case matches
	  BDataTranslationRead request = null;
	  // The point type's ordinal picks the handler for rtd, tCouple, res or volt.
	  switch (readParams.getPointType().getOrdinal())
	  {
		  case BPointType.RTD:
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Handling RTD request");
			  }
 			  request = new BDataTranslationReadRtd(this);
			  break;
		  case BPointType.T_COUPLE:
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Handling TCOUPLE request");
			  }
			  request = new BDataTranslationReadTCouple(this);
			  break;
		  case BPointType.RES:
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Handling RES request");
			  }
			  request = new BDataTranslationReadRes(this);
			  break;
		  case BPointType.VOLT:
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Handling VOLT request");
			  }
			  request = new BDataTranslationReadVolt(this);
			  break;
		  default:
			  break;
	  }
	  
	  //if we've gotten here, we've either got a payload to send, or something has gone very wrong.
	  if (request != null)
	  {
		  // The chosen handler is kept so that processReceive parses the reply with the same
		  // handler that built the request.
		  handler = request;
		  if (DTUtil.rtdLog.isTraceOn())
		  {
			  // Calls the handler's toByteArray a second time just for the trace text.
			  DTUtil.rtdLog.trace("About to send " + new String(request.toByteArray()));
		  }
		  return request.toByteArray();
	  }
	  else
	  {
		  // 3 is the error level
		  if (DTUtil.rtdLog.isLoggable(3))
		  {
			  DTUtil.rtdLog.error("Could not locate correct payload to send!");
		  }
		  // An unknown point type leaves handler unchanged and sends no payload.
		  return null;
	  }
  }
  
	/* (non-Javadoc)
	 * @see com.tridium.ddf.comm.req.BDdfReadRequest#processReceive(com.tridium.ddf.comm.IDdfDataFrame)
	 * 
	 * Delegates to the handler chosen in toByteArray().
	 */
	public BIDdfResponse processReceive(IDdfDataFrame receiveFrame) throws DdfResponseException
	{
		// A null handler means toByteArray never picked one, so there is no response to build.
		if (handler != null)
		{
			return handler.processReceive(receiveFrame);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Set by each toByteArray call; the last one made decides how the next reply is parsed.
	 */
	private IDataMessageHandler handler = null;

}
