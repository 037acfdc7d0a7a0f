// Stand-in for the GroMore mediation SDK (not served): the mediation side of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    boolean isReady();
}
