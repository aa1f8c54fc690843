package com.obrelix.datatranslation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrelix.datatranslation.comm.BDataTranslationCommunicator;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import device.MeasurementDeviceStandIn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;

/** A station holding one device, pointed at a device stand-in on a free loopback port. */
class StandInStation implements AutoCloseable
{
  /**
   * Four channels, one each of the RTD, thermocouple, resistance and voltage identifiers.
   */
  static final String CHANNELS = "PT100=21.5,K=250.75,OHM=110.2,BIP10V=1.25";

  /** password: the stand-in's, or null for firmware without login. */
  StandInStation(String firmware, String channels, String password, String devicePassword) throws IOException
  {
    standIn = new MeasurementDeviceStandIn(0, "DT9874", "SN1234", firmware, channels, password);
    device = device(standIn.getPort(), devicePassword);
  }

  static BDataTranslationDevice device(int port, String password)
  {
    BDataTranslationDevice device = new BDataTranslationDevice();
    comm(device).getTcpIpComm().setDestinationAddress(new BDdfIpAddressPort("127.0.0.1", port));
    comm(device).setSystemPassword(BPassword.make(password));
    return device;
  }

  static BDataTranslationCommunicator comm(BDataTranslationDevice device) { return (BDataTranslationCommunicator)device.getCommunicator(); }

  static int freePort() throws IOException
  {
    // Port 0 lets the operating system choose a free port; the socket is closed before returning,
    // so nothing listens there afterwards.
    try (ServerSocket socket = new ServerSocket(0)) { return socket.getLocalPort(); }
  }

  static void await(String what, BooleanSupplier condition) throws InterruptedException
  {
    // Checks the condition once more after the loop, so a condition that turns true right at the
    // 20 s deadline still passes, and a failure reports what.
    for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) Thread.sleep(50);
    assertTrue(condition.getAsBoolean(), what);
  }

  BDataTranslationCommunicator comm() { return comm(device); }

  /** Sends the commands to the stand-in on a socket of its own, then asks whether configuration is enabled. */
  String configurationState(String... commands) throws IOException
  {
    // A socket of its own keeps these commands off the device's connection; each command is
    // newline-terminated and the reply is read as a single line.
    try (Socket socket = new Socket("127.0.0.1", standIn.getPort()))
    {
      for (String command : commands) socket.getOutputStream().write((command + "\n").getBytes());
      socket.getOutputStream().write(":SYSTem:PASSword:CENable:STATe?\n".getBytes());
      return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
    }
  }

  /**
   * Returns this so that it chains with the constructor inside try-with-resources.
   */
  StandInStation start()
  {
    station.add("device", device);
    station.start();
    return this;
  }

  public void close() throws IOException
  {
    // Stopping the station first lets the device stop, and log out if set to, while the server can
    // still answer.
    station.stop();
    standIn.close();
  }

  final MeasurementDeviceStandIn standIn;
  final BDataTranslationDevice device;
  final BComponent station = new BComponent();
}
