/* Stand-in for the host framework (not the real one): opens sockets to a device's address. */
package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import java.io.IOException;
import java.net.Socket;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BDdfTcpHelper extends BStruct implements DdfFacets
{
  public static final Property destinationAddress = newProperty(0, new BDdfIpAddressPort(), null);

  public BDdfIpAddressPort getDestinationAddress() { return (BDdfIpAddressPort)get(destinationAddress); }

  public void setDestinationAddress(BDdfIpAddressPort address) { set(destinationAddress, address, null); }

  public Socket createSocket() throws IOException
  {
    BDdfIpAddressPort address = getDestinationAddress();
    return new Socket(address.getIpAddress(), address.getPort());
  }
}
