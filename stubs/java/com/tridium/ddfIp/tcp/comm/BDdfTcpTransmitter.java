/* Stand-in for the host framework (not the real one): writes requests through the socket manager. */
package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BIDdfRequest;

import javax.baja.sys.BStruct;

public class BDdfTcpTransmitter extends BStruct
{
  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }

  public void forceTransmit(BIDdfRequest request) throws Exception
  {
    byte[] bytes = request.toByteArray();
    ((BDdfTcpCommunicator)getDdfCommunicator()).getTcpSocketManager().writeOutputStream(bytes, 0, bytes.length);
  }
}
