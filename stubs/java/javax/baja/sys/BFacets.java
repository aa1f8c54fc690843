/* Stand-in for the host framework (not the real one): an immutable set of named facets. */
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets extends BSimple
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String PRECISION = "precision";
  public static final String SHOW_MILLISECONDS = "showMilliseconds";

  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());

  public static BFacets make(String name, BObject value) { return make(NULL, name, value); }

  /** The facets of both; where a name is in both, the second's value wins. */
  public static BFacets make(BFacets first, BFacets second)
  {
    Map<String, BObject> merged = new LinkedHashMap<>(first.facets);
    merged.putAll(second.facets);
    return new BFacets(merged);
  }

  public static BFacets make(BFacets facets, String name, BObject value)
  {
    Map<String, BObject> merged = new LinkedHashMap<>(facets.facets);
    merged.put(name, value);
    return new BFacets(merged);
  }

  private BFacets(Map<String, BObject> facets) { this.facets = facets; }

  public BObject get(String name) { return facets.get(name); }

  public String toString() { return facets.toString(); }

  private final Map<String, BObject> facets;
}
