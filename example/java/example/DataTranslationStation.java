/*
 * Example: does the host's part for one Data Translation device. It builds a station holding the
 * device (without the network, whose licence check refuses), points the device at the address,
 * starts it, pings it and prints what the device then shows. It then discovers the channels, adds
 * each as a point, waits for one poll cycle, prints the points, and stops the station.
 *
 *   java example.DataTranslationStation <address> <port> <comms password> [logoutAtShutdown]
 */
package example;

import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.BDataTranslationPointDeviceExt;
import com.obrelix.datatranslation.comm.BDataTranslationCommunicator;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.tridium.ddf.BDdfPointDeviceExt;
import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.point.BDdfProxyExt;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public final class DataTranslationStation
{
  public static void main(String[] args) throws InterruptedException
  {
    // The device sits in a plain component rather than a network, and it is configured before the
    // station starts, so the first connection already uses this address and password.
    BDataTranslationDevice device = new BDataTranslationDevice();
    BDataTranslationCommunicator comm = (BDataTranslationCommunicator)device.getCommunicator();
    comm.getTcpIpComm().setDestinationAddress(new BDdfIpAddressPort(args[0], Integer.parseInt(args[1])));
    comm.setSystemPassword(BPassword.make(args[2]));
    // Logout at shutdown stays off unless a fourth argument is given and reads as true.
    comm.setLogoutAtShutdown(args.length > 3 && Boolean.parseBoolean(args[3]));

    BComponent station = new BComponent();
    station.add("DataTranslationDevice", device);
    station.start();
    device.ping();

    System.out.println("status           " + device.getStatus());
    System.out.println("fault cause      " + device.getFaultCause());
    System.out.println("manufacturer     " + device.getManufacturer());
    System.out.println("model            " + device.getModel());
    System.out.println("serial           " + device.getSerial());
    System.out.println("firmware version " + device.getFirmwareVersion());
    System.out.println("loggedIn         " + comm.getLoggedIn());
    printFlags(comm, BDataTranslationCommunicator.systemPassword);
    printFlags(comm, BDataTranslationCommunicator.logoutAtShutdown);

    BDataTranslationPointDeviceExt points = device.getPoints();
    List<BControlPoint> added = new ArrayList<>();
    try
    {
      // A failed discovery request throws IllegalStateException; it is caught so the station still
      // stops.
      points.invoke(BDdfPointDeviceExt.discover, null, null);
      for (BIDdfDiscoveryLeaf leaf : points.getDiscoveredLeaves()) added.add(points.addPoint((BDdfPointDiscoveryLeaf)leaf));
      // Waits one normal poll period plus a second so each point is read at least once; a 5000 ms
      // rate gives a 6000 ms wait.
      Thread.sleep(comm.getPollScheduler().getNormalRate().getMillis() + 1000);
    }
    catch (IllegalStateException e)
    {
      System.out.println(e.getMessage());
    }
    for (BControlPoint point : added)
    {
      BDdfProxyExt proxy = (BDdfProxyExt)point.getProxyExt();
      // The casts hold only for numeric points whose read parameters are this driver's.
      System.out.println(point.getName() + " " + ((BDataTranslationReadParams)proxy.getReadParameters()).getPointType()
        + " " + ((BNumericPoint)point).getOut().getValue() + " " + proxy.getStatus() + " " + proxy.getDeviceFacets());
    }

    station.stop();
  }

  private static void printFlags(BComponent component, Property property)
  {
    int flags = component.getFlags(property);
    // Only bit 4 is read as hidden; any other bits show only in the number.
    System.out.println(property.getName() + " flags " + flags + ((flags & 4) != 0 ? " (hidden)" : " (shown)"));
  }
}
