/*
 * Request data holding keyVaule and the local path of a file to upload.
 */
package com.privenex.httpmodule.requestdata.datamining;

public class PoRequestDMUploadData {
    public String keyVaule;
    public String filePath;
}
