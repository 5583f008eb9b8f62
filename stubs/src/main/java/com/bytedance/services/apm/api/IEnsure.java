// Stand-in for the monitoring service's reporter of unexpected errors; the host may register one.
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(Throwable throwable, String message);
}
