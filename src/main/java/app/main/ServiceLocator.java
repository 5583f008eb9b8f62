/*
 * Passes every lookup by class straight to ServiceManager.get(), keeping no cache of its own.
 */
package app.main;

import com.bytedance.ttgame.framework.module.spi.ServiceManager;

/** The host's services, from its ServiceManager. */
public final class ServiceLocator {
    public static <T> T getService(Class<T> cls) {
        return ServiceManager.get().getService(cls);
    }
}
