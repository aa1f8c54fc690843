/*
 * Stand-in for the host framework (not the real one): a device's points. Its discover action walks
 * the discovery preferences from min to max, one request each, and keeps the leaves found;
 * addPoint does the host point manager's part of adding a leaf as a point.
 */
package com.tridium.ddf;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfDiscoveryRequest;
import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;
import com.tridium.ddf.identify.BIDdfDiscoverParams;
import com.tridium.ddf.point.BDdfProxyExt;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public abstract class BDdfPointDeviceExt extends BComponent
{
  public static final Property discoveryPreferences = newProperty(0, new BDdfAutoDiscoveryPreferences(), null);
  public static final Action discover = newAction(0, null, null);

  public abstract Type getDeviceType();

  public abstract Type getPointFolderType();

  public abstract Type getProxyExtType();

  /** Where the leaves found are put, or null to keep them only here. */
  public BFolder getDiscoveryFolder() { return null; }

  public BIDdfDiscoveryLeaf[] getDiscoveredLeaves() { return discovered; }

  /**
   * Runs discovery on the caller's thread and throws on the first failed request, unlike the host
   * framework, which runs discovery as a background job.
   */
  public void doDiscover()
  {
    BDdfAutoDiscoveryPreferences preferences = (BDdfAutoDiscoveryPreferences)get(discoveryPreferences);
    BIDdfDiscoverParams last = (BIDdfDiscoverParams)preferences.getMax();
    BDdfCommunicator comm = (BDdfCommunicator)((BDdfDevice)getParent()).getCommunicator();
    List<BIDdfDiscoveryLeaf> leaves = new ArrayList<>();
    for (BIDdfDiscoverParams step = (BIDdfDiscoverParams)preferences.getMin(); !step.isAfter(last); step = step.getNext())
    {
      BDdfDiscoveryRequest request = (BDdfDiscoveryRequest)step.getDiscoverRequestType().getInstance();
      request.setDiscoverParameters(step);
      request.setResponseTimeout(preferences.getTimeout(), preferences.getRetryCount());
      comm.communicate(request);
      if (request.getFailureCause() != null) throw new IllegalStateException("Discovery failed: " + request.getFailureCause());
      for (BIDdfDiscoveryObject found : request.getDiscoveryObjects())
        if (found instanceof BIDdfDiscoveryLeaf) leaves.add((BIDdfDiscoveryLeaf)found);
    }
    discovered = leaves.toArray(new BIDdfDiscoveryLeaf[0]);
    BFolder folder = getDiscoveryFolder();
    if (folder != null) for (BIDdfDiscoveryLeaf leaf : discovered) folder.add(leaf.getDiscoveryName(), (BValue)leaf);
  }

  /** Adds the leaf as a point of its first valid type, with a proxy extension copied from it. */
  public BControlPoint addPoint(BDdfPointDiscoveryLeaf leaf)
  {
    BControlPoint point = (BControlPoint)leaf.getValidDatabaseTypes()[0].getInstance();
    BDdfProxyExt proxy = (BDdfProxyExt)getProxyExtType().getInstance();
    proxy.set(BDdfProxyExt.pointId, leaf.getPointId().newCopy(), null);
    proxy.set(BDdfProxyExt.readParameters, leaf.getReadParameters().newCopy(), null);
    proxy.set(BDdfProxyExt.writeParameters, leaf.getWriteParameters().newCopy(), null);
    point.set(BControlPoint.proxyExt, proxy, null);
    add(leaf.getDiscoveryName(), point);
    return point;
  }

  private volatile BIDdfDiscoveryLeaf[] discovered = new BIDdfDiscoveryLeaf[0];
}
