/*
 * Checks point discovery and polling against a MeasurementDeviceStandIn whose channel string pairs
 * an identifier with a value, e.g. "PT100=21.5". station() sets the poll rate to 100 ms before
 * starting, so that reads come quickly. discover() runs the discover action and returns the leaves
 * it found. add() and leafPoint() add points as the point manager would, the latter for channels
 * that were never discovered. The tests cover one leaf per channel, refusal of an unknown
 * identifier, values with units and precision, readings that fault a point, short replies, and
 * requests made while not logged in.
 */
package com.obrelix.datatranslation;

import static com.obrelix.datatranslation.StandInStation.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrelix.datatranslation.discover.BDataTranslationPointDiscoveryLeaf;
import com.obrelix.datatranslation.enums.BPointType;
import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.point.BDataTranslationProxyExt;
import com.tridium.ddf.BDdfPointDeviceExt;
import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.poll.BPollScheduler;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BRelTime;
import javax.baja.units.BUnit;

import org.junit.jupiter.api.Test;

class PointsTest
{
  @Test
  void discoveryGivesALeafPerChannel() throws Exception
  {
    // Four channels give leaves Channel0 to Channel3: PT100 maps to rtd with pt100, K to tCouple
    // with k, OHM to res, and BIP10V to volt.
    try (StandInStation s = station("PT100=21.5,K=250.75,OHM=110.2,BIP10V=1.25", "secret"))
    {
      BIDdfDiscoveryLeaf[] leaves = discover(s);

      assertEquals(4, leaves.length);
      BPointType[] types = {BPointType.rtd, BPointType.tCouple, BPointType.res, BPointType.volt};
      for (int i = 0; i < 4; i++)
      {
        assertEquals("Channel" + i, leaves[i].getDiscoveryName());
        assertEquals(types[i], readParams(leaves[i]).getPointType());
      }
      assertEquals(BRTDType.pt100, readParams(leaves[0]).getRtdType());
      assertEquals(BThermoCoupleType.k, readParams(leaves[1]).getThermoCoupleType());
    }
  }

  @Test
  void discoveryFailsOnAnUnknownIdentifier() throws Exception
  {
    try (StandInStation s = station("PT100=21.5,XYZ=1", "secret"))
    {
      BComplex preferences = (BComplex)s.device.getPoints().get(BDdfPointDeviceExt.discoveryPreferences);
      // A 500 ms timeout keeps the refused discovery short; doDiscover only replaces its leaves
      // after every step succeeds, so the initial empty array remains.
      preferences.set(BDdfAutoDiscoveryPreferences.timeout, BRelTime.make(500), null);

      assertThrows(IllegalStateException.class, () -> discover(s));
      assertEquals(0, s.device.getPoints().getDiscoveredLeaves().length);
    }
  }

  @Test
  void pollingReadsEachKindWithItsUnits() throws Exception
  {
    // 8.625 is 0x410A0000: its block holds a newline byte inside the data
    try (StandInStation s = station("PT100=21.5,PT100=22.25,K=250.75,OHM=110.2,BIP10V=8.625", "secret"))
    {
      List<BDataTranslationProxyExt> proxies = new ArrayList<>();
      for (BIDdfDiscoveryLeaf leaf : discover(s)) proxies.add(add(s, (BDdfPointDiscoveryLeaf)leaf));
      // Every configured value is non-zero, so a zero output means that point has not been read
      // yet.
      await("read", () -> proxies.stream().allMatch(p -> ((BNumericPoint)p.getParentPoint()).getOut().getValue() != 0));

      // Temperatures from both RTD channels and the thermocouple are expected in celsius,
      // resistance in ohm and voltage in volt, each with precision 4.
      float[] values = {21.5f, 22.25f, 250.75f, 110.2f, 8.625f};
      String[] units = {"celsius", "celsius", "celsius", "ohm", "volt"};
      for (int i = 0; i < 5; i++)
      {
        BDataTranslationProxyExt proxy = proxies.get(i);
        assertEquals(values[i], (float)((BNumericPoint)proxy.getParentPoint()).getOut().getValue());
        assertTrue(proxy.getStatus().isOk());
        assertEquals(BUnit.getUnit(units[i]), proxy.getDeviceFacets().get("units"));
        // The precision facet is compared through its string form.
        assertEquals("4", proxy.getDeviceFacets().get("precision").toString());
      }
    }
  }

  @Test
  void sentinelReadingsFaultThePointAndANormalOneClearsIt() throws Exception
  {
    // The test expects -88888 on a PT100 channel to give "Value too low for device" and 99999 on a
    // K channel to give "Open thermocouple", while 21.5 reads normally.
    try (StandInStation s = station("PT100=-88888,K=99999,PT100=21.5", "secret"))
    {
      BIDdfDiscoveryLeaf[] leaves = discover(s);
      BDataTranslationProxyExt low = add(s, (BDdfPointDiscoveryLeaf)leaves[0]);
      BDataTranslationProxyExt open = add(s, (BDdfPointDiscoveryLeaf)leaves[1]);
      BDataTranslationProxyExt normal = leafPoint(s, 2, BPointType.rtd);
      // Puts the normal point into fault by hand before it is polled, so the last await shows that
      // a good read clears both the status and the cause.
      normal.setStatus(BStatus.fault);
      normal.setFaultCause("Read: Open thermocouple");

      await("low in fault", () -> low.getStatus().isFault() && "Read: Value too low for device".equals(low.getFaultCause()));
      await("open in fault", () -> open.getStatus().isFault() && "Read: Open thermocouple".equals(open.getFaultCause()));
      await("normal cleared", () -> normal.getStatus().isOk() && normal.getFaultCause().isEmpty());
    }
  }

  @Test
  void aReplyWithFewerValuesFailsTheSharedRead() throws Exception
  {
    try (StandInStation s = station("PT100=21.5", "secret"))
    {
      BDataTranslationProxyExt present = leafPoint(s, 0, BPointType.rtd);
      // Only channel 0 exists, so the reply carries one value for two RTD points; both are
      // expected to fail with the same cause, including the channel that was present.
      BDataTranslationProxyExt missing = leafPoint(s, 9, BPointType.rtd);

      await("failed", () -> "Missing data in response".equals(present.getFaultCause()) && "Missing data in response".equals(missing.getFaultCause()));
      assertTrue(present.getStatus().isFault());
      assertTrue(missing.getStatus().isFault());
    }
  }

  @Test
  void requestsAreRefusedWhileNotLoggedIn() throws Exception
  {
    // The device's password "wrong" does not match the server's "secret", so login fails and the
    // device faults first.
    try (StandInStation s = station("PT100=21.5", "wrong"))
    {
      await("fault", () -> s.device.getStatus().isFault());
      BDataTranslationProxyExt proxy = leafPoint(s, 0, BPointType.rtd);

      await("failed", () -> "Cannot send request when not logged in".equals(proxy.getFaultCause()));
      assertTrue(proxy.getStatus().isFault());
      // Pings are still expected to get through and fill the manufacturer while point requests are
      // refused.
      await("pinged", () -> !s.device.getManufacturer().isEmpty());
    }
  }

  private static StandInStation station(String channels, String devicePassword) throws Exception
  {
    StandInStation s = new StandInStation("2.2.3.1", channels, "secret", devicePassword);
    // The rate must be set before start so that the first poll cycle already uses 100 ms.
    s.comm().getPollScheduler().set(BPollScheduler.normalRate, BRelTime.make(100), null);
    return s.start();
  }

  private static BIDdfDiscoveryLeaf[] discover(StandInStation s)
  {
    // A failure of doDiscover is expected to surface here as IllegalStateException, which
    // discoveryFailsOnAnUnknownIdentifier relies on.
    s.device.getPoints().invoke(BDdfPointDeviceExt.discover, null, null);
    return s.device.getPoints().getDiscoveredLeaves();
  }

  private static BDataTranslationProxyExt add(StandInStation s, BDdfPointDiscoveryLeaf leaf)
  {
    // addPoint creates the leaf's first valid point type with copies of its ids; the proxy
    // extension is returned because the tests inspect its status and facets.
    return (BDataTranslationProxyExt)s.device.getPoints().addPoint(leaf).getProxyExt();
  }

  /** Adds a point for a channel as the point manager does with a discovered leaf. */
  private static BDataTranslationProxyExt leafPoint(StandInStation s, int channel, BPointType type)
  {
    // Building the leaf by hand allows channels the server never reported, such as 9; the RTD type
    // is always set to pt100 whatever type is passed.
    BDataTranslationPointDiscoveryLeaf leaf = new BDataTranslationPointDiscoveryLeaf();
    ((BDataTranslationPointId)leaf.getPointId()).setChannel(channel);
    readParams(leaf).setPointType(type);
    readParams(leaf).setRtdType(BRTDType.pt100);
    return add(s, leaf);
  }

  private static BDataTranslationReadParams readParams(BIDdfDiscoveryLeaf leaf)
  {
    return (BDataTranslationReadParams)((BDdfPointDiscoveryLeaf)leaf).getReadParameters();
  }
}
