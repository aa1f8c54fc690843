/*
 * Stand-in for the host framework (not the real one): the common part of the requests that the
 * transaction manager sends, and how they complete or fail.
 */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.rsp.BIDdfResponse;

import javax.baja.log.Log;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;

public abstract class BDdfRequest extends BObject implements BIDdfRequest
{
  /** Null for the receiver's response timeout. */
  public BRelTime getResponseTimeout() { return responseTimeout; }

  public int getRetryCount() { return retryCount; }

  public void setResponseTimeout(BRelTime timeout, int retries)
  {
    responseTimeout = timeout;
    retryCount = retries;
  }

  /** Null unless the request failed. */
  public String getFailureCause() { return failureCause; }

  protected void processResponse(BIDdfResponse response) {}

  protected void processFailure(String cause) {}

  public void complete(BIDdfResponse response)
  {
    try
    {
      processResponse(response);
    }
    catch (RuntimeException e)
    {
      Log.getLog("ddf.comm").error("Cannot complete " + getType(), e);
    }
    finally
    {
      finish();
    }
  }

  public void fail(String cause)
  {
    failureCause = cause;
    try
    {
      processFailure(cause);
    }
    finally
    {
      finish();
    }
  }

  public synchronized void awaitDone()
  {
    try
    {
      while (!done) wait();
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  private synchronized void finish()
  {
    done = true;
    notifyAll();
  }

  private BRelTime responseTimeout;
  private int retryCount;
  private volatile String failureCause;
  private boolean done;
}
