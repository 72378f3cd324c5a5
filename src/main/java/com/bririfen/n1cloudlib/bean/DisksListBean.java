package com.bririfen.n1cloudlib.bean;

import java.util.List;

/**
 * Reply of the box's LISTDISKS command (/eshell): one entry per mounted partition.
 */
public class DisksListBean {
    public List<DisksPartition> partition_list;
}
