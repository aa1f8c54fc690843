/* Stand-in for the host framework (not the real one): the status bits of a value or component. */
package javax.baja.status;

import javax.baja.sys.BSimple;

public final class BStatus extends BSimple
{
  /**
   * Only fault and down exist here; the framework's status has more bits.
   */
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  public static BStatus makeFault(BStatus status, boolean set) { return make(set ? status.bits | FAULT : status.bits & ~FAULT); }

  public static BStatus makeDown(BStatus status, boolean set) { return make(set ? status.bits | DOWN : status.bits & ~DOWN); }

  private BStatus(int bits) { this.bits = bits; }

  public boolean isOk() { return bits == 0; }

  public boolean isFault() { return (bits & FAULT) != 0; }

  public boolean isDown() { return (bits & DOWN) != 0; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }

  public int hashCode() { return bits; }

  public String toString()
  {
    if (isOk()) return "{ok}";
    return "{" + (isDown() ? "down" : "") + (isDown() && isFault() ? "," : "") + (isFault() ? "fault" : "") + "}";
  }

  private final int bits;
}
