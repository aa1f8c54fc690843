/* Stand-in for the host framework (not the real one): an IP address and port. */
package com.tridium.ddfIp.comm;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BDdfIpAddressPort extends BStruct
{
  public static final Property ipAddress = newProperty(0, "", null);
  public static final Property port = newProperty(0, 0, null);

  public BDdfIpAddressPort() {}

  public BDdfIpAddressPort(String ip, int portNumber)
  {
    setString(ipAddress, ip, null);
    setInt(port, portNumber, null);
  }

  public String getIpAddress() { return getString(ipAddress); }

  public int getPort() { return getInt(port); }
}
