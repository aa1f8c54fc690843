/* Stand-in for the host framework (not the real one): the type registry and the licence manager. */
package javax.baja.sys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.license.LicenseManager;

public final class Sys
{
  private Sys() {}

  /** Returns the type at once; its slots are reflected when first used. */
  public static Type loadType(Class<?> typeClass) { return TYPES.computeIfAbsent(typeClass, Type::new); }

  public static LicenseManager getLicenseManager() { return LICENSE_MANAGER; }

  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
  private static final LicenseManager LICENSE_MANAGER = new LicenseManager();
}
