/*
 * Read response registered as a Niagara type. parseReadValue accepts only a
 * BDataTranslationProxyExt, takes its point id, and passes both to getReadValue, which builds the
 * status value. Any other readable source gets null.
 */
package com.obrelix.datatranslation.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BDataTranslationReadResponse
    extends BDdfResponse
    implements BIDdfReadResponse
{
  
/*-----------------------------------------------------------------
 * BDataTranslationReadResponse  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationReadResponse.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/*-----------------------------------------------------------------
 * BDataTranslationReadResponse methods 
 *-----------------------------------------------------------------
 */
  
  public BDataTranslationReadResponse(IDdfDataFrame receiveFrame, BDataTranslationReadParams readParams) throws DdfResponseException
  {
    //TODO: verify/process readParams against content in frame, as necessary
  }

  public BDataTranslationReadResponse()
  {
    super();
  }

	/**
	 * Called with the point's proxy extension; the instanceof check means proxies of any other
	 * class yield null rather than a ClassCastException.
	 */
	public BStatusValue parseReadValue(IDdfReadable readableSource)
	{
		if (readableSource instanceof BDataTranslationProxyExt)
		{
			BDataTranslationProxyExt proxy = (BDataTranslationProxyExt)readableSource;
		  // The cast assumes every BDataTranslationProxyExt carries a BDataTranslationPointId.
		  BDataTranslationPointId pointId = (BDataTranslationPointId)proxy.getPointId();
		  return getReadValue(proxy, pointId);
		}
		return null;
	}

	private BStatusValue getReadValue(BDataTranslationProxyExt proxy, BDataTranslationPointId pointId)
	{
		//TODO: Extract the necessary value based on pointId
		return new BStatusNumeric(0.0, BStatus.ok);
	}

}
