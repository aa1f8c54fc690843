/* Stand-in for the host framework (not the real one): a TCP communicator with one transaction at a time. */
package com.tridium.ddfIp.tcp.comm.singleTransaction;

import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;

public class BDdfTcpSitCommunicator extends BDdfTcpCommunicator {}
