/* Stand-in for the host framework (not the real one): a licence feature that is not granted. */
package javax.baja.license;

public class FeatureNotLicensedException extends RuntimeException
{
  public FeatureNotLicensedException(String message) { super(message); }
}
