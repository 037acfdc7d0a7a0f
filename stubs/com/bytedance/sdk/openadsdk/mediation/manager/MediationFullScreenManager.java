// Stand-in for the GroMore mediation SDK (not served): the mediation side of a full-screen ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager extends MediationBaseManager {
}
