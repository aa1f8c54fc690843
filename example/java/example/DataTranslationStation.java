/*
 * Example: does the host's part for one Data Translation device. It builds a station holding the
 * device (without the network, whose licence check refuses), points the device at the address,
 * starts it, pings it, prints what the device then shows, and stops the station.
 *
 *   java example.DataTranslationStation <address> <port> <comms password> [logoutAtShutdown]
 */
package example;

import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.comm.BDataTranslationCommunicator;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public final class DataTranslationStation
{
  public static void main(String[] args)
  {
    BDataTranslationDevice device = new BDataTranslationDevice();
    BDataTranslationCommunicator comm = (BDataTranslationCommunicator)device.getCommunicator();
    comm.getTcpIpComm().setDestinationAddress(new BDdfIpAddressPort(args[0], Integer.parseInt(args[1])));
    comm.setSystemPassword(BPassword.make(args[2]));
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

    station.stop();
  }

  private static void printFlags(BComponent component, Property property)
  {
    int flags = component.getFlags(property);
    System.out.println(property.getName() + " flags " + flags + ((flags & 4) != 0 ? " (hidden)" : " (shown)"));
  }
}
