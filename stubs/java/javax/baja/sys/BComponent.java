/*
 * Stand-in for the host framework (not the real one): a component with dynamic children and a life
 * cycle. start() and stop() both run top-down: a component's started() or stopped() runs before
 * its children's.
 */
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.baja.log.Log;

public class BComponent extends BComplex
{
  public boolean isRunning() { return running; }

  /** Starts this component, then its children; a failing started() starts nothing beneath it. */
  public void start()
  {
    if (running) return;
    running = true;
    try
    {
      started();
    }
    catch (Exception e)
    {
      running = false;
      throw e instanceof RuntimeException ? (RuntimeException)e : new IllegalStateException(e);
    }
    for (BComponent child : childComponents()) child.start();
  }

  public void stop()
  {
    if (!running) return;
    running = false;
    try
    {
      stopped();
    }
    catch (Exception e)
    {
      Log.getLog("sys").error("Cannot stop " + getName(), e);
    }
    for (BComponent child : childComponents()) child.stop();
  }

  public void started() throws Exception {}

  public void stopped() throws Exception {}

  /** Adds a dynamic child; a component added to a running parent is started. */
  public void add(String name, BValue value)
  {
    set(addDynamicSlot(name), value, null);
    if (running && value instanceof BComponent) ((BComponent)value).start();
  }

  /** Calls do<ActionName>(argument), or do<ActionName>() for an action without one. */
  public BValue invoke(Action action, BValue argument, Context context)
  {
    String name = action.getName();
    String methodName = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (Method method : getClass().getMethods())
    {
      if (!method.getName().equals(methodName) || method.getParameterCount() > 1) continue;
      try
      {
        Object result = method.getParameterCount() == 0 ? method.invoke(this)
          : method.invoke(this, argument != null ? argument : action.getParameterDefault());
        return result instanceof BValue ? (BValue)result : null;
      }
      catch (InvocationTargetException e)
      {
        Throwable cause = e.getCause();
        throw cause instanceof RuntimeException ? (RuntimeException)cause : new IllegalStateException(cause);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalArgumentException("No method " + methodName + " for action " + name);
  }

  private BComponent[] childComponents()
  {
    return Arrays.stream(getProperties()).map(this::get)
      .filter(v -> v instanceof BComponent).toArray(BComponent[]::new);
  }

  private volatile boolean running;
}
