/*
 * Stand-in for the host framework (not the real one): assembles frames byte by byte. A first byte
 * that does not start a frame is dropped; a complete frame that passes checkFrame goes to the
 * transaction manager, and the next frame starts empty.
 */
package com.tridium.ddf.comm;

import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BDdfReceiver extends BStruct
{
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(5), null);

  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }

  /** 0 when the frame so far may start a frame. */
  public int isStartOfFrame(IDdfDataFrame frameSoFar) { return 0; }

  public boolean isCompleteFrame(IDdfDataFrame frameSoFar) { return frameSoFar.getFrameBytes()[frameSoFar.getFrameSize() - 1] == '\n'; }

  public boolean checkFrame(IDdfDataFrame frame) { return true; }

  /** Called with the bytes read from the device. */
  public void receive(byte[] bytes)
  {
    for (byte b : bytes)
    {
      frame.append(b);
      try
      {
        if (frame.getFrameSize() == 1 && isStartOfFrame(frame) != 0)
        {
          frame = new DdfDataFrame();
        }
        else if (isCompleteFrame(frame))
        {
          DdfDataFrame complete = frame;
          frame = new DdfDataFrame();
          if (checkFrame(complete)) ((BDdfSingleTransactionMgr)((BDdfCommunicator)getParent()).getTransactionManager()).frameReceived(complete);
        }
      }
      catch (RuntimeException e)
      {
        frame = new DdfDataFrame();
      }
    }
  }

  private DdfDataFrame frame = new DdfDataFrame();
}
