/* Stand-in for the host framework (not the real one): a plain annotation type the sources use. */
package javax.baja.nre.annotations;

public @interface NiagaraAction {
  String name();
  String parameterType() default "";
  String defaultValue() default "";
  int flags() default 0;
  boolean override() default false;
}
