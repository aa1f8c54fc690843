/* Stand-in for the host framework (not the real one): a discovered point with its identity and parameters. */
package com.tridium.ddf.discover;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BDdfPointDiscoveryLeaf extends BComponent implements BIDdfDiscoveryLeaf, DdfFacets
{
  public static final Property pointId = newProperty(0, new BDdfIdParams(), null);
  public static final Property readParameters = newProperty(0, new BDdfIdParams(), null);
  public static final Property writeParameters = newProperty(0, new BDdfIdParams(), null);

  public BDdfIdParams getPointId() { return (BDdfIdParams)get(pointId); }

  public BDdfIdParams getReadParameters() { return (BDdfIdParams)get(readParameters); }

  public BDdfIdParams getWriteParameters() { return (BDdfIdParams)get(writeParameters); }
}
