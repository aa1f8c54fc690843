/* Stand-in for the host framework (not the real one): the range and timing of a discovery. */
package com.tridium.ddf.discover.auto;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BDdfAutoDiscoveryPreferences extends BStruct implements DdfFacets
{
  public static final Property timeout = newProperty(0, BRelTime.makeSeconds(3), null);
  public static final Property retryCount = newProperty(0, 1, null);
  public static final Property min = newProperty(0, new BDdfIdParams(), null);
  public static final Property max = newProperty(0, new BDdfIdParams(), null);
  public static final Property doNotAskAgain = newProperty(0, false, null);

  public BRelTime getTimeout() { return (BRelTime)get(timeout); }

  public int getRetryCount() { return getInt(retryCount); }

  public BDdfIdParams getMin() { return (BDdfIdParams)get(min); }

  public BDdfIdParams getMax() { return (BDdfIdParams)get(max); }
}
