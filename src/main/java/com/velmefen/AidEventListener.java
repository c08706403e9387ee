/*
 * Callback contract for reporting a changed value along with its integer type.
 */
package com.velmefen;

public interface AidEventListener {

    public void onAidEventChanged(int type, String value);
}
