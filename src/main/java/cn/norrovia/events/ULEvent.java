/*
 * Wraps the dispatched data in a mutable stop flag that listeners of one dispatch share.
 */
package cn.norrovia.events;

/**
 * One event on the ULEventDispatcher bus: its data and whether a listener stopped it.
 */
public class ULEvent {
    public final Object data;
    /**
     * The dispatcher checks this after each listener returns.
     */
    private boolean stopped = false;

    public ULEvent(Object data) {
        this.data = data;
    }

    public void stopImmediatePropagation() {
        // The current listener still finishes; only the listeners after it are skipped.
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public interface EventCallBack {
        void callEvent(ULEvent evt);
    }
}
