/*
 * Builds HTTP URLs for files, icons and thumbnails stored on the box and hands them to Glide to
 * show in an ImageView. getHttpPrefix chooses the host: the given ip on LAN, otherwise a fixed
 * port on 127.0.0.1. Icon and thumbnail paths come from AppConfig.mntDir plus a per-file key from
 * CloudFileData, with "/mnt/" removed so the path is relative to the server root. Each loader is
 * synchronized on the instance and only starts the request, which Glide finishes asynchronously.
 */
package com.bririfen.n1cloudlib.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bririfen.n1cloudlib.bean.CloudFileData
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.srvmap.R

class ImageLoad {


    fun getHttpPrefix(ip:String):String{
        return if(AppConfig.isLAN){
            "http://$ip/"
        }else{
            "http://127.0.0.1:8089/"
        }
    }


    @Synchronized
    fun loadFilePath(filePath:String,img: ImageView,ip:String){
        // substring(5) drops the first five characters, so "/mnt/a/b.jpg" becomes "a/b.jpg" before
        // encoding; a path shorter than five characters throws.
        val newPath= StringUtils.strEncode(filePath.substring(5))
        val url=getHttpPrefix(ip)+"/${newPath}"
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(img.context)
                .load(url)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(img)
    }


    @Synchronized
    fun loadIcon(
        ip:String,
        cloudFileData:CloudFileData,
        img: ImageView
    ){
        // replace removes every case-sensitive "/mnt/", so mntDir "/mnt/sda1" with mdstr "ab"
        // gives "sda1/.app_root/.fsnotify_ie/md0/ab/icon.jpg". That path is not URL-encoded.
        val url=(AppConfig.mntDir+"/.app_root/.fsnotify_ie/md0/${cloudFileData.mdstr}/icon.jpg").replace("/mnt/","",false)
        val url2=getHttpPrefix(ip)+url
        // No error drawable is set here, unlike the other loaders.
        Glide.with(img.context)
            .load(url2)
            .centerCrop()
            .placeholder(R.drawable.placeholder)
            .into(img)
    }

    @Synchronized
    fun loadIconErrorOriginal(
        ip:String,
        cloudFileData:CloudFileData,
        img: ImageView
    ){
        val url=(AppConfig.mntDir+"/.app_root/.fsnotify_ie/md0/${cloudFileData.mdstr}/icon.jpg").replace("/mnt/","",false)
        val url2=getHttpPrefix(ip)+url

        // Falls back to the original file when no icon exists
        val originalPath=cloudFileData.path
        val path2=originalPath.substring(5)
        // Directory and name are encoded together after the same five-character strip as
        // loadFilePath.
        val urlOriginal= getHttpPrefix(ip)+ StringUtils.strEncode("$path2/${cloudFileData.name}")
        // Any failure of the icon request starts the urlOriginal request, and no error drawable
        // covers that fallback failing too.
        Glide.with(img.context)
            .load(url2)
            .error(urlOriginal)
            .placeholder(R.drawable.placeholder)
            .into(img)
    }


    @Synchronized
    fun loadSafeBoxIcon(
        ip:String,
        cloudFileData:CloudFileData,
        img: ImageView
    ){
       // Safe-box items use md512kb_ori as the key instead of mdstr.
       val url=(AppConfig.mntDir+"/.app_root/.fsnotify_ie/md0/"+cloudFileData.md512kb_ori+"/icon.jpg").replace("/mnt/","",false)
        val url2=getHttpPrefix(ip)+url
        Glide.with(img.context)
            .load(url2)
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.placeholder)
            .into(img)
    }

    @Synchronized
    fun loadSafeThumb(
        ip:String,
        cloudFileData:CloudFileData,
        img: ImageView
    ){
       val url=("${AppConfig.mntDir}/.app_root/.fsnotify_ie/md0/"+cloudFileData.md512kb_ori+"/thumbnail.jpg").replace("/mnt/","",false)
        val url2=getHttpPrefix(ip)+url
        Glide.with(img.context)
            .load(url2)
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.placeholder)
            .into(img)
    }

    @Synchronized
    fun loadThumb(
        ip:String,
        cloudFileData:CloudFileData,
        img: ImageView
    ){

        // Same key as loadIcon, but it requests thumbnail.jpg, sets an error drawable and does no
        // center crop.
        val url=(AppConfig.mntDir+"/.app_root/.fsnotify_ie/md0/${cloudFileData.mdstr}/thumbnail.jpg").replace("/mnt/","",false)
        val url2=getHttpPrefix(ip)+url
        Glide.with(img.context)
            .load(url2)
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.placeholder)
            .into(img)
    }


}
