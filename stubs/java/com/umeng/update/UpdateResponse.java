// Stand-in for the Umeng update SDK (com.umeng.update): what the update check found.
package com.umeng.update;

public class UpdateResponse {
    public final boolean hasUpdate;
    public final String version;

    UpdateResponse(boolean hasUpdate, String version) {
        this.hasUpdate = hasUpdate;
        this.version = version;
    }
}
