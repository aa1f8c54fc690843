/* Stand-in for the host framework (not the real one): the ordinals and tags of an enum. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BEnumRange extends BSimple
{
  static BEnumRange of(Class<?> enumClass) { return RANGES.computeIfAbsent(enumClass, BEnumRange::new); }

  private BEnumRange(Class<?> enumClass)
  {
    for (Field f : enumClass.getDeclaredFields())
    {
      if (f.getType() != enumClass || !Modifier.isStatic(f.getModifiers()) || !Modifier.isPublic(f.getModifiers())) continue;
      try
      {
        // the first field of a constant names it, so an alias such as DEFAULT keeps the tag
        BFrozenEnum constant = (BFrozenEnum)f.get(null);
        if (constant != null && !byOrdinal.containsKey(constant.getOrdinal()))
        {
          byOrdinal.put(constant.getOrdinal(), constant);
          tags.put(constant.getOrdinal(), f.getName());
        }
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  /** The constant of that ordinal; an unknown one throws unless dynamic values are allowed. */
  public BObject get(int ordinal, boolean allowDynamic)
  {
    BFrozenEnum constant = byOrdinal.get(ordinal);
    if (constant != null) return constant;
    if (allowDynamic) return BDynamicEnum.make(ordinal, this);
    throw new InvalidEnumException(String.valueOf(ordinal));
  }

  public BObject get(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet())
      if (e.getValue().equals(tag)) return byOrdinal.get(e.getKey());
    throw new InvalidEnumException(tag);
  }

  public String getTag(int ordinal) { return tags.containsKey(ordinal) ? tags.get(ordinal) : String.valueOf(ordinal); }

  private static final Map<Class<?>, BEnumRange> RANGES = new ConcurrentHashMap<>();

  private final Map<Integer, BFrozenEnum> byOrdinal = new LinkedHashMap<>();
  private final Map<Integer, String> tags = new LinkedHashMap<>();
}
