package com.bririfen.n1cloudlib.bean;

import java.util.List;

/**
 * Reply of the box's EXTERNALDEVLIST command (/eshell).
 */
public class ExternalListBean {
    public List<DevData> dev_list;
}
