/* Stand-in for the host framework (not the real one): the receiver of a TCP communicator. */
package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.BDdfReceiver;

public class BDdfTcpReceiver extends BDdfReceiver {}
