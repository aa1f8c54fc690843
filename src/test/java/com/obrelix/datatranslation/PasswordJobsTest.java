package com.obrelix.datatranslation;

import static com.obrelix.datatranslation.StandInStation.CHANNELS;
import static com.obrelix.datatranslation.StandInStation.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.security.BPassword;
import javax.baja.sys.BString;

import org.junit.jupiter.api.Test;

class PasswordJobsTest
{
  @Test
  void changingThePasswordRestartsCommsAndLogsInAgain() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "wrong").start())
    {
      await("fault", () -> s.device.getStatus().isFault());

      // Putting the right password on a device faulted by the wrong one; a non-empty manufacturer
      // shows that a ping ran after the restart.
      s.comm().setSystemPassword(BPassword.make("secret"));
      await("pinged after the restart", () -> !s.device.getManufacturer().isEmpty());
      assertTrue(s.device.getStatus().isOk());
      assertTrue(s.comm().getLoggedIn());

      s.comm().setLogoutAtShutdown(true);
      // Clears the manufacturer so that the next await only passes after a new ping, not because
      // of the earlier one.
      s.device.setManufacturer("");
      s.comm().setSystemPassword(BPassword.make("other"));
      await("pinged after the restart", () -> !s.device.getManufacturer().isEmpty());
      assertTrue(s.device.getStatus().isFault());
      assertEquals("Communications password is incorrect", s.device.getFaultCause());
    }
  }

  @Test
  void logoutUserDisablesConfigurationWithTheGivenPassword() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      await("logged in", s.comm()::getLoggedIn);
      s.comm().logoutUser(BString.make("secret"));
      await("configuration disabled", () -> "0".equals(state(s)));
    }
  }

  @Test
  void stoppingLogsOutWithTheLoginPasswordWhenEnabled() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      s.comm().setLogoutAtShutdown(true);
      await("logged in", s.comm()::getLoggedIn);
      // With logoutAtShutdown enabled, stopping the station is expected to send a logout that the
      // server reports as configuration disabled ("0").
      s.station.stop();
      await("configuration disabled", () -> "0".equals(state(s)));
    }
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      await("logged in", s.comm()::getLoggedIn);
      s.station.stop();
      // Without logoutAtShutdown, configuration is expected to stay enabled, checked at once
      // because no logout should arrive.
      assertEquals("1", s.configurationState());
    }
  }

  @Test
  void validatingThePasswordFollowsTheDeviceState() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.1", CHANNELS, "secret", "secret").start())
    {
      s.device.ping();
      // Disables configuration from a separate socket so that the next validatePassword finds it
      // off and faults the device; re-enabling it below returns the device to ok.
      s.configurationState(":SYSTem:PASSword:CDISable secret");
      s.comm().validatePassword();
      await("fault", () -> s.device.getStatus().isFault());
      assertEquals("Communications password is incorrect", s.device.getFaultCause());

      s.configurationState(":SYSTem:PASSword:CEN secret");
      s.comm().validatePassword();
      await("ok", () -> s.device.getStatus().isOk());
    }
  }

  @Test
  void validationIsSkippedForOlderFirmware() throws Exception
  {
    try (StandInStation s = new StandInStation("2.2.3.0", CHANNELS, "secret", "secret").start())
    {
      s.device.ping();
      s.configurationState(":SYSTem:PASSword:CDISable secret");
      s.comm().validatePassword();
      // Nothing is expected to change here, so a fixed one-second wait stands in for await before
      // checking that the device is still ok.
      Thread.sleep(1000);
      assertTrue(s.device.getStatus().isOk());
    }
  }

  /**
   * Wraps the checked IOException so that configurationState can be used inside a BooleanSupplier
   * lambda.
   */
  private static String state(StandInStation s)
  {
    try
    {
      return s.configurationState();
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
