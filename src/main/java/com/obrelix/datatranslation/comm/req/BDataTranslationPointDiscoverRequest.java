package com.obrelix.datatranslation.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfDiscoveryRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.comm.rsp.BDataTranslationPointDiscoverResponse;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPointDiscoverRequest is a request to discover point types on the PLC in question (module by module) 
 *
 * Sends "CONFigure?" to the controller, which replies with a comma-delimited set of type identifiers.
 */
@NiagaraType
public class BDataTranslationPointDiscoverRequest
    extends BDdfDiscoveryRequest
{
  
/*-----------------------------------------------------------------
 * BDataTranslationPointDiscoverRequest  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationPointDiscoverRequest.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * BDataTranslationPointDiscoverRequest will discover point types on devices.
   */ 
  public byte[] toByteArray()
  {
    // The reply to this query is checked field by field in isValidResponse before a discover
    // response is built.
    return DTUtil.REQ_CHANNEL_SETUP.getBytes();
  }
  
	/* (non-Javadoc)
	 * @see com.tridium.ddf.comm.req.BIDdfDiscoveryRequest#isValidResponse(com.tridium.ddf.comm.IDdfDataFrame)
	 */
	public boolean isValidResponse(IDdfDataFrame recieveFrame)
	{
		  // Splits on commas only; each field is trimmed and interned in the inner loop before
		  // comparison.
		  String[] fields = TextUtil.split(new String(recieveFrame.getFrameBytes()), ',');
		  
		  //return false if we find one we don't recognize
		  for (int i=0; i<fields.length; i++)
		  {
			  boolean matched = false;
			  for (int j=0; j<validFields.length && !matched; j++)
			  {
				  // Trimming here means surrounding spaces or the line terminator do not stop a
				  // match.
				  fields[i] = fields[i].trim().intern();
				  // Uses equals, so interning is not required for correctness.
				  if (fields[i].equals(validFields[j]))
				  {
					  matched = true;
					  //this is valid!
				  }
			  }
			  if (!matched)
			  {
				  // 3 is the error level
				  if (DTUtil.rtdLog.isLoggable(3))
				  {
					  DTUtil.rtdLog.error("Could not match discovered type " + fields[i]);
				  }
				  // One unrecognised identifier rejects the whole reply, not just that channel.
				  return false;
			  }
		  }
		  return true;
	}

	public BIDdfResponse processReceive(IDdfDataFrame receiveFrame) throws DdfResponseException
	{
	  return new BDataTranslationPointDiscoverResponse(receiveFrame);
	}
	
	/**
	 * Every identifier the controller may report must be listed here, or discovery rejects the
	 * reply; parseDiscoveryObjects in the discover response assigns the point type from the same
	 * identifiers.
	 */
	public final String[] validFields = {
			"V",
			"BIP10V",
			"BIP100V",
			"BIP400V",
	
	
			"J",
			"K",
			"R",
			"S",
			"T",
			"B",
			"E",
			"N",

			"PT100",
			"PT500",
			"PT1000",
	 
			"A_PT100",
			"A_PT500",
			"A_PT1000",

			"OHM"
	 };

}
