/*
 * Checks how a BDataTranslationDevice logs in, faults and reads its identity when talking over
 * loopback to a MeasurementDeviceStandIn, using StandInStation to host the device in a plain
 * BComponent station that each try block closes again. The firmware string and the two passwords
 * passed to StandInStation decide whether the server asks for a login and whether the device's
 * systemPassword matches it. The last two tests build bare devices on a port from freePort, where
 * nothing listens, so they need no server. Results that arrive asynchronously are waited for with
 * await, which polls every 50 ms for up to 20 s.
 */
package com.obrelix.datatranslation;

import static com.obrelix.datatranslation.StandInStation.CHANNELS;
import static com.obrelix.datatranslation.StandInStation.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrelix.datatranslation.identify.BDataTranslationDeviceId;

import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;

import org.junit.jupiter.api.Test;

class DeviceCommTest
{
  @Test
  void logsInOnConnectionWithTheRightPassword() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      await("logged in", s.comm()::getLoggedIn);
      assertTrue(s.device.getStatus().isOk());
    }
  }

  @Test
  void aWrongPasswordFaultsTheDevice() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "wrong").start())
    {
      await("fault", () -> s.device.getStatus().isFault());
      assertEquals("Communications password is incorrect", s.device.getFaultCause());
      assertFalse(s.comm().getLoggedIn());
    }
  }

  @Test
  void firmwareWithoutLoginIsLoggedInAfterItsError() throws Exception
  {
    // A null password makes the server run without login; the device is still expected to end up
    // logged in and ok, even though its login attempt gets an error.
    try (StandInStation s = new StandInStation("2.2.3", CHANNELS, null, "secret").start())
    {
      await("logged in", s.comm()::getLoggedIn);
      assertTrue(s.device.getStatus().isOk());
    }
  }

  @Test
  void aPingReadsTheIdentityAndNewerFirmwareShowsThePasswordSlots() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      // Sets systemPassword's flags to 4 before the ping, so the 8 asserted afterwards proves that
      // the ping rewrote the flags rather than leaving them as they were.
      s.comm().setFlags(s.comm().getSlot("systemPassword"), 4);
      s.device.ping();

      assertEquals("Data Translation", s.device.getManufacturer());
      assertEquals("DT9874", s.device.getModel());
      assertEquals("SN1234", s.device.getSerial());
      assertEquals("2.2.3.1", s.device.getFirmwareVersion());
      assertTrue(s.device.getStatus().isOk());
      // The 4 bit, which the example prints as hidden, is clear in both 8 and 264; the
      // older-firmware test below expects 260, which has it set.
      assertEquals(8, s.comm().getFlags(s.comm().getSlot("systemPassword")));
      assertEquals(264, s.comm().getFlags(s.comm().getSlot("logoutAtShutdown")));
    }
  }

  @Test
  void olderFirmwareHidesThePasswordSlots() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.0", CHANNELS, "secret", "secret").start())
    {
      s.device.ping();

      // 260 is 256 plus the 4 bit, so both password slots carry the bit the example reports as
      // hidden.
      assertEquals(260, s.comm().getFlags(s.comm().getSlot("systemPassword")));
      assertEquals(260, s.comm().getFlags(s.comm().getSlot("logoutAtShutdown")));
    }
  }

  @Test
  void aPingWithNothingListeningTakesTheDeviceDown() throws Exception
  {
    // freePort closes its socket before returning, so connecting to this port fails; the ping is
    // expected to leave the device down with a non-empty fault cause.
    BDataTranslationDevice device = StandInStation.device(StandInStation.freePort(), "secret");
    device.start();
    try
    {
      device.ping();
      assertTrue(device.getStatus().isDown());
      assertFalse(device.getFaultCause().isEmpty());
    }
    finally
    {
      device.stop();
    }
  }

  @Test
  void startTakesTheNextUnitNumberAndClearsTheTransientFlag() throws Exception
  {
    BDataTranslationDevice first = StandInStation.device(StandInStation.freePort(), "secret");
    BDataTranslationDevice second = StandInStation.device(StandInStation.freePort(), "secret");
    Slot firmware = second.getSlot("firmwareVersion");
    // 9 | 2 gives 11; after one start and stop only 9 is expected, so starting clears exactly the
    // 2 bit and keeps the others.
    second.setFlags(firmware, 9 | 2);
    BComponent station = new BComponent();
    station.add("first", first);
    station.add("second", second);
    station.start();
    station.stop();

    // The devices are added as first, then second, and the second is expected to receive the next
    // unit number after the first.
    int unit = ((BDataTranslationDeviceId)first.getDeviceId()).getUnitNumber();
    assertEquals(unit + 1, ((BDataTranslationDeviceId)second.getDeviceId()).getUnitNumber());
    assertEquals(9, second.getFlags(firmware));
  }
}
