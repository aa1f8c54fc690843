/* Stand-in for the host framework (not the real one): marks a point type by its kind of value. */
package javax.baja.sys;

public interface BIBoolean {}
