// Stand-in for the Umeng update SDK (com.umeng.update): what the update check found (the app only passes it on to the
// update dialog).
package com.umeng.update;

public class UpdateResponse {
    UpdateResponse() {
    }
}
