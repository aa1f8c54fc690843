/*
 * Turns the discovery reply into one discovery leaf per channel. The constructor splits the reply
 * on commas and trims each part into dataFieldDefinitions. parseDiscoveryObjects later walks that
 * array, giving each leaf a channel equal to its index. It sets the point type, plus an RTD or
 * thermocouple subtype, by trying RTD, thermocouple, voltage and resistance in turn.
 */
package com.obrelix.datatranslation.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;
import com.obrelix.datatranslation.discover.BDataTranslationPointDiscoveryLeaf;
import com.obrelix.datatranslation.enums.BPointType;
import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.util.DTUtil;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Context;
import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPointDiscoverResponse reads in what we need to put in the discovery pane.
 *
 * The reply is a comma-separated list of type identifiers, one per channel.
 */
@NiagaraType
public class BDataTranslationPointDiscoverResponse
    extends BDdfResponse
    implements BIDdfDiscoverResponse
{
  
	/*-----------------------------------------------------------------
	 * BDataTranslationPointDiscoverResponse  
	 *-----------------------------------------------------------------
	 */
	  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	  public Type getType() { return TYPE; }
	  public static final Type TYPE = Sys.loadType(BDataTranslationPointDiscoverResponse.class);
	  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Constructor BDataTranslationPointDiscoverResponse.
   */ 
  public BDataTranslationPointDiscoverResponse()
  {
  }

  public BDataTranslationPointDiscoverResponse(IDdfDataFrame receiveFrame)
  {
	  String rawData = new String(receiveFrame.getFrameBytes());
	  
	  // Trimming here means a reply such as "PT100, OHM" gives "OHM" for channel 1, so the exact
	  // comparisons in parseDiscoveryObjects can still match it.
	  dataFieldDefinitions = TextUtil.splitAndTrim(rawData, ',');
	  
	  //Note... rest of class is in parseDiscoveryObjects()
  }
  
  /**
   * Results stay positional: results[i] holds the leaf for field i, so channel numbers follow the
   * order of the reply.
   */
  public BIDdfDiscoveryObject[] parseDiscoveryObjects(Context c)
  {
	  BIDdfDiscoveryObject[] results = new BIDdfDiscoveryObject[dataFieldDefinitions.length];
	  for (int i=0; i < dataFieldDefinitions.length; i++)
	  {
		  BDataTranslationPointDiscoveryLeaf newItem = new BDataTranslationPointDiscoveryLeaf();
		  if (DTUtil.rtdLog.isTraceOn())
		  {
			  DTUtil.rtdLog.trace("Processing channel number " + i);
		  }
		  ((BDataTranslationPointId)newItem.getPointId()).setChannel(i);
		  
		  // The checks run in a fixed order, and each later check is skipped once a type is found.
		  // A field accepted as an RTD type is therefore never classed as voltage, even if it ends
		  // in V.
		  boolean detectedType = false;
		  
		  //we might have a proper rtdtype
		  
		  try {
			  // A field the RTD enum does not recognise raises InvalidEnumException, which is
			  // caught so the thermocouple check can run.
			  BRTDType rtdType = BRTDType.makeFromProtocolDefinition(dataFieldDefinitions[i]);
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Read rtd type = " + rtdType + " at index " + i);
			  }
			  ((BDataTranslationReadParams)newItem.getReadParameters()).setRtdType(rtdType);
			  ((BDataTranslationReadParams)newItem.getReadParameters()).setPointType(BPointType.rtd);
			  detectedType = true;
		  } catch (InvalidEnumException e)
		  {
			  //not an RTD type, try the others
		  }

		  //No!  It's a thermocouple type!!!
		  if (!detectedType)
		  {
			  try {
				  BThermoCoupleType tcType = BThermoCoupleType.makeFromProtocolDefinition(dataFieldDefinitions[i]);
				  if (DTUtil.rtdLog.isTraceOn())
				  {
					  DTUtil.rtdLog.trace("Read tc type = " + tcType + " at index " + i);
				  }
				  ((BDataTranslationReadParams)newItem.getReadParameters()).setThermoCoupleType(tcType);
				  ((BDataTranslationReadParams)newItem.getReadParameters()).setPointType(BPointType.tCouple);
				  detectedType = true;
			  } catch (InvalidEnumException e)
			  {
				  //not a thermocouple type, try the others
			  }
		  }

		  //No!  It's voltage!!!
		  if (!detectedType
				  && dataFieldDefinitions[i].endsWith("V"))
		  {
			  // Reaching here means the field ends in an upper-case V and neither enum accepted
			  // it. Only the point type is set, so the voltage text itself, such as BIP10V, is not
			  // stored on the leaf.
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Read volt type = " + dataFieldDefinitions[i] + " at index " + i);
			  }
			  ((BDataTranslationReadParams)newItem.getReadParameters()).setPointType(BPointType.volt);
			  detectedType = true;
		  }
		  
		  //No!  It's resistance!!!
		  if (!detectedType
				  && dataFieldDefinitions[i].compareTo("OHM") == 0)
		  {
			  // compareTo returning 0 is an exact, case-sensitive match, so "ohm" is not taken as
			  // resistance.
			  if (DTUtil.rtdLog.isTraceOn())
			  {
				  DTUtil.rtdLog.trace("Read res type = " + dataFieldDefinitions[i] + " at index " + i);
			  }			  
			  ((BDataTranslationReadParams)newItem.getReadParameters()).setPointType(BPointType.res);
			  detectedType = true;
		  }
		  
		  // A field that matches none of the checks still produces a leaf, with its channel set
		  // and its point type left at the leaf's default.
		  results[i] = newItem;
	  }
	  return results;
  }
  
  /**
   * Starts as an empty array, so a response made by the no-argument constructor parses to zero
   * leaves.
   */
  String[] dataFieldDefinitions = new String[0];

}
