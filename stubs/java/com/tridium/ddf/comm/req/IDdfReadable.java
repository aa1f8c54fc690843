/* Stand-in for the host framework (not the real one): what a read request reports to. */
package com.tridium.ddf.comm.req;

import javax.baja.status.BStatusValue;

public interface IDdfReadable
{
  void readOk(BStatusValue value);

  void readFail(String cause);
}
