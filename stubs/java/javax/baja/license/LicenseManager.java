/* Stand-in for the host framework's licence server (not the real one): it grants no feature. */
package javax.baja.license;

public final class LicenseManager
{
  public Feature getFeature(String vendor, String name) { return new Feature(vendor, name); }
}
