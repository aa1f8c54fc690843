/* Stand-in for the host framework (not the real one): the facets that the manager views read. */
package com.tridium.ddf;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;

public interface DdfFacets
{
  BFacets MGR_INCLUDE = BFacets.make("mgrInclude", BBoolean.TRUE);
  BFacets MGR_NOT_IN_DIALOG = BFacets.make("mgrNotInDialog", BBoolean.TRUE);
  BFacets MGR_OPTIONAL_IN_TABLE = BFacets.make("mgrOptionalInTable", BBoolean.TRUE);
  BFacets MGR_READONLY = BFacets.make("mgrReadonly", BBoolean.TRUE);

  static BFacets combine(BFacets... facets)
  {
    BFacets combined = BFacets.NULL;
    for (BFacets f : facets) combined = BFacets.make(combined, f);
    return combined;
  }
}
