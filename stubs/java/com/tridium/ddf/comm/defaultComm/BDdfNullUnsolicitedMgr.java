/* Stand-in for the host framework (not the real one): handles no unsolicited messages. */
package com.tridium.ddf.comm.defaultComm;

import javax.baja.sys.BComponent;

public class BDdfNullUnsolicitedMgr extends BComponent {}
