/*
 * Implements f_2. Only e() does anything: it calls onFinished on the OfferwallManager's listener
 * when one is set. All the other methods are empty.
 */
package app.privevo.ui;

import java.util.List;

import r8.f_2;

public final class OfferwallListener implements f_2 {

    public final OfferwallManager host;

    public OfferwallListener(OfferwallManager host) {
        this.host = host;
    }

    public void b() { }

    public void c(List reward) { }

    public void e() {
        OfferwallCallback listener = host.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void d() { }

    public void a() { }

    public void f() { }
}
