/* Stand-in for the host framework (not the real one): slot names. */
package javax.baja.naming;

public final class SlotPath
{
  private SlotPath() {}

  /** Keeps letters, digits and '_'; any other character, or a leading digit, becomes $xx. */
  public static String escape(String text)
  {
    StringBuilder escaped = new StringBuilder();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      boolean legal = c < 128 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
      escaped.append(legal ? String.valueOf(c) : String.format("$%02x", (int)c));
    }
    return escaped.toString();
  }
}
