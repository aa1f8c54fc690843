/*
 * Stand-in for the host framework (not the real one): polls the proxy extensions that subscribed,
 * on its own thread, every normal rate. Proxies whose read parameters are equivalent share one
 * read request.
 */
package com.tridium.ddf.poll;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.identify.BDdfReadParams;
import com.tridium.ddf.point.BDdfProxyExt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.driver.poll.BPollScheduler;

public class BDdfPollScheduler extends BPollScheduler
{
  public void subscribe(BDdfProxyExt proxy) { subscribed.add(proxy); }

  public void unsubscribe(BDdfProxyExt proxy) { subscribed.remove(proxy); }

  public void started()
  {
    thread = new Thread(this::run, "poll " + getParent().getName());
    thread.setDaemon(true);
    thread.start();
  }

  public void stopped() { thread.interrupt(); }

  private void run()
  {
    try
    {
      while (isRunning())
      {
        poll();
        Thread.sleep(getNormalRate().getMillis());
      }
    }
    catch (InterruptedException e)
    {
      // stopped
    }
  }

  /**
   * Every subscribed proxy is read on each pass, at the normal rate. Niagara's poll scheduler
   * instead sorts pollables into fast, normal and slow rates.
   */
  private void poll()
  {
    List<List<BDdfProxyExt>> groups = new ArrayList<>();
    for (BDdfProxyExt proxy : subscribed)
    {
      List<BDdfProxyExt> group = null;
      for (List<BDdfProxyExt> g : groups)
        if (g.get(0).getReadParameters().equivalent(proxy.getReadParameters())) group = g;
      if (group == null) groups.add(group = new ArrayList<>());
      group.add(proxy);
    }
    for (List<BDdfProxyExt> group : groups)
    {
      BDdfReadParams parameters = (BDdfReadParams)group.get(0).getReadParameters();
      BDdfReadRequest request = (BDdfReadRequest)parameters.getReadRequestType().getInstance();
      request.setReadParameters(parameters);
      request.setReadableSource(group.toArray(new BDdfProxyExt[0]));
      ((BDdfCommunicator)getParent()).communicate(request);
    }
  }

  private final List<BDdfProxyExt> subscribed = new CopyOnWriteArrayList<>();
  private volatile Thread thread;
}
