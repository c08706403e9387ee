// Stand-in for the Umeng update SDK (com.umeng.update): the update dialog's buttons (5 update, 6 ignore, 7 not now).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
