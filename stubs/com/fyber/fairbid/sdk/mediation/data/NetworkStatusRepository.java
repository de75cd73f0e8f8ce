// Stand-in for the FairBid mediation core's network status repository (com.fyber.fairbid.sdk.mediation.data),
// which is not used here: the integration status of each network, by its canonical name, as the core found it.
package com.fyber.fairbid.sdk.mediation.data;

import adapters.NetworkStatus;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkStatusRepository {
    private final ConcurrentHashMap<String, NetworkStatus> statuses = new ConcurrentHashMap<>();

    public void put(NetworkStatus status) {
        statuses.put(status.getNetwork().getCanonicalName(), status);
    }

    public NetworkStatus forName(String name) {
        return statuses.get(name);
    }
}
