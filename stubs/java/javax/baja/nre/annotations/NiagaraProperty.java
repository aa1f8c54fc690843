/* Stand-in for the host framework (not the real one): a plain annotation type the sources use. */
package javax.baja.nre.annotations;

public @interface NiagaraProperty {
  String name();
  String type();
  String defaultValue();
  int flags() default 0;
  boolean override() default false;
  Facet[] facets() default {};
}
