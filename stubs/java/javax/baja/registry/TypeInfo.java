/* Stand-in for the host framework (not the real one): what the registry knows of a type. */
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public BObject getInstance() { return type.getInstance(); }

  private final Type type;
}
