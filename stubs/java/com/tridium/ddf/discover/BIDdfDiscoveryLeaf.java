/* Stand-in for the host framework (not the real one): a found object that can be added to the station. */
package com.tridium.ddf.discover;

import javax.baja.registry.TypeInfo;

public interface BIDdfDiscoveryLeaf extends BIDdfDiscoveryObject
{
  String getDiscoveryName();

  /** The types it can be added as; the first is the one used. */
  TypeInfo[] getValidDatabaseTypes();
}
