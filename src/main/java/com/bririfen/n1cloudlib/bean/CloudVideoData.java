/*
 * A video entry type that adds no members of its own to CloudFileData.
 */
package com.bririfen.n1cloudlib.bean;

public class CloudVideoData extends CloudFileData {

}
