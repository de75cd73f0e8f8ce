/*
 * Wraps a network task in a key whose identity is the description string, read once at
 * construction.
 */
package app.network;

import com.yandex.metrica.networktasks.api.NetworkTask;

public final class NetworkTaskKey {

    public final String description;
    public final NetworkTask task;

    public NetworkTaskKey(NetworkTask networkTask) {
        this.task = networkTask;
        this.description = networkTask.e.description();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NetworkTaskKey.class != obj.getClass()) {
            return false;
        }
        NetworkTaskKey networkTaskKey = (NetworkTaskKey) obj;
        return this.description.equals(networkTaskKey.description);
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode();
    }
}
