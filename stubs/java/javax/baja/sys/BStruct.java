/* Stand-in for the host framework (not the real one): a complex value without a life cycle. */
package javax.baja.sys;

public abstract class BStruct extends BComplex {}
