/*
 * Checks that starting a BDataTranslationNetwork throws FeatureNotLicensedException and leaves
 * neither the network nor its child device running, which is why the other tests host devices in a
 * plain BComponent.
 */
package com.obrelix.datatranslation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.baja.license.FeatureNotLicensedException;

import org.junit.jupiter.api.Test;

class NetworkLicenceTest
{
  @Test
  void theNetworkRefusesToStartAndStartsNothingBeneathIt()
  {
    BDataTranslationNetwork network = new BDataTranslationNetwork();
    BDataTranslationDevice device = new BDataTranslationDevice();
    network.add("device", device);

    assertThrows(FeatureNotLicensedException.class, network::start);
    assertFalse(network.isRunning());
    assertFalse(device.isRunning());
  }
}
