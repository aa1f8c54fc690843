/* Stand-in for the host framework (not the real one): parameters that identify something on a device. */
package com.tridium.ddf.identify;

import com.tridium.ddf.DdfFacets;

import javax.baja.sys.BStruct;

public class BDdfIdParams extends BStruct implements DdfFacets {}
