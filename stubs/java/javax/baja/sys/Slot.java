/* Stand-in for the host framework (not the real one): a named slot of a type, named after its field. */
package javax.baja.sys;

public abstract class Slot
{
  Slot(String name, int flags, BFacets facets, Class<?> owner)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets;
    this.owner = owner;
  }

  /** The name of the public static final field that holds this slot. */
  public String getName()
  {
    if (name == null) Sys.loadType(owner).slots();
    return name;
  }

  public int getDefaultFlags() { return flags; }

  public BFacets getFacets() { return facets == null ? BFacets.NULL : facets; }

  public String toString() { return getName(); }

  volatile String name;
  private final int flags;
  private final BFacets facets;
  private final Class<?> owner;
}
