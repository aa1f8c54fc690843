/* Stand-in for the host framework (not the real one): a password value. */
package javax.baja.security;

import javax.baja.sys.BSimple;

public final class BPassword extends BSimple
{
  public static BPassword make(String text) { return new BPassword(text); }

  private BPassword(String text) { this.text = text; }

  public SecretChars getSecretChars() { return new SecretChars(text); }

  private final String text;
}
