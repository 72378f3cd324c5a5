package com.bririfen.n1cloudlib.bean;

/**
 * Box reply to /filetrans PREPUT: the upload uuid, its expiry and, in baseinfo.size, the bytes
 * the box already holds for that path.
 */
public class HttpRangePreUpBean {
    private String uuid;
    private long expire;
    private BaseinfoDTO baseinfo;

    public String getUuid() {
        return uuid;
    }

    public long getExpire() {
        return expire;
    }

    public BaseinfoDTO getBaseinfo() {
        return baseinfo;
    }

    public static class BaseinfoDTO {
        private long size;

        public long getSize() {
            return size;
        }
    }
}
