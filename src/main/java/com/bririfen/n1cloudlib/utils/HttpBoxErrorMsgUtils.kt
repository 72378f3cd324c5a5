/*
 * Translates numeric result codes from the box's HTTP services into Chinese messages, with one
 * lookup table per service. Each table is a when over the code string. Codes a table does not list
 * fall back to the info text the server sent, except in downloaderTaskErr, which returns the code
 * itself. getMsg picks one of four tables by request path. No table holds state, so the calls can
 * come in any order.
 */
package com.bririfen.n1cloudlib.utils

class HttpBoxErrorMsgUtils {
    companion object{
        /**
         * Codes are matched as exact strings, so "01" or " 1" match no branch. A null info gives
         * the text "null", because Kotlin's toString on a null reference returns that word.
         */
        fun downloader(code:String?,info:String?):String{
            return when(code){
                "1"-> "ERROR_OK_NOPRINT"
                "2"-> "请求数超过服务的并发上限"
                "3"-> "参数个数不对"
                "4"-> "参数值不对"
                "5"-> "云盘互传请求失败"
                "6"-> "云盘异常"
                else-> info.toString()
            }
        }

        /**
         * Code "1" maps to the marker ERROR_OK_NOPRINT, not readable text, just as in downloader,
         * fsNotify, eshell and oauth, so code 1 gives the same output from each of those tables.
         */
        fun asyncTask(code:String?,info:String?):String{
            return when(code){
                "1"-> "ERROR_OK_NOPRINT"
                "2"-> "请求数超过服务的并发上限。"
                "3"-> "指令错误"
                "4"-> "参数错误"
                "5"-> "uid参数错误"
                "6"-> "任务创建失败"
                "7"-> "uid不存在"
                "8"-> "该uid的任务池满了"
                "9"-> "失败"
                "10"-> "用户名错误"
                "11"-> "路径不安全"
                else-> info.toString()
            }
        }

        /**
         * Codes 1 to 14 are listed; any other code, including null, returns info.
         */
        fun fsNotify(code:String?,info:String?):String{
            return when(code){
                "1"-> "ERROR_OK_NOPRINT"
                "2"-> "错误的指令"
                "3"-> "错误的参数数量"
                "4"-> "错误的json参数"
                "5"-> "错误的protobuf参数"
                "6"-> "请求失败"
                "7"-> "错误的参数格式"
                "8"-> "应用创建失败，应用已经存在"
                "9"-> "应用创建失败"
                "10"-> "参数不安全"
                "11"-> "任务数过多超过服务支持的并发数"
                "12"-> "应用忙"
                "13"-> "应用未创建"
                "14"-> "数值寄存器位置错误"
                else-> info.toString()
            }
        }
        /**
         * This table differs from the others: code cannot be null, and an unknown code comes back
         * unchanged, so "42" returns "42".
         */
        fun downloaderTaskErr(code:String):String{
            return when(code){
                "1"-> "任务创建失败"
                "2"-> "tcp连接失败"
                "3"-> "本地文件打开失败"
                "4"-> "本地文件写入失败"
                "5"-> "下载传输失败"
                "6"-> "映射服务连接失败"
                else-> code
            }
        }

        /**
         * Dispatch matches the exact path, so getMsg("/oauth", "5", null) goes to oauth and
         * returns its code-5 message. An unrecognised path returns an empty string whatever code
         * and info are.
         */
        fun getMsg(method:String,code:String?,info:String?):String{
            return when(method){
                "/fsnotify"-> fsNotify(code,info)
                "/asynctaskmanager"->asyncTask(code,info)
                "/eshell"->eshell(code,info)
                "/oauth"->oauth(code,info)
                else-> ""
            }

        }


        /**
         * Here code "1" is a real failure message, not the ERROR_OK_NOPRINT marker; tstask and
         * pluginmanager work the same way.
         */
        fun slpmdb(code:String?,info:String?):String{
            return when(code){
                "1"->"调用失败"
                "2"->"请求数超过服务的并发上限。"
                "3"->"参数个数不对"
                "4"->"参数值不对"
                "5"->"请求失败"
                else->info.toString()
            }
        }

        /**
         * Codes 12, 16 and 17 share one message, and codes 4 and 20 share another, so the returned
         * text cannot tell those codes apart.
         */
        fun eshell(code:String?,info:String?):String{
            return when(code){
                "1"->"ERROR_OK_NOPRINT"
                "2"->"请求数超过服务的并发上限"
                "3"->"失败"
                "4"->"参数错误"
                "5"->"参数不安全"
                "6"->"用户未认证"
                "7"->"设备异常，请联系客服"
                "8"->"用户名过长"
                "9"->"密码过长"
                "10"->"用户没找到"
                "11"->"参数值不对"
                "12"->"设备异常"
                "13"->"指令操作的目录不属于该用户，权限错误"
                "14"->"文件类型不正确"
                "15"->"路径错误"
                "16"->"设备异常"
                "17"->"设备异常"
                "18"->"BOXTALK没创建"
                "19"->"指令版本不对，请更新app和云盘至最新版本"
                "20"->"参数错误"
                "21"->"sql语句执行错误"
                else->info.toString()
            }
        }
        fun tstask(code:String?,info:String?):String{
            return when(code){
                "1"->"调用失败"
                "2"->"请求数超过服务的并发上限"
                "3"->"参数个数不对。"
                "4"->"json参数解析失败"
                "5"->"调用错误"
                else->info.toString()
            }
        }

        fun pluginmanager(code:String?,info:String?):String{
            return when(code){
                "1"->"调用失败"
                "2"->"请求数超过服务的并发上限。"
                "3"->"参数个数不对"
                "4"->"固件异常"
                "5"->"指令操作失败"
                "6"->"插件系统未初始化完成"
                "7"->"插件未安装"
                "8"->"插件已安装"
                "9"->"插件操作繁忙，稍后再试"
                else->info.toString()
            }
        }

        /**
         * Codes 1 to 8 are listed; a null or unlisted code returns info.
         */
        fun oauth(code:String?,info:String?):String{
            return when(code){
                "1"->"ERROR_OK_NOPRINT"
                "2"->"请求数超过服务的并发上限"
                "3"->"失败"
                "4"->"参数错误"
                "5"->"认证失败"
                "6"->"基础参数检测错误"
                "7"->"无该用户"
                "8"->"设备类型错误"
                else->info.toString()
            }
        }

    }
}
