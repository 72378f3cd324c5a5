package com.bririfen.n1cloudlib.bean;

import java.util.List;

/**
 * The "disk" config that ROOTETCJSONGET returns as a JSON string.
 */
public class RootCfgBean {
    public List<BindsData> binds;
}
