/*
 * Converts a raw reply value into a status value shaped to the point. parseReadValue accepts only
 * a BDataTranslationProxyExt and passes it, with its point id, to getReadValue. That method turns
 * the text into an integer, then picks a numeric, boolean, enum or string status by the parent
 * control point's type. It is a plain class, not a Niagara type, and both constructors ignore
 * their arguments.
 */
package com.obrelix.datatranslation.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BStringPoint;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;

/**
 * DataTranslationReadRtdResponse - very basic!
 */
public class DataTranslationReadRtdResponse
{
  
  public DataTranslationReadRtdResponse(IDdfDataFrame receiveFrame, BDataTranslationReadParams readParams) throws DdfResponseException
  {
  }
  
  public DataTranslationReadRtdResponse()
  {
  }
	
	public BStatusValue parseReadValue(IDdfReadable readableSource)
	{
		if (readableSource instanceof BDataTranslationProxyExt)
		{
			BDataTranslationProxyExt proxy = (BDataTranslationProxyExt)readableSource;
		  BDataTranslationPointId pointId = (BDataTranslationPointId)proxy.getPointId();
		  return getReadValue(proxy, pointId);
		}
		return null;
	}	

	private BStatusValue getReadValue(BDataTranslationProxyExt proxy, BDataTranslationPointId pointId)
	{
		String sRawValue = "";
		int iRawValue = 0;
		
		// "on" and "off" are matched ignoring case, so "ON" gives 1 and "Off" gives 0.
		if (sRawValue.equalsIgnoreCase("on"))
		{
			iRawValue = 1;
		}
		else if (sRawValue.equalsIgnoreCase("off"))
		{
			iRawValue = 0;
		}
		else
		{
			// Any other text must be a decimal integer; otherwise Integer.parseInt throws
			// NumberFormatException, and nothing here catches it.
			iRawValue = Integer.parseInt(sRawValue);	
		}


		//the status value type depends on the parent control point
		BControlPoint controlPoint = proxy.getParentPoint();

		// BINumeric is tested first, so a point that implements several of these interfaces is
		// treated as numeric.
		if (controlPoint instanceof BINumeric)
		{
			return new BStatusNumeric(iRawValue);
		}
		else if (controlPoint instanceof BIBoolean)
		{
			// Any positive value is true, and zero or a negative value is false; for example, 2
			// gives true.
			return new BStatusBoolean(iRawValue > 0);
		}
		else if (controlPoint instanceof BIEnum)
		{
			BStatusEnum e = ((BEnumPoint)controlPoint).getOut();
			// The new ordinal reuses the range from the point's current out value, so its tags
			// come from the range the point already has.
			BDynamicEnum dynamicEnum = BDynamicEnum.make(Math.round(iRawValue), e.getValue().getRange());
			return new BStatusEnum(dynamicEnum);
		}
		else if (controlPoint instanceof BStringPoint)
		{
			return new BStatusString(sRawValue);
		}
		
		// Reached only when the parent point matches none of the four cases above.
		throw new IllegalStateException("Unsupported control point type: " + controlPoint.getType() + "! Please have my program fixed.");
  }

}
