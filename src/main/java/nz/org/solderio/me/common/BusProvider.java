package nz.org.solderio.me.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Holds the one Otto bus that API responses are posted on. Its events are delivered on the main
 * thread, and registering an object that is already registered does nothing.
 */
public final class BusProvider {

    /**
     * One bus for the whole app, created when the class loads.
     */
    private static final UIBus UI_BUS = new UIBus();

    private BusProvider() {
    }

    public static Bus getUIBusInstance() {
        return UI_BUS;
    }

    private static final class UIBus extends Bus {
        /**
         * Tracks objects by reference, so equals overrides do not merge two distinct subscribers.
         */
        private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

        @Override
        public void register(Object object) {
            // Otto throws on a second register of the same object; this set makes a repeat a
            // no-op.
            if (registered.add(object)) {
                super.register(object);
            }
        }

        @Override
        public void unregister(Object object) {
            // Likewise, unregistering an object that is not registered does nothing instead of
            // throwing.
            if (registered.remove(object)) {
                super.unregister(object);
            }
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // A post from another thread is delivered later on the main thread, not before
                // post returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UIBus.super.post(event);
                    }
                });
            }
        }
    }
}
