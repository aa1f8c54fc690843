/* Stand-in for the host framework (not the real one): what a ping request reports to. */
package com.tridium.ddf.comm.req;

public interface IDdfPingable
{
  void pingOk();

  void pingFail(String cause);
}
