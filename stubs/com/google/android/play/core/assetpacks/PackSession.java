/*
 * Stand-in for Play Core's record of an asset-pack download session (Play Core is not served):
 * which pack it fetches and its state, whose status the pack tasks set (4 completed, 5 failed).
 */
package com.google.android.play.core.assetpacks;

public final class PackSession {
    public final int sessionId;
    public final String packName;
    public final State state;

    public PackSession(int sessionId, String packName, int status) {
        this.sessionId = sessionId;
        this.packName = packName;
        state = new State(status);
    }

    public static final class State {
        public int status;

        public State(int status) {
            this.status = status;
        }
    }
}
