/*
 * Describes a file-list request to be turned into JSON with Gson. Each field's @SerializedName
 * gives its JSON key. The top-level class holds the command, token, version, username, a params
 * array of the columns to return, and jsonparam and protobufparam as plain strings. Nested classes
 * model the list options: JsonparamDTO1 has only the nine options, JsonparamDT2 adds a params
 * array, and JsonparamDTO adds a nested baseinfo object. All of them are Serializable and use
 * boxed types, so any unset field stays null and Gson leaves its key out by default.
 */
package com.bririfen.n1cloudlib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MftpHttpFiileListParamBean implements Serializable {

    /**
     * cmd : getfilelist
     * version : 1
     * params : ["id","name","type","path","ctime","mime","sha1","size","mtime"]
     * jsonparam : {"path":"/儿童音乐","desc":true,"order":0,"type":0,"limit":10,"folderonly":false,"withhidden":true,"regonly":true,"hasbaseinfo":true,"baseinfo":{"id":2140},"offset":0}
     * protobufparam :
     */

    @SerializedName("cmd")
    private String cmd;
    /**
     * Not shown in the sample request above; with Gson's default settings a null token is left out
     * of the JSON.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("version")
    private Integer version;
    @SerializedName("username")
    private String username;
    /**
     * Typed as String, so Gson writes the value as one quoted JSON string. Nested options must be
     * turned into text before they are stored here.
     */
    @SerializedName("jsonparam")
    private String jsonparam;
    @SerializedName("protobufparam")
    private String protobufparam;
    /**
     * Gson writes this as a JSON array of strings; a null array drops the key altogether.
     */
    @SerializedName("params")
    private String[] params;

    public String getCmd() {
        return cmd;
    }

    public String getJsonparam() {
        return jsonparam;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who changes an element changes the
     * request.
     */
    public String[] getParams() {
        return params;
    }

    public String getProtobufparam() {
        return protobufparam;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Boxed Integer, so it may be null; unboxing it into an int then throws NullPointerException.
     */
    public Integer getVersion() {
        return version;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setJsonparam(String jsonparam) {
        this.jsonparam = jsonparam;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setProtobufparam(String protobufparam) {
        this.protobufparam = protobufparam;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Carries the same nine option keys as JsonparamDTO1, plus a params array of its own; it has
     * no baseinfo.
     */
    public static class JsonparamDT2 implements Serializable {

        /**
         * path : /儿童音乐
         * desc : true
         * order : 0
         * type : 0
         * limit : 10
         * folderonly : false
         * withhidden : true
         * regonly : true
         * hasbaseinfo : true
         */

        @SerializedName("path")
        private String path;
        /**
         * Like every option here, this is boxed, so null means "not set" and Gson leaves it out.
         */
        @SerializedName("desc")
        private Boolean desc;
        @SerializedName("order")
        private Integer order;
        @SerializedName("type")
        private Integer type;
        /**
         * Integer, so a missing limit stays null rather than becoming 0 after Gson reads the JSON.
         */
        @SerializedName("limit")
        private Integer limit;
        @SerializedName("folderonly")
        private Boolean folderonly;
        @SerializedName("withhidden")
        private Boolean withhidden;
        @SerializedName("regonly")
        private Boolean regonly;
        @SerializedName("hasbaseinfo")
        private Boolean hasbaseinfo;

        /**
         * Serialized under the same key as the top-level params, but within this nested object.
         */
        @SerializedName("params")
        private String[] params;
        public String getPath() {
            return path;
        }

        public Boolean getDesc() {
            return desc;
        }

        public Integer getOrder() {
            return order;
        }

        public Integer getType() {
            return type;
        }

        public Integer getLimit() {
            return limit;
        }

        public Boolean getFolderonly() {
            return folderonly;
        }

        public Boolean getWithhidden() {
            return withhidden;
        }

        public Boolean getRegonly() {
            return regonly;
        }

        public Boolean getHasbaseinfo() {
            return hasbaseinfo;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setDesc(Boolean desc) {
            this.desc = desc;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setFolderonly(Boolean folderonly) {
            this.folderonly = folderonly;
        }

        public void setWithhidden(Boolean withhidden) {
            this.withhidden = withhidden;
        }

        public void setRegonly(Boolean regonly) {
            this.regonly = regonly;
        }

        public void setHasbaseinfo(Boolean hasbaseinfo) {
            this.hasbaseinfo = hasbaseinfo;
        }

        /**
         * Returns the stored array reference directly; there is no copy.
         */
        public String[] getParams() {
            return params;
        }

        public void setParams(String[] params) {
            this.params = params;
        }
    }

    /**
     * The smallest variant, with only the nine list options and no params or baseinfo.
     */
    public static class JsonparamDTO1 implements Serializable {

        /**
         * path : /儿童音乐
         * desc : true
         * order : 0
         * type : 0
         * limit : 10
         * folderonly : false
         * withhidden : true
         * regonly : true
         * hasbaseinfo : true
         */

        @SerializedName("path")
        private String path;
        @SerializedName("desc")
        private Boolean desc;
        @SerializedName("order")
        private Integer order;
        @SerializedName("type")
        private Integer type;
        @SerializedName("limit")
        private Integer limit;
        @SerializedName("folderonly")
        private Boolean folderonly;
        @SerializedName("withhidden")
        private Boolean withhidden;
        @SerializedName("regonly")
        private Boolean regonly;
        /**
         * Boolean, so getHasbaseinfo may return null, and using it directly in an if statement
         * then throws NullPointerException.
         */
        @SerializedName("hasbaseinfo")
        private Boolean hasbaseinfo;


        public String getPath() {
            return path;
        }

        public Boolean getDesc() {
            return desc;
        }

        public Integer getOrder() {
            return order;
        }

        public Integer getType() {
            return type;
        }

        public Integer getLimit() {
            return limit;
        }

        public Boolean getFolderonly() {
            return folderonly;
        }

        public Boolean getWithhidden() {
            return withhidden;
        }

        public Boolean getRegonly() {
            return regonly;
        }

        public Boolean getHasbaseinfo() {
            return hasbaseinfo;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setDesc(Boolean desc) {
            this.desc = desc;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setFolderonly(Boolean folderonly) {
            this.folderonly = folderonly;
        }

        public void setWithhidden(Boolean withhidden) {
            this.withhidden = withhidden;
        }

        public void setRegonly(Boolean regonly) {
            this.regonly = regonly;
        }

        public void setHasbaseinfo(Boolean hasbaseinfo) {
            this.hasbaseinfo = hasbaseinfo;
        }

    }

    /**
     * Holds the nine list options plus a nested baseinfo object, which Gson writes as a JSON
     * object under the key baseinfo.
     */
    public static class JsonparamDTO implements Serializable {

        /**
         * path : /儿童音乐
         * desc : true
         * order : 0
         * type : 0
         * limit : 10
         * folderonly : false
         * withhidden : true
         * regonly : true
         * hasbaseinfo : true
         * baseinfo : {"id":2140}
         */

        @SerializedName("path")
        private String path;
        @SerializedName("desc")
        private Boolean desc;
        @SerializedName("order")
        private Integer order;
        @SerializedName("type")
        private Integer type;
        @SerializedName("limit")
        private Integer limit;
        @SerializedName("folderonly")
        private Boolean folderonly;
        @SerializedName("withhidden")
        private Boolean withhidden;
        @SerializedName("regonly")
        private Boolean regonly;
        @SerializedName("hasbaseinfo")
        private Boolean hasbaseinfo;
        /**
         * Null unless set, in which case Gson leaves the baseinfo key out.
         */
        @SerializedName("baseinfo")
        private BaseinfoDTO baseinfo;

        public String getPath() {
            return path;
        }

        public Boolean getDesc() {
            return desc;
        }

        public Integer getOrder() {
            return order;
        }

        public Integer getType() {
            return type;
        }

        public Integer getLimit() {
            return limit;
        }

        public Boolean getFolderonly() {
            return folderonly;
        }

        public Boolean getWithhidden() {
            return withhidden;
        }

        public Boolean getRegonly() {
            return regonly;
        }

        public Boolean getHasbaseinfo() {
            return hasbaseinfo;
        }


        public void setPath(String path) {
            this.path = path;
        }

        public void setDesc(Boolean desc) {
            this.desc = desc;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setFolderonly(Boolean folderonly) {
            this.folderonly = folderonly;
        }

        public void setWithhidden(Boolean withhidden) {
            this.withhidden = withhidden;
        }

        public void setRegonly(Boolean regonly) {
            this.regonly = regonly;
        }

        public void setHasbaseinfo(Boolean hasbaseinfo) {
            this.hasbaseinfo = hasbaseinfo;
        }

        /**
         * May return null when no baseinfo was set or the parsed JSON had no baseinfo key.
         */
        public BaseinfoDTO getBaseinfo() {
            return baseinfo;
        }

        public void setBaseinfo(BaseinfoDTO baseinfo) {
            this.baseinfo = baseinfo;
        }

        /**
         * The sample only fills id, but the class also maps name, type, size, mtime and ctime.
         * When Gson parses JSON into it, any key that is missing leaves its field null.
         */
        public static class BaseinfoDTO implements Serializable {
            /**
             * id : 2140
             */

            @SerializedName("name")
            private String name;
            @SerializedName("type")
            private Integer type;
            /**
             * A Long, so an id such as 2140 from the sample maps here, and so do values beyond the
             * int range.
             */
            @SerializedName("id")
            private Long id;
            @SerializedName("size")
            private Long size;
            @SerializedName("mtime")
            private Long mtime;
            @SerializedName("ctime")
            private Long ctime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getMtime() {
                return mtime;
            }

            public void setMtime(Long mtime) {
                this.mtime = mtime;
            }

            public Long getCtime() {
                return ctime;
            }

            public void setCtime(Long ctime) {
                this.ctime = ctime;
            }

            /**
             * Boxed Long that may be null; check it before using it in arithmetic.
             */
            public Long getSize() {
                return size;
            }

            public void setSize(Long size) {
                this.size = size;
            }
        }
    }
}
