// Stand-in for the Umeng social SDK (com.umeng.socialize.controller.listener): listener interfaces.
package com.umeng.socialize.controller.listener;

public class SocializeListeners {

    public interface UMShareBoardListener {
        void onShow();

        void onDismiss();
    }
}
