/* Stand-in for the host framework (not the real one): the argument of a download action. */
package javax.baja.driver.loadable;

import javax.baja.sys.BStruct;

public class BDownloadParameters extends BStruct {}
