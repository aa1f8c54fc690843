/*
 * Stand-in for the host framework (not the real one): sends one request at a time from a queue, on
 * its own thread, and waits up to the request's timeout for a frame that completes it.
 */
package com.tridium.ddf.comm.singleTransaction;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.util.concurrent.LinkedBlockingQueue;

import javax.baja.sys.BComponent;
import javax.baja.sys.Clock;

public class BDdfSingleTransactionMgr extends BComponent
{
  /** The request in flight, or null. */
  public BIDdfRequest getOutstandingRequest() { return outstanding; }

  public void started()
  {
    thread = new Thread(this::run, "transactions " + getParent().getName());
    thread.setDaemon(true);
    thread.start();
  }

  public void stopped() { thread.interrupt(); }

  public void communicate(BDdfRequest request)
  {
    if (!isRunning())
    {
      request.fail("Communicator is not running");
      return;
    }
    queue.add(request);
    if (Thread.currentThread() != thread) request.awaitDone();
  }

  /** Called by the receiver with each frame that passed its checks. */
  public void frameReceived(IDdfDataFrame frame)
  {
    synchronized (lock)
    {
      if (outstanding == null || response != null || error != null) return;
      try
      {
        response = outstanding.processReceive(frame);
      }
      catch (DdfResponseException e)
      {
        error = e.getMessage();
      }
      lock.notifyAll();
    }
  }

  private void run()
  {
    try
    {
      while (isRunning()) transact(queue.take());
    }
    catch (InterruptedException e)
    {
      // stopped
    }
    for (BDdfRequest request = queue.poll(); request != null; request = queue.poll()) request.fail("Communicator stopped");
  }

  private void transact(BDdfRequest request) throws InterruptedException
  {
    BDdfCommunicator comm = (BDdfCommunicator)getParent();
    long timeout = (request.getResponseTimeout() != null ? request.getResponseTimeout() : comm.getReceiver().getResponseTimeout()).getMillis();
    String cause = "No response";
    BIDdfResponse done = null;
    try
    {
      for (int attempt = 0; done == null && attempt <= request.getRetryCount(); attempt++)
      {
        synchronized (lock)
        {
          outstanding = request;
          response = null;
          error = null;
        }
        try
        {
          comm.getTransmitter().forceTransmit(request);
        }
        catch (InterruptedException e)
        {
          throw e;
        }
        catch (Exception e)
        {
          cause = e.getMessage() != null ? e.getMessage() : e.toString();
          break;
        }
        synchronized (lock)
        {
          for (long end = Clock.ticks() + timeout; response == null && error == null && Clock.ticks() < end; )
            lock.wait(Math.max(1, end - Clock.ticks()));
          done = response;
          if (error != null)
          {
            cause = error;
            break;
          }
        }
      }
    }
    catch (InterruptedException e)
    {
      cause = "Communicator stopped";
      throw e;
    }
    finally
    {
      outstanding = null;
      if (done != null) request.complete(done);
      else request.fail(cause);
    }
  }

  private final LinkedBlockingQueue<BDdfRequest> queue = new LinkedBlockingQueue<>();
  private final Object lock = new Object();
  private volatile BDdfRequest outstanding;
  private BIDdfResponse response;
  private String error;
  private volatile Thread thread;
}
