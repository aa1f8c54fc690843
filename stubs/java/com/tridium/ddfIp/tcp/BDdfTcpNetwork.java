/* Stand-in for the host framework (not the real one): a network of devices reached over TCP. */
package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfNetwork;

public abstract class BDdfTcpNetwork extends BDdfNetwork {}
