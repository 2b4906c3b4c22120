// Stand-in for the renamed WorkManager/transport factory interface (a provider of instances).
package app.provider;

import app.executor.InstanceProvider;

public interface WorkerFactory extends InstanceProvider {
}
