/* Stand-in for the host framework's licence check (not the real one): the check always refuses. */
package javax.baja.license;

public final class Feature
{
  Feature(String vendor, String name)
  {
    this.vendor = vendor;
    this.name = name;
  }

  public void check() { throw new FeatureNotLicensedException(vendor + ":" + name + " is not licensed"); }

  private final String vendor;
  private final String name;
}
