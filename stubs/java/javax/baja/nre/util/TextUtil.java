/* Stand-in for the host framework (not the real one): text helpers. */
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

public final class TextUtil
{
  private TextUtil() {}

  /** Every field between separators, empty ones included: "2..3" gives "2", "", "3". */
  public static String[] split(String text, char separator)
  {
    List<String> fields = new ArrayList<>();
    int start = 0;
    for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start))
    {
      fields.add(text.substring(start, i));
      start = i + 1;
    }
    fields.add(text.substring(start));
    return fields.toArray(new String[0]);
  }

  public static String[] splitAndTrim(String text, char separator)
  {
    String[] fields = split(text, separator);
    for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
    return fields;
  }
}
