/* Stand-in for the host framework (not the real one): a communicator whose socket manager runs while it runs. */
package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.BDdfCommunicator;

import javax.baja.sys.Property;

public class BDdfTcpCommunicator extends BDdfCommunicator
{
  public static final Property tcpIpComm = newProperty(0, new BDdfTcpHelper(), null);

  public BDdfTcpHelper getTcpIpComm() { return (BDdfTcpHelper)get(tcpIpComm); }

  public TcpSocketManager getTcpSocketManager() { return socketManager; }

  protected TcpSocketManager makeSocketManager() { return new TcpSocketManager(this); }

  public void started() throws Exception
  {
    socketManager = makeSocketManager();
    socketManager.start();
  }

  public void stopped() throws Exception { socketManager.stop(); }

  private volatile TcpSocketManager socketManager;
}
