/*
 * Stand-in for Play Core's reply callback of a module-completed notice (Play Core is not served):
 * a ServiceCallback that keeps which module of which session the notice was about.
 */
package com.google.android.play.core.assetpacks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleCompletedCallback extends ServiceCallback<Void> {
    public final int sessionId;
    public final String moduleName;
    public final int moduleIndex;

    public ModuleCompletedCallback(TransferService transferService,
            TaskCompletionSource<Void> taskSource, int sessionId, String moduleName,
            int moduleIndex) {
        super(transferService, taskSource);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.moduleIndex = moduleIndex;
    }
}
