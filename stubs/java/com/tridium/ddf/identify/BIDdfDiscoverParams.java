/* Stand-in for the host framework (not the real one): the steps of a discovery and the request of each. */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public interface BIDdfDiscoverParams
{
  BIDdfDiscoverParams getFirst();

  BIDdfDiscoverParams getLast();

  BIDdfDiscoverParams getNext();

  boolean isAfter(BIDdfDiscoverParams other);

  Type getDiscoverRequestType();
}
