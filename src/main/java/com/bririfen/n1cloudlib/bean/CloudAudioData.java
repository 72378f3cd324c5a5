/*
 * Extends CloudFileData with album and artist strings, kept through plain getters and setters.
 */
package com.bririfen.n1cloudlib.bean;

public class CloudAudioData extends CloudFileData{

    private String mAlbum;
    private String mArtist;

    public String getAlbum(){
        return mAlbum;
    }

    public String getArtist(){
        return mArtist;
    }

    public void setAlbum(String album){
        mAlbum = album;
    }
    public void setArtist(String artist){
        mArtist = artist;
    }
}
