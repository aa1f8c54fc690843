/* Stand-in for the host framework (not the real one): the argument of an upload action. */
package javax.baja.driver.loadable;

import javax.baja.sys.BStruct;

public class BUploadParameters extends BStruct {}
