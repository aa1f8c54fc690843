/*
 * Interprets the identification reply after splitting it on commas. isValidResponse accepts it
 * only when there are exactly four fields and the first contains both "Data" and "Translation".
 * The two-argument constructor copies the trimmed fields, in order, onto the device's
 * manufacturer, model, serial and firmware properties.
 */
package com.obrelix.datatranslation.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.obrelix.datatranslation.BDataTranslationDevice;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPingResponse reads in basic config data for the PLC.
 */
@NiagaraType
public class BDataTranslationPingResponse
    extends BDdfResponse
{
  
/*-----------------------------------------------------------------
 * BDataTranslationPingResponse  
 *-----------------------------------------------------------------
 */
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTranslationPingResponse.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /*A response is expected as four comma-separated fields:
   *manufacturer, model, serial, firmware version
   */
  
  /**
   * Constructor BDataTranslationPingResponse.
   */ 
  public BDataTranslationPingResponse()
  {
  }
  
  public boolean isValidResponse(IDdfDataFrame recieveFrame)
  {
	  String[] fields = TextUtil.split(new String(recieveFrame.getFrameBytes()), ',');
	  // Both substrings are matched case-sensitively anywhere in the first field, and their order
	  // does not matter; a reply with three or five fields fails whatever its content.
	  if (fields.length == 4
		    		&& fields[0].indexOf("Data") != -1
		    		&& fields[0].indexOf("Translation") != -1)
	  {
		  return true;
	  }
	  return false;

  }
  
  public BDataTranslationPingResponse(BDataTranslationDevice device, IDdfDataFrame recieveFrame)
  {
		  String[] dataFields = TextUtil.split(new String(recieveFrame.getFrameBytes()), ',');

		  // A null device means the ping source was not a BDataTranslationDevice, and the split
		  // fields are then discarded.
		  if (device != null)
		  {
			  // Each field is written only if present, so a two-field reply sets manufacturer and
			  // model and leaves serial and firmware as they were.
			  if (dataFields.length > 0)
			  {
				  device.setManufacturer(dataFields[0].trim());
			  }
			  if (dataFields.length > 1)
			  {
				  device.setModel(dataFields[1].trim());
			  }
			  if (dataFields.length > 2)
			  {
				  device.setSerial(dataFields[2].trim());
			  }
			  if (dataFields.length > 3)
			  {
				  device.setFirmwareVersion(dataFields[3].trim());
			  }
		  }
  }
}
