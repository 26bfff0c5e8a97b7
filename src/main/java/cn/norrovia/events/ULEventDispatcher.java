/*
 * Holds listeners per event type in a list sorted by priority. addEventListener inserts under the
 * lock, and dispatchEvent copies the list under the lock, then calls the copy outside it on the
 * caller's thread, giving every listener the same ULEvent.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The event bus between the game and the SDK. Listeners of a type are called from the highest
 * priority down (equal priorities in the order they were added) until one stops the event.
 */
public class ULEventDispatcher {
    private static final ULEventDispatcher instance = new ULEventDispatcher();
    /**
     * Each list stays sorted by priority, highest first; adding is the only way in.
     */
    private final HashMap<String, ArrayList<Listener>> type_2_listeners = new HashMap<>();

    private static class Listener {
        final int priority;
        final ULEvent.EventCallBack callback;

        Listener(int priority, ULEvent.EventCallBack callback) {
            this.priority = priority;
            this.callback = callback;
        }
    }

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    /**
     * Duplicate callbacks are not merged; each add inserts another entry.
     */
    public synchronized void addEventListener(String type, int priority, ULEvent.EventCallBack callback) {
        ArrayList<Listener> list = type_2_listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            type_2_listeners.put(type, list);
        }
        int i = 0;
        // Steps past every entry whose priority is at least the new one, so equal priorities keep
        // their order: in [5, 0, 0], a new 0 goes to index 3 and a new 2 to index 1.
        while (i < list.size() && list.get(i).priority >= priority) {
            ++i;
        }
        list.add(i, new Listener(priority, callback));
    }

    public void dispatchEvent(String type, Object data) {
        ArrayList<Listener> list;
        synchronized (this) {
            list = type_2_listeners.get(type);
            if (list == null) {
                return;
            }
            // The copy lets listeners add listeners, or other threads add them, during a dispatch
            // without changing this round or breaking the loop.
            list = new ArrayList<>(list);
        }
        // One event object is shared by all listeners, so a stop from any of them ends the loop.
        ULEvent evt = new ULEvent(data);
        for (Listener listener : list) {
            listener.callback.callEvent(evt);
            if (evt.isStopped()) {
                return;
            }
        }
    }
}
