/* Stand-in for the host framework (not the real one): the characters of a password. */
package javax.baja.security;

public final class SecretChars
{
  SecretChars(String text) { this.text = text; }

  /** The password text; the flag is accepted as the sources pass it. */
  public String asString(boolean flag) { return text; }

  private final String text;
}
