/* Stand-in for the host framework (not the real one): how a point is read. */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public abstract class BDdfReadParams extends BDdfIdParams
{
  public abstract Type getReadRequestType();
}
