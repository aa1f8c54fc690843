/*
 * Stand-in for the host framework (not the real one): a device's communicator. Its transaction
 * manager and poll scheduler run while it runs.
 */
package com.tridium.ddf.comm;

import com.tridium.ddf.comm.defaultComm.BDdfNullUnsolicitedMgr;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver;
import com.tridium.ddfIp.tcp.comm.BDdfTcpTransmitter;

import javax.baja.log.Log;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BDdfCommunicator extends BComponent implements DdfFacets
{
  public static final Property receiver = newProperty(0, new BDdfTcpReceiver(), null);
  public static final Property transmitter = newProperty(0, new BDdfTcpTransmitter(), null);
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);
  public static final Property pollScheduler = newProperty(0, new BDdfPollScheduler(), null);
  public static final Property unsolicitedMgr = newProperty(0, new BDdfNullUnsolicitedMgr(), null);

  public BDdfReceiver getReceiver() { return (BDdfReceiver)get(receiver); }

  public BDdfTcpTransmitter getTransmitter() { return (BDdfTcpTransmitter)get(transmitter); }

  public BComponent getTransactionManager() { return (BComponent)get(transactionManager); }

  public BDdfPollScheduler getPollScheduler() { return (BDdfPollScheduler)get(pollScheduler); }

  public Log getLog() { return Log.getLog("ddf.comm"); }

  /** Sends the request and returns when it is done, or at once when called on the manager's thread. */
  public void communicate(BDdfRequest request) { ((BDdfSingleTransactionMgr)getTransactionManager()).communicate(request); }
}
