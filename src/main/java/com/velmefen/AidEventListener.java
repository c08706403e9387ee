package com.velmefen;

public abstract interface AidEventListener {

    public void onAidEventChanged(int type, String value);
}
