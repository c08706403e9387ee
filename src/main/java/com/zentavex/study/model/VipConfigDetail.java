/*
 * Serializable wrapper around one VipConfig, whose price and coins are both text; it stays null
 * until setVipConfig is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class VipConfigDetail implements Serializable {
    private VipConfig vipConfig;

    public VipConfigDetail() {
    }

    public VipConfig getVipConfig() {
        return vipConfig;
    }

    public void setVipConfig(VipConfig vipConfig) {
        this.vipConfig = vipConfig;
    }
}
