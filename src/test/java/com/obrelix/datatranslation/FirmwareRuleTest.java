package com.obrelix.datatranslation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FirmwareRuleTest
{
  @Test
  void aPasswordIsNeededFrom2231()
  {
    BDataTranslationDevice device = new BDataTranslationDevice();
    assertTrue(device.requiresCommsPassword("2.2.3.1"));
    assertTrue(device.requiresCommsPassword("3.0"));
    assertFalse(device.requiresCommsPassword("2.2.3.0"));
    assertFalse(device.requiresCommsPassword("2.2.3"));
    assertFalse(device.requiresCommsPassword("1.9"));
    assertTrue(device.canValidatePassword("2.3"));
    assertFalse(device.canValidatePassword("2.2.3"));
  }

  @Test
  void anEmptyVersionNeedsAPasswordThatCannotBeValidated()
  {
    BDataTranslationDevice device = new BDataTranslationDevice();
    assertTrue(device.requiresCommsPassword(""));
    assertFalse(device.canValidatePassword(""));
  }

  @Test
  void aVersionThatFailsToParseIsNotCached()
  {
    BDataTranslationDevice device = new BDataTranslationDevice();
    assertFalse(device.requiresCommsPassword("1.9"));
    // After the good answer for "1.9", "x.1" is expected to throw NumberFormatException, not to
    // reuse that answer.
    assertThrows(NumberFormatException.class, () -> device.requiresCommsPassword("x.1"));
    // the repeat is parsed again, not answered with the result for "1.9"
    assertThrows(NumberFormatException.class, () -> device.requiresCommsPassword("x.1"));
  }
}
