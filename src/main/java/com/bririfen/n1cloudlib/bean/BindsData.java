package com.bririfen.n1cloudlib.bean;

/**
 * One entry of RootCfgBean.binds. Its callers only pass the list on and read no field of it.
 */
public class BindsData {
}
