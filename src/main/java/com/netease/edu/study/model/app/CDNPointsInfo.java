/*
 * Holds a CDN node's IP, ISP code and ISP name, all set once in the constructor; check() accepts
 * any values, nulls included.
 */
package com.netease.edu.study.model.app;

import com.netease.framework.model.LegalModel;

public class CDNPointsInfo implements LegalModel {
    private String ip;
    private String isp;
    private String ispNmae;

    /**
     * Parameter order is ip, ispName, isp, which differs from the field order.
     */
    public CDNPointsInfo(String ip, String ispName, String isp) {
        this.ip = ip;
        this.isp = isp;
        this.ispNmae = ispName;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getIspName() {
        return ispNmae;
    }

    @Override
    public boolean check() {
        return true;
    }
}
