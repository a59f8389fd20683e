/*
 * Holds the float icon Runnable, which stays null until a task is assigned.
 */
package sdk.lib.ads.manager.floaticon;

public class FloatIconState {

    /** The task that shows the float icon every minute, once one runs. */
    public Runnable refreshTask;
}
